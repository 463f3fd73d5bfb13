/*
 * Builds the request body for pricing an order. The caller fills a list of order entries, each
 * with its goods lines and money data, and sets isNowBuy, receiptId and sellId at the top level.
 * Most fields have setters only, because the object is filled and then serialized. Every scalar
 * value, counts and amounts included, is a string.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of /customerOrder/affirmCustomerOrder, sent as JSON.
 */
public class ConfirmRequestBean implements Serializable {

    private List<CustomerAffirmOrderList> customerAffirmOrderList;
    private String isNowBuy;
    private String receiptId;
    private String sellId;

    /**
     * Returns the list object that is held, not a copy, so entries added to it after
     * setCustomerAffirmOrderList are sent too; it is null until set.
     */
    public List<CustomerAffirmOrderList> getCustomerAffirmOrderList() {
        return customerAffirmOrderList;
    }

    public void setCustomerAffirmOrderList(List<CustomerAffirmOrderList> customerAffirmOrderList) {
        this.customerAffirmOrderList = customerAffirmOrderList;
    }

    public void setIsNowBuy(String isNowBuy) {
        this.isNowBuy = isNowBuy;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

    /**
     * One order entry of the request. It carries a subset of the fields of
     * ComfirmOdersBean.AffirmCustomerOrderList (goods, logistic type, order type, total and
     * transport money) plus userId and isFastEnd, which the answer's entry does not have.
     */
    public static class CustomerAffirmOrderList implements Serializable {

        private List<GoodsList> goodsList;
        private String orderLogisticType;
        private String orderType;
        private String totalMoney;
        private String transportExpenses;
        private String userId;
        /**
         * The answer's order entry has no isFastEnd, so the caller must supply this value itself
         * rather than copy it.
         */
        private String isFastEnd;

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public void setOrderLogisticType(String orderLogisticType) {
            this.orderLogisticType = orderLogisticType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public void setTransportExpenses(String transportExpenses) {
            this.transportExpenses = transportExpenses;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setIsFastEnd(String isFastEnd) {
            this.isFastEnd = isFastEnd;
        }

        /**
         * One goods line to price. buyNum is a string here, so the int count from the answer's
         * goods line goes in as String.valueOf(n); for example, 2 becomes "2".
         */
        public static class GoodsList implements Serializable {

            private String buyNum;
            private String buySelectPriceInterval;
            private String buySelectProperties;
            private String goodsId;
            private String priceId;
            private String goodsName;
            private String goodsPictureUrl;
            private String setId;
            private String isSaleGift;
            /**
             * storeId is the only field of this line with a getter, so it alone can be read back
             * after it is set.
             */
            private String storeId;
            private String unitPrice;
            private String isSalePrice;

            public void setBuyNum(String buyNum) {
                this.buyNum = buyNum;
            }

            public void setBuySelectPriceInterval(String buySelectPriceInterval) {
                this.buySelectPriceInterval = buySelectPriceInterval;
            }

            public void setBuySelectProperties(String buySelectProperties) {
                this.buySelectProperties = buySelectProperties;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setPriceId(String priceId) {
                this.priceId = priceId;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPictureUrl(String goodsPictureUrl) {
                this.goodsPictureUrl = goodsPictureUrl;
            }

            public void setSetId(String setId) {
                this.setId = setId;
            }

            public void setIsSaleGift(String isSaleGift) {
                this.isSaleGift = isSaleGift;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setIsSalePrice(String isSalePrice) {
                this.isSalePrice = isSalePrice;
            }
        }
    }
}
