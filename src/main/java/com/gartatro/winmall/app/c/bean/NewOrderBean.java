/*
 * Holds an order id and a list of GoodBean lines, with setters on both so the object can be built
 * and filled in code, not only read. Both the outer class and GoodBean implement Serializable, so
 * the whole object can be serialized as long as the list implementation given to setGoodsList is
 * serializable too. ReturnChangeBean reuses GoodBean for its goodList, so field changes here also
 * reach that class.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order and the goods chosen from it, handed to the after-sales and evaluation screens.
 */
public class NewOrderBean implements Serializable {

    private String orderId;
    /**
     * Stored by reference: setGoodsList keeps the caller's list and getGoodsList returns that same
     * object, so edits through either side are shared.
     */
    private List<GoodBean> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<GoodBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One chosen goods line. Every value, including price, count and the presell flag, is a
     * String, so numeric work parses first; for example, buyNum "3" with goodsPrice "5.00" gives
     * 15.00. mediateStatus and mediateType match the names used in OrderDetailsBean.Goods, which
     * lets values be copied across field by field.
     */
    public static class GoodBean implements Serializable {

        private String goodsId;
        private String orderGoodsId;
        private String product_price_id;
        private String goodsName;
        private String goodsPrice;
        private String goodsUrl;
        private String buyAttr;
        private String buyNum;
        private String isProdPresell;
        private String mediateStatus;
        private String mediateType;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }

        public String getProduct_price_id() {
            return product_price_id;
        }

        public void setProduct_price_id(String product_price_id) {
            this.product_price_id = product_price_id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }

        public String getBuyAttr() {
            return buyAttr;
        }

        public void setBuyAttr(String buyAttr) {
            this.buyAttr = buyAttr;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public void setIsProdPresell(String isProdPresell) {
            this.isProdPresell = isProdPresell;
        }

        public String getMediateStatus() {
            return mediateStatus;
        }

        public void setMediateStatus(String mediateStatus) {
            this.mediateStatus = mediateStatus;
        }

        public String getMediateType() {
            return mediateType;
        }

        public void setMediateType(String mediateType) {
            this.mediateType = mediateType;
        }
    }
}
