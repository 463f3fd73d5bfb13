/*
 * Models a paged order-list answer as a nested tree. The top-level object holds one Body, which
 * pairs a Count of six totals with the list of orders on the page. Each MyOrderList order carries
 * money, status and transport Strings, an optional GroupItemBean, its GoodsList lines and its
 * PresentGoodBean gifts. Only the types from Count downward implement Serializable; the wrapper
 * and Body do not. Apart from three setters on PresentGoodBean, every class here exposes getters
 * only.
 */
package com.gartatro.winmall.app.c.bean;

import com.gartatro.winmall.app.yihui.bean.GroupItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the order lists: the orders of one page and the count of each state.
 */
public class MyOrderListBean {

    /**
     * Null until set, and getBody() returns it as is, so callers check it before reaching countMap
     * or orderListMap.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {

        /**
         * Six totals, count0 to count5, each held as a String, so a caller needing a number parses
         * it first.
         */
        private Count countMap;
        /**
         * Despite its name this is a List, not a map; each element is one order of the page, and
         * an unset list reads as null rather than empty.
         */
        private List<MyOrderList> orderListMap;

        public Count getCountMap() {
            return countMap;
        }

        public List<MyOrderList> getOrderListMap() {
            return orderListMap;
        }

        /**
         * An unset countN reads as null rather than "0". Integer.parseInt(getCount2()) therefore
         * throws NumberFormatException when count2 was never set, so parsing needs a null guard.
         */
        public static class Count implements Serializable {

            private String count0;
            private String count1;
            private String count2;
            private String count3;
            private String count4;
            private String count5;

            public String getCount0() {
                return count0;
            }

            public String getCount1() {
                return count1;
            }

            public String getCount2() {
                return count2;
            }

            public String getCount3() {
                return count3;
            }

            public String getCount4() {
                return count4;
            }

            public String getCount5() {
                return count5;
            }
        }

        /**
         * One order of the page. Money fields such as totalMoney, discountMoney and transportPri
         * are Strings, so arithmetic parses them first; for example, new BigDecimal("30.00") minus
         * new BigDecimal("5.00") gives 25.00.
         */
        public static class MyOrderList implements Serializable {

            private String orderId;
            private String orderCode;
            private String orderStatus;
            private String payStatus;
            private String totalMoney;
            private String discountMoney;
            private String transportPri;
            private String transportType;
            private String receiveTime;
            private String customerState;
            private String customerType;
            private String isComment;
            /**
             * Unlike the String is* flags around it, isGroup is an int, so an unset value reads as
             * 0 rather than null.
             */
            private int isGroup;
            private String isNewOrder;
            private String isQuickEnd;
            private String isB;
            private String robStatus;
            /**
             * Group-buy data of type GroupItemBean; it is null whenever it was not set, so check
             * it before use.
             */
            private GroupItemBean groupBuy;
            /**
             * The goods lines of the order; each GoodsList element is one line, not a list,
             * despite the type name.
             */
            private List<GoodsList> goodsList;
            /**
             * Gift entries of the order. OrderDetailsBean.presentGoods and
             * ReturnChangeBean.giftList reuse this PresentGoodBean type, so changing its fields
             * changes all three.
             */
            private List<PresentGoodBean> presentGoods;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getPayStatus() {
                return payStatus;
            }

            public String getTotalMoney() {
                return totalMoney;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public String getTransportPri() {
                return transportPri;
            }

            public String getTransportType() {
                return transportType;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getCustomerState() {
                return customerState;
            }

            public String getCustomerType() {
                return customerType;
            }

            public String getIsComment() {
                return isComment;
            }

            public int getIsGroup() {
                return isGroup;
            }

            public String getIsNewOrder() {
                return isNewOrder;
            }

            public String getIsQuickEnd() {
                return isQuickEnd;
            }

            public String getIsB() {
                return isB;
            }

            public String getRobStatus() {
                return robStatus;
            }

            public GroupItemBean getGroupBuy() {
                return groupBuy;
            }

            public List<GoodsList> getGoodsList() {
                return goodsList;
            }

            public List<PresentGoodBean> getPresentGoods() {
                return presentGoods;
            }

            /**
             * One goods line. buyNum and unitPrice are Strings, while exchangeIntegral is an int
             * that reads 0 when unset; a line total parses both strings, e.g. "2" times "9.90"
             * gives 19.80.
             */
            public static class GoodsList implements Serializable {

                private String goodsId;
                private String orderGoodsId;
                private String product_price_id;
                private String goodsName;
                private String goodsPictureUrl;
                private String buyNum;
                private String unitPrice;
                private int exchangeIntegral;
                private String buySelectProperties;
                private String isPresell;
                private String mediateStatus;
                private String mediateType;
                /**
                 * Activities on this line, each reduced to its activityTypeName; it reads as null
                 * rather than an empty list when unset.
                 */
                private List<GoodsActivityList> goodsActivityList;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getOrderGoodsId() {
                    return orderGoodsId;
                }

                public String getProduct_price_id() {
                    return product_price_id;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsPictureUrl() {
                    return goodsPictureUrl;
                }

                public String getBuyNum() {
                    return buyNum;
                }

                public String getUnitPrice() {
                    return unitPrice;
                }

                public int getExchangeIntegral() {
                    return exchangeIntegral;
                }

                public String getBuySelectProperties() {
                    return buySelectProperties;
                }

                public String getIsPresell() {
                    return isPresell;
                }

                public String getMediateStatus() {
                    return mediateStatus;
                }

                public String getMediateType() {
                    return mediateType;
                }

                public List<GoodsActivityList> getGoodsActivityList() {
                    return goodsActivityList;
                }

                public static class GoodsActivityList implements Serializable {

                    private String activityTypeName;

                    public String getActivityTypeName() {
                        return activityTypeName;
                    }
                }
            }

            /**
             * A gift entry, and the only nested type here with setters. goodsName, presentNum and
             * specification can be changed after the object exists, while actType and goodsId can
             * only be read through this class.
             */
            public static class PresentGoodBean implements Serializable {

                private String actType;
                private String goodsId;
                private String goodsName;
                /**
                 * Kept as a String such as "1", so any count arithmetic parses it first.
                 */
                private String presentNum;
                private String specification;

                public String getActType() {
                    return actType;
                }

                public String getGoodsId() {
                    return goodsId;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getPresentNum() {
                    return presentNum;
                }

                public void setPresentNum(String presentNum) {
                    this.presentNum = presentNum;
                }

                public String getSpecification() {
                    return specification;
                }

                public void setSpecification(String specification) {
                    this.specification = specification;
                }
            }
        }
    }
}
