package com.gartatro.winmall.app.yihui.util;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtil {

    /**
     * dp to px on this screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
