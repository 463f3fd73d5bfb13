/*
 * Binds each goods line of one order's details screen: a price text that nets a points value off
 * the goods price, promotion tags, a group badge and a row of after-sale buttons chosen from the
 * order status and the line's mediate type and status. Each button's click handler acts on the
 * button's current text, opening the return, exchange, logistics or complaint screen, or posting a
 * cancel request. A cancel shows a progress dialog, posts through RequestManager with the current
 * user's credentials, then broadcasts a refresh action locally and finishes the hosting Activity.
 * The order bean, order id, new-order flag, advert flag and per-position points list come from the
 * constructor; the myself and group flags are read on every bind, so callers set them before the
 * list is drawn or refreshed.
 */
package com.gartatro.winmall.app.c.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.order.ApplyChangeActivity;
import com.gartatro.winmall.app.c.activity.order.ApplyReturnActivity;
import com.gartatro.winmall.app.c.activity.order.ComplaintActivity;
import com.gartatro.winmall.app.c.activity.order.LogisticsActivity;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
import com.gartatro.winmall.app.c.bean.OrderDetailsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:订单详情使用的  （item）
 */

public class MyOrderDetailsGoodsAdapter extends CommonAdapter<OrderDetailsBean.Goods> {

    /**
     * Taken from the context in the constructor; updateDetails sends the refresh broadcast through
     * it.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * May be null; convert then hides the whole button row, and the button click handler returns
     * without acting.
     */
    private OrderDetailsBean orderDetailsBean = null;
    /**
     * Created on the first showLoading call and reused for every later cancel request.
     */
    private ProgressDialog progressDialog = null;
    /**
     * When true, setAfterSale hides the logistics button, except for order status "3", where that
     * button is shown again.
     */
    boolean isMyself= false;
    /**
     * Shows the group badge on every row and adds the group id extras when a row is tapped.
     */
    boolean isGroup= false;
    private String orderId;
    /**
     * A value of 1 marks an advert order, whose price skips the points deduction; any other value
     * makes convert read myExchangeIntegralist.
     */
    private int isAdvert;
    /**
     * The text "0" hides the return and exchange buttons for orders that take the "0" IsB path.
     */
    private String isNewOrder;
    /**
     * Read by list position alongside the goods list, so when isAdvert is not 1 it needs an entry
     * for every position, or get throws IndexOutOfBoundsException.
     */
    private ArrayList<String> myExchangeIntegralist;

    /**
     * Stores the order-wide data that every bound row reads; the goods list and item layout go to
     * CommonAdapter.
     */
    public MyOrderDetailsGoodsAdapter(Context mContext, List<OrderDetailsBean.Goods> mDatas, int itemResId, String orderId, OrderDetailsBean orderDetailsBean, String isNewOrder, ArrayList<String>myExchangeIntegralist, int isAdvert) {
        super(mContext, mDatas, itemResId);
        this.orderId = orderId;
        this.orderDetailsBean = orderDetailsBean;
        this.isNewOrder = isNewOrder;
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        this.myExchangeIntegralist =myExchangeIntegralist;
        this.isAdvert =isAdvert;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }
    public boolean isGroup() {
        return isGroup;
    }
    public void setGroup(boolean group) {
        isGroup = group;
    }

    /**
     * Called for each visible row; because views are reused, every view it touches is set again on
     * each call rather than only when a value is present.
     */
    @Override
    public void convert(BaseViewHolder holder, final OrderDetailsBean.Goods goods, int position) {
        if (isAdvert != 1) {

            // The entry is a points amount as text; NavyUtils turns it into a money value that is
            // taken off the goods price with decimal subtraction, and the difference chooses the
            // text.
            String exchangeIntegral = myExchangeIntegralist.get(position);
            double integralMoney =  NavyUtils.getIntegral(mContext, exchangeIntegral);
            // Example: price 10 and a points value of 12 give -2, which is at most 0, so only
            // "<points>积分" is shown; a points value of 4 gives 6, shown as "<points>积分 加 " plus
            // the formatted 6.
            if (Double.parseDouble(DecimalUtil.subtract("" + goods.getGoodsPrice(), "" + integralMoney)) <= 0 ) {
            holder.setTextView(R.id.item_myorderDetails_price, exchangeIntegral + "积分");
        } else {
                if (exchangeIntegral.equals("0")) {

                    // With a points entry of "0", the difference goes through
                    // MemberUtils.getMyPrice before formatting; the mixed points-plus-money text
                    // in the else branch does not.
                    holder.setTextView(R.id.item_myorderDetails_price, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract("" + goods.getGoodsPrice(), "" + integralMoney)), mContext)));
                } else {
            holder.setTextView(R.id.item_myorderDetails_price, exchangeIntegral + "积分 加 " + StringUtils.formatUnitMoney(Double.parseDouble(DecimalUtil.subtract("" + goods.getGoodsPrice(), "" + integralMoney))));
                }
        }
        } else {//广告订单价格
            // Advert orders show only the raw goods price put through MemberUtils.getMyPrice.
            holder.setTextView(R.id.item_myorderDetails_price, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(goods.getGoodsPrice()), mContext)));
        }
        holder.setTextView(R.id.item_myorderDetails_goodName, goods.getGoodsName());
        holder.setTextView(R.id.item_myorderDetails_attribute, goods.getBuyAttr());
        holder.setTextView(R.id.item_myorderDetails_count, "×" + goods.getBuyNum());
        holder.setImageView(R.id.item_myorderDetails_img, goods.getGoodsUrl());
        // Set both ways on every bind so a reused row never keeps a badge from an earlier order.
        TextView tv_isGroup = holder.getViewById(R.id.tv_isGroup);
        if (isGroup()) {
            tv_isGroup.setVisibility(View.VISIBLE);
        } else {
            tv_isGroup.setVisibility(View.GONE);
        }
        LinearLayout buttonRel = holder.getViewById(R.id.item_myorderDetails_buttonRel);
        // Called on each bind; it clears the tag container first, so tags never pile up on reused
        // rows.
        setGoodActivity(holder, goods.getActList());
        // A null order bean or any of these nine statuses hides the whole button row; any other
        // status shows it and lets setAfterSale choose which buttons appear.
        if (orderDetailsBean == null ||
                "0".equals(orderDetailsBean.getOrderStatus())
                || "1".equals(orderDetailsBean.getOrderStatus())
                || "2".equals(orderDetailsBean.getOrderStatus())
                || "31".equals(orderDetailsBean.getOrderStatus())
                || "8".equals(orderDetailsBean.getOrderStatus())
                || "9".equals(orderDetailsBean.getOrderStatus())
                || "11".equals(orderDetailsBean.getOrderStatus())
                || "12".equals(orderDetailsBean.getOrderStatus())
                || "21".equals(orderDetailsBean.getOrderStatus())
                ) {
            buttonRel.setVisibility(View.GONE);
        } else {
            buttonRel.setVisibility(View.VISIBLE);
            setAfterSale(holder, goods);
        }

        // Replaced on every bind, so the handler always captures the goods of the current
        // position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, YiHuiGoodDetailActivity.class);
                intent.putExtra("goodsId",goods.getGoodsId()); //商品id
                // Group extras carry the group member's group id as a string, plus a true isGroup
                // flag.
                if(isGroup){
                    Log.e("navy","订单详情里面的"+new Gson().toJson(orderDetailsBean.getGroupMember()));
                    intent.putExtra("theGroupId",orderDetailsBean.getGroupMember().getGroupId()+"");
                    intent.putExtra("isGroup",true);
                }
                // Order type "5" sends isFastEnd "0" and type "0" sends "1"; any other type
                // returns before startActivity, so tapping the row does nothing.
                if("5".equals(orderDetailsBean.getOrderType())){
                    intent.putExtra("isFastEnd","0");
                }else if("0".equals(orderDetailsBean.getOrderType())){
                    intent.putExtra("isFastEnd","1");
                }else{
                    return;
                }
                mContext.startActivity(intent);
            }
        });

    }


    /**
     * 商品满减满赠标签
     *
     * @param holder
     * @param activityLists
     */
    private void setGoodActivity(BaseViewHolder holder, List<OrderDetailsBean.Goods.ActBean> activityLists) {
        // The tag container is emptied before building, since a reused row still holds tag views
        // from its last binding.
        LinearLayout feature = holder.getViewById(R.id.item_myorderDetails_feature);
        feature.removeAllViews();
        if (activityLists == null || activityLists.size() == 0) {
            return;
        }
        // Builds one 12sp white TextView per activity entry; only the first entry, found by
        // reference to element 0, goes without the 10dp left margin.
        for (OrderDetailsBean.Goods.ActBean activity : activityLists) {
            TextView txt = new TextView(mContext);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txt.setTextColor(mContext.getResources().getColor(R.color.white));
            if (activity != activityLists.get(0)) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp10);
                txt.setLayoutParams(params);
            }
            // Five names are known, each with a green or red rounded background; any other name
            // still adds a TextView, with no text and the default background.
            if ("满减".equals(activity.getActName())) {
                txt.setText("满减");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_green));
            } else if ("满赠".equals(activity.getActName())) {
                txt.setText("满赠");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_red));


            } else if ("买赠".equals(activity.getActName())) {
                txt.setText("买赠");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_green));

            } else if ("满邮".equals(activity.getActName())) {
                txt.setText("满邮");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_green));

            }else if ("特价".equals(activity.getActName())) {
                txt.setText("特价");
                txt.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.order_radius_red));

            }
            feature.addView(txt);
        }
    }

    /**
     * 设置售后
     *
     * @param holder
     * @param good
     */
    private void setAfterSale(BaseViewHolder holder, final OrderDetailsBean.Goods good) {
        // Decides per goods which of the logistics, return, exchange and complaint buttons show,
        // sets their texts, then wires them; the texts set here are what the click handler later
        // matches on.
        LinearLayout buttonRel = holder.getViewById(R.id.item_myorderDetails_buttonRel);
        TextView butLogistics = holder.getViewById(R.id.item_myorderDetails_button_one);
        TextView butSalesReturn = holder.getViewById(R.id.item_myorderDetails_button_two);
        TextView butExchangeGoods = holder.getViewById(R.id.item_myorderDetails_button_three);
        TextView butComplain = holder.getViewById(R.id.item_myorderDetails_button_four);
        //售后状态
        TextView after_sale_status = holder.getViewById(R.id.after_sale_status);
        //查看物流
        butLogistics.setText("查看物流");
        // Visibility here can be overridden below for order status "3", which shows logistics
        // regardless of this flag.
        if(isMyself){
            butLogistics.setVisibility(View.GONE);
        }else{
            butLogistics.setVisibility(View.VISIBLE);
        }
        butComplain.setText("投诉");
        // Order status "3": a goods with an empty status or status "3" hides the row; otherwise
        // only logistics is shown and wired, and the early return leaves the other three buttons
        // without a listener from this call.
        if ("3".equals(orderDetailsBean.getOrderStatus())) {
            if (TextUtils.isEmpty(good.getGoodsStatus()) || "3".equals(good.getGoodsStatus())) {
                buttonRel.setVisibility(View.GONE);
            } else {
                buttonRel.setVisibility(View.VISIBLE);
                butLogistics.setVisibility(View.VISIBLE);
                butSalesReturn.setVisibility(View.GONE);
                butExchangeGoods.setVisibility(View.GONE);
                setOrderSonSalesButtonClickListener(butLogistics, good);
            }
            return;
        }
        // Only IsB "0" orders can show return and exchange; for any other value both buttons and
        // the status label stay hidden, leaving logistics and complaint.
        if("0".equals(orderDetailsBean.getIsB())){
            // Order statuses "51", "6" or "13", or a new-order flag of "0", also hide return and
            // exchange.
            if ("51".equals(orderDetailsBean.getOrderStatus()) ||
                    "6".equals(orderDetailsBean.getOrderStatus()) ||
                    "13".equals(orderDetailsBean.getOrderStatus()) ||
                    (!TextUtils.isEmpty(isNewOrder) && "0".equals(isNewOrder))) {
                after_sale_status.setVisibility(View.GONE);
                butSalesReturn.setVisibility(View.GONE);//退货
                butExchangeGoods.setVisibility(View.GONE);//换货

            }else{
                // Mediate type "1" is a return and "2" an exchange. Mediate status "1" with a
                // non-empty mediate code offers a cancel button; status "2" shows an in-progress
                // label only; status "5" (return) or "7" (exchange) shows a done label.
                if (good.getMediateType()!=null && "1".equals(good.getMediateType()) &&
                        "1".equals(good.getMediateStatus())&& !TextUtils.isEmpty(good.getMediateCode())) {
                    after_sale_status.setVisibility(View.VISIBLE);
                    after_sale_status.setText("退货中");
                    butSalesReturn.setVisibility(View.VISIBLE);//退货
                    butExchangeGoods.setVisibility(View.GONE);//换货
                    butSalesReturn.setText("取消退货");
                } else if (good.getMediateType()!=null && "2".equals(good.getMediateType()) &&
                        "1".equals(good.getMediateStatus())&& !TextUtils.isEmpty(good.getMediateCode())) {
                    after_sale_status.setVisibility(View.VISIBLE);
                    after_sale_status.setText("换货中");
                    butSalesReturn.setVisibility(View.GONE);//退货
                    butExchangeGoods.setVisibility(View.VISIBLE);//换货
                    butExchangeGoods.setText("取消换货");
                }else if (good.getMediateType()!=null && "1".equals(good.getMediateType()) &&
                        "2".equals(good.getMediateStatus())) {
                    after_sale_status.setVisibility(View.VISIBLE);
                    after_sale_status.setText("退货中");
                    butSalesReturn.setVisibility(View.GONE);//退货
                    butExchangeGoods.setVisibility(View.GONE);//换货
                } else if (good.getMediateType()!=null && "1".equals(good.getMediateType()) &&
                        "5".equals(good.getMediateStatus())) {
                    after_sale_status.setVisibility(View.VISIBLE);
                    after_sale_status.setText("已退货");
                    butSalesReturn.setVisibility(View.GONE);//退货
                    butExchangeGoods.setVisibility(View.GONE);//换货
                }else if (good.getMediateType()!=null && "2".equals(good.getMediateType()) &&
                        "2".equals(good.getMediateStatus())) {
                    after_sale_status.setVisibility(View.VISIBLE);
                    after_sale_status.setText("换货中");
                    butSalesReturn.setVisibility(View.GONE);//退货
                    butExchangeGoods.setVisibility(View.GONE);//换货
                }else if (good.getMediateType()!=null && "2".equals(good.getMediateType()) &&
                        "7".equals(good.getMediateStatus())) {
                    after_sale_status.setVisibility(View.VISIBLE);
                    after_sale_status.setText("已换货");
                    butSalesReturn.setVisibility(View.GONE);//退货
                    butExchangeGoods.setVisibility(View.GONE);//换货
                } else {

                    after_sale_status.setVisibility(View.GONE);
                    butSalesReturn.setVisibility(View.VISIBLE);//退货
                    butExchangeGoods.setVisibility(View.VISIBLE);//换货
                    butSalesReturn.setText("退货");
                    butExchangeGoods.setText("换货");
                }


            }
        }else {
            after_sale_status.setVisibility(View.GONE);
            butSalesReturn.setVisibility(View.GONE);//退货
            butExchangeGoods.setVisibility(View.GONE);//换货
        }



        // All four buttons get a listener even when hidden; what a click does depends only on the
        // text each button holds at click time.
        setOrderSonSalesButtonClickListener(butLogistics, good);
        setOrderSonSalesButtonClickListener(butSalesReturn, good);
        setOrderSonSalesButtonClickListener(butExchangeGoods, good);
        setOrderSonSalesButtonClickListener(butComplain, good);

    }

    /**
     * 订单子商品的售后按钮监听
     *
     * @param but
     * @param good
     */
    private void setOrderSonSalesButtonClickListener(final TextView but, final OrderDetailsBean.Goods good) {
        // Matches the button text against the exact strings set in setAfterSale; text that matches
        // none of them makes the click do nothing.
        but.setClickable(true);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (orderDetailsBean == null) {
                    return;
                }
                if ("退货".equals(but.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ApplyReturnActivity.class);
                    // The return and exchange screens get a NewOrderBean.GoodBean copy plus the
                    // order code, order id and this goods line's id as subOrderId.
                    intent.putExtra("good", setEvaluateActivityData(good));

                    intent.putExtra("orderCode", orderDetailsBean.getOrderCode());
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("subOrderId", good.getOrderGoodsId());
                    intent.putExtra("FROM", "ORDER_DETAILS");
                    mContext.startActivity(intent);
                } else if ("换货".equals(but.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ApplyChangeActivity.class);
                    intent.putExtra("good", setEvaluateActivityData(good));
                    intent.putExtra("orderCode", orderDetailsBean.getOrderCode());
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("subOrderId", good.getOrderGoodsId());
                    intent.putExtra("FROM", "ORDER_DETAILS");
                    mContext.startActivity(intent);
                } else if ("取消退货".equals(but.getText().toString())) {

                    // Passes the goods' mediate code as the first argument, which CancleGoods
                    // sends under the orderCode key.
                    CancleGoods(good.getMediateCode(), good.getOrderGoodsId());

                } else if ("取消换货".equals(but.getText().toString())) {
                    CancleGoods(good.getMediateCode(), good.getOrderGoodsId());
                } else if ("查看物流".equals(but.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LogisticsActivity.class);
                    intent.putExtra("orderGoodsId", good.getOrderGoodsId());
                    mContext.startActivity(intent);
                } else if ("投诉".equals(but.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ComplaintActivity.class);
                    intent.putExtra("orderCode", orderDetailsBean.getOrderCode());
                    // The complaint screen gets the order code with an empty customerServiceId.
                    intent.putExtra("customerServiceId", "");
                    intent.putExtra("FROM", "ORDER_DETAILS");
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * 将订单中的商品对象转换为评价界面需要的商品对象
     *
     * @param good
     * @return
     */
    private NewOrderBean.GoodBean setEvaluateActivityData(OrderDetailsBean.Goods good) {
        // Copies eight fields from the order-details goods into the bean type the apply screens
        // expect; the other fields of the new bean keep their defaults.
        NewOrderBean.GoodBean needGood = new NewOrderBean.GoodBean();
        needGood.setGoodsId(good.getGoodsId());
        needGood.setIsProdPresell(good.getIsProdPresell());
        needGood.setBuyAttr(good.getBuyAttr());
        needGood.setBuyNum(good.getBuyNum());
        needGood.setGoodsName(good.getGoodsName());
        needGood.setGoodsPrice(good.getGoodsPrice());
        needGood.setGoodsUrl(good.getGoodsUrl());
        needGood.setOrderGoodsId(good.getOrderGoodsId());
        return needGood;
    }


    /**
     * 取消退货、换货
     */
    private void CancleGoods(String orderCode, String orderGoodsId) {
        // The dialog shown here is closed only in onRequestFinally, so it comes down whether the
        // call succeeds or fails.
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderCode", orderCode);
        jsonObj.addProperty("orderGoodsId", orderGoodsId);
        // The body holds orderCode and orderGoodsId; sendRequest adds the user credentials around
        // it.
        sendRequest("https://mall.shop.example/mallservice/removeApplyProduct", jsonObj, new ResponseCallback<Result>() {

            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {
                ToastUtil.setToast(errorMsg);
            }

            @Override
            public void onRequestSuccessful(Result respone) {


                JsonObject jsonObject = respone.getResult().getAsJsonObject();
                // A missing, empty or non-"0" result field shows the server message; both branches
                // then send the refresh broadcast and finish the screen, so mContext must be an
                // Activity or the cast throws ClassCastException.
                if (!jsonObject.has("result") || TextUtils.isEmpty(jsonObject.get("result").getAsString()) || !("0".equals(jsonObject.get("result").getAsString()))) {
                    ToastUtil.setToast(respone.getrMessage());
                    updateDetails();
                    ((Activity) mContext).finish();
                } else {
                    updateDetails();
                    ((Activity) mContext).finish();
                }

            }

            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
                dismissLoading();
            }
        });
    }

    /**
     * Wraps the body with the token, user id and user type from the UserInfo singleton, and tags
     * the post with this adapter's class name.
     */
    protected void sendRequest(String url, JsonObject body, IOnHttpResponseLisenter callback) {
        RequestManager request = RequestManager.getDefault();

        UserInfo info = UserInfo.getInstance();
        request.doPost(
                mContext,
                url,
                request.getFullRequest(body, info.getToken(), info.getUserId(), info.getUserType()),
                callback, getClass().getName());
    }

    /**
     * 刷新订单详情
     */
    private void updateDetails() {
        // Sent through the local broadcast manager, so only receivers in this app that registered
        // this exact action string refresh the order details.
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * 显示进度对话框
     */
    public void showLoading() {
        // Builds the dialog only on first use; the isShowing check keeps a second call from
        // showing it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext, R.style.ProgressDialogNoWindowsBg);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度对话框
     */
    public void dismissLoading() {
        // The null check covers a dismiss call made before any dialog was created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
