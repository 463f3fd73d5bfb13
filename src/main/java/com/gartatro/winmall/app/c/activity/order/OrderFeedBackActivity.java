/*
 * Shows a quick-delivery order and waits for a merchant to grab it. The order comes either as a
 * freshly submitted order passed in the intent or as an existing order loaded by id. Both entries
 * end in a SubmitOrderBean whose map fills the views; startFeedBack then runs two handlers. One
 * handler advances the progress bar one step every oneTime ms, and the other polls the server
 * every 3 seconds while adding to curTime. A successful poll shows the grabbing merchant and stops
 * both handlers, while reaching totalTime stops them and offers to cancel the order or restart the
 * wait. isStarted, curTime and fromType are shared by these steps and decide which requests are
 * sent and where the bar starts.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.OderDetailGoodAdapter;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.FeedBackBean;
import com.gartatro.winmall.app.c.bean.OrderDetails;
import com.gartatro.winmall.app.c.bean.SubmitOrderBean;
import com.gartatro.winmall.app.c.view.MyProgressbar;
import com.gartatro.winmall.app.c.view.WrapHeightListView;
import com.gartatro.winmall.app.c.view.dialog.CancelOrderDialog;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户提交订单第一步和订单详情中进入 用户快速订单 （两个入口）
 */
public class OrderFeedBackActivity extends BaseActivity {

    @Bind(R.id.order_fb_addressonly)
    TextView orderFbAddressonly;
    @Bind(R.id.order_shopCoupon_onlAddress)
    RelativeLayout   orderShopCouponOnlAddress;
    @Bind(R.id.order_fb_consignee)
    TextView         orderFbConsignee;
    @Bind(R.id.order_fb_phone)
    TextView         orderFbPhone;
    @Bind(R.id.order_fb_address)
    TextView         orderFbAddress;
    @Bind(R.id.order_fb_orderNumTxt)
    TextView         orderFbOrderNumTxt;
    @Bind(R.id.order_fb_orderNum)
    TextView         orderFbOrderNum;
    @Bind(R.id.order_shopCoupon)
    RelativeLayout   orderShopCoupon;
    @Bind(R.id.order_fb_goods)
    WrapHeightListView orderFbGoods;
    @Bind(R.id.order_fb_time)
    TextView         orderFbTime;
    @Bind(R.id.order_fb_allpriceTxt)
    TextView         orderFbAllpriceTxt;
    @Bind(R.id.order_fb_allprice)
    TextView         orderFbAllprice;
    @Bind(R.id.order_fb_grabOrder_phoneTxt)
    TextView         orderFbGrabOrderPhoneTxt;
    @Bind(R.id.order_fb_grabOrder_phone)
    TextView         orderFbGrabOrderPhone;
    @Bind(R.id.order_fb_grabOrder_addressTxt)
    TextView         orderFbGrabOrderAddressTxt;
    @Bind(R.id.order_fb_grabOrder_address)
    TextView         orderFbGrabOrderAddress;
    @Bind(R.id.order_fb_progress)
    MyProgressbar    orderFbProgress;
    @Bind(R.id.order_fb_grabOrder_Rel)
    RelativeLayout   orderFbGrabOrderRel;
    @Bind(R.id.lv_presentergoods)
    LinearLayout     lvPresentergoods;
    /**
     * Kept so onDestroy can dismiss the failure dialog if it is still showing.
     */
    private Dialog dialog;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * TOP_SPEED and FAILED are the message codes handled by handler; PROGRESS is the code
     * pbHandler posts to itself.
     */
    private static final int FAILED    = 3;
    private static final int TOP_SPEED = 1;
    private static final int NORMAL    = 2;
    private static final int PROGRESS  = 4;

    private OderDetailGoodAdapter goodAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_feedback;
    }

    @Override
    public void initData() {
        // Obtained before getFromType runs, because the cancel path later broadcasts through it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        getFromType();
    }

    @Override
    public void initTitle() {
        setDefBackBtn();
        setTitleText("抢单反馈");
    }

    /**
     * 抢单时间
     */
    private long                 totalTime   = 60 * 1000;
    /**
     * Elapsed wait in ms, compared against totalTime. It starts at 0 for a new order, or at the
     * server's past time for a loaded order, and each poll adds 3000.
     */
    private long                 curTime     = 0;
    /**
     * Delay in ms between progress steps, set to totalTime/1000 so that 1000 steps fill the bar in
     * exactly totalTime.
     */
    private long                 oneTime     = 0;
    private String               orderId     = "";

    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList = null;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> presentGoods = null;

    /**
     * Source of every displayed value; renderData and the poll requests read its map.
     */
    private SubmitOrderBean      submitOrderBean = null;

    /**
     * While false, the next poll also sends the one-time initial wait request. It is set true
     * after that request is sent, or up front for a loaded order, and reset to false by the
     * continue button.
     */
    private boolean              isStarted   = false;
    private String               fromType    = "";
    /**
     * 获取数据来自何种类型
     * Other 订单详情进入；TopSpeed 极速达下单进入
     */
    private void getFromType(){
        // Fixes the scale of 1000 that every progress value in this class assumes, so it is set
        // before renderData computes anything.
        orderFbProgress.setMax(1000);
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        // A missing "From" extra defaults to the TopSpeed path; any other value renders nothing
        // and starts no polling.
        fromType = getIntent().getExtras().getString("From","TopSpeed");
        if ("Other".equals(fromType))//订单详情进入的
        {//isStarted 为 true 时不再发送首次请求
            isStarted = true;
            orderId = getIntent().getExtras().getString("orderId","");
            loadOrderDetails();
        }else if ("TopSpeed".equals(fromType)){
            submitOrderBean = (SubmitOrderBean) getIntent().getExtras().get("SubmitOrderBean");
            // renderData reads the map throughout, so a missing bean or map shows the error state
            // and returns before the handlers start.
            if (submitOrderBean == null || submitOrderBean.getMap() == null) {
                showError();
                return;
            }
            renderData(false);
        }

    }

    /**
     * Sends the orderId and shows loading. On failure it shows a toast and an error view whose
     * click runs this whole load again.
     */
    private void loadOrderDetails() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderId", orderId);
        showMLoading();
        sendNewRequest("https://shop.example/mallservice/order/getOrderInfoAsQuickThrow",
                jsonObj, new ResponseCallback<OrderDetails>() {

                    @Override
                    public void onRequestFailed(int code, String message) {
                        showToast(message);
                        mStatusView.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMLoading();
                                loadOrderDetails();
                            }
                        });
                    }

                    @Override
                    public void onRequestSuccessful(OrderDetails bean) {
                        showContent();
                        // Stored before renderData so that the bar starts at the share of the wait
                        // already elapsed.
                        curTime = bean.getPastTime();
                        // Converted so that both entries render through the same path; true makes
                        // showPrsent list every present good.
                        submitOrderBean = tranformOrder(bean);
                        renderData(true);

                    }

                });
    }

    /**
     * 赠品
     * @param fromBack 是否是详情页进入
     */
    private void showPrsent(boolean fromBack){
        // A null or empty gift list hides the container entirely.
        if(presentGoods!=null&&presentGoods.size()>0){
            lvPresentergoods.setVisibility(View.VISIBLE);
            // Rows are rebuilt from scratch, so rendering again does not duplicate them.
            lvPresentergoods.removeAllViews();
            for (ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods bean : presentGoods) {
                boolean isSameAct;
                // A gift matches only when its actId is non-empty and equals the map's actId.
                // tranformOrder never sets actId, so the detail entry relies on fromBack to show
                // its gifts.
                if (!TextUtils.isEmpty(bean.getActId()) && bean.getActId().equals(submitOrderBean.getMap().getActId())) {
                    isSameAct = true;
                } else {
                    isSameAct = false;
                }
                if (isSameAct || fromBack) {//相同赠品活动
                    LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.item_comfirm_order_presentergood, null);
                    TextView name = (TextView) item.findViewById(R.id.item_comfirm_order_presentergood_name);
                    TextView num = (TextView) item.findViewById(R.id.item_comfirm_order_presentergood_num);
                    name.setText(bean.getGoodsName());
                    num.setText("×" + bean.getPresentNum());
                    lvPresentergoods.addView(item);
                }
            }
        }else{
            lvPresentergoods.setVisibility(View.GONE);
        }
    }

    /**
     * 渲染数据
     */
    private void renderData(boolean fromBack){
        // Example: a waitTime of 2 gives a totalTime of 120000 ms and a oneTime of 120 ms. An
        // elapsed curTime of 30000 then gives an initial progress of 30000*1000/120000 = 250. The
        // arithmetic is done in long before the cast to int.
        totalTime =  submitOrderBean.getMap().getWaitTime() * 60 * 1000;
        oneTime = totalTime/1000;
        //极速达默认进度
        setProgressBar( (int)(curTime * 1000 /totalTime));
        orderFbConsignee.setText("收货人："
                + submitOrderBean.getMap().getReceiptName());
        orderFbPhone.setText(submitOrderBean.getMap().getTelephone());
        orderFbAddress.setText("收货地址："
                + submitOrderBean.getMap().getReceiptAddress());
        // An empty order code shows an empty text rather than the raw value.
        orderFbOrderNum
                .setText(TextUtils.isEmpty(submitOrderBean.getMap().getOrderCode()) ? ""
                        : submitOrderBean.getMap().getOrderCode());
        // The arrival suffix is added only when an arrival time exists.
        orderFbTime
                .setText(TextUtils.isEmpty(submitOrderBean.getMap()
                        .getArrivedTime()) ? ""
                        : submitOrderBean.getMap().getArrivedTime() + "送达");
        orderFbAllprice.setText(StringUtils.formatUnitMoney(submitOrderBean.getMap()
                .getTotalMoney())+"(含服务费:￥"+StringUtils.formatMoney(
                submitOrderBean.getMap().getQuickTransportPri())+")");
        presentGoods = submitOrderBean.getMap().getPresentGoodsList();
        showPrsent(fromBack);
        goodsList = submitOrderBean.getMap().getGoodsList();
        // A null list leaves the goods view untouched. tranformOrder always supplies a list,
        // possibly empty.
        if (goodsList != null) {
            goodAdapter = new OderDetailGoodAdapter(this, goodsList,
                    new ArrayList<String>(), R.layout.item_comfirm_order_good,0);
            orderFbGoods.setAdapter(goodAdapter);
        }
        // The Other entry keeps the progress derived from elapsed time; fromType is then switched
        // so a later render starts at 0 like TopSpeed.
        if ("Other".equals(fromType)){
            fromType = "TopSpeed";
        }else{
            setProgressBar( 0);
        }
        // Called last, after all views are filled, so polling starts with the data already on
        // screen.
        startFeedBack();
    }
    private void setProgressBar(int progress){
        // Returns without effect when the bar field is null.
        if (orderFbProgress == null) return;
        orderFbProgress.setProgress(progress);
        orderFbProgress.setText("进度");
    }
    private void getOrderFeedBack() {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderCode", submitOrderBean.getMap()
                .getOrderCode());
        // The first request is sent only once per wait cycle. Only its code 203 matters: it shows
        // the message and closes the screen, while other failures are ignored.
        if (!isStarted) {
            sendNewRequest("https://shop.example/mallservice/customerOrder/waitForGrabOrder",
                    jsonObj, new ResponseCallback()
                    {
                        @Override
                        public void onRequestFailed(int code, String message) {
                            if (203 == code) {
                                showToast(message);
                                finish();
                            }
                        }

                        @Override
                        public void onRequestSuccessful(Object bean) {

                        }
                    });
            isStarted = true;
        }
        // Sent on every poll. Failures are ignored, so polling continues until a success or the
        // timeout. A success fills the bar, shows the merchant and removes pending messages from
        // both handlers, so no further poll or timeout dialog runs.
        sendNewRequest("https://shop.example/mallservice/customerOrder/waitForGrabOrderSecond",
                jsonObj, new ResponseCallback<FeedBackBean>()
                {
                    @Override
                    public void onRequestFailed(int code, String message) {
                    }

                    @Override
                    public void onRequestSuccessful(FeedBackBean bean) {
                        setProgressBar(1000);
                        showToast("甩单成功");
                        setSuccessView(bean);
                        pbHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                    }
                });

    }

    private void showFailDialog(){
        // The buttons are identified by their label strings, so the comparisons in confirm must
        // match these array entries exactly.
        dialog = CustomDialog.showAlertView(this,
                R.layout.dialog_feedback_view, R.style.alertViewRect, R.drawable.angry,
                "温馨提示", "该单没有被商家抢单",new String[]{"取消订单","继续甩单"},
                true, new int[]{R.drawable.btn_red_radius5, R.drawable.btn_blue_radius5}, true,
                new CustomDialog.CustomItemClickListener() {
                    @Override
                    public void confirm(String string, Dialog dialog) {
                        if ("继续甩单".equals(string)){
                            // Resets the cycle: the initial request is sent again, and curTime of
                            // 0 grants a full totalTime of polling.
                            isStarted = false;
                            curTime = 0;
                            setProgressBar(0);
                            startFeedBack();
                            dialog.dismiss();
                        }else if ("取消订单".equals(string)){
                            // Cancels by the map's orderId. On success it broadcasts a list
                            // refresh, then closes the dialog and the screen; on error, only code
                            // 203 closes them.
                            CancelOrderDialog.getInstance(OrderFeedBackActivity.this, "https://shop.example/mallservice/order/cancelOrderQ", submitOrderBean.getMap().getOrderId(), new CancelOrderDialog.OnCallback() {

                                @Override
                                public void onSuccess() {
                                    updateOrderList();
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void onError(int errorCode) {
                                    if (203 == errorCode) {
                                        dialog.dismiss();//关闭提示dialog
                                        finish();//返回上一页面
                                    }
                                }
                            }).show();
                        }
                    }
                });
    }

    private Handler pbHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Each message raises the bar by one and reposts itself after oneTime ms, so this loop
            // runs until its messages are removed.
            setProgressBar(orderFbProgress.getProgress()+1);
            pbHandler.sendEmptyMessageDelayed(PROGRESS,oneTime);
        }
    };

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TOP_SPEED://极速达轮询请求
                    // The next poll is scheduled before the request, so the 3 s spacing does not
                    // depend on the response. Example: with a totalTime of 60000 and a curTime
                    // starting at 0, polls run at 0 through 57000, 20 in all, and the 21st message
                    // sees 60000 and sends FAILED.
                    if (curTime < totalTime) {
                        curTime += 3*1000;
                        handler.sendEmptyMessageDelayed(TOP_SPEED,3*1000);//间隔3秒发一次请求
                        getOrderFeedBack();
                    } else {//已超时
                        handler.sendEmptyMessage(FAILED);
                    }
                    break;

                case FAILED://已超时未抢单
                    //停止进度滚动
                    setProgressBar(1000);
                    // Both queues are cleared before the dialog, so no poll or progress step runs
                    // while the user decides.
                    pbHandler.removeCallbacksAndMessages(null);
                    handler.removeCallbacksAndMessages(null);

                    showFailDialog();

                    break;
            }
        };
    };

    /**
     * 开始进度滚动与轮询
     */
    private void startFeedBack() {

        // Both messages are sent immediately, so the first poll and the first progress step happen
        // at once.
        pbHandler.sendEmptyMessage(PROGRESS);
        handler.sendEmptyMessage(TOP_SPEED);
    }

    private void setSuccessView(FeedBackBean bean) {
        // The bar is replaced by the merchant section, filled from the poll result's telephone and
        // address.
        orderFbProgress.setVisibility(View.GONE);
        orderFbGrabOrderRel.setVisibility(View.VISIBLE);
        orderFbGrabOrderPhone.setText(""+bean.getResult().getTelephone());
        orderFbGrabOrderAddress.setText(""+bean.getResult().getRobUserAddress());

    }
    /**
     * 通知刷新订单列表
     */
    private void updateOrderList() {
        // Sent through LocalBroadcastManager, so only receivers registered within this app for
        // that action get it.
        Intent intent = new Intent();
        // 设置Intent action属性
        intent.setAction("com.huashang.yimi.app.c.refreshList");
        // 发送广播
        localBroadcastManager.sendBroadcast(intent);

    }

    /**
     * Copies the detail fields into the submit-order shape that renderData expects, turning the
     * money values into strings. Each gift count goes through Integer.parseInt, which throws on
     * non-numeric text, while an empty buy count becomes 0. Both lists are always non-null,
     * possibly empty.
     */
    private SubmitOrderBean tranformOrder(OrderDetails order) {
        SubmitOrderBean bean = new SubmitOrderBean();
        SubmitOrderBean.ResponseMap responseMap = new SubmitOrderBean.ResponseMap();
        responseMap.setOrderId(orderId);
        responseMap.setWaitTime(order.getWaitTime());
        responseMap.setReceiptAddress(order.getConsigneeAddress());
        responseMap.setReceiptName(order.getConsigneeName());
        responseMap.setOrderCode(order.getOrderCode());
        responseMap.setTelephone(order.getConsigneePhone());
        responseMap.setArrivedTime(order.getArrivedTime());
        responseMap.setTotalMoney(""+order.getTotalMoney());
        responseMap.setQuickTransportPri(""+order.getQuickTransportExpenses());
        //赠品
        List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> presentList = new ArrayList<>();
        if(order.getPresentGoods()!=null&&order.getPresentGoods().size()>0){
            for(int i =0;i<order.getPresentGoods().size();i++){
                ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods presentGoodsOrder = new ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods();
                presentGoodsOrder.setGoodsName(order.getPresentGoods().get(i).getGoodsName());
                presentGoodsOrder.setPresentNum(Integer.parseInt(order.getPresentGoods().get(i).getPresentNum()));
                presentList.add(presentGoodsOrder);
            }
        }
        responseMap.setPresentGoodsList(presentList);
        List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsListOrder = new ArrayList<>();
        if(order.getGoodsList()!=null && order.getGoodsList().size()>0){
            for(int i =0 ; i<order.getGoodsList().size();i++){
                ComfirmOdersBean.AffirmCustomerOrderList.GoodsList goods = new ComfirmOdersBean.AffirmCustomerOrderList.GoodsList();
                goods.setGoodsName(order.getGoodsList().get(i).getGoodsName());
                goods.setUnitPrice(order.getGoodsList().get(i).getGoodsPrice());
                goods.setGoodsPictureUrl(order.getGoodsList().get(i).getGoodsUrl());
                goods.setBuyNum(TextUtils.isEmpty(order.getGoodsList().get(i).getBuyNum())?0:Integer.parseInt(order.getGoodsList().get(i).getBuyNum()));
                goods.setBuySelectProperties(order.getGoodsList().get(i).getBuyAttr());
                goods.setBuySelectPriceInterval(order.getGoodsList().get(i).getBuyPrice());
                goodsListOrder.add(goods);
            }
        }

        responseMap.setGoodsList(goodsListOrder);
        bean.setMap(responseMap);
        return bean;
    }


    @Override
    protected void onDestroy() {
        // Removes pending messages so neither handler touches views after the activity is gone,
        // and dismisses a showing dialog before the window is torn down.
        pbHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        super.onDestroy();
    }
}
