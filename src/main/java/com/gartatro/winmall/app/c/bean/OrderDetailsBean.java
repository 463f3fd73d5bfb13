/*
 * Describes one order in full: status and type codes, payment and discount amounts, a run of
 * timestamps, consignee and shipper contacts, store and coupon promotions, and group-buy data.
 * Amounts and times are all Strings, while waitTime and isGroup are ints that read as 0 when
 * unset. Goods lines use the nested Goods type, gifts reuse MyOrderListBean's PresentGoodBean, and
 * drawList holds CodeBean entries. The class and its nested types implement Serializable, and
 * every member is reached through a getter, with no setters.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the order detail.
 */
public class OrderDetailsBean implements Serializable {

    private String orderCode;
    private String orderBatchNo;
    private String orderStatus;
    private String orderType;
    private String payType;
    /**
     * payMoney, totalMoney and discountMoney are three separate Strings; none is computed from
     * another here, so a consistency check parses each, e.g. "50.00" minus "5.00" is 45.00.
     */
    private String payMoney;
    private String totalMoney;
    private String discountMoney;
    private String transportExpenses;
    private String transportType;
    /**
     * useIntegral and integralToPrice are both Strings, and no conversion between them happens in
     * this class.
     */
    private String useIntegral;
    private String integralToPrice;
    /**
     * The six time fields from here on are Strings, so ordering or comparing them depends on their
     * text format rather than on a date type.
     */
    private String orderCreateTime;
    private String orderPayTime;
    private String deliveryTime;
    private String closingTime;
    private String orderCloseTime;
    private String arrivedTime;
    /**
     * An int that reads as 0 when unset, while the other timing values are Strings that read as
     * null.
     */
    private int waitTime;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;
    private String shipperName;
    private String shipperPhone;
    private String shipperAddress;
    private String remark;
    private String storeActName;
    private String storeActPrice;
    private String couponStoreName;
    private String couponStorePrice;
    private String couponPlatformName;
    private String couponPlatformPri;
    private String isB;
    private String isComment;
    /**
     * An int flag that reads 0 when unset, whereas the neighbouring isB and isComment are Strings
     * that read null.
     */
    private int isGroup;
    /**
     * Only groupId is modelled; this is null whenever unset, so reading
     * getGroupMember().getGroupId() needs a null check first.
     */
    private GroupMember groupMember;
    private List<Goods> goodsList;
    /**
     * Reuses MyOrderListBean's gift type, whose setters let goodsName, presentNum and
     * specification be changed on elements of this list.
     */
    private List<MyOrderListBean.Body.MyOrderList.PresentGoodBean> presentGoods;
    /**
     * A list of CodeBean entries; it reads as null, not empty, when unset.
     */
    private List<CodeBean> drawList;

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderBatchNo() {
        return orderBatchNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayMoney() {
        return payMoney;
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

    public String getTransportType() {
        return transportType;
    }

    public String getUseIntegral() {
        return useIntegral;
    }

    public String getIntegralToPrice() {
        return integralToPrice;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getOrderPayTime() {
        return orderPayTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getOrderCloseTime() {
        return orderCloseTime;
    }

    public String getArrivedTime() {
        return arrivedTime;
    }

    public int getWaitTime() {
        return waitTime;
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

    public String getShipperName() {
        return shipperName;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public String getShipperAddress() {
        return shipperAddress;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreActName() {
        return storeActName;
    }

    public String getStoreActPrice() {
        return storeActPrice;
    }

    public String getCouponStoreName() {
        return couponStoreName;
    }

    public String getCouponStorePrice() {
        return couponStorePrice;
    }

    public String getCouponPlatformName() {
        return couponPlatformName;
    }

    public String getCouponPlatformPri() {
        return couponPlatformPri;
    }

    public String getIsB() {
        return isB;
    }

    public String getIsComment() {
        return isComment;
    }

    public int getIsGroup() {
        return isGroup;
    }

    public GroupMember getGroupMember() {
        return groupMember;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public List<MyOrderListBean.Body.MyOrderList.PresentGoodBean> getPresentGoods() {
        return presentGoods;
    }

    public List<CodeBean> getDrawList() {
        return drawList;
    }

    /**
     * One goods line, distinct from OrderDetails.Goods and MyOrderListBean's GoodsList though it
     * shares field names with them. It adds priceId, goodsStatus, mediateCode and a list of
     * activities.
     */
    public static class Goods implements Serializable {

        private String goodsId;
        private String orderGoodsId;
        /**
         * Named priceId, whereas NewOrderBean.GoodBean uses product_price_id, so filling one from
         * the other has to pair the two names explicitly.
         */
        private String priceId;
        private String goodsName;
        private String goodsPrice;
        private String goodsUrl;
        private String buyAttr;
        private String buyNum;
        private String buyPrice;
        private String goodsStatus;
        private String isProdPresell;
        /**
         * mediateCode exists only here; NewOrderBean.GoodBean has mediateStatus and mediateType
         * but no mediateCode field.
         */
        private String mediateCode;
        private String mediateStatus;
        private String mediateType;
        /**
         * Activities on this line, each carrying only an actName; the list reads as null when
         * unset.
         */
        private List<ActBean> actList;

        public String getGoodsId() {
            return goodsId;
        }

        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public String getPriceId() {
            return priceId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public String getBuyAttr() {
            return buyAttr;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getBuyPrice() {
            return buyPrice;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getIsProdPresell() {
            return isProdPresell;
        }

        public String getMediateCode() {
            return mediateCode;
        }

        public String getMediateStatus() {
            return mediateStatus;
        }

        public String getMediateType() {
            return mediateType;
        }

        public List<ActBean> getActList() {
            return actList;
        }

        public static class ActBean implements Serializable {

            private String actName;

            public String getActName() {
                return actName;
            }
        }
    }

    /**
     * Holds just the group id of the order's group buy.
     */
    public static class GroupMember implements Serializable {

        private String groupId;

        public String getGroupId() {
            return groupId;
        }
    }
}
