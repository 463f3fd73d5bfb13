/*
 * Shows the details of one order and runs the actions a user can take on it. initData reads the
 * order id and several flags from the launching Intent and requests the order from the server.
 * BindViewData then fills the layout, choosing labels and visible rows from the quick-delivery
 * flag, the transport type and the order status. The bottom buttons share one click handler that
 * acts on each button's current text, leading to payment, cancel, refund, receipt, evaluation,
 * complaint, re-buy or delete flows. Local broadcasts link the screen to others: actions broadcast
 * a list refresh, and this screen's own refreshDetail receiver relays that refresh and then closes
 * the screen.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.more.YeePayActivity;
import com.gartatro.winmall.app.c.activity.order.ComplaintActivity;
import com.gartatro.winmall.app.c.activity.order.EvaluateActivity;
import com.gartatro.winmall.app.c.activity.order.OrderFeedBackActivity;
import com.gartatro.winmall.app.c.activity.order.RefundActivity;
import com.gartatro.winmall.app.c.adapter.MyOrderDetailsGoodsAdapter;
import com.gartatro.winmall.app.c.adapter.PresentGoodsAdapter;
import com.gartatro.winmall.app.c.bean.CodeBean;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
import com.gartatro.winmall.app.c.bean.OrderDetailsBean;
import com.gartatro.winmall.app.c.bean.SubmitOrderBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.YeePayBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.pay.AliPayTool;
import com.gartatro.winmall.app.c.util.pay.WxPayTool;
import com.gartatro.winmall.app.c.view.WrapHeightListView;
import com.gartatro.winmall.app.c.view.dialog.CancelOrderDialog;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Order detail screen built on BaseActivity, which supplies the layout id, title setup, data
 * setup, loading indicator and request helpers called here; the views below are bound by
 * ButterKnife from activity_my_order_details.
 */
public class BossOrderDetails extends BaseActivity {
    @Bind(R.id.my_order_details_shopName)
    TextView myOrderDetailsShopName;
    @Bind(R.id.my_order_details_consigneeTxt1)
    TextView myOrderDetailsConsigneeTxt1;
    @Bind(R.id.my_order_details_consignee1)
    TextView myOrderDetailsConsignee1;
    @Bind(R.id.my_order_details_phone1)
    TextView myOrderDetailsPhone1;
    @Bind(R.id.my_order_details_addressTxt1)
    TextView myOrderDetailsAddressTxt1;
    @Bind(R.id.my_order_details_address1)
    TextView myOrderDetailsAddress1;
    @Bind(R.id.my_order_details_store)
    RelativeLayout myOrderDetailsStore;
    @Bind(R.id.my_order_details_palce)
    TextView myOrderDetailsPalce;
    @Bind(R.id.my_order_details_consigneeTxt2)
    TextView myOrderDetailsConsigneeTxt2;
    @Bind(R.id.my_order_details_consignee2)
    TextView myOrderDetailsConsignee2;
    @Bind(R.id.my_order_details_phone2)
    TextView myOrderDetailsPhone2;
    @Bind(R.id.my_order_details_addressTxt2)
    TextView myOrderDetailsAddressTxt2;
    @Bind(R.id.my_order_details_address)
    TextView myOrderDetailsAddress;
    @Bind(R.id.my_order_details_numberTxt)
    TextView myOrderDetailsNumberTxt;
    @Bind(R.id.my_order_details_number)
    TextView myOrderDetailsNumber;
    @Bind(R.id.my_order_details_oderType)
    TextView myOrderDetailsOderType;
    @Bind(R.id.my_order_details_orderState)
    TextView myOrderDetailsOrderState;
    @Bind(R.id.my_order_details_oderTypeRel)
    RelativeLayout myOrderDetailsOderTypeRel;
    @Bind(R.id.my_order_details_goods)
    WrapHeightListView myOrderDetailsGoods;
    @Bind(R.id.my_order_details_arrow)
    ImageView myOrderDetailsArrow;
    @Bind(R.id.my_order_details_time)
    TextView myOrderDetailsTime;
    @Bind(R.id.my_order_details_timeRel)
    RelativeLayout myOrderDetailsTimeRel;
    @Bind(R.id.my_order_details_delivery_arrow)
    ImageView myOrderDetailsDeliveryArrow;
    @Bind(R.id.my_order_details_delivery)
    TextView myOrderDetailsDelivery;
    @Bind(R.id.my_order_details_deliveryTypeRel)
    RelativeLayout myOrderDetailsDeliveryTypeRel;
    @Bind(R.id.my_order_details_service_arrow)
    ImageView myOrderDetailsServiceArrow;
    @Bind(R.id.my_order_details_service)
    TextView myOrderDetailsService;
    @Bind(R.id.my_order_details_serviceRel)
    RelativeLayout myOrderDetailsServiceRel;
    @Bind(R.id.my_order_details_shopActivityName)
    TextView myOrderDetailsShopActivityName;
    @Bind(R.id.btn_order_del)
    TextView btnOrderDel;
    @Bind(R.id.my_order_details_shopActivity_arrow)
    ImageView myOrderDetailsShopActivityArrow;
    @Bind(R.id.my_order_details_shopActivity_price)
    TextView myOrderDetailsShopActivityPrice;
    @Bind(R.id.my_order_details_shopActivity_price_details)
    TextView myOrderDetailsShopActivityPriceDetails;
    @Bind(R.id.my_order_details_shopActivityRel)
    RelativeLayout myOrderDetailsShopActivityRel;
    @Bind(R.id.my_order_details_shopCoupon_arrow)
    ImageView myOrderDetailsShopCouponArrow;
    @Bind(R.id.my_order_details_shopCoupon)
    TextView myOrderDetailsShopCoupon;
    @Bind(R.id.my_order_details_shopCouponRel)
    RelativeLayout myOrderDetailsShopCouponRel;
    @Bind(R.id.my_order_details_remarkTxt)
    TextView myOrderDetailsRemarkTxt;
    @Bind(R.id.my_order_details_remark)
    TextView myOrderDetailsRemark;
    @Bind(R.id.layout_post)
    LinearLayout layoutPost;
    @Bind(R.id.my_order_details_remarkRel)
    LinearLayout myOrderDetailsRemarkRel;
    @Bind(R.id.my_order_details_all_price)
    TextView myOrderDetailsAllPrice;
    @Bind(R.id.my_order_details_all_priceTxt)
    TextView myOrderDetailsAllPriceTxt;
    @Bind(R.id.my_order_details_shopPlact)
    TextView myOrderDetailsShopPlact;
    @Bind(R.id.my_order_details_shopPlactRel)
    RelativeLayout myOrderDetailsShopPlactRel;
    @Bind(R.id.layout_btns)
    LinearLayout layoutBtns;
    @Bind(R.id.my_order_details_Integraluse)
    TextView myOrderDetailsIntegraluse;
    @Bind(R.id.my_order_details_IntegralToPrice)
    TextView myOrderDetailsIntegralToPrice;
    @Bind(R.id.my_order_details_useIntegralRel)
    RelativeLayout myOrderDetailsUseIntegralRel;
    @Bind(R.id.my_order_details_createtime)
    TextView myOrderDetailsCreatetime;
    @Bind(R.id.my_order_details_orderPayTime)
    TextView myOrderDetailsOrderPayTime;
    @Bind(R.id.my_order_details_deliveryTime)
    TextView myOrderDetailsDeliveryTime;
    @Bind(R.id.my_order_details_closingTime)
    TextView myOrderDetailsClosingTime;
    @Bind(R.id.my_order_details_orderCloseTime)
    TextView myOrderDetailsOrderCloseTime;
    @Bind(R.id.sv)
    ScrollView sv;
    @Bind(R.id.my_order_details_textView3)
    TextView myOrderDetailsTextView3;
    @Bind(R.id.my_order_details_textView4)
    TextView myOrderDetailsTextView4;
    @Bind(R.id.my_order_details_total_price)
    TextView myOrderDetailsTotalPrice;
    @Bind(R.id.my_order_details_discount)
    TextView myOrderDetailsDiscount;
    @Bind(R.id.my_order_details_oneBut)
    TextView myOrderDetailsOneBut;
    @Bind(R.id.after_sale_status)
    TextView after_sale_status;
    @Bind(R.id.my_order_details_twoBut)
    TextView myOrderDetailsTwoBut;
    @Bind(R.id.my_order_details_threeBut)
    TextView myOrderDetailsThreeBut;
    @Bind(R.id.my_order_details_consigneeRel)
    RelativeLayout myOrderDetailsConsigneeRel;
    @Bind(R.id.lv_present)
    public WrapHeightListView lvPresent;
    @Bind(R.id.rl_self)
    RelativeLayout rlSelf;
    @Bind(R.id.tv_self_point)
    TextView selfPoint;
    @Bind(R.id.btn_post)
    TextView btnPost;


    /**
     * Goods list adapter. It is rebuilt on every BindViewData call and also receives the transport
     * mode through setMyself.
     */
    private MyOrderDetailsGoodsAdapter adapter;
    private PresentGoodsAdapter presentAdapter;

    /**
     * Stays null until a successful load passes a non-null bean to BindViewData; the button click
     * handlers and payment flows read it, so they only work after that.
     */
    private OrderDetailsBean orderDetailsBean = null;
    /**
     * Comes from the "orderId" extra. It is sent as the key for the detail request, cancel dialog,
     * refund screen, evaluation data and the WeChat pay check.
     */
    private String orderId = null;

    /**
     * Holds "0" or "1" from the launching Intent; BindViewData, ComfirmPay's follow-up and
     * addCartGoods branch on it. Any other value, including null, matches neither branch in
     * BindViewData, so the quick-delivery and transport rows keep their layout defaults.
     */
    private String isQuickEnd = null;
    /**
     * customerType, isNewOrder and customerState are read from Intent extras only when an order id
     * is present; setOrderType uses them to decide whether the post button shows for status "3".
     */
    private String customerType;
    private String isNewOrder;
    private String customerState;
    private SubmitOrderBean submitBean;
    /**
     * Set from the "isAdvert" extra, which defaults to 0. Only a value of 1 skips reading the
     * exchange-points list.
     */
    public int isAdvert;
    /**
     * Set to this in initData so the post button's anonymous listener can pass the activity to
     * PostGoodActivity.start.
     */
    BossOrderDetails context;
    /**
     * Receives the "refreshDetail" action, which updateDetails sends from this same screen. It
     * rebroadcasts the list refresh and then closes this screen, so confirming receipt or paying
     * ends up leaving the details page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent receivedIntent) {
            Intent intent = new Intent();
            intent.setAction("com.huashang.yimi.app.c.refreshList");
            localBroadcastManager.sendBroadcast(intent);

            finish();

        }
    };

    /**
     * Created and used to register the receiver only when initData finds an order id; it stays
     * null otherwise, which is why onDestroy checks it.
     */
    private LocalBroadcastManager localBroadcastManager;

    private ArrayList<CodeBean> intentData = new ArrayList<>();
    /**
     * Replaced in initData by the Intent's string list unless isAdvert is 1.
     * Intent.getStringArrayListExtra returns null when the extra is missing, so the adapter may
     * receive null here.
     */
    private ArrayList<String> myExchangeIntegralist = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_order_details;
    }

    @Override
    public void initTitle() {
        setTitleText("订单详情");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        // Stores the activity for use by the anonymous click listener set at the end of this
        // method.
        context = this;
        isAdvert = this.getIntent().getIntExtra("isAdvert", 0);

        if (isAdvert != 1) {
            myExchangeIntegralist = this.getIntent().getStringArrayListExtra("myExchangeIntegralist");
        }
        // The extras bundle is null-checked before each lookup, so a launch without extras leaves
        // orderId null and the method returns before any request or receiver setup.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("orderId"))
            orderId = getIntent().getExtras().getString("orderId");
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isQuickEnd"))
            isQuickEnd = getIntent().getExtras().getString("isQuickEnd");

        // With no order id nothing is loaded, the receiver is not registered and the post button
        // gets no listener.
        if (StringUtils.isEmpty(orderId))
            return;

        // The request is asynchronous: the Intent flags read just below are in place before the
        // response reaches BindViewData, which reads them.
        getOrderDetails(orderId);
        customerType = getIntent().getStringExtra("customerType");
        isNewOrder = getIntent().getStringExtra("isNewOrder");
        customerState = getIntent().getStringExtra("customerState");
        // Registering for refreshDetail here pairs with the unregister in onDestroy; both use the
        // same receiver instance.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.refreshDetail");
        localBroadcastManager.registerReceiver(receiver, filter);
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the post-goods screen for this order id; the button sits inside
                // layoutPost, whose visibility setOrderType controls.
                PostGoodActivity.start(context,orderId);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when an order id was passed in
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Posts {"orderId": id} to the order-info endpoint. A failure only shows the server message, a
     * success goes to BindViewData, and the loading indicator is dismissed in onRequestFinally in
     * both cases.
     */
    private void getOrderDetails(String orderId) {
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderId", orderId);
        sendRequest("https://mall.example/mallservice/order/getOrderinfoByOrderId", jsonObj, new ResponseCallback<OrderDetailsBean>() {

            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(OrderDetailsBean respone) {
                BindViewData(respone);
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }

        });
    }

    /**
     * A null response returns early and leaves the fields and views unchanged. Otherwise the
     * method stores the bean, builds the goods adapter, sets the address rows by delivery mode,
     * then fills status, fees, discounts, points, times, total and gifts in turn.
     */
    private void BindViewData(OrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) {
            return;
        }
        this.orderDetailsBean = orderDetailsBean;

        // The adapter gets the order, the isNewOrder flag, the exchange-points list and isAdvert,
        // so those fields must be set before this call, as initData does.
        adapter = new MyOrderDetailsGoodsAdapter(this, orderDetailsBean.getGoodsList(),
                R.layout.item_my_order_details_goods, orderId, orderDetailsBean, isNewOrder, myExchangeIntegralist, isAdvert);


        // getIsGroup() of exactly 1 puts the adapter in group mode; any other value clears it.
        if (orderDetailsBean.getIsGroup() == 1) {
            adapter.setGroup(true);
        } else {
            adapter.setGroup(false);
        }
        myOrderDetailsGoods.setAdapter(adapter);

        myOrderDetailsConsignee2.setText(orderDetailsBean.getConsigneeName());
        myOrderDetailsPhone2.setText(orderDetailsBean.getConsigneePhone());
        myOrderDetailsAddress.setText("地址：" + orderDetailsBean.getConsigneeAddress());
        myOrderDetailsPalce.setText("送货地址");
        // isQuickEnd "0" shows the consignee and arrival-time rows, hides the delivery-type row
        // and labels the order "极速达服务".
        if ("0".equals(isQuickEnd)) {
            myOrderDetailsConsigneeRel.setVisibility(View.VISIBLE);
            myOrderDetailsTimeRel.setVisibility(View.VISIBLE);

            myOrderDetailsDeliveryTypeRel.setVisibility(View.GONE);

            myOrderDetailsOderType.setText("极速达服务");
            myOrderDetailsServiceRel.setVisibility(View.VISIBLE);
        } else if ("1".equals(isQuickEnd)) {
            myOrderDetailsTimeRel.setVisibility(View.GONE);

            myOrderDetailsDeliveryTypeRel.setVisibility(View.VISIBLE);
            myOrderDetailsStore.setVisibility(View.GONE);
            if ("0".equals(orderDetailsBean.getTransportType())) {
                adapter.setMyself(true);
                myOrderDetailsOderType.setText("自提服务");
                myOrderDetailsDelivery.setText("自提");
                myOrderDetailsPalce.setText("自提点");
                myOrderDetailsConsignee2.setText("联系人：" + orderDetailsBean.getConsigneeName());
                myOrderDetailsPhone2.setText(orderDetailsBean.getConsigneePhone());
                myOrderDetailsAddress.setText("自提地址：" + orderDetailsBean.getShipperAddress());
                myOrderDetailsServiceRel.setVisibility(View.GONE);
            } else if ("1".equals(orderDetailsBean.getTransportType())) {
                adapter.setMyself(false);
                myOrderDetailsConsigneeRel.setVisibility(View.VISIBLE);
                myOrderDetailsOderType.setText("快递服务");
                myOrderDetailsDelivery.setText("快递");
                myOrderDetailsDelivery.setVisibility(View.VISIBLE);
                myOrderDetailsServiceRel.setVisibility(View.VISIBLE);
            }
        }


        // Refreshes the list after setGroup and setMyself so rows redraw with the mode flags set
        // above.
        adapter.notifyDataSetChanged();

        // Keeps the order's draw list from the response.
        intentData = (ArrayList) orderDetailsBean.getDrawList();

        // Statuses "0" and "12" hide the store row whatever the delivery branch chose.
        if ("0".equals(orderDetailsBean.getOrderStatus()) || "12".equals(orderDetailsBean.getOrderStatus())) {
            myOrderDetailsStore.setVisibility(View.GONE);
        }

        myOrderDetailsConsignee1.setText(orderDetailsBean.getShipperName());
        myOrderDetailsPhone1.setText(orderDetailsBean.getShipperPhone());
        myOrderDetailsAddress1.setText(orderDetailsBean.getShipperAddress());

        myOrderDetailsConsignee2.setText(orderDetailsBean.getConsigneeName());
        myOrderDetailsPhone2.setText(orderDetailsBean.getConsigneePhone());
        myOrderDetailsAddress.setText("地址：" + orderDetailsBean.getConsigneeAddress());
        selfPoint.setText(orderDetailsBean.getConsigneeAddress());

        myOrderDetailsNumber.setText(orderDetailsBean.getOrderCode());

        // setOrderType sets the status label and the post/button visibility; see that method for
        // the status mapping.
        setOrderType(orderDetailsBean);

        myOrderDetailsTime.setText(orderDetailsBean.getArrivedTime());

        // The fee text is built the same way in every branch, as "¥" plus
        // formatMoney(transportExpenses). When isQuickEnd is neither "0" nor "1", or transportType
        // is neither "0" nor "1", the text is left unset.
        if ("0".equals(isQuickEnd)) {
            myOrderDetailsService.setText("¥" + StringUtils.formatMoney(orderDetailsBean.getTransportExpenses()));
        } else if ("1".equals(isQuickEnd)) {
            if ("0".equals(orderDetailsBean.getTransportType())) {
                myOrderDetailsService.setText("¥" + StringUtils.formatMoney(orderDetailsBean.getTransportExpenses()));
            } else if ("1".equals(orderDetailsBean.getTransportType())) {
                myOrderDetailsService.setText("¥" + StringUtils.formatMoney(orderDetailsBean.getTransportExpenses()));
            }
        }

        // A store-activity discount shows only when it has a name and its price string is not
        // exactly "0". For example, a name with price "5" shows "-¥" + formatMoney("5") + "元",
        // while "0.00" still passes this test because only the literal "0" hides the row.
        if (!StringUtils.isEmpty(orderDetailsBean.getStoreActName()) && !"0".equals(orderDetailsBean.getStoreActPrice())) {
            myOrderDetailsShopActivityRel.setVisibility(View.VISIBLE);
            myOrderDetailsShopActivityPrice.setText("-¥" + StringUtils.formatMoney(orderDetailsBean.getStoreActPrice()) + "元");
        } else {
            myOrderDetailsShopActivityRel.setVisibility(View.GONE);
        }

        // Same rule as the activity row above, applied to the store coupon's name and price.
        if (!StringUtils.isEmpty(orderDetailsBean.getCouponStoreName()) && !"0".equals(orderDetailsBean.getCouponStorePrice())) {
            myOrderDetailsShopCouponRel.setVisibility(View.VISIBLE);
            myOrderDetailsShopCoupon.setText("-¥" + StringUtils.formatMoney(orderDetailsBean.getCouponStorePrice()) + "元");
        } else {
            myOrderDetailsShopCouponRel.setVisibility(View.GONE);
        }


        // An empty remark shows the placeholder "无" so the row never appears blank.
        if (StringUtils.isEmpty(orderDetailsBean.getRemark())) {
            myOrderDetailsRemark.setText("无");
        } else {
            myOrderDetailsRemark.setText(orderDetailsBean.getRemark());
        }

        // The platform coupon row follows the same name-and-non-"0"-price test as the store
        // discounts.
        if (!StringUtils.isEmpty(orderDetailsBean.getCouponPlatformName()) && !"0".equals(orderDetailsBean.getCouponPlatformPri())) {
            myOrderDetailsShopPlactRel.setVisibility(View.VISIBLE);
            myOrderDetailsShopPlact.setText("-¥" + StringUtils.formatMoney(orderDetailsBean.getCouponPlatformPri()) + "元");

        } else {
            myOrderDetailsShopPlactRel.setVisibility(View.GONE);
        }

        // The points row needs both useIntegral and integralToPrice to be non-empty and neither to
        // be "0". For example, "200" and "2" show "已用200积分", while "200" and "0" hide the row.
        if (!(StringUtils.isEmpty(orderDetailsBean.getUseIntegral()) || StringUtils.isEmpty(orderDetailsBean.getIntegralToPrice()))) {
            if ("0".equals(orderDetailsBean.getUseIntegral()) || "0".equals(orderDetailsBean.getIntegralToPrice())) {
                myOrderDetailsUseIntegralRel.setVisibility(View.GONE);
            } else {
                myOrderDetailsUseIntegralRel.setVisibility(View.VISIBLE);
                myOrderDetailsIntegraluse.setText("已用" + orderDetailsBean.getUseIntegral() + "积分");
            }
        } else {
            myOrderDetailsUseIntegralRel.setVisibility(View.GONE);
        }

        initOrderTimes(orderDetailsBean);

        // NavyUtils.getIntegral works out the money value of the used points and returns it as a
        // double.
        double integralMoney = NavyUtils.getIntegral(this, orderDetailsBean.getUseIntegral());

        // Both operands go to DecimalUtil.subtract as strings built by concatenation (a double 5.0
        // becomes "5.0"). The result string is parsed back to double for formatMoney, so a
        // non-numeric result would throw NumberFormatException.
        myOrderDetailsTotalPrice.setText("¥" + StringUtils.formatMoney(Double.parseDouble(DecimalUtil.subtract(orderDetailsBean.getTotalMoney() + "", integralMoney + ""))));
        myOrderDetailsDiscount.setText(StringUtils.formatMoney(orderDetailsBean.getDiscountMoney()));

        // The gift list is shown only when the order has one. It is disabled and made
        // non-clickable so its rows act as display only.
        if (orderDetailsBean.getPresentGoods() != null) {
            presentAdapter = new PresentGoodsAdapter(this, orderDetailsBean.getPresentGoods());
            lvPresent.setAdapter(presentAdapter);
            lvPresent.setClickable(false);
            lvPresent.setPressed(false);
            lvPresent.setEnabled(false);
        }
    }

    /**
     * Turns the order status code into the label shown in the status row and decides whether the
     * post layout is shown. Post and button layouts start hidden, and unknown codes leave the
     * label empty.
     */
    private void setOrderType(OrderDetailsBean orderDetailsBean) {
        String orderStatus = orderDetailsBean.getOrderStatus();

        String isComment = orderDetailsBean.getIsComment();
        String isB = orderDetailsBean.getIsB();

        String stateName = "";

        // Both action areas start hidden, so only the branches below that show them make them
        // visible.
        layoutPost.setVisibility(View.GONE);

        layoutBtns.setVisibility(View.GONE);

        if ("0".equals(orderStatus)) {//待付款
            stateName = "待付款";
        } else if ("1".equals(orderStatus)) {//待付款
            stateName = "待付款";
        } else if ("2".equals(orderStatus)) {//待付款
            stateName = "待付款";
        } else if ("21".equals(orderStatus)) {
            stateName = "待付款";
        } else if ("3".equals(orderStatus)) {//待发货
            stateName = "待发货";

            // After both branches, the post layout shows for status "3" unless customerType is
            // non-empty and customerState is "1"; in that case all bottom buttons and the delete
            // button are hidden too. isB and isNewOrder only decide which branch is taken, not the
            // outcome.
            if ("1".equals(isB)
                    || !TextUtils.isEmpty(isNewOrder) && "0".equals(isNewOrder)
                    ||
                    !TextUtils.isEmpty(customerType) && "1".equals(customerState)) {
                if (!TextUtils.isEmpty(customerType) && "1".equals(customerState)) {
                    myOrderDetailsOneBut.setVisibility(View.GONE);
                    myOrderDetailsTwoBut.setVisibility(View.GONE);
                    myOrderDetailsThreeBut.setVisibility(View.GONE);
                    btnOrderDel.setVisibility(View.GONE);
                    layoutPost.setVisibility(View.GONE);
                } else {
                    layoutPost.setVisibility(View.VISIBLE);
                }
            } else {
                layoutPost.setVisibility(View.VISIBLE);
            }
        } else if ("4".equals(orderStatus)) {//待收货
            // For status "4", isB "0" together with express transport ("1") gives "待收货"; any other
            // combination gives "未签收待收货" and calls setRightBut.
            if ("0".equals(orderDetailsBean.getIsB()) && "1".equals(orderDetailsBean.getTransportType())) {
                stateName = "待收货";
            } else {
                stateName = "未签收待收货";
                setRightBut();
            }
        } else if ("5".equals(orderStatus)) {
            // Status "5" sets the same buttons in both branches ("确认收货" on the right, "投诉" in the
            // middle); only the label differs by the isB/transport test.
            if ("0".equals(orderDetailsBean.getIsB()) && "1".equals(orderDetailsBean.getTransportType())) {
                stateName = "待收货";
                setBottonButs("确认收货", "投诉", null, null);
            } else {
                stateName = "已签收待收货";
                setBottonButs("确认收货", "投诉", null, null);
            }

        } else if ("51".equals(orderStatus)) {//待评价
            // isComment must be non-empty and exactly "0" to show "已评价"; null, empty or any other
            // value shows "待评价". Status "6" below uses the same rule.
            if (!StringUtils.isEmpty(isComment) && "0".equals(isComment)) {
                stateName = "已评价";
            } else {
                stateName = "待评价";
            }
        } else if ("6".equals(orderStatus)) {
            if (!StringUtils.isEmpty(isComment) && "0".equals(isComment)) {
                stateName = "已评价";
            } else {
                stateName = "待评价";
            }
        } else if ("8".equals(orderStatus)) {
            stateName = "待换货";
        } else if ("9".equals(orderStatus)) {
            stateName = "待退货";
        } else if ("10".equals(orderStatus)) {
            stateName = "待退款";
        } else if ("11".equals(orderStatus) || "13".equals(orderStatus)) {
            stateName = "订单已关闭";
        } else if ("12".equals(orderStatus)) {
            Log.d("orderStatus", orderStatus);
            stateName = "订单已取消";
        } else if ("31".equals(orderStatus)) {
            stateName = "已支付待确认";
        }

        myOrderDetailsOrderState.setText(stateName);

        layoutBtns.setVisibility(View.GONE);


    }

    private void setRightBut() {


    }

    /**
     * Each of the five timestamp rows is shown with its prefix only when the bean's value is
     * non-empty, and hidden otherwise, so rows left over from an earlier bind never stay visible.
     */
    private void initOrderTimes(OrderDetailsBean orderDetailsBean) {
        if (StringUtils.isEmpty(orderDetailsBean.getOrderCreateTime()))
            myOrderDetailsCreatetime.setVisibility(View.GONE);
        else {
            myOrderDetailsCreatetime.setVisibility(View.VISIBLE);
            myOrderDetailsCreatetime.setText("创建时间：" + orderDetailsBean.getOrderCreateTime());
        }

        if (StringUtils.isEmpty(orderDetailsBean.getOrderPayTime()))
            myOrderDetailsOrderPayTime.setVisibility(View.GONE);
        else {
            myOrderDetailsOrderPayTime.setVisibility(View.VISIBLE);
            myOrderDetailsOrderPayTime.setText("付款时间：" + orderDetailsBean.getOrderPayTime());
        }

        if (StringUtils.isEmpty(orderDetailsBean.getDeliveryTime()))
            myOrderDetailsDeliveryTime.setVisibility(View.GONE);
        else {
            myOrderDetailsDeliveryTime.setVisibility(View.VISIBLE);
            myOrderDetailsDeliveryTime.setText("发货时间：" + orderDetailsBean.getDeliveryTime());
        }

        if (StringUtils.isEmpty(orderDetailsBean.getClosingTime()))
            myOrderDetailsClosingTime.setVisibility(View.GONE);
        else {
            myOrderDetailsClosingTime.setVisibility(View.VISIBLE);
            myOrderDetailsClosingTime.setText("成交时间：" + orderDetailsBean.getClosingTime());
        }

        if (StringUtils.isEmpty(orderDetailsBean.getOrderCloseTime()))
            myOrderDetailsOrderCloseTime.setVisibility(View.GONE);
        else {
            myOrderDetailsOrderCloseTime.setVisibility(View.VISIBLE);
            myOrderDetailsOrderCloseTime.setText("订单关闭时间：" + orderDetailsBean.getOrderCloseTime());
        }

    }

    /**
     * Arguments fill the buttons from right to left: right goes to oneBut, mid to twoBut, left to
     * threeBut, and del to the delete button. Null or empty hides that button, and if all four are
     * empty the whole row is hidden.
     */
    private void setBottonButs(String right, String mid, String left, String del) {
        if (StringUtils.isEmpty(right) && StringUtils.isEmpty(mid) && StringUtils.isEmpty(left) && StringUtils.isEmpty(del)) {
            layoutBtns.setVisibility(View.GONE);
        } else {
            layoutBtns.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(right)) {
                myOrderDetailsOneBut.setVisibility(View.GONE);
            } else {
                myOrderDetailsOneBut.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(mid)) {
                myOrderDetailsTwoBut.setVisibility(View.GONE);
            } else {
                myOrderDetailsTwoBut.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(left)) {
                myOrderDetailsThreeBut.setVisibility(View.GONE);
            } else {
                myOrderDetailsThreeBut.setVisibility(View.VISIBLE);
            }
            if (StringUtils.isEmpty(del)) {
                btnOrderDel.setVisibility(View.GONE);
            } else {
                btnOrderDel.setVisibility(View.VISIBLE);
            }
            // Reaching this line means at least one argument is non-empty, so right is the one
            // dereferenced here; the only caller in this class always passes "确认收货".
            if (right.equals("退款")) {
                myOrderDetailsOneBut.setVisibility(View.VISIBLE);
                myOrderDetailsOneBut.setText(right);
            } else {
                myOrderDetailsOneBut.setText(right);
            }
            // Null text is set on hidden buttons as well; the click handler compares against
            // literals, so a null label matches no action.
            myOrderDetailsTwoBut.setText(mid);
            myOrderDetailsThreeBut.setText(left);

            // Each button gets its listener again on every call; setOnClickListener replaces any
            // earlier listener, so listeners do not stack.
            setOnBottonClikListener(myOrderDetailsOneBut);
            setOnBottonClikListener(myOrderDetailsTwoBut);
            setOnBottonClikListener(myOrderDetailsThreeBut);
            setOnBottonClikListener(btnOrderDel);
        }

    }

    /**
     * No listener is attached until an order with a non-empty order code has been bound. The
     * listener reads the button's text at click time, so changing a label changes which action
     * runs without re-registering.
     */
    private void setOnBottonClikListener(final TextView txt) {
        if (orderDetailsBean == null || StringUtils.isEmpty(orderDetailsBean.getOrderCode())) {
            return;
        }
        txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // 确认支付
                if ("确认支付".equals(txt.getText().toString())) {

                    ComfirmPay();
                }
                // 取消订单

                else if ("取消订单".equals(txt.getText().toString())) {
                    // On a successful cancel, other screens are told to refresh their order lists
                    // and this screen closes.
                    CancelOrderDialog.getInstance(BossOrderDetails.this, orderId, new CancelOrderDialog.OnResponseListener() {
                        @Override
                        public void onSuccess() {
                            updateOrderList();
                            finish();

                        }
                    }).show();
                } else if ("退款".equals(txt.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(BossOrderDetails.this,
                            RefundActivity.class);
                    intent.putExtra("orderId", orderId);
                    // The refund screen gets both the id and the whole detail bean as extras.
                    intent.putExtra("orderDetails", orderDetailsBean);
                    startActivity(intent);
                }
                // 确认收货
                else if ("确认收货".equals(txt.getText().toString())) {

                    // Only the "确认" choice confirms receipt; the cancel option and the password
                    // variant of confirm do nothing.
                    CustomDialog.showAlertView(BossOrderDetails.this, 0, null, "是否确认收货", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                        @Override
                        public void confirm(String result) {
                            if ("确认".equals(result)) {
                                ComfirmGetGoods(orderDetailsBean);
                            }
                        }

                        @Override
                        public void confirm(String result, String pwd) {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
                // 评价
                else if ("评价".equals(txt.getText().toString())) {

                    Intent intent = new Intent();
                    intent.setClass(BossOrderDetails.this,
                            EvaluateActivity.class);
                    // The evaluation screen expects a NewOrderBean, so the detail goods are copied
                    // into that shape by setEvaluateActivityData.
                    intent.putExtra("order", setEvaluateActivityData(orderDetailsBean));
                    intent.putExtra("FROM", "ORDER_DETAILS");
                    startActivity(intent);
                }
                // 投诉
                else if ("投诉".equals(txt.getText().toString())) {

                    Intent intent = new Intent();
                    intent.setClass(BossOrderDetails.this,
                            ComplaintActivity.class);

                    intent.putExtra("orderCode", orderDetailsBean.getOrderCode());
                    // An empty customerServiceId is sent together with the order code for
                    // complaints opened from this screen.
                    intent.putExtra("customerServiceId", "");
                    intent.putExtra("FROM", "ORDER_DETAILS");
                    startActivity(intent);
                }
                // 再次购买
                else if ("再次购买".equals(txt.getText().toString())) {

                    // Sends one add-to-cart request per goods line, passing each line's priceId as
                    // the goods id and its buyNum as the quantity. Integer.valueOf throws
                    // NumberFormatException on a non-numeric buyNum. Only the last line is flagged
                    // isLast, so a single success toast is shown, when the last request issued
                    // succeeds.
                    for (int i = 0; i < orderDetailsBean.getGoodsList().size(); i++) {

                        if (i == orderDetailsBean.getGoodsList().size() - 1) {
                            addCartGoods(true, orderDetailsBean.getGoodsList().get(i).getPriceId(),
                                    Integer.valueOf(orderDetailsBean.getGoodsList().get(i).getBuyNum()), isQuickEnd);
                        } else {
                            addCartGoods(false, orderDetailsBean.getGoodsList().get(i).getPriceId(),
                                    Integer.valueOf(orderDetailsBean.getGoodsList().get(i).getBuyNum()), isQuickEnd);
                        }
                    }


                }
                // 删除订单
                else if ("删除订单".equals(txt.getText().toString())) {

                    deleteOrderByCode(orderDetailsBean.getOrderCode());
                }


            }

        });

    }

    /**
     * Broadcasts the list-refresh action through the local manager. That manager exists only if
     * initData found an order id, which also holds whenever a button can be clicked.
     */
    private void updateOrderList() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sends refreshDetail, which this activity's own receiver handles by relaying the list refresh
     * and finishing, so calling it closes this screen.
     */
    private void updateDetails() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        localBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Asks for confirmation first, and only the "确认" result sends {"orderCode": code} to the
     * delete endpoint. No finally hook is used, so each outcome dismisses the loading indicator
     * itself; success also refreshes lists and closes the screen.
     */
    private void deleteOrderByCode(final String orderCode) {
        CustomDialog.showAlertView(BossOrderDetails.this, 0, null, "您确定要删除该订单吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String result) {
                if ("确认".equals(result)) {
                    showLoading();
                    JsonObject jsonObj = new JsonObject();
                    jsonObj.addProperty("orderCode", orderCode);
                    sendNewRequest("https://mall.example/mallservice/order/deleteOrderByOrderCode", jsonObj, new ResponseCallback() {

                        @Override
                        public void onRequestSuccessful(Object response) {
                            ToastUtil.setToast("订单删除成功");
                            updateOrderList();
                            dismissLoading();
                            finish();
                        }

                        @Override
                        public void onRequestFailed(int code, String message) {
                            ToastUtil.setToast(message);

                            dismissLoading();
                        }

                    });
                }
            }

            @Override
            public void confirm(String result, String pwd) {

            }

            @Override
            public void cancel() {

            }
        });


    }

    /**
     * 确认收货
     *
     * @param orderDetailsBean
     */
    private void ComfirmGetGoods(OrderDetailsBean orderDetailsBean) {
        // Posts the order code to the receipt confirmation endpoint. On success the server's
        // message is shown, then the list and detail refreshes are broadcast, the second of which
        // closes this screen through the receiver.
        showLoading();
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderCode", orderDetailsBean.getOrderCode());
        sendRequest("https://mall.example/mallservice/customerOrder/affirmOrderReceiving", jsonObj, new ResponseCallback<Result>() {

            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(Result respone) {
                showToast(respone.getrMessage());

                updateOrderList();
                updateDetails();

            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }

        });
    }

    /**
     * Copies each detail goods item into a NewOrderBean.GoodBean field by field; the price id goes
     * to product_price_id. The screen's orderId is set on the result, and an order with no goods
     * gives an empty goods list.
     */
    private NewOrderBean setEvaluateActivityData(OrderDetailsBean orderDetailsBean) {

        NewOrderBean mob = new NewOrderBean();
        List<NewOrderBean.GoodBean> neddGoodList = new ArrayList<>();

        for (OrderDetailsBean.Goods good : orderDetailsBean.getGoodsList()) {
            NewOrderBean.GoodBean needGood = new NewOrderBean.GoodBean();

            needGood.setGoodsId(good.getGoodsId());
            needGood.setIsProdPresell(good.getIsProdPresell());
            needGood.setBuyAttr(good.getBuyAttr());
            needGood.setBuyNum(good.getBuyNum());
            needGood.setGoodsName(good.getGoodsName());
            needGood.setGoodsPrice(good.getGoodsPrice());
            needGood.setGoodsUrl(good.getGoodsUrl());
            needGood.setOrderGoodsId(good.getOrderGoodsId());
            needGood.setMediateStatus(good.getMediateStatus());
            needGood.setMediateType(good.getMediateType());

            needGood.setProduct_price_id(good.getPriceId());
            neddGoodList.add(needGood);
        }

        mob.setGoodsList(neddGoodList);
        mob.setOrderId(orderId);
        return mob;
    }


    /**
     * 确认支付
     */
    private void ComfirmPay() {

        // 微信支付
        if ("0".equals(orderDetailsBean.getPayType())) {

            startWXPay(orderDetailsBean.getOrderBatchNo());
        }
        // 支付宝支付
        else if ("1".equals(orderDetailsBean.getPayType())) {
            showLoading();
            // The Alipay order id is the batch number, and the amount is payMoney formatted by
            // formatMoney.
            AliPayTool.getInstance(this).setProductName("示例商城")
                    .setProductInfo("示例商城商品")
                    .setProductOrderId(orderDetailsBean.getOrderBatchNo())
                    .setTotalamount(StringUtils.formatMoney(orderDetailsBean.getPayMoney()))
                    .setAlipayNotifyUrl("https://mall.example/mallservice/alipay/callback.do")
                    .setOnAlipayListener(new AliPayTool.OnAlipayListener() {

                        @Override
                        public void onSuccess() {
                            ToastUtil.setToast("支付成功");
                            dismissLoading();
                            updateOrderList();
                            updateDetails();
                            // jumpFeedBack calls finish(), which only schedules the close, so the
                            // status request on the next line is still sent. That two-argument
                            // request passes no callback, so its result is not handled here.
                            jumpFeedBack(orderDetailsBean);
                            //确认支付
                            sendRequest("https://mall.example/mallservice/alipay/setPayStatus.do", RequestConst.weixinPayConfirm(orderDetailsBean.getOrderBatchNo()));
                        }

                        @Override
                        public void onCancel() {
                            ToastUtil.setToast("支付失败");
                            dismissLoading();
                        }

                    }

                    ).pay();

        }

        // 易宝支付
        else if ("2".equals(orderDetailsBean.getPayType())) {
            // YeePay is handed off to YeePayActivity with a URL from the server. Lists are not
            // refreshed on this path.
            startYEEPay(orderDetailsBean.getOrderBatchNo());
        }

        else if ("3".equals(orderDetailsBean.getPayType())) {
            // For payType "3" only the list refresh is broadcast before moving on; jumpFeedBack
            // then closes the screen.
            ToastUtil.setToast("支付成功");
            updateOrderList();
            jumpFeedBack(orderDetailsBean);

        }
    }

    /**
     * 调用的微信支付
     */
    private void startWXPay(String orderBatchNo) {
        // Fetches WeChat pay parameters for the batch number, then hands the result object to
        // WxPayTool.pay. A request failure logs the message and shows a failure toast, and the
        // loading indicator is dismissed in the finally hook.
        showLoading();
        JsonObject object = new JsonObject();
        object.addProperty("orderBatchNo", orderBatchNo);
        sendNewRequest("https://mall.example/mallservice/weixin/getweixinparmC.do", object, new ResponseCallback<Result>() {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.i("message", message + "");
                ToastUtil.setToast("支付失败");
            }

            @Override
            public void onRequestSuccessful(Result respone) {
                JsonObject jsonObject = respone.getResult().getAsJsonObject();
                WxPayTool.getInstance(BossOrderDetails.this).setOnWxpayListener(new WxPayTool.OnWxpayListener() {

                    @Override
                    public void onSuccess() {
                        updateOrderList();
                        updateDetails();
                        ToastUtil.setToast("支付成功");

                        // The payment check is keyed by orderId, while the parameter request used
                        // the batch number. Both outcomes of the check go to jumpFeedBack, so the
                        // screen closes whether or not the check succeeds.
                        sendNewRequest("https://mall.example/mallservice/weixin/checkWeixinPay.do", RequestConst.weixinPayConfirm(orderId), new ResponseCallback<Result>() {
                            @Override
                            public void onRequestFailed(int status, String errorMsg) {
                                jumpFeedBack(orderDetailsBean);
                            }

                            @Override
                            public void onRequestSuccessful(Result respone) {
                                jumpFeedBack(orderDetailsBean);
                            }
                        });
                    }


                    @Override
                    public void onError() {
                        ToastUtil.setToast("支付失败");
                    }

                }).pay(jsonObject);
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }
        });
    }

    /**
     * 易宝支付
     */

    private void startYEEPay(String orderBatchNo) {
        // Requests a YeePay payment URL for the batch number and opens it in YeePayActivity. A
        // failure only shows a toast.
        showLoading();
        JsonObject object = new JsonObject();
        object.addProperty("orderBatchNo", orderBatchNo);
        sendNewRequest("https://mall.example/mallservice/yeepay/getYeePayParm.do", object, new ResponseCallback<YeePayBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                Log.i("message", message + "");
                ToastUtil.setToast("支付失败");
            }

            @Override
            public void onRequestSuccessful(YeePayBean respone) {
                dismissLoading();
                Intent intent = new Intent(BossOrderDetails.this, YeePayActivity.class);
                intent.putExtra("url", respone.getYeePayUrl());
                startActivity(intent);
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }
        });
    }

    /**
     * Only quick-delivery orders (isQuickEnd "0") open the feedback screen, with From "TopSpeed"
     * and a SubmitOrderBean built from the order. Every path closes this screen.
     */
    private void jumpFeedBack(OrderDetailsBean orderDetailsBean) {
        if ("0".equals(isQuickEnd)) {

            Intent intent = new Intent();
            intent.setClass(BossOrderDetails.this, OrderFeedBackActivity.class);

            Bundle bundle = new Bundle();
            bundle.putString("From", "TopSpeed");
            bundle.putSerializable("SubmitOrderBean", setPrepareJumpFeedBack(orderDetailsBean));
            intent.putExtras(bundle);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Builds a SubmitOrderBean from the detail bean for the feedback screen. arrivedTime fills
     * both the quick transport time and the arrived time, and the transport fee fills
     * quickTransportPri.
     */
    private SubmitOrderBean setPrepareJumpFeedBack(OrderDetailsBean orderDetailsBean) {
        SubmitOrderBean submitOrderBean = new SubmitOrderBean();
        SubmitOrderBean.ResponseMap map = new SubmitOrderBean.ResponseMap();

        List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> needGoodList = new ArrayList<>();

        map.setReceiptName(orderDetailsBean.getConsigneeName());
        map.setReceiptAddress(orderDetailsBean.getConsigneeAddress());
        map.setTelephone(orderDetailsBean.getConsigneePhone());
        map.setOrderCode(orderDetailsBean.getOrderCode());
        map.setOrderId(orderId);
        map.setQuickTransportTime(orderDetailsBean.getArrivedTime());
        map.setTotalMoney(orderDetailsBean.getTotalMoney());
        map.setQuickTransportPri(orderDetailsBean.getTransportExpenses());
        map.setArrivedTime(orderDetailsBean.getArrivedTime());
        map.setWaitTime(orderDetailsBean.getWaitTime());


        for (OrderDetailsBean.Goods good : orderDetailsBean.getGoodsList()) {
            ComfirmOdersBean.AffirmCustomerOrderList.GoodsList needGood = new ComfirmOdersBean.AffirmCustomerOrderList.GoodsList();
            needGood.setGoodsName(good.getGoodsName());
            needGood.setUnitPrice(good.getGoodsPrice());
            needGood.setBuySelectPriceInterval(good.getBuyPrice());
            needGood.setBuySelectProperties(good.getBuyAttr());
            // Integer.parseInt throws NumberFormatException on a non-numeric buyNum, which would
            // stop the jump to the feedback screen.
            needGood.setBuyNum(Integer.parseInt(good.getBuyNum()));
            needGood.setGoodsPictureUrl(good.getGoodsUrl());
            needGoodList.add(needGood);
        }

        map.setGoodsList(needGoodList);
        submitOrderBean.setMap(map);
        submitOrderBean.setOrderBatchNo(orderDetailsBean.getOrderBatchNo());
        return submitOrderBean;
    }

    /**
     * Posts the user id, goods id, quantity and the isFastEnd flag to the cart endpoint. The flag
     * also picks the broadcast on success: "0" sends AddTopGoods, and anything else, including
     * null, sends AddNormalGoods.
     */
    private void addCartGoods(final boolean isLast, String goodsId, int goodsNum, final String isFastEnd) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
        jsonObj.addProperty("goodsId", goodsId);
        jsonObj.addProperty("isFastEnd", isFastEnd);
        jsonObj.addProperty("goodsNum", goodsNum);
        sendRequest("https://mall.example/mallservice/cart/addShopCart", jsonObj, new ResponseCallback() {

            @Override
            public void onRequestSuccessful(Object response) {
                Intent intent = new Intent();
                if ("0".equals(isFastEnd)) {
                    intent.setAction("com.huashang.yimi.app.c.AddTopGoods");
                } else {
                    intent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                }
                localBroadcastManager.sendBroadcast(intent);
                // Failures always toast their message, while success toasts only for the request
                // flagged isLast, so a re-buy of several lines shows one success message.
                if (isLast) {
                    ToastUtil.setToast("加入购物车成功！");
                }
            }

            @Override
            public void onRequestFailed(int code, String message) {
                ToastUtil.setToast(message);
            }

        });
    }
}
