package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * A page of coupons.
 */
public class CouponBean {

    private List<Coupon> list;

    public List<Coupon> getList() {
        return list;
    }
}
