/*
 * Static helpers for text checks and formatting. Money strings are rounded through BigDecimal; the
 * phone, email and password checks are regex matches; toDate tries a millisecond timestamp and
 * then a fixed list of patterns. The string checks and parsers accept null input instead of
 * throwing.
 */
package com.eldero.library_v3.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、金额格式、手机号/邮箱/密码校验、日期解析
 */
public class StringUtils {

    /** 人民币符号 */
    private static final String UNIT = "¥";
    /** 中国大陆手机号：1开头的11位数字 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 密码：6-12位数字或字母 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,12}$");
    /** toDate依次尝试的格式 */
    private static final String[] DATE_FORMATS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /**
     * null或空串
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 金额保留两位小数（四舍五入），如 "12.5" 得 "12.50"；空或非数字按0处理，得 "0.00"
     */
    public static String formatMoney(String money) {
        if (money == null || money.trim().length() == 0) {
            return "0.00";
        }
        try {
            // toPlainString keeps plain digits, e.g. "1E+3" gives "1000.00" rather than exponent
            // notation; HALF_UP turns "2.345" into "2.35".
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * 金额保留两位小数（四舍五入），如 84.5 得 "84.50"
     */
    public static String formatMoney(double money) {
        // String.valueOf can give exponent form such as "1.0E7", which BigDecimal parses to
        // "10000000.00"; NaN and infinity fail to parse and give "0.00".
        return formatMoney(String.valueOf(money));
    }

    /**
     * 带人民币符号的金额，如 "15" 得 "¥15.00"
     */
    public static String formatUnitMoney(String money) {
        return UNIT + formatMoney(money);
    }

    /**
     * 带人民币符号的金额，如 7.0 得 "¥7.00"
     */
    public static String formatUnitMoney(double money) {
        return UNIT + formatMoney(money);
    }

    /**
     * 是否为手机号：1开头的11位数字
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /**
     * 是否为邮箱地址
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 密码是否为6-12位数字或字母
     */
    public static boolean validPwd(String pwd) {
        // Unlike phone and email, the password is not trimmed, so a leading or trailing space
        // makes it fail.
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /**
     * 取字符串资源
     */
    public static String rs2String(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 解析日期："yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"、"yyyy/MM/dd[ HH:mm:ss]"，
     * 或纯数字的毫秒时间戳；空或无法解析时返回null
     */
    public static Date toDate(String str) {
        if (str == null || str.trim().length() == 0) {
            return null;
        }
        String s = str.trim();
        // Ten or more digits are always read as milliseconds, never as seconds.
        if (s.matches("\\d{10,}")) {
            return new Date(Long.parseLong(s));
        }
        // Longer patterns come first because parse ignores trailing text: a date-only pattern
        // tried first would accept a string that has a time and drop the time.
        for (String format : DATE_FORMATS) {
            // A new formatter is made for each try because SimpleDateFormat keeps parse state and
            // is not thread-safe; strict mode rejects values such as month 13.
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            sdf.setLenient(false);
            try {
                return sdf.parse(s);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return null;
    }
}
