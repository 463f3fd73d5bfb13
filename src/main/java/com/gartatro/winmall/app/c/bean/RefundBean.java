/*
 * Describes one refund application: its id, order code, goods name, bought count, refund amount
 * and state. All are kept as Strings with getters only.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * A refund application.
 */
public class RefundBean {

    private String drawbackApplicationId;
    private String orderCode;
    private String goodsName;
    private String buyNum;
    /**
     * A String amount, so totals across refunds parse it first; for example, "12.00" and "3.50"
     * sum to 15.50.
     */
    private String drawbackMoney;
    private String state;

    public String getDrawbackApplicationId() {
        return drawbackApplicationId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getDrawbackMoney() {
        return drawbackMoney;
    }

    public String getState() {
        return state;
    }
}
