// Stand-in for the app's Alipay wrapper, written for this project: payment is a billing service
// that can't be had, so pay() takes no money and always answers unpaid: it reports onCancel to the
// listener on the main thread, never onSuccess. The order details set before it are kept.
package com.gartatro.winmall.app.c.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPayTool {

    public interface OnAlipayListener {

        void onSuccess();

        void onCancel();
    }

    private String productName;
    private String productInfo;
    private String productOrderId;
    private String passbackParams;
    private String totalAmount;
    private String notifyUrl;
    private OnAlipayListener listener;

    private AliPayTool() {
    }

    public static AliPayTool getInstance(Activity activity) {
        return new AliPayTool();
    }

    public AliPayTool setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public AliPayTool setProductInfo(String productInfo) {
        this.productInfo = productInfo;
        return this;
    }

    public AliPayTool setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
        return this;
    }

    public AliPayTool setPassbackParams(String passbackParams) {
        this.passbackParams = passbackParams;
        return this;
    }

    public AliPayTool setTotalamount(String totalAmount) {
        this.totalAmount = totalAmount;
        return this;
    }

    public AliPayTool setAlipayNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
        return this;
    }

    public AliPayTool setOnAlipayListener(OnAlipayListener listener) {
        this.listener = listener;
        return this;
    }

    public void pay() {
        final OnAlipayListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onCancel();
            }
        });
    }
}
