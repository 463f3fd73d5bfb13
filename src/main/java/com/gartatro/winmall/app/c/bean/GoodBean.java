/*
 * Serializable description of one goods line. It holds an id, code, name and price as strings,
 * plus a count, pre-sale and special flags, an attribute, a section and a gift flag. It also holds
 * a delivery time, a return state and a list of activities. Accessors are plain, with no
 * validation or defaults beyond Java's.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class GoodBean implements Serializable {

    private String goodId;
    private String goodCode;
    private String goodName;
    private String goodPrice;
    /**
     * The count is text like the price, so "3" must be parsed before any arithmetic.
     */
    private String count;
    /**
     * Booleans default to false. The accessor pairs isPre/setPre and isSpecial/setSpecial make
     * bean introspection see the property names "pre" and "special", not the field names.
     */
    private boolean isPre;
    private boolean isSpecial;
    private String attribute;
    private String section;
    //赠送标记
    private boolean isGive;
    //送货时间
    private String deliveryTime;
    //退货状态
    private String returnState;

    /**
     * The activity list is null until setActivitys is called, and the setter stores the given list
     * itself.
     */
    private List<ActivityBean> activitys;

    public List<ActivityBean> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<ActivityBean> activitys) {
        this.activitys = activitys;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isPre() {
        return isPre;
    }

    public void setPre(boolean pre) {
        isPre = pre;
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public boolean isGive() {
        return isGive;
    }

    public void setGive(boolean give) {
        isGive = give;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }
}
