/*
 * Binds shopping-cart data to an expandable list and turns the ticked goods into an order request.
 * Each group is a shop (NewCartMallGoodsBean) and its children are that shop's goods, read from
 * getTheList(). Group rows reuse their views through a ViewHolder tag, while every child row is
 * inflated again and then priced, marked by getDisabledType, and capped by initCounterView. Taps
 * on child controls carry integer action tags that setOnclickView maps to OnCartChangeListener
 * calls, and checkbox taps go to the separately set click-model listeners. prepareConfirmOrder
 * flattens every ticked good into a single ConfirmRequestBean whose total is summed with
 * BigDecimal.
 */
package com.gartatro.winmall.app.yihui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.Gson;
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
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;
import com.wx.touchregion.TouchRegion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds a reference to the caller's group list rather than a copy, so changes the caller makes to
 * those beans show up the next time rows are bound.
 */
public class YiHuiCartListNineLastAdapter extends BaseExpandableListAdapter {
   /**
    * Each group supplies its children through getTheList(); the adapter reads positions straight
    * from it, so an index outside a group's list throws.
    */
   private List<NewCartMallGoodsBean> list;
    /**
     * Codes returned by getDisabledType: TYPE_NORMAL (0) for sellable goods, TYPE_INVALID (1) when
     * isUp is 0, and TYPE_NO (2) when the goods are sold out.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_INVALID = 1;
    private static final int TYPE_NO = 2;
    /**
     * Read only by the SELECT case in setOnclickView, which compares it with 2.
     */
    private int edit = 2;
    /**
     * Overwritten by every getGroupView call, so it reflects only the group header bound last.
     */
    boolean goPage = false;
    /**
     * Decides whether child rows show the delete icon; a change shows only when rows are bound
     * again.
     */
    boolean delSee = false;
    boolean goTo=false;
    /**
     * Written into both orderType and isFastEnd of the order built by prepareConfirmOrder.
     */
    private String orderType = "1";
    private OnSelectTotalChangeListener oldlistener;
    private int editPropertyPosition = 0;
    /**
     * Receives every child-row action (delete, plus, minus, edit count, open) with the group index
     * and the child index; each call site checks it for null first.
     */
    public OnCartChangeListener listener;
    /**
     * Holds the child list of whichever group most recently bound a child row. It stays null
     * until the first child row has been drawn.
     */
    List<CartsBean.GoodsList> itemList;
    private RelativeLayout.LayoutParams params;
    private Context context;
    private ListView exListview;
    /**
     * Set by prepareConfirmOrder and kept between calls; it starts at 0 and stays unchanged when
     * no single value can be picked.
     */
    private int isAdvert;
    /**
     * Used by the group checkbox with no null check, so it must be set before a user can tick a
     * shop.
     */
    private OnViewItemClickListener mOnItemClickListener = null;
    /**
     * Used by the child checkbox with no null check, so it must be set before a user can tick a
     * good.
     */
    private OnClickListenterModel onClickListenterModel = null;
    private OnClickDeleteListenter onClickDeleteListenter = null;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;

    private DrawerDialog drawerDialog;
    private BaseFragment activity;

    public boolean isDelSee() {
        return delSee;
    }

    public void setDelSee(boolean delSee) {
        this.delSee = delSee;
    }


    public boolean isGoTo() {
        return goTo;
    }

    public void setGoTo(boolean goTo) {
        this.goTo = goTo;
    }

    /**
     * Stores references only; nothing is drawn until the ListView asks for rows.
     */
    public YiHuiCartListNineLastAdapter(Context context, ListView exListview, List<NewCartMallGoodsBean> list) {
        this.context = context;
        this.exListview = exListview;
        this.list = list;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks the item up with no range check, so bad positions throw IndexOutOfBoundsException.
        return list.get(groupPosition).getTheList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, which matches hasStableIds returning false.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int position, boolean isLastChild, View convertView, ViewGroup parent) {
        // Ignores the recycled convertView and inflates a fresh row on every bind, so no
        // ViewHolder1 is kept as a tag and all listeners are attached anew.
        convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_child_item, null);
        ViewHolder1 viewHolder1 = new ViewHolder1(convertView, groupPosition, position);
        // Overwrites itemList on every child bind with the goods of the group bound last.
        itemList = list.get(groupPosition).getTheList();
        Log.e("itemList", "适配器   getChildView的bean " + "的 数据为" + "「" + new Gson().toJson(itemList));
        Log.e("itemList", "            ]");
        CartsBean.GoodsList bean = list.get(groupPosition).getTheList().get(position);
        viewHolder1.textView.setText(bean.getGoodsName());
        viewHolder1.checkBox.setChecked(bean.isCheck());
        TouchRegion touchRegion=new TouchRegion(viewHolder1.rlFahter);
        // Builds a TouchRegion on the row layout and widens the checkbox's touch region with the
        // value 300, so taps near the box still toggle it.
        touchRegion.expandViewTouchRegion(viewHolder1.checkBox,300);
        // Placeholder text; each branch of the price logic below overwrites it.
        viewHolder1.tvMoney.setText("¥ " + bean.getGoodsPrice());
        // Integer.parseInt throws NumberFormatException when buyNum is empty or not a whole
        // number.
        viewHolder1.counterView.setNum(Integer.parseInt(bean.getBuyNum()));
        viewHolder1.goodDes.setText(bean.getSpecification());
        // Runs after setNum so the counter's max is set before any plus or minus tap is checked
        // against it.
        initCounterView(bean, viewHolder1.counterView);
        LoadImageFactory.getInstance().displayImage(bean.getImageUrl(), viewHolder1.zqRoundOvalImageView, 0, 0, 0);

        boolean isLimit = false;
        boolean isBargainPrice = false;

        // A limited good is one whose limitBuy is non-zero; only limited goods may show their
        // bargain price.
        if (bean.getLimitBuy() != 0) {
            isLimit = true;
        } else {
            isLimit = false;
        }
        // The bargain flag counts only when it is exactly "0"; a null, empty or other value leaves
        // isBargainPrice false.
        if (!TextUtils.isEmpty(bean.getIsBargainPrice())) {
            if ("0".equals(bean.getIsBargainPrice())) {
                isBargainPrice = true;
            } else {
                isBargainPrice = false;
            }
        }
        // Money value of the good's exchange points, subtracted from the price to find the cash
        // part.
        final double integralMoney = NavyUtils.getIntegral(context, bean.getExchangeIntegral());
        // The base price is the bargain price only when the good is both on bargain and limited;
        // in every other case it is goodsPrice. If isFmn is non-zero, the row shows MemberUtils'
        // member price for that base. Otherwise it shows points, plus any remaining cash: with
        // price 10.00 and integralMoney 3, the subtraction gives 7.0, so the text is the points
        // label followed by the formatted 7. With integralMoney 12, the result is -2, so only the
        // points label is shown.
        if (isBargainPrice) {
            if (isLimit) {
                if (Integer.valueOf(bean.getIsFmn()) != 0) {
                    viewHolder1.tvMoney.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(bean.getBargainPrice(), context)));
                } else {
                    double count = Double.parseDouble(DecimalUtil.subtract("" + bean.getBargainPrice(), "" + integralMoney));
                    if (count <= 0) {
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分");
                    } else {
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.getBargainPrice(), "" + integralMoney))));
                    }
                }
            } else {
                if (Integer.valueOf(bean.getIsFmn()) != 0) {
                    viewHolder1.tvMoney.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.getGoodsPrice()), context)));
                } else {
                    double count = Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney));
                    if (count <= 0) {
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分");
                    } else {
                        viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分加" + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney))));
                    }
                }
            }
        } else {
            if (Integer.valueOf(bean.getIsFmn()) != 0) {
                viewHolder1.tvMoney.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.getGoodsPrice()), context)));
            } else {
                double count = Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney));
                if (count <= 0) {
                    viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分");
                } else {
                    viewHolder1.tvMoney.setText(bean.getExchangeIntegral() + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble((DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney)))));
                }
            }
        }

        // Restyles the row from its availability: invalid goods grey both name and price and keep
        // the description's space while hiding it, sold-out goods grey only the price, and normal
        // goods hide the overlay and show the counter.
        switch (getDisabledType(bean)) {
            case TYPE_INVALID:
                viewHolder1.ivSoldout.setVisibility(View.VISIBLE);
                viewHolder1.tvNum.setVisibility(View.VISIBLE);
                viewHolder1.ivSoldout.setImageResource(R.drawable.invalid);
                viewHolder1.counterView.setVisibility(View.GONE);
                viewHolder1.goodDes.setVisibility(View.INVISIBLE);
                viewHolder1.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                viewHolder1.textView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                break;
            case TYPE_NO:
                viewHolder1.ivSoldout.setVisibility(View.VISIBLE);
                viewHolder1.tvNum.setVisibility(View.VISIBLE);
                viewHolder1.goodDes.setVisibility(View.VISIBLE);
                viewHolder1.ivSoldout.setImageResource(R.drawable.soldout);
                viewHolder1.counterView.setVisibility(View.GONE);
                viewHolder1.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                viewHolder1.textView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                break;
            case TYPE_NORMAL:
                viewHolder1.ivSoldout.setVisibility(View.GONE);
                viewHolder1.tvNum.setVisibility(View.GONE);
                viewHolder1.counterView.setVisibility(View.VISIBLE);
                viewHolder1.goodDes.setVisibility(View.VISIBLE);
                viewHolder1.tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_price));
                viewHolder1.textView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                break;
        }

        // Each action code is stored as an Integer tag because setOnclickView unboxes v.getTag()
        // to pick the action; a view with no tag would throw there.
        viewHolder1.delete.setTag(DELETE);
        viewHolder1.descriptionLin.setTag(SELECT);
        viewHolder1.counterView.etMinus.setTag(MINUS);
        viewHolder1.counterView.etPlus.setTag(ADD);
        viewHolder1.counterView.etNum.setTag(EDIT_COUNT);
        // The delete button passes a null counter, which is fine because the DELETE case never
        // reads it.
        setOnclickView(null, viewHolder1.delete, groupPosition, position);
        setOnclickView(viewHolder1.counterView, viewHolder1.counterView.etMinus, groupPosition, position);
        setOnclickView(viewHolder1.counterView, viewHolder1.counterView.etPlus, groupPosition, position);
        setOnclickView(viewHolder1.counterView, viewHolder1.counterView.etNum, groupPosition, position);
        // A tap on the row body asks the listener to open the good at this group and child
        // position.
        viewHolder1.rlFahter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.toLook(groupPosition, position);
                }
            }
        });

        // Both branches set the same transparent background; only the delete icon's visibility
        // depends on delSee.
        if (delSee) {
            viewHolder1.delete.setVisibility(View.VISIBLE);
            viewHolder1.descriptionLin.setBackgroundColor(context.getResources().getColor(com.eldero.library_v3.R.color.transparent));
        } else {
            viewHolder1.delete.setVisibility(View.GONE);
            viewHolder1.descriptionLin.setBackgroundColor(context.getResources().getColor(com.eldero.library_v3.R.color.transparent));
        }

        /***
         * 子item 选择和点击事件
         */
        viewHolder1.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the checkbox's state after the toggle. The bean itself is not updated
                // here, so the tick lasts past the next bind only if the callback changes isCheck.
                onClickListenterModel.onItemClick(viewHolder1.checkBox.isChecked(), v, groupPosition, position);
            }
        });


        return convertView;
    }

    /**
     * Sets the counter's maximum. For a limited good it is min(limitBuy, stock, 999): limit 5 and
     * stock 20 give 5. For other goods it is min(stock, 999), with a stock of 0 treated as 1:
     * stock 1500 gives 999. A limited good with stock 0 gets a max of 0, and a non-numeric stock
     * throws NumberFormatException.
     */
    private void initCounterView(CartsBean.GoodsList bean, CounterView counterView) {
        //是否预售
        if (bean.getIsProdPresell() != null) {
            if ("0".equals(bean.getIsProdPresell())) {

            }
        }
        boolean isLimit;
        // String.valueOf of an int is never empty, so isLimit simply reflects limitBuy != 0.
        if (!TextUtils.isEmpty(String.valueOf(bean.getLimitBuy()))) {
            if (bean.getLimitBuy() == 0) {
                isLimit = false;
            } else {
                isLimit = true;
            }
        } else {
            isLimit = false;
        }
        if (isLimit) {//计算购买上限
            counterView.setMax(Math.min(
                    bean.getLimitBuy(),
                    Math.min(Integer.parseInt(bean.getStock()), 999)
            ));
        } else {
            counterView.setMax(Math.min(
                    Integer.parseInt(bean.getStock()) != 0 ? Integer.parseInt(bean.getStock()) : 1,
                    999
            ));
        }
    }

    public void setOnItemClickListener(OnViewItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnClickListenterModel(OnClickListenterModel l) {
        this.onClickListenterModel = l;
    }

    public void setOnClickDeleteListenter(OnClickDeleteListenter l) {
        this.onClickDeleteListenter = l;
    }

    public void setOnClickAddCloseListenter(OnClickAddCloseListenter l) {
        this.onClickAddCloseListenter = l;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups; otherwise it returns the size of that group's goods
        // list.
        return list != null && list.size() > 0 ? list.get(groupPosition).getTheList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Returns 0 for a null or empty list, so the ListView shows nothing.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the header view when the ListView passes one back, reading its ViewHolder from
        // the tag set at inflation.
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_group_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The top bar separates shops, so it is hidden above the first group only.
        if (groupPosition == 0) {
            viewHolder.textTopBar.setVisibility(View.GONE);
        } else {
            viewHolder.textTopBar.setVisibility(View.VISIBLE);
        }
        /**
         *Group的点击事件 跳转指定商店
         */
        final NewCartMallGoodsBean dataBean = (NewCartMallGoodsBean) getGroup(groupPosition);
        viewHolder.textView.setText(dataBean.getTheName());
        viewHolder.checkBox.setChecked(dataBean.isIscheck());
        TouchRegion touchRegion=new TouchRegion(viewHolder.llMain);
        touchRegion.expandViewTouchRegion(viewHolder.checkBox,300);
        ImageLoaderUtils.displayRound(context, viewHolder.ivLogo, dataBean.getIconPath());
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards the shop checkbox's new state with the group index; ticking the goods
                // under it is left to the listener.
                mOnItemClickListener.onItemClick(viewHolder.checkBox.isChecked(), v, groupPosition);
            }
        });

        //跳转判断 或显
        if ("积分兑换".equals(dataBean.getTheName())) {
            viewHolder.checkBox.setVisibility(View.INVISIBLE);
            viewHolder.checkBox.setClickable(false);
            goPage = false;
        } else {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setClickable(true);
            goPage = true;
        }


        // Both branches open OneShopActivity with the group's id as a string, so a tap on any
        // header opens that shop.
        viewHolder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("积分兑换".equals(dataBean.getTheName())) {
                    OneShopActivity.start(context, "" + dataBean.getTheId());
                } else {
                    OneShopActivity.start(context, "" + dataBean.getTheId());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setCartChangeListener(OnCartChangeListener listener) {
        this.listener = listener;
    }

    public void setOnSelectTotalChangeListener(OnSelectTotalChangeListener listener) {
        this.oldlistener = listener;
    }

    /**
     * Every method takes the group index and then the child index of the row that was tapped, both
     * taken when the row was bound.
     */
    public interface OnCartChangeListener {
        void minuNum(int fatherIndex, int childIndex);

        void addNum(int fatherIndex, int childIndex);

        void delOne(int fatherIndex, int childIndex);

        void edtMum(int fatherIndex, int childIndex);

        void toLook(int fatherIndex, int childIndex);

    }

    public interface OnSelectTotalChangeListener {
        void onCheckChange(boolean isAllCheck, double totalPrice, int number);

        void onNumberChange(double totalPrice, int number);

        void onDeleteListener(int number, double totalPrice, int goodsCount);
    }


    /**
     * Caches one group header's views; it is stored as the row's tag so recycled headers skip the
     * findViewById calls.
     */
    class ViewHolder {
        TextView tvGoto;
        TextView textView;//店铺名称
        TextView textTopBar;
        CheckBox checkBox;
        ImageView ivLogo;//商铺logo
        LinearLayout llMain;

        public ViewHolder(View convertView) {
            tvGoto = (TextView) convertView.findViewById(R.id.tv_goto);
            textView = (TextView) convertView.findViewById(R.id.shop_name);
            checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            textTopBar = (TextView) convertView.findViewById(R.id.item_group_topbar);
            ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
            llMain = (LinearLayout) convertView.findViewById(R.id.ll_main);
        }
    }

    /**
     * Built fresh for each child bind and never stored as a tag, so its lookups run on every
     * getChildView call.
     */
    class ViewHolder1 implements View.OnClickListener {
        private AutoSplitTextView textView; //商品名称
        private ImageView zqRoundOvalImageView; //商品logo
        private CheckBox checkBox;//商品复选框
        private CounterView counterView;
        private ImageView delete;
        private RelativeLayout rlFahter;
        private ImageView ivSoldout;
        private TextView tvMoney;
        private TextView goodDes;
        private TextView tvNum;
        private LinearLayout descriptionLin;
        private TextView btnNum;
        private int groupPosition;
        private int position;

        /**
         * Keeps the group and child positions this row was bound for, then resolves the views from
         * the child layout.
         */
        public ViewHolder1(View view, int groupPosition, int position) {
            super();
            this.groupPosition = groupPosition;
            this.position = position;
            zqRoundOvalImageView = (ImageView) view.findViewById(R.id.item_cart_goodsImg);
            textView = (AutoSplitTextView) view.findViewById(R.id.item_cart_goodsName);
            checkBox = (CheckBox) view.findViewById(R.id.item_cart_checkTag);
            rlFahter = (RelativeLayout) view.findViewById(R.id.rl_fahter);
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
            switch (v.getId()) {
            }
        }
    }

    /**
     * Action codes stored as view tags in getChildView and matched in setOnclickView's switch.
     */
    public static final int DELETE = 1;
    public static final int SELECT = 2;
    public static final int ADD = 3;
    public static final int MINUS = 4;
    public static final int ALL_UPDATE = 5;
    public static final int EDIT_COUNT = 6;


    /**
     * 预处理 整理整理数组 以便进行订单计算
     */
    public ConfirmRequestBean prepareConfirmOrder() {
        // Flattens all groups into one list in group order, so ticked goods from different shops
        // end up in the same order.
        List<CartsBean.GoodsList> lists = new ArrayList<CartsBean.GoodsList>();
        for (NewCartMallGoodsBean group : list) {
            lists.addAll(group.getTheList());
        }
        List<CartsBean.GoodsList> checklist = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }
        // Counts ticked goods whose isAdvert is "0"; equals is called on the field, so a null
        // isAdvert throws.
        int num = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).isAdvert.equals("0")) {
                num++;
            }
        }
        // With two or more such goods, isAdvert keeps its previous value. Otherwise it takes the
        // last ticked good's value: ticked goods "1","0" give 0, goods "1","1" give 1, and no
        // ticked goods leave it unchanged.
        if (num > 1) {

        } else {
            for (int i = 0; i < checklist.size(); i++) {
                if (checklist.get(i).isAdvert.equals("0")) {
                    isAdvert = 0;
                } else {
                    isAdvert = 1;
                }
            }
        }
        // All ticked goods go into a single CustomerAffirmOrderList entry, whichever shop they
        // come from.
        ConfirmRequestBean bean = new ConfirmRequestBean();
        ConfirmRequestBean.CustomerAffirmOrderList o = new ConfirmRequestBean.CustomerAffirmOrderList();
        List<ConfirmRequestBean.CustomerAffirmOrderList> orderList = new ArrayList<>();
        List<ConfirmRequestBean.CustomerAffirmOrderList.GoodsList> goodsLists = new ArrayList<>();
        double totalMoney = 0;
        ConfirmRequestBean.CustomerAffirmOrderList.GoodsList g;
        // Second pass over the flattened list that copies each ticked good into a request line.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                g = new ConfirmRequestBean.CustomerAffirmOrderList.GoodsList();
                g.setBuyNum(lists.get(i).getBuyNum());
                g.setBuySelectPriceInterval(lists.get(i).getReleaseDate());
                g.setBuySelectProperties(lists.get(i).getSpecification());
                g.setGoodsId(lists.get(i).getPriceId());
                g.setGoodsName(lists.get(i).getGoodsName());
                g.setGoodsPictureUrl(lists.get(i).getImageUrl());
                g.setIsSaleGift(lists.get(i).getIsLargessGoods());
                g.setSetId(lists.get(i).getSetId());
                g.setPriceId(lists.get(i).getPriceId());
                boolean isLimit = false;
                boolean isBargainPrice = false;

                if (lists.get(i).getLimitBuy() != 0) {
                    isLimit = true;
                } else {
                    isLimit = false;
                }
                if (!TextUtils.isEmpty(lists.get(i).getIsBargainPrice())) {
                    if ("0".equals(lists.get(i).getIsBargainPrice())) {
                        isBargainPrice = true;
                    } else {
                        isBargainPrice = false;
                    }
                }
                // Uses the same rule as the row display: the bargain price applies only when the
                // bargain flag is "0" and limitBuy is non-zero. No points or member discount is
                // taken off here.
                String unitPrice = "";
                if (isBargainPrice) {
                    if (isLimit) {
                        unitPrice = String.valueOf(lists.get(i).getBargainPrice());
                    } else {
                        unitPrice = lists.get(i).getGoodsPrice();
                    }
                } else {
                    unitPrice = lists.get(i).getGoodsPrice();
                }
                g.setUnitPrice(unitPrice);
                g.setIsSalePrice(lists.get(i).getIsBargainPrice());
                goodsLists.add(g);
                // Adds buyNum × unitPrice in BigDecimal and turns the running total back into a
                // double each time: buyNum "2" at "9.90" gives 19.8, and then "1" at "0.10" gives
                // 19.9. An empty or malformed buyNum or unitPrice throws NumberFormatException.
                totalMoney = new BigDecimal(String.valueOf(totalMoney)).add(new BigDecimal(lists.get(i).getBuyNum()).multiply(new BigDecimal(unitPrice))).doubleValue();
            }
        }
        // The logistic type ends up "1" for either value of isAdvert.
        if (isAdvert == 1) {
            o.setOrderLogisticType("1");
        } else {
            o.setOrderLogisticType("1");
        }
        o.setOrderType(orderType);
        o.setTotalMoney(String.valueOf(totalMoney));
        // Freight is fixed at "0", and the receipt id is set to an empty string just below.
        o.setTransportExpenses("0");
        // The user id is read from the UserInfo singleton when the request is built.
        o.setUserId(UserInfo.getInstance().getUserId());
        o.setGoodsList(goodsLists);
        o.setIsFastEnd(orderType);
        orderList.add(o);
        bean.setCustomerAffirmOrderList(orderList);
        // Marks the request as a direct purchase with the value "1".
        bean.setIsNowBuy("1");

        bean.setReceiptId("");

        Log.e("itemList", "适配器封装的bean的 数据为" + "「" + new Gson().toJson(bean));
        Log.e("itemList", "            ]");
        return bean;
    }

    /**
     * 获取商品不可用的类型
     *
     * @param goods
     * @return not 0 when the goods is disabled, 0 when normal.
     */
    public int getDisabledType(CartsBean.GoodsList goods) {
        // Delisted goods (isUp 0) are reported as invalid before stock is looked at, so they never
        // show as sold out.
        if (goods.getIsUp() == 0) {
            return TYPE_INVALID;
        }
        boolean isPre = false;
        if (!TextUtils.isEmpty(goods.getIsProdPresell())) {
            if ("0".equals(goods.getIsProdPresell())) {
                isPre = true;
            }
        }
        // The conditional binds last, so this reads (isPre || stock > 0) ? false : true. Presale
        // goods are never sold out, and their stock is never parsed. With isUp 1, presale "1" and
        // stock "0" the result is TYPE_NO; with presale "0" and stock "0" it is TYPE_NORMAL.
        boolean isSoldOut = isPre || Integer.parseInt(goods.getStock()) > 0 ? false : true;
        if (isSoldOut) {
            return TYPE_NO;
        }
        return TYPE_NORMAL;
    }

    /**
     * Attaches one listener per view that dispatches on the view's integer tag. The listener makes
     * every change itself; the adapter never alters counts or removes goods.
     */
    private void setOnclickView(final CounterView counterView, View view, final int fatherIndex, final int childIndex) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch ((int) v.getTag()) {
                    case DELETE:
                        if (listener != null) {
                            listener.delOne(fatherIndex, childIndex);
                        }
                        break;
                    case SELECT:
                        if (edit == 2) {
                        }
                        break;
                    case ADD:
                        if (listener != null) {
                            // Plus is forwarded only while the count is below the counter's max,
                            // so a good whose max is 0 or 1 cannot be raised from 1.
                            if (counterView.getNum() < counterView.max) {
                                listener.addNum(fatherIndex, childIndex);
                            }
                        }
                        break;
                    case MINUS:
                        if (listener != null) {
                            // Minus is forwarded whenever the count does not exceed max; any lower
                            // bound is left to the listener.
                            if (counterView.getNum() <= counterView.max) {
                                listener.minuNum(fatherIndex, childIndex);
                            }
                        }
                        break;
                    case EDIT_COUNT:
                        if (listener != null) {
                            // After the edit request the case falls into default, which only
                            // breaks.
                            listener.edtMum(fatherIndex, childIndex);
                        }
                    default:
                        break;
                }
            }
        });
    }
}
