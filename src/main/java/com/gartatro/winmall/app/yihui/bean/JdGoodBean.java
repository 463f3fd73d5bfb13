/*
 * Holds one JD goods as the home page lists it: its name, an image path, and its price, commission
 * and commission share as strings. The home fragment shares it and joins the image path onto a JD
 * image host.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 * A goods of the JD goods list.
 */
public class JdGoodBean {

    private String skuName;
    private String imageUrl;
    private String wlPrice;
    private String wlCommission;
    private String wlCommissionShare;
    private String isPinGou;

    public String getSkuName() {
        return skuName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWlPrice() {
        return wlPrice;
    }

    public String getWlCommission() {
        return wlCommission;
    }

    public String getWlCommissionShare() {
        return wlCommissionShare;
    }

    public String getIsPinGou() {
        return isPinGou;
    }
}
