/*
 * Carries one same-style product entry as Gson maps it from JSON. Each @SerializedName key equals
 * its field name, so a Java field can be renamed without changing the JSON key it reads and
 * writes. The eight fields are public and are also reachable through plain getters and setters,
 * and toString prints all of them for logging.
 */
package com.gartatro.winmall.app.c.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Function: 商品的同款实体类
 */

public class SameKindBean {

    @SerializedName("goodsId")
    public String goodsId;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("setId")
    public String setId;

    @SerializedName("setName")
    public String setName;

    /**
     * Prices stay in the string form they arrive in, so code that compares or adds money or
     * bargainPrice must parse them first. A key missing from the JSON leaves the field null.
     */
    @SerializedName("money")
    public String money;

    @SerializedName("bargainPrice")
    public String bargainPrice;

    @SerializedName("goodsName")
    public String goodsName;

    @Override
    public String toString() {
        // String concatenation renders a null field as the text null inside the quotes, for
        // example goodsId='null', so an unset field still prints instead of throwing.
        return "SameKindBean{" +
                "goodsId='" + goodsId + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", name='" + name + '\'' +
                ", setId='" + setId + '\'' +
                ", setName='" + setName + '\'' +
                ", money='" + money + '\'' +
                ", bargainPrice='" + bargainPrice + '\'' +
                ", goodsName='" + goodsName + '\'' +
                '}';
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(String bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
