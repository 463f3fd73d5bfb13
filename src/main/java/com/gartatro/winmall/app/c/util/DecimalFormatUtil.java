/*
 * Formats numbers with a DecimalFormat pattern and caches one formatter and its pattern in static
 * fields. Repeated calls with the same pattern reuse that formatter, while a different pattern
 * replaces the cache. An empty pattern, or empty input text, returns "".
 */
package com.gartatro.winmall.app.c.util;

import com.eldero.library_v3.util.StringUtils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {
    private static DecimalFormat decimalFormat = null;
    private static String FORMAT = null;
    /**
     * 格式化float
     * @param format DecimalFormat格式
     */
    public static String format(String format, float f) {
        if (StringUtils.isEmpty(format)) {
            return "";
        }
        // The formatter is rebuilt only when the pattern string changes. Alternating between two
        // patterns therefore constructs a new DecimalFormat on every call.
        if (FORMAT == null || decimalFormat == null || !format.equals(FORMAT)) {
            decimalFormat = new DecimalFormat(format);
            FORMAT = format;
        }
        return decimalFormat.format(f);
    }

    /**
     * 格式化String类型的float
     * @param format DecimalFormat格式
     */
    public static String format(String format, String str) {
        if (StringUtils.isEmpty(format) || StringUtils.isEmpty(str)) {
            return "";
        }
        if (FORMAT == null || decimalFormat == null || !format.equals(FORMAT)) {
            decimalFormat = new DecimalFormat(format);
            FORMAT = format;
        }
        // Text that is not a number makes parseFloat throw NumberFormatException to the caller.
        // For example, ("0.00", "3.14159") gives "3.14".
        return decimalFormat.format(Float.parseFloat(str));
    }
}
