/*
 * Lets the user request a refund for a whole order, opened either from an order-list entry passed
 * as a serializable "order" extra or from order details passed as a JSON "orderDetails" string.
 * initData picks the source, shows the order code and goods list, and records orderId; the button
 * handler validates the reason and calls doRefund, which posts a JSON request. On a successful
 * reply the code either broadcasts local refresh intents and closes, or, when the server's flag is
 * false, asks for confirmation and resends with flag "0". At most one of the two source beans is
 * ever set.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.RequestStates;
import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.RefundAdapter;
import com.gartatro.winmall.app.c.adapter.RefundOrderDetailsAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.bean.OrderDetailsBean;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.util.DisableEmojiInputFilter;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

public class RefundActivity extends BaseActivity {

    @Bind(R.id.tv_orderId)
    public TextView tv_orderId;

    @Bind(R.id.lv_refund)
    public WrapHeightListView lv_refund;

    @Bind(R.id.et_reason)
    public EditText et_reason;

    @Bind(R.id.bt_refund)
    public Button bt_refund;

    /**
     * Set only when the activity was opened with the "order" extra; mutually exclusive with
     * orderDetailsBean.
     */
    private MyOrderListBean.Body.MyOrderList myOrderListBean = null;
    private OrderDetailsBean orderDetailsBean=null;
    private RefundAdapter adapter;
    private RefundOrderDetailsAdapter fromOrderDetailAdapter;
    /**
     * Comes from the list bean itself, or on the details path from a separate "orderId" extra.
     */
    private String orderId;
    private LocalBroadcastManager localBroadcastManager ;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initData() {
        progressDialog = new ProgressDialog(this);
        setTitleText("申请退款");
        setDefBackBtn();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The "order" extra is checked first, so it wins when both extras are present.
        if (getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("order")){
            myOrderListBean = (MyOrderListBean.Body.MyOrderList) getIntent().getSerializableExtra("order");
        }else if (getIntent().getExtras()!=null&&getIntent().getExtras().containsKey("orderDetails")){
            orderDetailsBean =new Gson().fromJson(getIntent().getStringExtra("orderDetails"),OrderDetailsBean.class);
        }else {
            // With neither extra the screen stays empty, the emoji filter is never installed, and
            // later button taps stop at the null check in viewsClicked.
            return;
        }
        if (myOrderListBean!=null) {
            tv_orderId.setText("订单编号：" + myOrderListBean.getOrderCode());
            orderId=myOrderListBean.getOrderId();
            adapter = new RefundAdapter(this, myOrderListBean.getGoodsList(), R.layout.refund_item);
            lv_refund.setAdapter(adapter);
        }else if (orderDetailsBean!=null){
            tv_orderId.setText("订单编号："+orderDetailsBean.getOrderCode());
            // Unlike the list path, the id is not read from the parsed bean but from its own
            // intent extra.
            orderId=getIntent().getStringExtra("orderId");
            fromOrderDetailAdapter=new RefundOrderDetailsAdapter(this, orderDetailsBean.getGoodsList(), R.layout.refund_item);
            lv_refund.setAdapter(fromOrderDetailAdapter);
        }
        et_reason.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});
    }

    @OnClick({R.id.bt_refund})
    void viewsClicked(View v) {
        // Drops a second tap arriving shortly after the first, so only one refund request goes
        // out.
        if (ClickUtil.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.bt_refund:
                // Emptiness is tested on trimmed text, so a reason of only spaces counts as
                // missing.
                if (TextUtils.isEmpty(et_reason.getText().toString().trim())){
                    showToast("请填写退款理由");
                }else if (500<et_reason.getText().toString().length()){
                    showToast("理由过长");
                }else{
                    if (myOrderListBean==null&&orderDetailsBean==null){
                        return;
                    }
                    if (myOrderListBean!=null) {
                        // The first attempt sends flag "1" from either source; flag "0" is sent
                        // only after the confirmation dialog.
                        doRefund("1");
                    }else if (orderDetailsBean!=null){
                        doRefund("1");
                    }
                }
                break;
        }
    }

    private void doRefund(String flag) {
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在操作...");
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("orderId",orderId);
        // Safe to dereference because viewsClicked returns early when both beans are null.
        jsonObj.addProperty("orderCode",myOrderListBean!=null?myOrderListBean.getOrderCode():orderDetailsBean.getOrderCode());
        // subOrderId, serviceType, exchangeNum and pictureList are fixed values; only orderId,
        // orderCode, reason and flag vary.
        jsonObj.addProperty("subOrderId", "");
        jsonObj.addProperty("reason",et_reason.getText().toString());
        jsonObj.addProperty("serviceType", "3");
        jsonObj.addProperty("exchangeNum",0);//退换货数量
        jsonObj.addProperty("flag", flag);
        JsonArray jsonAry = new JsonArray();
        jsonObj.add("pictureList", jsonAry);
        // The reply arrives in onRequestSuccessful or onRequestFailed, which both recognise it by
        // this URL.
        sendRequest("https://mall.example/mallservice/tOrder/generateNewOrders", jsonObj);
    }
    @Override
    protected void onRequestSuccessful(Result t) {
        progressDialog.dismiss();
        // Results for other URLs, or with a non-success code, only dismiss the progress dialog.
        if ("https://mall.example/mallservice/tOrder/generateNewOrders".equals(t.getUrl())&&RequestStates.ResultCode.SUCCESS==t.getrCode()) {
            // A true flag means the refund went through; false makes the code ask the user to
            // confirm before resending.
            if (t.getResult().getAsJsonObject().get("flag").getAsBoolean()){
                showToast(t.getrMessage());
                if (myOrderListBean!=null) {
                    // From the list, only the list needs refreshing; from details, both the detail
                    // screen and the list are told to reload before this screen closes.
                    updateOrderList();
                }else if (orderDetailsBean!=null){
                    updateDetails();
                    updateOrderList();
                }
                finish();
            }else {
                CustomDialog.showAlertView(this, 0,
                        null,
                        "额外支付？",
                        "取消",
                        new String[]{"确认"},
                        new CustomDialog.OnAlertViewClickListener() {
                            @Override
                            public void confirm(String title) {
                                // Only the confirm button resends; doRefund shows the progress
                                // dialog again and the reply comes back here, while cancel leaves
                                // the screen open.
                                if ("确认".equals(title)){
                                    doRefund("0");
                                }
                            }

                            @Override
                            public void confirm(String title, String promotionDetails) {

                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        }
    }
    /**
     * The broadcast goes through LocalBroadcastManager, so only receivers registered in this app's
     * process for this action string get it.
     */
    private void updateOrderList() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshList");
        localBroadcastManager.sendBroadcast(intent);
    }
    private void updateDetails() {
        Intent intent = new Intent();
        intent.setAction("com.huashang.yimi.app.c.refreshDetail");
        localBroadcastManager.sendBroadcast(intent);
    }
    @Override
    protected void onRequestFailed(Result t) {
        // Beyond the base handling, a failure only hides the progress dialog, leaving the reason
        // text in place for another try.
        super.onRequestFailed(t);
        progressDialog.dismiss();
        if ("https://mall.example/mallservice/tOrder/generateNewOrders".equals(t.getUrl())) {
        }
    }


}
