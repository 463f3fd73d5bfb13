/*
 * Carries one goods line of an after-sales order as read-only strings: the goods name, the number
 * bought and the number exchanged.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * A goods line of an after-sales order.
 */
public class AfterSaleGoodBean {

    private String goodsName;
    private String buyNum;
    private String exchangeNum;

    public String getGoodsName() {
        return goodsName;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getExchangeNum() {
        return exchangeNum;
    }
}
