/*
 * Models the server's priced order before it is submitted. The answer holds a list of order
 * entries, each with goods lines, money amounts, usable activities and coupons, gifts, serviceTime
 * entries and the buyer's receipt data, plus one isNowBuy flag for the whole answer. Every type
 * here is Serializable, so the whole tree can go into an Intent or Bundle, but only while each
 * nested type and each field type stays Serializable. Only isNowBuy, most goods-line fields,
 * CommonActivity.maxFlag and the gift name and count have setters; everything else is read as
 * parsed.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /customerOrder/affirmCustomerOrder: the order as the server prices it before it is submitted.
 */
public class ComfirmOdersBean implements Serializable {

    private List<AffirmCustomerOrderList> affirmCustomerOrderList;
    /**
     * Unlike the rest of the answer, isNowBuy has a setter, so the flag can be changed on the
     * parsed answer itself.
     */
    private String isNowBuy;

    public List<AffirmCustomerOrderList> getAffirmCustomerOrderList() {
        return affirmCustomerOrderList;
    }

    public String getIsNowBuy() {
        return isNowBuy;
    }

    public void setIsNowBuy(String isNowBuy) {
        this.isNowBuy = isNowBuy;
    }

    /**
     * One order entry. Its money amounts are strings and must be parsed before any arithmetic,
     * except serviceEexpenses, a double that reads 0.0 when never set.
     */
    public static class AffirmCustomerOrderList implements Serializable {

        private String orderType;
        private String orderLogisticType;
        private String totalMoney;
        private String discountMoney;
        private String transportExpenses;
        private double serviceEexpenses;
        private String canUseIntegral;
        private List<GoodsList> goodsList;
        /**
         * The activity list and both coupon lists share the CommonActivity type, so one piece of
         * code can read or mark the entries of all three.
         */
        private List<CommonActivity> activityList;
        private List<CommonActivity> couponBList;
        private List<CommonActivity> couponPlatformList;
        private List<QuickEndList> quickEndList;
        private List<PresentGoods> presentGoods;
        /**
         * Buyer and points data for this order entry.
         */
        private UserInfo userInfo;

        public String getOrderType() {
            return orderType;
        }

        public String getOrderLogisticType() {
            return orderLogisticType;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getTransportExpenses() {
            return transportExpenses;
        }

        public double getServiceEexpenses() {
            return serviceEexpenses;
        }

        public String getCanUseIntegral() {
            return canUseIntegral;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        public List<CommonActivity> getActivityList() {
            return activityList;
        }

        public List<CommonActivity> getCouponBList() {
            return couponBList;
        }

        public List<CommonActivity> getCouponPlatformList() {
            return couponPlatformList;
        }

        public List<QuickEndList> getQuickEndList() {
            return quickEndList;
        }

        public List<PresentGoods> getPresentGoods() {
            return presentGoods;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        /**
         * One priced goods line. Its fields mirror
         * ConfirmRequestBean.CustomerAffirmOrderList.GoodsList, which lacks pv and adds storeId,
         * so a line can be copied field by field into a request.
         */
        public static class GoodsList implements Serializable {

            private String goodsId;
            private String priceId;
            private String setId;
            private String goodsName;
            private String goodsPictureUrl;
            /**
             * buyNum is an int here but a string in the request's goods line, so copying 3 means
             * passing String.valueOf(3), which gives "3".
             */
            private int buyNum;
            private String unitPrice;
            private String buySelectPriceInterval;
            private String buySelectProperties;
            private String isSaleGift;
            private String isSalePrice;
            /**
             * pv has only a getter and no matching field in the request's goods line, so it is not
             * carried into a request built from this line.
             */
            private String pv;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getPriceId() {
                return priceId;
            }

            public void setPriceId(String priceId) {
                this.priceId = priceId;
            }

            public String getSetId() {
                return setId;
            }

            public void setSetId(String setId) {
                this.setId = setId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPictureUrl() {
                return goodsPictureUrl;
            }

            public void setGoodsPictureUrl(String goodsPictureUrl) {
                this.goodsPictureUrl = goodsPictureUrl;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getBuySelectPriceInterval() {
                return buySelectPriceInterval;
            }

            public void setBuySelectPriceInterval(String buySelectPriceInterval) {
                this.buySelectPriceInterval = buySelectPriceInterval;
            }

            public String getBuySelectProperties() {
                return buySelectProperties;
            }

            public void setBuySelectProperties(String buySelectProperties) {
                this.buySelectProperties = buySelectProperties;
            }

            public String getIsSaleGift() {
                return isSaleGift;
            }

            public void setIsSaleGift(String isSaleGift) {
                this.isSaleGift = isSaleGift;
            }

            public String getIsSalePrice() {
                return isSalePrice;
            }

            public void setIsSalePrice(String isSalePrice) {
                this.isSalePrice = isSalePrice;
            }

            public String getPv() {
                return pv;
            }
        }

        /**
         * An activity or coupon that the order can use; maxFlag "1" marks the one chosen.
         */
        public static class CommonActivity implements Serializable {

            private String actId;
            private String actInfoId;
            private String actType;
            private String fullMinus;
            private String maxFlag;
            private String actName;

            /**
             * The empty constructor leaves every field null, ready for parsing; the six-argument
             * one builds an entry on the client with all fields given in declaration order.
             */
            public CommonActivity() {
            }

            public CommonActivity(String actId, String actInfoId, String actType, String fullMinus, String maxFlag, String actName) {
                this.actId = actId;
                this.actInfoId = actInfoId;
                this.actType = actType;
                this.fullMinus = fullMinus;
                this.maxFlag = maxFlag;
                this.actName = actName;
            }

            public String getActId() {
                return actId;
            }

            public String getActInfoId() {
                return actInfoId;
            }

            public String getActType() {
                return actType;
            }

            public String getFullMinus() {
                return fullMinus;
            }

            public String getMaxFlag() {
                return maxFlag;
            }

            /**
             * This is the only mutable field of an entry. Nothing here keeps the flags exclusive,
             * so moving the choice means clearing the old entry's flag as well as setting the new
             * one's.
             */
            public void setMaxFlag(String maxFlag) {
                this.maxFlag = maxFlag;
            }

            public String getActName() {
                return actName;
            }
        }

        /**
         * A gift goods tied to an activity through actId and actType; its name and count can also
         * be set on the client.
         */
        public static class PresentGoods implements Serializable {

            private String actId;
            private String actType;
            private String goodsName;
            /**
             * presentNum is an int, so it reads 0 when never set.
             */
            private int presentNum;

            public String getActId() {
                return actId;
            }

            public String getActType() {
                return actType;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getPresentNum() {
                return presentNum;
            }

            public void setPresentNum(int presentNum) {
                this.presentNum = presentNum;
            }
        }

        /**
         * Each entry carries a single serviceTime string.
         */
        public static class QuickEndList implements Serializable {

            private String serviceTime;

            public String getServiceTime() {
                return serviceTime;
            }
        }

        /**
         * The buyer's receiptId, name, phone and address text, plus the integral and integralPer
         * values, all as read-only strings.
         */
        public static class UserInfo implements Serializable {

            private String receiptId;
            private String userName;
            private String telephone;
            private String deliveryAddress;
            private String integralPer;
            private String integral;

            public String getReceiptId() {
                return receiptId;
            }

            public String getUserName() {
                return userName;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public String getIntegralPer() {
                return integralPer;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
