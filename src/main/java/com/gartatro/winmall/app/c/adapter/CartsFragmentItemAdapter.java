/*
 * Binds shopping-cart rows to list items and turns their taps into cart requests and updated
 * totals. convert fills each row: it works out a price label from the bargain, limit, isFmn and
 * points fields, styles the row by getDisabledType, sets the counter bounds and the check state,
 * and tags each clickable view so that setOnclickView can route the click. Count changes and
 * deletions go through RequestManager. Only after a successful response are mDatas and the counter
 * changed, and new totals are then sent to OnSelectTotalChangeListener. Other methods build the
 * update, delete and confirm-order request beans from mDatas and orderType. setAllSelect,
 * deleteGood's success path and the drawer callback call the listener with no null check, so it
 * must be set before any of them runs.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
import com.gartatro.winmall.app.c.bean.DeleteCartsBean;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UpdateCartsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.CounterView;
import com.gartatro.winmall.app.c.view.DrawerDialog;
import com.gartatro.winmall.app.five.shop.bean.CartClearAllMsg;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;
import com.wx.touchregion.TouchRegion;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 购物车 Item适配器.
 */
public class CartsFragmentItemAdapter extends CommonAdapter<CartsBean.GoodsList> {
    //子条目类型
    private static final int TYPE_NORMAL = 0;
    /**
     * getDisabledType returns one of these three values. TYPE_INVALID is for items whose isUp is 0
     * and shows the invalid badge. TYPE_NO is for sold-out items that are not presale and shows
     * the sold-out badge.
     */
    private static final int TYPE_INVALID = 1;
    private static final int TYPE_NO = 2;
    private Context context;
    /**
     * These values are stored as view tags in convert and read back in setOnclickView to choose
     * the click action. deleteGood also takes them to decide how to prune mDatas. SELECT (2) also
     * serves as the non-edit value of the edit field.
     */
    public static final int DELETE = 1;
    public static final int SELECT = 2;
    public static final int ADD = 3;
    public static final int MINUS = 4;
    public static final int ALL_UPDATE = 5;
    public static final int EDIT_COUNT = 6;
    /**
     * Provides the loading indicator, toasts, the activity for response callbacks and its class
     * name, which tags each request.
     */
    private BaseFragment fragment;
    /**
     * A single drawer is created here and shared by every row. Its update callback writes into
     * whichever row editPropertyPosition points to.
     */
    private DrawerDialog drawerDialog;

    public DrawerDialog getDrawerDialog() {
        return drawerDialog;
    }

    private RelativeLayout.LayoutParams params;
    /**
     * Builds the drawer once. When it reports a new spec, price, count or stock, those values
     * overwrite the edited row's fields and the list is redrawn.
     */
    public CartsFragmentItemAdapter(Context mContext, BaseFragment fragment, List<CartsBean.GoodsList> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
        context = mContext;
        this.fragment = fragment;
        drawerDialog = new DrawerDialog(mContext, 0);
        drawerDialog.setOnUpdateCallback(new DrawerDialog.OnUpdateCallback() {

            @Override
            public void onUpdateCallback(int buyNum, String priceId, String spec, String priceInfo,
                                         double money, double bargain, String isProdPresell, int limitBuy, int stock) {
                // editPropertyPosition is set by the SELECT click just before the drawer is shown,
                // so the result lands on the row the user opened.
                CartsBean.GoodsList bean = mDatas.get(editPropertyPosition);
                bean.setPriceId(priceId);
                bean.setSpecification(spec);
                bean.setBuyNum(String.valueOf(buyNum));
                bean.setReleaseDate(priceInfo);
                bean.setGoodsPrice(String.valueOf(money));
                bean.setBargainPrice(bargain);
                bean.setIsProdPresell(isProdPresell);
                bean.setLimitBuy(limitBuy);
                bean.setStock(String.valueOf(stock));
                notifyDataSetChanged();
                // Totals go out only while something is selected. If nothing is checked the
                // listener is not called and keeps its earlier figures.
                if (getSelectNumber() > 0) {
                    listener.onNumberChange(getSelectTotalMoney(), getSelectNumber());
                }
            }
        });
    }

    /**
     * A value of 1 shows each row's delete button and lets the description area open the property
     * drawer. A value of 2, the default, hides the delete button. Any other value leaves those
     * views as they were last bound.
     */
    private int edit = 2;

    /**
     * This field is reassigned on every convert call, so it refers to the checkbox of the most
     * recently bound row only.
     */
    public CheckBox checkBox;

    /**
     * Sent as the order type or isFastEnd value in every request bean and detail intent built
     * here. It defaults to "1" and changes only through setOrderType.
     */
    private String orderType = "1";

    /**
     * Index of the row whose properties are being edited in the drawer. It starts at 0 and is
     * updated only by the SELECT click in edit mode 1.
     */
    private int editPropertyPosition = 0;

    /**
     * Rows are recycled, so every visibility, color, tag, listener and check state is set again on
     * each bind rather than only when it differs from the default.
     */
    @Override
    public void convert(BaseViewHolder holder, final CartsBean.GoodsList bean, final int position) {
        LinearLayout descriptionLin = holder.getViewById(R.id.item_cart_descriptionLin);
        RelativeLayout rlFahter = holder.getViewById(R.id.rl_fahter);
        ImageView arrowImg = holder.getViewById(R.id.item_cart_descriptionArrow);
        ImageView delete = holder.getViewById(R.id.item_cart_delete);
        checkBox = holder.getViewById(R.id.item_cart_checkTag);
        // Enlarges the checkbox's touch area inside the row's parent layout so that taps near the
        // box still toggle it.
        TouchRegion touchRegion = new TouchRegion(rlFahter);
        touchRegion.expandViewTouchRegion(checkBox, 300);
        CounterView counterView = holder.getViewById(R.id.item_cart_counterView);

        // The counter's maximum is set from stock and purchase limit before the count is shown
        // further down.
        initCounterView(bean, counterView);

        holder.setImageView(R.id.item_cart_goodsImg, bean.getImageUrl(), R.drawable.default_goods);
        holder.setTextView(R.id.item_cart_goodsName, bean.getGoodsName());
		holder.setTextView(R.id.item_cart_descriptionTxt, bean.getSpecification());
        Integer.valueOf(bean.getIsAdvert());
        // A non-zero limitBuy marks a limited item. An isBargainPrice of "0" means bargain pricing
        // applies. Only when both hold is bargainPrice used as the base price instead of
        // goodsPrice.
        boolean isLimit = false;
        if (bean.getLimitBuy() != 0) {
            isLimit = true;
        }
        boolean isBargainPrice = false;
        if (!TextUtils.isEmpty(bean.getIsBargainPrice()) && "0".equals(bean.getIsBargainPrice())) {
            isBargainPrice = true;
        }
        // Money value of the item's exchangeIntegral points. It is subtracted from the base price
        // to find the cash still owed.
        double integralMoney = NavyUtils.getIntegral(context, bean.getExchangeIntegral());
        // If isFmn is non-zero, the member price from MemberUtils is shown. Otherwise the label
        // shows the points alone when price minus integralMoney is 0 or less. When some cash is
        // still owed, the label shows the points plus that cash. For example, goodsPrice 30 with
        // integralMoney 10 and exchangeIntegral 100 gives "100积分 加 " followed by 20 formatted as
        // money.
        if (isBargainPrice == true) {
            if (isLimit) {
                if (Integer.valueOf(bean.getIsFmn()) != 0) {
                    holder.setTextView(R.id.item_cart_goodsPrice, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(bean.getBargainPrice(), mContext)));
                } else {
                    if (Double.parseDouble(DecimalUtil.subtract("" + bean.getBargainPrice(), "" + integralMoney)) <= 0) {
                        holder.setTextView(R.id.item_cart_goodsPrice, bean.getExchangeIntegral() + "积分");
                    } else {
                        holder.setTextView(R.id.item_cart_goodsPrice, bean.getExchangeIntegral() + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.getBargainPrice(), "" + integralMoney))));

                    }
                }
            } else {
                if (Integer.valueOf(bean.getIsFmn()) != 0) {
                    holder.setTextView(R.id.item_cart_goodsPrice, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.getGoodsPrice()), mContext)));
                } else {
                    if (Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney)) <= 0) {
                        holder.setTextView(R.id.item_cart_goodsPrice, bean.getExchangeIntegral() + "积分");
                    } else {
                        holder.setTextView(R.id.item_cart_goodsPrice, bean.getExchangeIntegral() + "积分" + "加" + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney))));

                    }
                }
            }
        } else {
            if (Integer.valueOf(bean.getIsFmn()) != 0) {
                holder.setTextView(R.id.item_cart_goodsPrice, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(bean.getGoodsPrice()), mContext)));
            } else {
                if (Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney)) <= 0) {
                    holder.setTextView(R.id.item_cart_goodsPrice, bean.getExchangeIntegral() + "积分");
                } else {
                    holder.setTextView(R.id.item_cart_goodsPrice, bean.getExchangeIntegral() + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + bean.getGoodsPrice(), "" + integralMoney))));

                }

            }
        }
        // Each case resets the badge, count label, counter, description and text colors. Without
        // that, a recycled row would keep the look of the item it showed before. Invalid rows hide
        // the description, while sold-out rows keep it.
        switch (getDisabledType(bean)) {
            case TYPE_NORMAL:
                holder.getViewById(R.id.item_cart_soldout).setVisibility(View.GONE);
                holder.getViewById(R.id.tv_num).setVisibility(View.GONE);
                holder.getViewById(R.id.item_cart_counterView).setVisibility(View.VISIBLE);
                holder.getViewById(R.id.item_cart_descriptionTxt).setVisibility(View.VISIBLE);
                TextView item_cart_goodsPrice = holder.getViewById(R.id.item_cart_goodsPrice);
                item_cart_goodsPrice.setTextColor(ContextCompat.getColor(context, R.color.text_price));
                TextView item_cart_goodsName = holder.getViewById(R.id.item_cart_goodsName);
                item_cart_goodsName.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                break;
            case TYPE_INVALID:
                holder.getViewById(R.id.item_cart_soldout).setVisibility(View.VISIBLE);
                holder.getViewById(R.id.tv_num).setVisibility(View.VISIBLE);
                holder.setImageView(R.id.item_cart_soldout, R.drawable.invalid);
                holder.getViewById(R.id.item_cart_counterView).setVisibility(View.GONE);
                holder.getViewById(R.id.item_cart_descriptionTxt).setVisibility(View.INVISIBLE);
                TextView item_cart_goodsPrice2 = holder.getViewById(R.id.item_cart_goodsPrice);
                item_cart_goodsPrice2.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                TextView item_cart_goodsName2 = holder.getViewById(R.id.item_cart_goodsName);
                item_cart_goodsName2.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                break;
            case TYPE_NO:
                holder.getViewById(R.id.item_cart_soldout).setVisibility(View.VISIBLE);
                holder.getViewById(R.id.tv_num).setVisibility(View.VISIBLE);
                holder.getViewById(R.id.item_cart_descriptionTxt).setVisibility(View.VISIBLE);
                holder.setImageView(R.id.item_cart_soldout, R.drawable.soldout);
                holder.getViewById(R.id.item_cart_counterView).setVisibility(View.GONE);
                TextView item_cart_goodsPrice1 = holder.getViewById(R.id.item_cart_goodsPrice);
                item_cart_goodsPrice1.setTextColor(ContextCompat.getColor(context, R.color.text_gray_light));
                TextView item_cart_goodsName1 = holder.getViewById(R.id.item_cart_goodsName);
                item_cart_goodsName1.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                break;
        }

        // These tags are how the shared click handler tells the delete button, the description
        // area, minus, plus and the count field apart.
        delete.setTag(DELETE);
        descriptionLin.setTag(SELECT);
        counterView.etMinus.setTag(MINUS);
        counterView.etPlus.setTag(ADD);
        counterView.etNum.setTag(EDIT_COUNT);
        // The delete branch never uses the counter, so null is passed for it.
        setOnclickView(null, delete, position);
        setOnclickView(counterView, counterView.etMinus, position);
        setOnclickView(counterView, counterView.etPlus, position);
        setOnclickView(counterView, counterView.etNum, position);

        // Flips the model's check flag directly without redrawing, because the checkbox already
        // shows its new state. All-selected is reported when the number of checked rows equals the
        // list size.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartsBean.GoodsList goodsList = mDatas.get(position);
                goodsList.setCheck(!goodsList.isCheck());
                if (listener != null) {
                    listener.onCheckChange(_getSelectedNumber() == mDatas.size(), getSelectTotalMoney(), getSelectNumber());
                }
            }
        });
        // buyNum must be a numeric string; Integer.parseInt throws on anything else.
        counterView.setNum(Integer.parseInt(bean.getBuyNum()));
        // Edit mode 1 shows the delete button, while mode 2 hides it. In both modes the arrow is
        // hidden and the description background is transparent.
        if (edit == 1) {
            delete.setVisibility(View.VISIBLE);
            descriptionLin.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            arrowImg.setVisibility(View.GONE);
        } else if (edit == SELECT) {
            delete.setVisibility(View.GONE);
            arrowImg.setVisibility(View.GONE);
            descriptionLin.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        }
        // Restores the check state from the model so that a recycled checkbox does not carry over
        // another row's state.
        if (mDatas.get(position).isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // Tapping the row body opens the goods detail screen. The intent carries goodsId, the
        // isFmn flag and orderType as isFastEnd.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YiHuiGoodDetailActivity.class);
                intent.putExtra("isAdvert", Integer.valueOf(bean.getIsFmn()));
                intent.putExtra("isFmn", Integer.valueOf(bean.getIsFmn()));
                intent.putExtra("goodsId", bean.getGoodsId());
                intent.putExtra("isFastEnd", orderType);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Stores the mode and rebinds every row so that the delete buttons and drawer access follow
     * the new mode.
     */
    public void setEdit(int state) {
        edit = state;
        notifyDataSetChanged();
    }


    /**
     * Marks every row checked or unchecked, reports the new selection to the listener and then
     * redraws the list.
     */
    public void setAllSelect(boolean allSelectTag) {
        for (int i = 0; i < mDatas.size(); i++) {
            CartsBean.GoodsList goodsList = mDatas.get(i);
            goodsList.setCheck(allSelectTag);
            mDatas.set(i, goodsList);
        }
        listener.onCheckChange(_getSelectedNumber() == mDatas.size(), getSelectTotalMoney(), getSelectNumber());
        notifyDataSetChanged();
    }


    /**
     * position is captured when the row is bound, so each click acts on the row index that was
     * current at bind time.
     */
    private void setOnclickView(final CounterView counterView, View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (int) v.getTag();
                switch (tag) {
                    case DELETE:
                        // Asks for confirmation before deleting. On confirm, a one-item delete
                        // bean is built and deleteGood is called with ADD, the tag whose success
                        // branch removes just this position.
                        CustomDialog.showAlertView(mContext, 0, null, "您确定要删除吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {

                            @Override
                            public void confirm(String result) {
                                deleteGood(setDeleteCatrsShop(position), position, ADD);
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
                        // The property drawer opens only in edit mode 1. It receives a GoodsBean
                        // copied from the row so it can show the current spec, price, count and
                        // limits.
                        if (edit == 1) {
                            editPropertyPosition = position;
                            CartsBean.GoodsList goodbean = mDatas.get(position);
                            GoodsBean goods = new GoodsBean();
                            goods.setImageUrl(goodbean.getImageUrl());
                            goods.setName(goodbean.getGoodsName());
                            goods.setMoney(goodbean.getGoodsPrice() + "");
                            goods.setIsProdPresell(goodbean.getIsProdPresell());
                            goods.setPriceId(goodbean.getPriceId());
                            goods.setGoodsId(goodbean.getGoodsId());
                            goods.setSpecification(goodbean.getSpecification());
                            goods.setBuyNum(Integer.parseInt(goodbean.getBuyNum()));
                            goods.setLimitBuy(goodbean.getLimitBuy() + "");
                            goods.setReleaseDate(goodbean.getReleaseDate());
                            goods.setIsFastEnd(orderType);
                            goods.setIsUp(goodbean.getIsUp());
                            drawerDialog.setGoodsBean(goods);
                            drawerDialog.show();
                        }
                        break;

                    case ADD: {
                        // The request asks for one more item only while the count is below the
                        // counter's maximum. The local count changes only after the server accepts
                        // it, in setConterViewNum.
                        if (counterView.getNum() < counterView.max)
                            updateCarts(position, counterView, setUpdateCartsInfo(counterView.getNum() + 1, position, "-1"), ADD);
                    }
                    break;

                    case EDIT_COUNT: {
                        showEditCountDiaolg(counterView, mDatas.get(position), position);
                    }
                    break;

                    case MINUS: {
                        CartsBean.GoodsList goodbean = mDatas.get(position);
                        // The count may not drop below stNum. For example, with stNum 3 and a
                        // count of 3, the next value would be 2, so a toast says at least 3 must
                        // be bought and no request is sent. With a count of 4, an update to 3 is
                        // sent.
                        if (counterView.getNum() > 0) {
                            if ((counterView.getNum() - 1) < goodbean.getStNum()) {
                                Toast.makeText(context, "该商品必须购买" + goodbean.getStNum() + "件才能发货", Toast.LENGTH_LONG).show();
                            } else
                                updateCarts(position, counterView, setUpdateCartsInfo(counterView.getNum() - 1, position, "-1"), MINUS);
                        }
                    }

                    break;

                }
            }
        });
    }


    /**
     * Returns true for items that are off the shelf (isUp 0) or that are not presale and have
     * stock of 0 or less. Presale items, marked "0", ignore stock. The result agrees with
     * getDisabledType returning something other than TYPE_NORMAL.
     */
    public boolean isGoodsDiabled(CartsBean.GoodsList goods) {
        if (goods.getIsUp() == 0) {
            return true;
        }
        boolean isPre = false;
        if (!StringUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell())) {
            isPre = true;
        }
        if (!isPre && Integer.parseInt(goods.getStock()) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Checks shelf state before stock, so an off-shelf item that is also out of stock counts as
     * TYPE_INVALID, not TYPE_NO. A stock value that is not numeric makes Integer.parseInt throw.
     */
    public int getDisabledType(CartsBean.GoodsList goods) {
        if (goods.getIsUp() == 0) {
            return TYPE_INVALID;
        }
        boolean isPre = false;
        if (!TextUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell())) {
            isPre = true;
        }
        boolean soldOut = !isPre && Integer.parseInt(goods.getStock()) <= 0;
        if (soldOut) {
            return TYPE_NO;
        }
        return TYPE_NORMAL;
    }

    /**
     * Shows the sold-out badge whenever isGoodsDiabled reports the item disabled, and hides it
     * otherwise.
     */
    private void setSoldDiableView(BaseViewHolder holder, CartsBean.GoodsList bean) {
        ImageView soldout = holder.getViewById(R.id.item_cart_soldout);
        if (isGoodsDiabled(bean)) {
            soldout.setVisibility(View.VISIBLE);
        } else {
            soldout.setVisibility(View.GONE);
        }
    }


    public void deleteGood(DeleteCartsBean deleteCartsBean, final int position, final int tag) {
        // The loading indicator shown here is dismissed in onRequestFinally, which covers both
        // success and failure.
        fragment.showLoading();
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        String url = "https://shop.example/mallservice/cart/delShopCartGoods";
        // The delete payload is wrapped with the current user's token, id and type before it is
        // posted.
        request.doPost(context, url,
                request.getFullRequest(RequestConst.deleteCarts(deleteCartsBean), info.getToken(), info.getUserId(), info.getUserType()), new ResponseCallback<Result>(
                        fragment.getActivity()) {

                    @Override
                    public void onRequestFailed(int code, String message) {
                        fragment.showToast(message);
                    }

                    @Override
                    public void onRequestSuccessful(Result respone) {
                        // Posts a cart-change event on the EventBus so that other subscribers can
                        // react to the deletion.
                        EventBus.getDefault().post(new CartClearAllMsg(true, true));
                        // The local list is pruned according to the tag. DELETE empties the list
                        // and SELECT keeps only unchecked rows. ADD removes the one row at
                        // position, and MINUS keeps only rows that isGoodsDiabled reports as
                        // enabled.
                        if (tag == DELETE) {
                            mDatas.clear();
                        } else if (tag == SELECT) {
                            List<CartsBean.GoodsList> list = new ArrayList<>();
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (!mDatas.get(i).isCheck()) {
                                    list.add(mDatas.get(i));
                                }
                            }
                            mDatas.clear();
                            mDatas.addAll(list);
                            EventBus.getDefault().post(new CartClearAllMsg(true, true));

                        } else if (tag == ADD) {
                            mDatas.remove(position);
                        } else if (tag == MINUS) {
                            List<CartsBean.GoodsList> list = new ArrayList<>();
                            for (int i = 0; i < mDatas.size(); i++) {
                                if (!isGoodsDiabled(mDatas.get(i))) {
                                    list.add(mDatas.get(i));
                                }
                            }
                            mDatas.clear();
                            mDatas.addAll(list);
                        }
                        notifyDataSetChanged();
                        // Reports the selected quantity and money left after pruning, along with
                        // the tag, so the caller can tell which kind of deletion happened.
                        listener.onDeleteListener(getSelectNumber(), getSelectTotalMoney(), tag);
                    }

                    @Override
                    protected void onRequestFinally() {
                        fragment.dismissLoading();
                    }
                }, fragment.getClass().getName());
    }

    /**
     * 更新购买商品数量
     */
    public void updateCarts(final int position, final CounterView counterView, final UpdateCartsBean bean, final int type) {
        // The server is updated first. Only ADD and MINUS requests then change the local count;
        // requests with other types change only the server's data.
        fragment.showLoading();
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        String url = "https://shop.example/mallservice/cart/updateShopCart";
        request.doPost(context, url, request.getFullRequest(RequestConst.updateCarts(bean), info.getToken(), info.getUserId(), info.getUserType()), new ResponseCallback<Result>(
                fragment.getActivity()) {

            @Override
            public void onRequestFailed(int code, String message) {
                fragment.showToast(message);
            }

            @Override
            public void onRequestSuccessful(Result respone) {
                if (type == MINUS || type == ADD) {
                    setConterViewNum(position, counterView, bean);
                }
            }

            @Override
            protected void onRequestFinally() {
                fragment.dismissLoading();
            }
        }, fragment.getClass().getName());

    }


    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Reads the count from the first entry of the request bean, which is the only entry
     * setUpdateCartsInfo builds. It writes that count into the model and the counter, refreshes
     * the counter's button state and pushes new totals if anything is selected.
     */
    private void setConterViewNum(int position, CounterView counterView, UpdateCartsBean bean) {
        CartsBean.GoodsList goods = mDatas.get(position);
        goods.setBuyNum(String.valueOf(bean.getGoodsList().get(0).getShoppingNumber()));
        mDatas.set(position, goods);
        counterView.setNum(Integer.parseInt(bean.getGoodsList().get(0).getShoppingNumber()));
        counterView.updateStatus(counterView.getNum());
        if (getSelectNumber() > 0) {
            listener.onNumberChange(getSelectTotalMoney(), getSelectNumber());
        }

    }

    /**
     * Builds a one-entry update request that identifies the row by its priceId as goodsIdOld and
     * carries the requested count and orderType.
     */
    public UpdateCartsBean setUpdateCartsInfo(int number, int position, String GoodsIdNew) {
        UpdateCartsBean updateCartsBean = new UpdateCartsBean();
        List<UpdateCartsBean.GoodsList> list = new ArrayList<>();
        UpdateCartsBean.GoodsList goodsList = new UpdateCartsBean.GoodsList();
        goodsList.setGoodsIdNew(GoodsIdNew);
        goodsList.setGoodsIdOld(mDatas.get(position).getPriceId());
        goodsList.setShoppingNumber(String.valueOf(number));
        goodsList.setIsFastEnd(orderType);
        list.add(goodsList);
        updateCartsBean.setGoodsList(list);
        return updateCartsBean;
    }

    /**
     * Builds an update entry for every row, checked or not, pairing its priceId with its
     * newpriceId and its current buyNum.
     */
    public UpdateCartsBean setUpdateCartsListInfo() {
        UpdateCartsBean updateCartsBean = new UpdateCartsBean();
        List<UpdateCartsBean.GoodsList> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            UpdateCartsBean.GoodsList goodsList = new UpdateCartsBean.GoodsList();
            goodsList.setGoodsIdOld(mDatas.get(i).getPriceId());
            goodsList.setGoodsIdNew(mDatas.get(i).getNewpriceId());
            goodsList.setShoppingNumber(mDatas.get(i).getBuyNum());
            goodsList.setIsFastEnd(orderType);
            list.add(goodsList);
        }
        updateCartsBean.setGoodsList(list);
        return updateCartsBean;
    }

    /**
     * 删除一个购物车
     */
    public DeleteCartsBean setDeleteCatrsShop(int position) {
        // The row's priceId is the id sent for deletion, the same key that update requests use as
        // goodsIdOld.
        DeleteCartsBean bean = new DeleteCartsBean();
        List<DeleteCartsBean.GoodsList> list = new ArrayList<>();
        DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
        goodsList.setGoodsId(mDatas.get(position).getPriceId());
        list.add(goodsList);
        bean.setGoodsList(list);
        bean.setIsFastEnd(orderType);
        return bean;
    }

    /**
     * 删除购物车或者是一个列表
     */
    public DeleteCartsBean setDeleteCartsList(boolean deleteSelect) {
        // When deleteSelect is false, every row is included. When it is true, only checked rows
        // are included; for example, three rows with one checked give a single entry.
        DeleteCartsBean bean = new DeleteCartsBean();
        List<DeleteCartsBean.GoodsList> list = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            if (!deleteSelect || mDatas.get(i).isCheck()) {
                DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
                goodsList.setGoodsId(mDatas.get(i).getPriceId());
                list.add(goodsList);
            }
        }
        bean.setIsFastEnd(orderType);
        bean.setGoodsList(list);
        return bean;
    }

    /**
     * 删除失效商品
     */
    public DeleteCartsBean setDiabledCartsList(List<CartsBean.GoodsList> goodlist) {
        // Built from the list passed in rather than from mDatas, so the caller decides which rows
        // count as disabled.
        DeleteCartsBean bean = new DeleteCartsBean();
        List<DeleteCartsBean.GoodsList> deletelist = new ArrayList<>();
        for (int i = 0; i < goodlist.size(); i++) {
            DeleteCartsBean.GoodsList deletegood = new DeleteCartsBean.GoodsList();
            deletegood.setGoodsId(goodlist.get(i).getPriceId());
            deletelist.add(deletegood);
        }
        bean.setIsFastEnd(orderType);
        bean.setGoodsList(deletelist);
        return bean;
    }

    /**
     * Written by prepareConfirmOrder and read when the order's logistic type is set.
     */
    private int isAdvert;

    /**
     * 结算
     */
    public ConfirmRequestBean prepareConfirmOrder() {
        // Only checked rows are considered. They are counted by how many have isAdvert equal to
        // "0".
        List<CartsBean.GoodsList> lists = getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }
        int num = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).getIsAdvert().equals("0")) {
                num++;
            }
        }
        // With at most one such row, isAdvert takes its value from the last checked row. With two
        // or more, it keeps whatever value it had before.
        if (num <= 1) {
            for (int i = 0; i < checklist.size(); i++) {
                if (checklist.get(i).getIsAdvert().equals("0")) {
                    isAdvert = 0;
                } else {
                    isAdvert = 1;
                }
            }
        }
        ConfirmRequestBean bean = new ConfirmRequestBean();
        ConfirmRequestBean.CustomerAffirmOrderList order = new ConfirmRequestBean.CustomerAffirmOrderList();
        List<ConfirmRequestBean.CustomerAffirmOrderList> orderList = new ArrayList<ConfirmRequestBean.CustomerAffirmOrderList>();
        List<ConfirmRequestBean.CustomerAffirmOrderList.GoodsList> goodsLists = new ArrayList<>();
        double totalMoney = 0;
        // Each checked row's unit price follows the same bargain-and-limit rule as
        // getSelectTotalMoney. The order total is the sum of buyNum times the unit price. For
        // example, rows of 2 × 15.5 and 1 × 10 give 41.0.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isCheck()) {
                ConfirmRequestBean.CustomerAffirmOrderList.GoodsList good = new ConfirmRequestBean.CustomerAffirmOrderList.GoodsList();
                good.setBuyNum(mDatas.get(i).getBuyNum());
                good.setBuySelectPriceInterval(mDatas.get(i).getReleaseDate());
                good.setBuySelectProperties(mDatas.get(i).getSpecification());
                good.setGoodsId(mDatas.get(i).getPriceId());
                good.setGoodsName(mDatas.get(i).getGoodsName());
                good.setGoodsPictureUrl(mDatas.get(i).getImageUrl());
                good.setIsSaleGift(mDatas.get(i).getIsLargessGoods());
                good.setSetId(mDatas.get(i).getSetId());
                good.setPriceId(mDatas.get(i).getPriceId());
                boolean isLimit = false;
                if (mDatas.get(i).getLimitBuy() != 0) {
                    isLimit = true;
                }
                boolean isBargainPrice = false;
                if (!TextUtils.isEmpty(mDatas.get(i).getIsBargainPrice()) && "0".equals(mDatas.get(i).getIsBargainPrice())) {
                    isBargainPrice = true;
                }
                String tmoney;
                if (isBargainPrice == true) {
                    if (isLimit) {
                        tmoney = String.valueOf(mDatas.get(i).getBargainPrice());
                    } else {
                        tmoney = mDatas.get(i).getGoodsPrice();
                    }
                } else {
                    tmoney = mDatas.get(i).getGoodsPrice();
                }
                good.setUnitPrice(tmoney);
                good.setIsSalePrice(mDatas.get(i).getIsBargainPrice());
                goodsLists.add(good);
                totalMoney += Double.parseDouble(mDatas.get(i).getBuyNum()) * Double.parseDouble(tmoney);
            }
        }

        if (isAdvert == 1) {
            order.setOrderLogisticType("1");
        } else {
            order.setOrderLogisticType("1");
        }
        // orderType fills both the order type and isFastEnd. Transport expenses are sent as "0".
        order.setOrderType(orderType);
        order.setTotalMoney(String.valueOf(totalMoney));
        order.setTransportExpenses("0");
        order.setUserId(UserInfo.getInstance().getUserId());
        order.setGoodsList(goodsLists);
        order.setIsFastEnd(orderType);
        orderList.add(order);
        bean.setCustomerAffirmOrderList(orderList);
        // The request is marked as an immediate purchase, with an empty receipt id.
        bean.setIsNowBuy("1");
        bean.setReceiptId("");
        return bean;
    }


    /**
     * Adds up buyNum across checked rows, treating an empty buyNum as 0. For example, checked rows
     * with counts 2 and 3 give 5; an unchecked row with count 4 is skipped.
     */
    public int getSelectNumber() {
        int number = 0;
        for (CartsBean.GoodsList goodsList : mDatas) {
            if (goodsList.isCheck()) {
                number = number + (TextUtils.isEmpty(goodsList.getBuyNum()) ? 0 : Integer.parseInt(goodsList.getBuyNum()));
            }
        }
        return number;
    }

    /**
     * Counts checked rows rather than items, for comparison with the list size. An empty list
     * gives 0, which equals the size, so it is reported as all selected.
     */
    private int _getSelectedNumber() {
        int number = 0;
        for (CartsBean.GoodsList goodsList : mDatas) {
            if (goodsList.isCheck()) {
                number = number + 1;
            }
        }
        return number;
    }

    /**
     * Uses bargainPrice only for limited bargain items and goodsPrice otherwise, multiplied by
     * buyNum. For example, a limited bargain row at 9.9 × 2 plus a normal row at 20 × 1 gives
     * 39.8.
     */
    public double getSelectTotalMoney() {
        double totalMoney = 0;
        for (CartsBean.GoodsList goodsList : mDatas) {
            if (goodsList.isCheck()) {
                boolean isLimit = false;
                if (goodsList.getLimitBuy() != 0) {
                    isLimit = true;
                }
                boolean isBargainPrice = false;
                if (!TextUtils.isEmpty(goodsList.getIsBargainPrice()) && "0".equals(goodsList.getIsBargainPrice())) {
                    isBargainPrice = true;
                }
                String price;
                if (isBargainPrice == true) {
                    if (isLimit) {
                        price = String.valueOf(goodsList.getBargainPrice());
                    } else {
                        price = String.valueOf(goodsList.getGoodsPrice());
                    }
                } else {
                    price = String.valueOf(goodsList.getGoodsPrice());
                }
                totalMoney += Double.parseDouble(price) * Integer.parseInt(goodsList.getBuyNum());
            }
        }
        return totalMoney;
    }

    /**
     * Presale items ignore stock, and every case is capped at 999. For example, with stock 5 and
     * limitBuy 3 the maximum is 3. A non-presale item with stock 0 and no limit gets a maximum of
     * 1, while the same item with a limit gets 0.
     */
    private void initCounterView(final CartsBean.GoodsList bean, CounterView counterView) {
        boolean isPre = false;
        if (bean.getIsProdPresell() != null && "0".equals(bean.getIsProdPresell())) {
            isPre = true;
        }
        boolean isLimit = false;
        if (!TextUtils.isEmpty(String.valueOf(bean.getLimitBuy())) && bean.getLimitBuy() != 0) {
            isLimit = true;
        }
        if (isPre) {
            if (isLimit) {
                counterView.setMax(Math.min(bean.getLimitBuy(), 999));
            } else {
                counterView.setMax(999);
            }
        } else {
            if (isLimit) {
                counterView.setMax(Math.min(bean.getLimitBuy(), Math.min(Integer.parseInt(bean.getStock()), 999)));
            } else {
                counterView.setMax(Math.min(Integer.parseInt(bean.getStock()) == 0 ? 1 : Integer.parseInt(bean.getStock()), 999));
            }
        }
    }

    private void showEditCountDiaolg(final CounterView counterView, final CartsBean.GoodsList item, final int groupPosition) {
        // The dialog uses its own counter with the same bounds as the row's counter. The row's
        // counter is changed only after the request succeeds.
        final CounterView dialogCounterView = new CounterView(mContext);
        dialogCounterView.setCustomLayout(mContext, R.layout.layout_counter_dialog);
        initCounterView(item, dialogCounterView);
        dialogCounterView.setEditable(true);
        dialogCounterView.setNum(Integer.parseInt(item.getBuyNum()));
        dialogCounterView.setOnNumChangedListener(new CounterView.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                // Typed values are clamped into the range from 0 to the maximum. For example, with
                // a maximum of 5, typing 8 becomes 5.
                if (num < 0) {
                    dialogCounterView.setNum(0);
                } else if (num > dialogCounterView.getMax()) {
                    dialogCounterView.setNum(dialogCounterView.getMax());
                }
            }
        });
        CustomDialog.showAlertView(mContext, 0, null, null, "取消", new String[]{"确认"}, new CustomDialog.OnCustomViewClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String result, View customView) {
                if ("确认".equals(result)) {
                    // The minimum is checked first. A count below stNum brings a toast and a
                    // request for exactly stNum. A count of 0 (with stNum 0 or less) becomes 1. A
                    // count above the current buyNum is sent as ADD and one below it as MINUS. An
                    // unchanged count sends no request.
                    if (dialogCounterView.getNum() < item.getStNum()) {
                        Toast.makeText(context, "该商品需要购买" + item.getStNum() + "件才能起送", Toast.LENGTH_LONG).show();
                        updateCarts(groupPosition, counterView, setUpdateCartsInfo(item.getStNum(), groupPosition, "-1"), ADD);
                    } else if (dialogCounterView.getNum() == 0) {
                        updateCarts(groupPosition, counterView, setUpdateCartsInfo(1, groupPosition, "-1"), ADD);
                    } else if (dialogCounterView.getNum() > Integer.parseInt(item.getBuyNum())) {
                        updateCarts(groupPosition, counterView, setUpdateCartsInfo(dialogCounterView.getNum(), groupPosition, "-1"), ADD);
                    } else if (dialogCounterView.getNum() < Integer.parseInt(item.getBuyNum())) {
                        updateCarts(groupPosition, counterView, setUpdateCartsInfo(dialogCounterView.getNum(), groupPosition, "-1"), MINUS);
                    }
                }
            }
        }, dialogCounterView);
    }


    /**
     * This listener receives every total and selection update. Set it before any selection, delete
     * or drawer update can happen.
     */
    public void setOnSelectTotalChangeListener(OnSelectTotalChangeListener listener) {
        this.listener = listener;
    }

    private OnSelectTotalChangeListener listener;

    /**
     * Each callback reports the selected quantity as the sum of buyNum over checked rows and the
     * money as getSelectTotalMoney. onDeleteListener also passes the tag that chose how rows were
     * removed.
     */
    public interface OnSelectTotalChangeListener {
        /**
         * 加减结果变化监听
         *
         * @param allMoney    总金额
         * @param goodsNumber 货品数
         */
        void onNumberChange(double allMoney, int goodsNumber);

        /**
         * 选择结果变化监听
         *
         * @param isAllSelect 是否全选
         * @param allMoney    总金额
         * @param goodsNumber 货品数
         */
        void onCheckChange(boolean isAllSelect, double allMoney, int goodsNumber);

        /**
         * @param goodsNumber 货品数
         */
        void onDeleteListener(int goodsNumber, double allprice, int type);
    }


}
