/*
 * Shows the shopping cart as an expandable list: each group is one NewCartMallGoodsBean entry, and
 * each child is one CartsBean.GoodsList item in that entry's list. getGroupView and getChildView
 * bind rows straight from the shared list. A child row picks its price text from the bargain,
 * purchase-limit and points fields, its quantity ceiling from presale, limit and stock, and its
 * look from getDisabledType. Check clicks go to callbacks registered through the setters, so those
 * must be set before rows are clicked. prepareConfirmOrder reads the same list and turns every
 * checked item into one order request with a summed total.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.c.view.CounterView;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.bean.NewCartMallGoodsBean;
import com.gartatro.winmall.app.yihui.callback.OnClickAddCloseListenter;
import com.gartatro.winmall.app.yihui.callback.OnClickDeleteListenter;
import com.gartatro.winmall.app.yihui.callback.OnClickListenterModel;
import com.gartatro.winmall.app.yihui.callback.OnViewItemClickListener;
import com.gartatro.winmall.app.yihui.ui.activity.OneShopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class YiHuiCartListEightBastAdapter extends BaseExpandableListAdapter {
    private RelativeLayout.LayoutParams params;
    /**
     * Row states returned by getDisabledType; getChildView switches on them to pick the sold-out
     * badge, counter visibility and text colours.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_INVALID = 1; /*无效商品 下架删除*/
    private static final int TYPE_NO = 2; /*售空*/
    /**
     * Integer tags put on child-row views; setOnclickView reads a clicked view's tag and switches
     * on it, so each value must stay distinct.
     */
    public static final int DELETE = 1;
    public static final int SELECT = 2;
    public static final int ADD = 3;
    public static final int MINUS = 4;
    public static final int ALL_UPDATE = 5;
    public static final int EDIT_COUNT = 6;

    /**
     * Edit mode for child rows: 1 shows the delete icon and 2 hides it. Any other value leaves the
     * icon as the layout inflates it.
     */
    private int edit = 2;
    /**
     * Copied into both the order type and the fast-end field of the request built by
     * prepareConfirmOrder.
     */
    private String orderType = "1";
    private OnSelectTotalChangeListener listener;
    /**
     * Shared cart data. Group and child counts, row binding and order building all index into it,
     * so positions given to callbacks refer to this list.
     */
    private List<NewCartMallGoodsBean> list;

    List<CartsBean.GoodsList> itemList;
    private Context context;
    private ListView listView;
    /**
     * Set only inside prepareConfirmOrder, and only when at most one checked item has isAdvert
     * "0"; otherwise it keeps its value from the previous call.
     */
    private int isAdvert;
    private BaseFragment activity;
    private DrawerDialog drawerDialog;
    private int editPropertyPosition = 0;

    /**
     * The list is kept by reference, so changes made to it elsewhere appear on the next redraw.
     */
    public YiHuiCartListEightBastAdapter(Context context, ListView listView, List<NewCartMallGoodsBean> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null or empty list yields zero groups, so the other getters are not called with group
        // positions.
        if (list != null && list.size() > 0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Reuses the holder stored in convertView's tag when a view is recycled, so every bound value
     * and listener is set again on each call.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_group_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //如果是第一个 则不显示topbar
        if (groupPosition == 0) {
            holder.textTopBar.setVisibility(View.GONE);
        } else {
            holder.textTopBar.setVisibility(View.VISIBLE);
        }
        // Captured as final so the click listeners below open the shop bound at this position, not
        // whatever a recycled view showed before.
        final NewCartMallGoodsBean dataBean = (NewCartMallGoodsBean) getGroup(groupPosition);

        holder.textView.setText(dataBean.getTheName());
        holder.checkBox.setChecked(dataBean.isIscheck());

        final ViewHolder checkHolder = holder;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs after the CheckBox has toggled itself, so isChecked() is the new state. The
                // listener is called with no null check, so setOnItemClickListener must be called
                // before groups are clickable.
                mOnItemClickListener.onItemClick(checkHolder.checkBox.isChecked(), v, groupPosition);
            }
        });
        // Tapping the shop name opens OneShopActivity with the group's id turned into a string.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneShopActivity.start(YiHuiCartListEightBastAdapter.this.context, dataBean.getTheId()
                        + "");
            }
        });

        return convertView;
    }

    /**
     * Holds the group row's views so a recycled convertView skips the findViewById lookups.
     */
    class ViewHolder {
        TextView textView;
        CheckBox checkBox;
        TextView textTopBar;

        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.shop_name);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            textTopBar = (TextView) view.findViewById(R.id.item_group_topbar);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Guards only against a null or empty outer list. The group's own list must not be null,
        // or size() throws.
        if (list != null && list.size() > 0) {
            return list.get(groupPosition).getTheList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getTheList().get(childPosition);
    }

    /**
     * Every child reports id 0 and hasStableIds is false, so the list view does not rely on ids to
     * tell rows apart.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Built fresh for each child bind and never stored as a tag. The positions it captures belong
     * only to the row being drawn.
     */
    class ViewHolder1 implements View.OnClickListener {

        private CheckBox checkBox;
        /*商品图片*/
        private ImageView zqRoundOvalImageView;
        private TextView tvNum;
        /*item_cart_goodsName 商品名称*/
        private AutoSplitTextView textView;
        /*counterView  数量布局*/
        private CounterView counterView;
        /*删除*/
        private ImageView delete;
        /*无效/售罄标记*/
        private ImageView ivSoldout;
        /*item_cart_description Txt 描述Lin*/
        private LinearLayout descriptionLin;
        /*item_cart_description Txt 描述*/
        private TextView goodDes;
        /*groupPosition 父元素 position 字元素*/
        private int groupPosition;
        private int position;
        /*金额*/
        private TextView tvMoney;
        private TextView btnNum;


        public ViewHolder1(View view, int groupPosition, int position) {
            this.groupPosition = groupPosition;
            this.position = position;
            zqRoundOvalImageView = (ImageView) view.findViewById(R.id.item_cart_goodsImg);
            textView = (AutoSplitTextView) view.findViewById(R.id.item_cart_goodsName);
            checkBox = (CheckBox) view.findViewById(R.id.item_cart_checkTag);
            counterView = (CounterView) view.findViewById(R.id.item_cart_counterView);
            delete = (ImageView) view.findViewById(R.id.item_cart_delete);
            ivSoldout = (ImageView) view.findViewById(R.id.item_cart_soldout);
            tvMoney = (TextView) view.findViewById(R.id.item_cart_goodsPrice);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            btnNum = (TextView) view.findViewById(R.id.tv_num);
            goodDes = (TextView) view.findViewById(R.id.item_cart_descriptionTxt);
            descriptionLin = (LinearLayout) view.findViewById(R.id.item_cart_descriptionLin);
        }

        @Override
        public void onClick(View v) {
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int position, boolean isLastChild, View convertView, ViewGroup parent) {


        // Inflates a new child row on every call instead of reusing convertView, so each bind
        // creates a new holder and new listeners.
        convertView = LayoutInflater.from(context).inflate(
                R.layout.cart_list_child_item, null);

        final ViewHolder1 viewHolder1 = new ViewHolder1(convertView, groupPosition, position);


        // This is overwritten on every child bind, so it ends up holding the children of whichever
        // group was drawn last. prepareConfirmOrder does not read this list.
        itemList = list.get(groupPosition).getTheList();

        // Child position indexes the group's list directly; a position past its end throws
        // IndexOutOfBoundsException.
        final CartsBean.GoodsList bean = list.get(groupPosition).getTheList().get(position);

        viewHolder1.textView.setText(bean.getGoodsName());
        viewHolder1.checkBox.setChecked(bean.isCheck());
        viewHolder1.tvMoney.setText("¥ " + bean.getGoodsPrice());
        // buyNum is a string; Integer.parseInt throws NumberFormatException if it is not an
        // integer.
        viewHolder1.counterView.setNum(Integer.parseInt(bean.getBuyNum()));
        viewHolder1.goodDes.setText(bean.getSpecification());
        // Sets the counter's ceiling from presale, limit and stock; see initCounterView for the
        // cases.
        initCounterView(bean, viewHolder1.counterView);
        /*回显图片*/
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), viewHolder1.zqRoundOvalImageView, 0, 0, 0);

        /*isBargainPrice 限时购  limitBuy 限购 */
        boolean isLimit;
        // Any nonzero limitBuy counts as a purchase limit; zero means none.
        if (bean.getLimitBuy() != 0) {
            isLimit = true;
        } else {
            isLimit = false;
        }
        // The bargain flag is on only when the field is exactly "0". An empty, null or other value
        // leaves it off.
        boolean isBargainPrice = false;
        if (!TextUtils.isEmpty(bean.getIsBargainPrice())) {
            if ("0".equals(bean.getIsBargainPrice())) {
                isBargainPrice = true;
            } else {
                isBargainPrice = false;

            }
        }
        // Money value of the item's exchange points, worked out by NavyUtils. The branches below
        // take it off the price when isFmn is 0.
        double integralMoney = NavyUtils.getIntegral(context, bean.getExchangeIntegral());

        /*根据限购 限时购 价格区间 判断价格*/
        if (isBargainPrice) {
            /*限时购*/
            if (isLimit) {
                /*限购*/
                if (Integer.valueOf(bean.getIsFmn()) != 0) {
                    /*不是rmb 金额*/
                    viewHolder1.tvMoney.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(bean.getBargainPrice(), context)));
                } else {
                    /*如果是rmb 金额*/
                    if (Double.parseDouble(DecimalUtil.subtract(bean.getBargainPrice() + "",
                            integralMoney + "")) <= 0) {
                        // Price minus points money is zero or less, so only points are shown.
                        // Example: price 30, points worth 30 gives "<points>积分".
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分");
                    } else {
                        // A bargain item with a limit subtracts points from bargainPrice, not
                        // goodsPrice. Example: bargainPrice 30, points worth 10 gives "<points>积分
                        // 加 " plus formatUnitMoney(20.0).
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.getBargainPrice() + "",
                                integralMoney + ""))));
                    }
                }
            } else {
                /*不限购*/
                if (Integer.valueOf(bean.getIsFmn()) != 0) {
                    /*不是rmb 金额*/
                    viewHolder1.tvMoney.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.getGoodsPrice()), context)));
                } else {
                    /*如果是rmb 金额*/
                    if (Double.parseDouble(DecimalUtil.subtract(bean.getGoodsPrice() + "",
                            integralMoney + "")) <= 0) {
                        // Bargain flag set but no limit: the same points test runs on goodsPrice.
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分");
                    } else {
                        // This branch joins "积分" and "加" without the spaces the other two branches
                        // use.
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分" + "加" + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.getGoodsPrice() + "",
                                integralMoney + ""))));
                    }
                }
            }
        } else {
            /*不限时购*/
            if (Integer.valueOf(bean.getIsFmn()) != 0) {
                /*不是rmb 金额*/
                viewHolder1.tvMoney.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.getGoodsPrice()), context)));
            } else {
                /*如果是rmb 金额*/
                if (Double.parseDouble(DecimalUtil.subtract(bean.getGoodsPrice() + "",
                        integralMoney + "")) <= 0) {
                    // Not a bargain item: the points test runs on goodsPrice, as in the unlimited
                    // bargain case.
                    viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分");
                } else {
                    viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract(bean.getGoodsPrice() + "",
                            integralMoney + ""))));
                }
            }
        }


        /*按状态展示View*/
        switch (getDisabledType(bean)) {
            // Normal rows show the counter and description in regular price and name colours.
            case TYPE_NORMAL:
                viewHolder1.ivSoldout.setVisibility(View.GONE);
                viewHolder1.tvNum.setVisibility(View.GONE);
                viewHolder1.counterView.setVisibility(View.VISIBLE);
                viewHolder1.goodDes.setVisibility(View.VISIBLE);
                viewHolder1.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_price));
                viewHolder1.textView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                break;
            // Removed items use the invalid badge, hide the counter, keep the description's space
            // with INVISIBLE, and grey both price and name.
            case TYPE_INVALID:
                viewHolder1.ivSoldout.setVisibility(View.VISIBLE);
                viewHolder1.tvNum.setVisibility(View.VISIBLE);
                viewHolder1.ivSoldout.setImageResource(R.drawable.invalid);
                viewHolder1.counterView.setVisibility(View.GONE);
                viewHolder1.goodDes.setVisibility(View.INVISIBLE);
                viewHolder1.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                viewHolder1.textView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                break;
            // Sold-out rows show the soldout badge and hide the counter, but keep the description
            // visible and only grey the price.
            case TYPE_NO:
                viewHolder1.ivSoldout.setVisibility(View.VISIBLE);
                viewHolder1.tvNum.setVisibility(View.VISIBLE);
                viewHolder1.goodDes.setVisibility(View.VISIBLE);
                viewHolder1.ivSoldout.setImageResource(R.drawable.soldout);
                viewHolder1.counterView.setVisibility(View.GONE);
                viewHolder1.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                viewHolder1.textView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                break;
        }

        // Tags must be set before setOnclickView attaches handlers, since the handler unboxes the
        // tag and a missing tag would throw.
        viewHolder1.delete.setTag(DELETE);
        viewHolder1.descriptionLin.setTag(SELECT);
        viewHolder1.counterView.etMinus.setTag(MINUS);
        viewHolder1.counterView.etPlus.setTag(ADD);
        viewHolder1.counterView.etNum.setTag(EDIT_COUNT);

        // Only the counter's minus, plus and number views get the tag-switching handler here.
        setOnclickView(viewHolder1.counterView, viewHolder1.counterView.etMinus, position);
        setOnclickView(viewHolder1.counterView, viewHolder1.counterView.etPlus, position);
        setOnclickView(viewHolder1.counterView, viewHolder1.counterView.etNum, position);

        // Both edit states set a transparent background; only the delete icon's visibility
        // differs.
        if (edit == 1) {
            viewHolder1.delete.setVisibility(View.VISIBLE);
            viewHolder1.descriptionLin.setBackgroundColor(context.getResources().getColor(com.eldero.library_v3.R.color
                    .transparent));
        } else if (edit == 2) {
            viewHolder1.delete.setVisibility(View.GONE);
            viewHolder1.descriptionLin.setBackgroundColor(context.getResources().getColor(com.eldero.library_v3.R.color
                    .transparent));
        }

        viewHolder1.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the new checked state with both group and child positions.
                // onClickListenterModel is called without a null check, so its setter must run
                // first.
                onClickListenterModel.onItemClick(viewHolder1.checkBox.isChecked(), v, groupPosition, position);
            }
        });


        return convertView;
    }

    /**
     * 初始化 counterView
     */
    private void initCounterView(CartsBean.GoodsList bean, CounterView counterView) {
        // Presale is on only when isProdPresell is exactly "0"; null or any other value means not
        // presale.
        boolean isPre = false;
        if (bean.getIsProdPresell() != null) {
            if ("0".equals(bean.getIsProdPresell())) {
                isPre = true;
            } else {
                isPre = false;

            }
        }
        // A nonzero limitBuy turns on the limit; the emptiness test on the string form of the
        // number does not change the result.
        boolean isLimit = false;
        if (!TextUtils.isEmpty("" + bean.getLimitBuy())) {
            if (bean.getLimitBuy() == 0) {
                isLimit = false;
            } else {
                isLimit = true;
            }
        }
        // Presale items ignore stock, so the ceiling is the limit capped at 999, or 999 with no
        // limit.
        if (isPre) {
            //处于预售状态
            if (isLimit) {
                counterView.setMax(Math.min(bean.getLimitBuy(), 999));
            } else {
                counterView.setMax(999);
            }
        } else {
            if (isLimit) {
                // Outside presale the ceiling is the smallest of limit, stock and 999. Example:
                // limit 3, stock "5" gives 3. Stock must parse as an integer.
                counterView.setMax(Math.min(bean.getLimitBuy(), Math.min(Integer.parseInt(bean.getStock()), 999)));
            } else {
                // With no limit, zero stock is raised to 1 so the ceiling is never 0. Example:
                // stock "0" gives 1, stock "1500" gives 999.
                int max = Integer.parseInt(bean.getStock()) != 0 ? Integer.parseInt(bean.getStock()) : 1;
                counterView.setMax(Math.min(max, 999));
            }
        }
    }


    /**
     * 接口 商品/一级店铺/二级店铺check/cancle事件
     */
    private OnViewItemClickListener mOnItemClickListener = null;

    /**
     * Gets group checkbox clicks from getGroupView as (checked, view, groupPosition).
     */
    public void setOnItemClickListener(OnViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 接口 商品/一级店铺/二级店铺check/cancle事件
     */
    private OnClickListenterModel onClickListenterModel = null;

    /**
     * Gets child checkbox clicks from getChildView as (checked, view, groupPosition,
     * childPosition).
     */
    public void setOnClickListenterModel(OnClickListenterModel listener) {
        this.onClickListenterModel = listener;
    }

    /**
     * 接口 删除item数据 回调
     */
    private OnClickDeleteListenter onClickDeleteListenter = null;

    public void setOnClickDeleteListenter(OnClickDeleteListenter listener) {
        this.onClickDeleteListenter = listener;
    }

    /**
     * 接口 商品/加/减 回调
     */
    private OnClickAddCloseListenter onClickAddCloseListenter = null;

    public void setOnClickAddCloseListenter(OnClickAddCloseListenter listener) {
        this.onClickAddCloseListenter = listener;
    }


    /**
     * Callback set for changes to the selected total, deletions and quantity changes; stored
     * through setOnSelectTotalChangeListener.
     */
    public interface OnSelectTotalChangeListener {
        /**
         * 被选中的商品有变化（总价，数量）
         */
        void onCheckChange(boolean isAllCheck, double totalPrice, int count);

        /**
         * 有数据被删除
         */
        void onDeleteListener(int groupPosition, double totalPrice, int count);

        /**
         * 有商品的数量发生了相应的改变
         */
        void onNumberChange(double totalPrice, int count);
    }


    public void setOnSelectTotalChangeListener(OnSelectTotalChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 生成订单
     */
    public ConfirmRequestBean prepareConfirmOrder() {

        // The children of every group are copied.
        List<CartsBean.GoodsList> lists = new ArrayList<>();
        // Walks groups by getGroupCount, so a null or empty list gives an empty order with total
        // 0.
        for (int g = 0; g < getGroupCount(); g++) {
            lists.addAll(list.get(g).getTheList());
        }

        // Only checked items count for the isAdvert check and the goods list below.
        List<CartsBean.GoodsList> checklist = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }
        // Counts checked items whose isAdvert is "0". isAdvert is compared with equals on the
        // item, so a null value throws.
        int num = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).isAdvert.equals("0")) {
                num = num + 1;
            }
        }
        // When at most one checked item has isAdvert "0", the loop leaves isAdvert set from the
        // last checked item: 0 if that item's flag is "0", otherwise 1.
        if (num <= 1) {
            for (int i = 0; i < checklist.size(); i++) {
                if (checklist.get(i).isAdvert.equals("0")) {
                    isAdvert = 0;
                } else {
                    isAdvert = 1;
                }
            }
        }

        // One request wrapping a single order entry holding every checked item, whatever group it
        // came from.
        ConfirmRequestBean bean = new ConfirmRequestBean();
        ConfirmRequestBean.CustomerAffirmOrderList order = new ConfirmRequestBean.CustomerAffirmOrderList();

        List<ConfirmRequestBean.CustomerAffirmOrderList> orderList = new ArrayList<>();

        List<ConfirmRequestBean.CustomerAffirmOrderList.GoodsList> goodsLists = new ArrayList<>();
        double totalMoney = 0;
        // Goes over the flattened list again and keeps only checked items, in group-then-child
        // order.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck() == true) {
                ConfirmRequestBean.CustomerAffirmOrderList.GoodsList good = new ConfirmRequestBean.CustomerAffirmOrderList.GoodsList();
                good.setBuyNum(lists.get(i).getBuyNum());
                good.setBuySelectPriceInterval(lists.get(i).getReleaseDate());
                good.setBuySelectProperties(lists.get(i).getSpecification());
                good.setGoodsId(lists.get(i).getPriceId());
                good.setGoodsName(lists.get(i).getGoodsName());
                good.setGoodsPictureUrl(lists.get(i).getImageUrl());
                good.setIsSaleGift(lists.get(i).getIsLargessGoods());
                good.setSetId(lists.get(i).getSetId());
                good.setPriceId(lists.get(i).getPriceId());

                boolean isLimit;
                if (lists.get(i).getLimitBuy() != 0) {
                    isLimit = true;
                } else {
                    isLimit = false;
                }
                boolean isBargainPrice = false;
                if (!TextUtils.isEmpty(lists.get(i).getIsBargainPrice())) {
                    if ("0".equals(lists.get(i).getIsBargainPrice())) {
                        isBargainPrice = true;
                    } else {
                        isBargainPrice = false;
                    }
                }
                // Same price rule as the row display, without points: bargainPrice only when the
                // item is both a bargain and limited, otherwise goodsPrice.
                String unitPrice = null;

                /*根据限购 限时购 价格区间 判断价格*/
                if (isBargainPrice) {
                    /*限时购*/
                    if (isLimit) {
                        /*限购*/
                        unitPrice = String.valueOf(lists.get(i).getBargainPrice());
                    } else {
                        /*不限购*/
                        unitPrice = lists.get(i).getGoodsPrice();
                    }
                } else {
                    /*不限时购*/
                    unitPrice = lists.get(i).getGoodsPrice();
                }

                good.setUnitPrice(unitPrice);  //单价
                good.setIsSalePrice(lists.get(i).getIsBargainPrice());
                goodsLists.add(good);
                // Adds buyNum times unit price. Example: buyNum "2" and unit price "15.5" add
                // 31.0. Both strings must parse as numbers.
                totalMoney += Double.parseDouble(lists.get(i).getBuyNum()) * Double.parseDouble(unitPrice);
            }
        }

        if (isAdvert == 1) {
            order.setOrderLogisticType("1");
        } else {
            order.setOrderLogisticType("1");
        }
        // totalMoney is written with string concatenation, so 31.0 becomes "31.0".
        order.setOrderType(orderType);
        order.setTotalMoney(totalMoney + "");   //总价
        order.setTransportExpenses("0");
        // The user id comes from the UserInfo singleton when the request is built, not when the
        // adapter is created.
        order.setUserId(UserInfo.getInstance().getUserId());
        order.setGoodsList(goodsLists);
        order.setIsFastEnd(orderType);
        orderList.add(order);

        bean.setCustomerAffirmOrderList(orderList);
        // Marks the request as a direct purchase with an empty receipt id.
        bean.setIsNowBuy("1");
        bean.setReceiptId("");
        return bean;
    }


    /**
     * 获取无效商品的类型
     */
    public int getDisabledType(CartsBean.GoodsList shopsBean) {
        // isUp 0 marks the item invalid before presale or stock are checked, so a removed item is
        // never reported as sold out.
        if (shopsBean.getIsUp() == 0) {
            //说明是无效的
            return TYPE_INVALID;
        }
        // Presale is on only for an exact "0"; an empty or null flag counts as not presale.
        boolean isPre = false;
        if (!TextUtils.isEmpty(shopsBean.getIsProdPresell())) {
            if ("0".equals(shopsBean.getIsProdPresell())) {
                isPre = true;
            } else {
                isPre = false;

            }
        }
        boolean isSoldout = false;
        if (isPre) {
            isSoldout = false;
        } else {
            // Outside presale, stock of zero or less means sold out. Example: stock "0" or "-1"
            // gives TYPE_NO, "1" gives TYPE_NORMAL. Stock must parse as an integer.
            isSoldout = Integer.parseInt(shopsBean.getStock()) > 0 ? false : true;
        }
        if (isSoldout) {
            //说明已经售罄，不允许购买
            return TYPE_NO;
        } else {
            return TYPE_NORMAL;
        }

    }


    /**
     * The position is captured per bind but not read by the handler; it acts on the tag of the
     * clicked view.
     */
    private void setOnclickView(final CounterView counterView, View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxes the view's Integer tag, so every view passed in must be tagged with one
                // of the constants above.
                int tag = (int) v.getTag();
                switch (tag) {
                    case DELETE:

                        Toast.makeText(context, "点击了" + "   case DELETE:", Toast.LENGTH_SHORT).show();

                        // Asks for confirmation with one cancel and one confirm button; the
                        // callbacks given here do nothing.
                        CustomDialog.showAlertView(context, 0, null, "您确定要删除吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {

                            @Override
                            public void confirm(String result) {

                            }

                            @Override
                            public void confirm(String result, String pwd) {

                            }

                            @Override
                            public void cancel() {

                            }


                        });
                        break;
                    case SELECT:
                        // A SELECT tap reacts only in edit mode 1.
                        if (YiHuiCartListEightBastAdapter.this.edit == 1) {
                            Toast.makeText(context, "点击了" + "   case SELECT:", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case ADD:
                        Toast.makeText(context, "点击了" + "   case ADD:", Toast.LENGTH_SHORT).show();
                        break;
                    case MINUS:
                        Toast.makeText(context, "点击了" + "   case MINUS:", Toast.LENGTH_SHORT).show();
                        break;
                    case EDIT_COUNT:
                        Toast.makeText(context, "点击了" + "   case EDIT_COUNT:", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }
}
