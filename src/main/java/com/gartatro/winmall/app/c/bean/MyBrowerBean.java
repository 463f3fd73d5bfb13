/*
 * Describes one viewed goods entry by id, name, image URL and isUp. isUp is a String rather than a
 * boolean, so a flag test is a text comparison and reads null when unset.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * A goods the user has looked at.
 */
public class MyBrowerBean {

    private String goodsid;
    private String name;
    private String imgUrl;
    private String isUp;

    public String getGoodsid() {
        return goodsid;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsUp() {
        return isUp;
    }
}
