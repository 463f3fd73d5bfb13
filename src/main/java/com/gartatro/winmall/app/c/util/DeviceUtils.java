/*
 * Fills a fresh DisplayMetrics from the activity's default display, giving its width and height in
 * pixels and its density.
 */
package com.gartatro.winmall.app.c.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * 获取屏幕像素信息（宽高、密度）
     */
    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
