/*
 * Static shop helpers: the store id and the integral rate come from the "KEY_USER_INFO" store
 * through SPUtil, and double amounts are formatted as strings with at least two decimals.
 */
package com.gartatro.winmall.app.five.shop.util;

import android.content.Context;

import com.eldero.library_v3.util.SPUtil;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.util.DecimalUtil;

import java.text.DecimalFormat;

public class NavyUtils {

    /**
     * 获取商城的StoreId
     */
    public static String getStoreId(Context context){
        JsonObject user = new JsonObject();
        String storeId =  SPUtil.get("KEY_USER_INFO", "storeId", "1", context);
        // An empty stored value falls back to "1", the same default that SPUtil is given.
        if ("".equals(storeId)|storeId==null){
            storeId = "1";
        }
        return storeId;
    }

    public static double getIntegral(Context context,int exchangeIntegral){
        // Passes the count and the stored integralPer rate (default "1") to DecimalUtil.multiply
        // and parses its string result, so a non-numeric result makes parseDouble throw.
        return Double.parseDouble(DecimalUtil.multiply(String.valueOf(exchangeIntegral), SPUtil.get("KEY_USER_INFO", "integralPer", "1", context)));
    }

    public static double getIntegral(Context context,String exchangeIntegral){
        return Double.parseDouble(DecimalUtil.multiply(String.valueOf(exchangeIntegral), SPUtil.get("KEY_USER_INFO", "integralPer", "1", context)));
    }


    /**
     * 把double转化成两位小数的String
     */
    public static String doubleToStringTwo(double num){
        // Always gives exactly two decimals, e.g. 3.456 becomes "3.46" and 2 becomes "2.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    /**
     * 把double转化成String，小数不足两位时补零
     */
    public static String doubleToString(double num){
        String strNum = String.valueOf(num) ;

        // Worked cases: 5.0 gives "5.00", 2.5 gives "2.50", and 1.234 stays "1.234" because extra
        // digits are never trimmed.
        int n = strNum.indexOf(".");

        if (n > 0) {

            String dotNum = strNum.substring(n+1);
            if ("0".equals(dotNum)) {
                return strNum + "0";
            }else if (dotNum.length()==1){
                return strNum + "0";
            }else {
                return strNum;
            }

        } else {
            // String.valueOf of a finite double always contains a dot, so only strings such as
            // "NaN" or "Infinity" reach this branch.
            return strNum + ".00";
        }
    }
}
