/*
 * Describes one coupon as read-only strings: activity_id, name, type, store_name, full_money,
 * full_minus, start_date, end_date, image1_url and limit_get_num. Dates and numeric values are
 * strings too, so any comparison or arithmetic must parse them first, and a null value must be
 * handled before parsing.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * One coupon.
 */
public class Coupon {

    private String activity_id;
    private String name;
    private String type;
    private String store_name;
    private String full_money;
    private String full_minus;
    private String start_date;
    private String end_date;
    private String image1_url;
    private String limit_get_num;

    public String getActivity_id() {
        return activity_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getFull_money() {
        return full_money;
    }

    public String getFull_minus() {
        return full_minus;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getImage1_url() {
        return image1_url;
    }

    public String getLimit_get_num() {
        return limit_get_num;
    }
}
