package com.gartatro.winmall.app.c.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.gartatro.winmall.app.c.Application;

/**
 * 全局Toast，使用Application的Context，可在任意线程调用
 */
public class ToastUtil {

    private static Handler mainHandler;

    /**
     * Shows text as a short toast. Empty text shows nothing. Calls from other threads are posted
     * to the main thread.
     */
    public static void setToast(final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Application.getInstance(), text, Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (ToastUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Application.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
