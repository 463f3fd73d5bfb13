/*
 * Carries one order's details: consignee contact, timing values, money Strings, Goods lines and
 * PresentGoods gifts. Its nested Goods and PresentGoods are separate types from those in
 * OrderDetailsBean and MyOrderListBean, and no class in this file implements Serializable. All
 * members are read through getters only.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * Answer of /order/getOrderInfoAsQuickThrow: an order waiting to be grabbed.
 */
public class OrderDetails {

    private String orderCode;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;
    private String arrivedTime;
    /**
     * An int, so it reads as 0 when unset, unlike the String fields, which read as null.
     */
    private int waitTime;
    /**
     * A long rather than an int, so values above 2,147,483,647 fit without overflow.
     */
    private long pastTime;
    private String totalMoney;
    /**
     * A String like totalMoney, so any sum with the total parses both; for example, "20.00" plus
     * "3.00" gives 23.00.
     */
    private String quickTransportExpenses;
    private List<Goods> goodsList;
    private List<PresentGoods> presentGoods;

    public String getOrderCode() {
        return orderCode;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public long getPastTime() {
        return pastTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getQuickTransportExpenses() {
        return quickTransportExpenses;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public List<PresentGoods> getPresentGoods() {
        return presentGoods;
    }

    /**
     * One goods line with goodsPrice and buyPrice as separate Strings; the class does not derive
     * either one from the other.
     */
    public static class Goods {

        private String goodsName;
        private String goodsPrice;
        private String goodsUrl;
        private String buyNum;
        private String buyAttr;
        private String buyPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getBuyAttr() {
            return buyAttr;
        }

        public String getBuyPrice() {
            return buyPrice;
        }
    }

    /**
     * A gift line holding only its name and presentNum, a String count such as "1".
     */
    public static class PresentGoods {

        private String goodsName;
        private String presentNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPresentNum() {
            return presentNum;
        }
    }
}
