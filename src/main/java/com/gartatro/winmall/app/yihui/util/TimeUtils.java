package com.gartatro.winmall.app.yihui.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具，日期文字统一为 yyyy-MM-dd HH:mm:ss（本机时区）
 */
public class TimeUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Current time in ms since the epoch.
     */
    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * The current time as text, e.g. "2024-05-01 08:30:00".
     */
    public static String getStringDate() {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" text to ms since the epoch; text that does not parse, and
     * null, give -1, which lies before any now.
     */
    public static long string2Millis(String time) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * ms since the epoch as "yyyy-MM-dd HH:mm:ss".
     */
    public static String longToDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }
}
