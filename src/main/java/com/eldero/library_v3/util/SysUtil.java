/*
 * Static helpers that read display metrics and system resources, choose storage paths and open the
 * dialer.
 */
package com.eldero.library_v3.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

/**
 * 系统相关：屏幕尺寸、状态栏高度、路径、拨号
 */
public class SysUtil {

    /**
     * dp转px，四舍五入
     */
    public static int dipToPx(Context context, int dp) {
        // Same rounding as ConvertUtil.dip2px, for whole dp values.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
        // when none exists, which gives 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * SD卡根目录；未挂载时为手机数据目录
     */
    public static String getSDPath() {
        // Falls back to the system data folder when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return Environment.getDataDirectory().getAbsolutePath();
    }

    /**
     * 本程序的私有文件目录
     */
    public static String getPgPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 打开拨号界面并填好号码（不直接呼出，无需拨号权限）
     */
    public static void callPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Starting an Activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
