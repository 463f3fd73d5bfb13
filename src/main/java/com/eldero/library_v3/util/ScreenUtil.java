/*
 * Reads the screen height and a view's bottom edge, both in screen pixels.
 */
package com.eldero.library_v3.util;

import android.content.Context;
import android.view.View;

/**
 * 屏幕与View位置
 */
public class ScreenUtil {

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * View底边在屏幕上的纵坐标（px）
     */
    public static int getScreenViewBottomHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // location[1] is the top edge on screen, so adding the height gives the bottom; before
        // layout the height is 0 and only the top is returned.
        return location[1] + view.getHeight();
    }
}
