package com.gartatro.winmall.app.c.util;

import android.os.SystemClock;

/**
 * 防止按钮连续点击
 */
public class ClickUtil {

    /** Two clicks closer than this, in ms, count as one. */
    private static final long MIN_CLICK_INTERVAL = 500;
    /** Far in the past, so the first click is never rejected. */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    /**
     * True when the previous accepted click was less than 500 ms ago; such a click is ignored by
     * the callers. Only accepted clicks move the reference time, so a burst of taps lets one
     * through every 500 ms. The time is SystemClock.elapsedRealtime().
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
