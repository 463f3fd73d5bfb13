/*
 * Writes debug log lines; String.valueOf turns a null message into the text "null", so Log.d is
 * never given null.
 */
package com.eldero.library_v3.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 打印异常信息及堆栈
     */
    public static void d(String tag, Throwable e) {
        Log.d(tag, String.valueOf(e != null ? e.getMessage() : null), e);
    }
}
