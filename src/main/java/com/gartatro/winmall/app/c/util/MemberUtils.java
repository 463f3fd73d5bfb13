/*
 * Provides price and discount helpers keyed by a member-level string. getDiscount always returns
 * 1, so getMyPrice(double, Context) only rounds the price to two decimals, half up.
 * getDiscountReal maps levels to real factors, and getMyPrice(String, double) applies a given
 * factor with the same rounding.
 */
package com.gartatro.winmall.app.c.util;

import android.content.Context;
import android.text.TextUtils;

import com.eldero.library_v3.util.SPUtil;

import java.math.BigDecimal;

public class MemberUtils {
    public static double getDiscount(String memberlevel){
        return 1;
    }
    public static double getDiscountReal(String memberlevel){

        // An empty or null level gives 1, and levels "1" to "4" give their factors. Any other
        // non-empty level keeps this initial 0, which would price an item at 0.0.
        double discount = 0;
        if(TextUtils.isEmpty(memberlevel)){
            discount = 1;
        }else{
            switch (memberlevel){
                case "1":// 折扣7.5
                    discount = 0.75;
                    break;
                case "2":// 折扣6.5
                    discount = 0.65;
                    break;
                case "3":// 折扣5.5
                    discount = 0.55;
                    break;
                case "4":// 折扣5.5
                    discount = 0.55;
                    break;
                default:
                    break;
            }
        }
        return discount;
    }
    public static  String getMyPrice(String price,double discount){
        // BigDecimal keeps the product exact before rounding. For example, "19.99" with 0.75 is
        // 14.9925, which rounds half up to 14.99. A non-numeric price throws
        // NumberFormatException.
        return String.valueOf(BigDecimal.valueOf(Double.valueOf(price)).multiply(BigDecimal.valueOf(discount)).setScale(2,
                BigDecimal.ROUND_HALF_UP).doubleValue());
    }
    public static  double getMyPrice(double price, Context context){
        // The level is read from preferences with "" as its default, but getDiscount ignores it
        // and returns 1.
        double  discount = getDiscount(SPUtil.get("KEY_MEMBER_LEVEL","",context));
        return  BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(discount))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static  double getMyPriceOld(double price, Context context){
        // No discount is applied here: the price is only rounded to two decimals, half up.
        return  BigDecimal.valueOf(price)
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
