// Stand-in for the app's WeChat Pay wrapper, written for this project: payment is a billing
// service that can't be had, so pay() takes no money and always answers unpaid: it reports
// onError to the listener on the main thread, never onSuccess.
package com.gartatro.winmall.app.c.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

public class WxPayTool {

    public interface OnWxpayListener {

        void onSuccess();

        void onError();
    }

    private OnWxpayListener listener;

    private WxPayTool() {
    }

    public static WxPayTool getInstance(Activity activity) {
        return new WxPayTool();
    }

    public WxPayTool setOnWxpayListener(OnWxpayListener listener) {
        this.listener = listener;
        return this;
    }

    /** Takes the prepay parameters the shop server handed out. */
    public void pay(JsonObject prepayParams) {
        final OnWxpayListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError();
            }
        });
    }
}
