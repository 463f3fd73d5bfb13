/*
 * Shows the result of an order payment. initData reads the outcome, order id, payment method and
 * order bean from the launching Intent and fills six TextViews with the order number, amount,
 * current time, status and payment method. After a successful payment in fast mode, it schedules a
 * jump to the order feedback page three seconds later. The back button and the system back key
 * share one routing rule. After success, they cancel that scheduled jump and open the feedback
 * page themselves in fast mode. After failure, they open the order details page. The handler,
 * isSuccess, isFastEnd and submitBean are the state these paths share.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.SubmitOrderBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {

    /**
     * Holds the delayed feedback jump; both back paths clear its queue so the feedback page is not
     * opened a second time.
     */
    private Handler handler = new Handler();
    /**
     * Defaults to 0 when the extra is absent; it is only forwarded to MyOrderDetails on the
     * failure path.
     */
    public int isAdvert;
    private String orderId, myExchangeIntegral;
    /**
     * The empty list is replaced in initData by the Intent extra, which is null when that key is
     * missing.
     */
    private ArrayList<String> myExchangeIntegralist = new ArrayList<>();
    private Intent intent;
    private String payType;
    private boolean isSuccess;
    private boolean isFastEnd; // 是否闪速
    @Bind(R.id.order_paystatuss)
    public TextView order_paystatuss;
    @Bind(R.id.order_code)
    public TextView order_code;
    @Bind(R.id.order_paytype)
    public TextView order_paytype;
    @Bind(R.id.order_paymoney)
    public TextView order_paymoney;
    @Bind(R.id.order_paytime)
    public TextView order_paytime;
    @Bind(R.id.order_paystatus)
    public TextView order_paystatus;
    private SubmitOrderBean submitBean;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initData() {
        intent = getIntent();
        isAdvert = intent.getIntExtra("isAdvert", 0);
        myExchangeIntegral = intent.getStringExtra("exchangeIntegral");
        myExchangeIntegralist = intent.getStringArrayListExtra("myExchangeIntegralist");
        orderId = intent.getStringExtra("orderId");
        payType = intent.getStringExtra("payType");
        isSuccess = intent.getBooleanExtra("isSuccess", false);
        isFastEnd = intent.getBooleanExtra("isFastEnd", false);
        // A missing "submitBean" key leaves submitBean null, which sends control to the toast
        // branch below instead of filling the views.
        submitBean = (SubmitOrderBean) getIntent().getExtras().getSerializable("submitBean");
        if (submitBean != null) {
            // Formatted once and shown with a leading "-", so a formatted total of "12.00" appears
            // as "-12.00".
            String price = StringUtils.formatUnitMoney(submitBean.getMap().getTotalMoney());
            if (isSuccess) {
                // A null or empty orderId displays "无".
                order_code.setText(TextUtils.isEmpty(orderId) ? "无" : orderId);
                order_paymoney.setText("-" + price);
                // Uses the device clock at the moment this page is shown.
                order_paytime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order_paystatuss.setText(getResources().getString(R.string.order_pay_s));
                order_paystatus.setText(getResources().getString(R.string.order_pay_s));
                // payType must be non-null here because equals is called on it. "1", "0", "2" and
                // "3" each pick a label, and any other value leaves the layout's default text.
                if (payType.equals("1")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_ap));
                } else if (payType.equals("0")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_wx));
                } else if (payType.equals("2")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_yl));
                } else if (payType.equals("3")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_zero));// 零元购
                }
                if (isFastEnd) {
                    // Fires after 3000 ms. It opens the feedback page and closes this one, unless
                    // a back action has already cleared the handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpFeedBack(submitBean);
                            finish();
                        }
                    }, 3000);
                }
            } else {
                // The failure branch fills the same fields with the failure status string and
                // schedules no automatic jump.
                order_code.setText(TextUtils.isEmpty(orderId) ? "无" : orderId);
                order_paymoney.setText("-" + price);
                order_paytime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                order_paystatuss.setText(getResources().getString(R.string.order_pay_s_f));
                order_paystatus.setText(getResources().getString(R.string.order_pay_s_f));
                if (payType.equals("1")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_ap));
                } else if (payType.equals("0")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_wx));
                } else if (payType.equals("2")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_yl));
                } else if (payType.equals("3")) {
                    order_paytype.setText(getResources().getString(R.string.order_pay_zero));// 零元购
                }
            }
        } else {
            // Only a toast appears; the TextViews keep whatever the layout defines.
            showToast("参数有误~");
        }
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("交易详情");
        setDefBackBtn();
    }

    @Override
    protected void registEvent() {
        // Same routing as onBackPressed, so the title-bar back button and the system back key
        // behave alike.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuccess) {
                    if (isFastEnd) {
                        // Cancels the pending 3-second jump before opening the feedback page
                        // directly, so it opens only once.
                        handler.removeCallbacksAndMessages(null);
                        jumpFeedBack(submitBean);
                    }
                    finish();
                } else {
                    // failPayJump dereferences submitBean, so this path needs a non-null bean.
                    failPayJump(submitBean);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called; every branch closes the page through finish, either directly or
        // inside failPayJump.
        if (isSuccess) {
            if (isFastEnd) {
                handler.removeCallbacksAndMessages(null);
                jumpFeedBack(submitBean);
            }
            finish();
        } else {
            failPayJump(submitBean);
        }
    }

    /**
     * 跳转到订单反馈页面
     */

    private void jumpFeedBack(SubmitOrderBean respone) {
        // Passes the bean under "SubmitOrderBean" with "From" set to "TopSpeed", then closes this
        // page so back does not return here.
        Intent intentFeed = new Intent();
        intentFeed.setClass(PayResultActivity.this, OrderFeedBackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SubmitOrderBean", respone);
        bundle.putString("From", "TopSpeed");
        intentFeed.putExtras(bundle);
        startActivity(intentFeed);
        finish();
    }


    private void failPayJump(SubmitOrderBean respone) {
        Intent intentOrder = new Intent(PayResultActivity.this, MyOrderDetails.class);
        intentOrder.putExtra("orderId", respone.getMap().getOrderId());
        // The flag is inverted: "0" is sent when in fast mode and "1" otherwise.
        intentOrder.putExtra("isQuickEnd", isFastEnd ? "0" : "1");
        intentOrder.putExtra("isAdvert", isAdvert);
        // Forwards the exchange values read in initData unchanged; the list may be null if the
        // launching Intent lacked it.
        intentOrder.putStringArrayListExtra("myExchangeIntegralist", myExchangeIntegralist);
        intentOrder.putExtra("myExchangeIntegral", myExchangeIntegral);
        startActivity(intentOrder);
        finish();
    }
}
