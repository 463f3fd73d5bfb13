/*
 * Describes one goods of the group-buy list: its activity and goods ids, name, picture, two price
 * strings, an amount, an end date kept as text, and the group buy it belongs to.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 * A goods of the group-buy list, with the group buy it is in.
 */
public class TuanGoodBean {

    private String activity_id;
    private String goods_id;
    private String goods_name;
    private String imageUrl;
    private String money;
    private String retail_price;
    private int amount;
    private String end_date;
    private GroupItemBean groupBuy;

    public String getActivity_id() {
        return activity_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMoney() {
        return money;
    }

    public String getRetail_price() {
        return retail_price;
    }

    public int getAmount() {
        return amount;
    }

    public String getEnd_date() {
        return end_date;
    }

    public GroupItemBean getGroupBuy() {
        return groupBuy;
    }

    /**
     * This is the only setter, so the group buy can be attached or replaced after the rest of the
     * bean is filled.
     */
    public void setGroupBuy(GroupItemBean groupBuy) {
        this.groupBuy = groupBuy;
    }
}
