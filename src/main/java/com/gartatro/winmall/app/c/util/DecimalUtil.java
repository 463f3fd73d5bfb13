package com.gartatro.winmall.app.c.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额精确计算：参数和结果都是数字字符串，避免double运算误差。
 * A null, empty or non-numeric argument throws NumberFormatException.
 */
public class DecimalUtil {

    /**
     * v1 + v2, e.g. ("0.1", "0.2") gives "0.3".
     */
    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).toPlainString();
    }

    /**
     * v1 - v2, e.g. ("10.5", "0.25") gives "10.25".
     */
    public static String subtract(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).toPlainString();
    }

    /**
     * v1 * v2, e.g. ("200", "0.01") gives "2.00".
     */
    public static String multiply(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).toPlainString();
    }

    /**
     * v1 / v2 cut to a whole number toward zero, e.g. ("25.8", "0.1") gives "258" and ("7", "2")
     * gives "3". A zero divisor throws ArithmeticException.
     */
    public static String divideWithRoundingDown(String v1, String v2) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), 0, RoundingMode.DOWN).toPlainString();
    }
}
