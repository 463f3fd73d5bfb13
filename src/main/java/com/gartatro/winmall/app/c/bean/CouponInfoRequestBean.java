/*
 * Builds a request for coupon information. It holds an isNowBuy flag as text and a list of
 * per-order entries. Each entry carries activity and coupon parameters, operation type, user id, a
 * fast-end flag and its own goods list. Each goods item in that list holds only a goods id and a
 * buy quantity. Every value is a String, so numbers and flags are sent as text.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfoRequestBean implements Serializable {
    private String isNowBuy;
    /**
     * The list is null until setCustomerAffirmOrderList is called. The setter stores the given
     * list itself.
     */
    private List<CustomerAffirmOrderBean> customerAffirmOrderList;

    public List<CustomerAffirmOrderBean> getCustomerAffirmOrderList() {
        return customerAffirmOrderList;
    }

    public void setCustomerAffirmOrderList(List<CustomerAffirmOrderBean> customerAffirmOrderList) {
        this.customerAffirmOrderList = customerAffirmOrderList;
    }

    public String getIsNowBuy() {
        return isNowBuy;
    }

    public void setIsNowBuy(String isNowBuy) {
        this.isNowBuy = isNowBuy;
    }

    /**
     * This class is static, so entries can be created without a CouponInfoRequestBean instance.
     */
    public static class CustomerAffirmOrderBean implements Serializable{
        private String couponInfoIdParams;
        private String actInfoIdParams;
        private String operType;
        private String userId;
        private String isFastEnd;
        private String actIdParams;
        private String actTypeParams;
        private String couponIdParams;
        /**
         * Inside this class, GoodsBean refers to the nested class declared below, not to the
         * package-level GoodsBean used by the list adapter. This list is null until set.
         */
        private List<GoodsBean> goodsList;

        public String getIsFastEnd() {
            return isFastEnd;
        }

        public void setIsFastEnd(String isFastEnd) {
            this.isFastEnd = isFastEnd;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getOperType() {
            return operType;
        }

        public void setOperType(String operType) {
            this.operType = operType;
        }

        public String getActIdParams() {
            return actIdParams;
        }

        public void setActIdParams(String actIdParams) {
            this.actIdParams = actIdParams;
        }

        public String getActInfoIdParams() {
            return actInfoIdParams;
        }

        public void setActInfoIdParams(String actInfoIdParams) {
            this.actInfoIdParams = actInfoIdParams;
        }

        public String getActTypeParams() {
            return actTypeParams;
        }

        public void setActTypeParams(String actTypeParams) {
            this.actTypeParams = actTypeParams;
        }

        public String getCouponIdParams() {
            return couponIdParams;
        }

        public void setCouponIdParams(String couponIdParams) {
            this.couponIdParams = couponIdParams;
        }

        public String getCouponInfoIdParams() {
            return couponInfoIdParams;
        }

        public void setCouponInfoIdParams(String couponInfoIdParams) {
            this.couponInfoIdParams = couponInfoIdParams;
        }

        public List<GoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Carries only the id and quantity of one goods item. The quantity is text, so "2" must be
         * parsed by whoever needs a number.
         */
        public static class GoodsBean implements Serializable{
            private String buyNum;
            private String goodsId;

            public String getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(String buyNum) {
                this.buyNum = buyNum;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }
        }
    }
}
