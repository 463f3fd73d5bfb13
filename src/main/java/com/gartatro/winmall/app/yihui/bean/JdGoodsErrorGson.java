/*
 * Holds a goods-list query reply as plain mutable data: an outer envelope with a success flag,
 * message, int code, timestamp and a ResultBean. ResultBean carries the goods-list payload
 * (jd_kpl_open_xunpin_queryGoodsList_response), an error_response and a url, and no code here
 * checks which of these is filled, so readers must null-check each. The payload holds counts, two
 * sets of status fields, three Object-typed bucket fields and a data list of JdGoodBean items.
 * DataBean and its CouponsBean describe one goods row and its coupons. Every type uses the
 * implicit no-arg constructor and only stores and returns values, with no validation or derived
 * fields.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 *  查询京东商品列表接口
 */

public class JdGoodsErrorGson {

    /**
     * The primitive fields here start as false, 0 and 0L until set, so their getters never return
     * null; no code here ties success to whether result is filled.
     */
    private boolean success;
    /**
     * Envelope-level text, kept apart from message and resultMessage inside the payload and from
     * the descriptions in ErrorResponseBean; setting one never changes the others.
     */
    private String message;
    /**
     * An int here, while code in the payload and in ErrorResponseBean is a String, so comparing
     * codes across levels needs a conversion.
     */
    private int code;
    /**
     * Null until set, and getResult returns this same reference, so callers must null-check it
     * before reaching the payload or error beans.
     */
    private ResultBean result;
    /**
     * Stored as a long exactly as given; no unit conversion is applied in this class.
     */
    private long timestamp;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Groups the two reply branches with a url. Both nested bean fields start null and nothing
     * enforces that only one is set, so code reading it should check the error branch and the
     * payload branch separately.
     */
    public static class ResultBean {

        /**
         * The field keeps the underscore and mixed-case spelling of its reply key; any binder that
         * maps by field name depends on this exact spelling, so renaming it breaks binding.
         */
        private JdKplOpenXunpinQueryGoodsListResponseBean jd_kpl_open_xunpin_queryGoodsList_response;
        /**
         * Set independently of the payload field; a non-null value here does not clear the
         * payload, so both can be inspected after one fill.
         */
        private ErrorResponseBean error_response;
        /**
         * Kept alongside the two nested beans and not derived from either; no format check is
         * made.
         */
        private String url;

        /**
         * Accessor names mirror the underscore field names, so a mapper that works through bean
         * properties sees the same key as one that works on fields.
         */
        public JdKplOpenXunpinQueryGoodsListResponseBean getJd_kpl_open_xunpin_queryGoodsList_response() {
            return jd_kpl_open_xunpin_queryGoodsList_response;
        }

        public void setJd_kpl_open_xunpin_queryGoodsList_response(JdKplOpenXunpinQueryGoodsListResponseBean jd_kpl_open_xunpin_queryGoodsList_response) {
            this.jd_kpl_open_xunpin_queryGoodsList_response = jd_kpl_open_xunpin_queryGoodsList_response;
        }

        public ErrorResponseBean getError_response() {
            return error_response;
        }

        public void setError_response(ErrorResponseBean error_response) {
            this.error_response = error_response;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * One goods-list payload: a total, status fields, three untyped bucket fields and the item
         * list. It keeps two status pairs, code with message and resultCode with resultMessage,
         * which are stored separately and never reconciled here.
         */
        public static class JdKplOpenXunpinQueryGoodsListResponseBean {
            /**
             * 响应信息
             */
            private int total;
            /**
             * A String code, unlike the int resultCode below; the two are stored side by side and
             * can disagree.
             */
            private String code;
            private String message;
            /**
             * cat1Buckets, cat2Buckets and cat3Buckets are typed Object, so whatever value is
             * assigned is kept as is; readers must check the runtime type before casting, since a
             * wrong cast throws ClassCastException.
             */
            private Object cat2Buckets;
            private Object cat3Buckets;
            private Object cat1Buckets;
            /**
             * Defaults to 0, like total, so an unset value and a reported zero look the same to
             * callers.
             */
            private int resultCode;
            /**
             * resultMessage pairs with resultCode while message pairs with code; both texts are
             * kept, so a caller choosing what to show must pick one.
             */
            private String resultMessage;
            /**
             * Starts as an empty ArrayList, so getData on a fresh instance returns an empty list,
             * not null. setData replaces the reference with whatever is passed, including null,
             * and getData hands back the live list, so edits by callers change this bean.
             */
            private List<JdGoodBean> data=new ArrayList<>();

            /**
             * total is stored independently of data.size() and nothing keeps them equal; a total
             * of 120 with 20 items in data is accepted here.
             */
            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getCat2Buckets() {
                return cat2Buckets;
            }

            public void setCat2Buckets(Object cat2Buckets) {
                this.cat2Buckets = cat2Buckets;
            }

            public Object getCat3Buckets() {
                return cat3Buckets;
            }

            public void setCat3Buckets(Object cat3Buckets) {
                this.cat3Buckets = cat3Buckets;
            }

            public Object getCat1Buckets() {
                return cat1Buckets;
            }

            public void setCat1Buckets(Object cat1Buckets) {
                this.cat1Buckets = cat1Buckets;
            }

            public int getResultCode() {
                return resultCode;
            }

            public void setResultCode(int resultCode) {
                this.resultCode = resultCode;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getResultMessage() {
                return resultMessage;
            }

            public void setResultMessage(String resultMessage) {
                this.resultMessage = resultMessage;
            }

            public List<JdGoodBean> getData() {
                return data;
            }

            public void setData(List<JdGoodBean> data) {
                this.data = data;
            }

            /**
             * Describes one goods row: ids, category ids and names, prices, commission and score
             * figures, is-prefixed values held as ints, start and end times as longs, and a
             * coupons list. No field is computed from another, and each getter returns exactly
             * what was last set.
             */
            public static class DataBean {
                /**
                 * ab_param and ab_version keep underscore names, unlike the camelCase fields
                 * around them.
                 */
                private String ab_param;
                private int pid;
                private int vid;
                private int orientationFlag;
                /**
                 * wlPrice and lowestPrice are ints while wlCommission, qualityScore and
                 * inOrderComm30Days are doubles; arithmetic mixing them promotes to double, and no
                 * rounding or unit conversion is done here.
                 */
                private int wlPrice;
                private int cid2;
                private int planId;
                private int shopId;
                private int cid3;
                private int cid1;
                /**
                 * skuId, wareId, shopId and the cid ids are 32-bit ints, so values above
                 * Integer.MAX_VALUE (2147483647) cannot be stored in these fields.
                 */
                private int skuId;
                private String brandCode;
                /**
                 * cid1Name, cid2Name and cid3Name are stored apart from cid1, cid2 and cid3;
                 * setting an id never updates its name, so both must be set together to stay
                 * consistent.
                 */
                private String cid1Name;
                private String brandName;
                private int bestCouponType;
                /**
                 * wlCommissionShare is an int while wlCommission is a double, and neither is
                 * computed from wlPrice in this class.
                 */
                private int wlCommissionShare;
                private String ab_version;
                private double wlCommission;
                private String size;
                /**
                 * isHot, isPinGou, isLock, isSeckill, isCare and hasCoupon are ints, not booleans,
                 * so callers compare them against numbers; their getters, such as getIsHot, do not
                 * follow the boolean isX form.
                 */
                private int isHot;
                /**
                 * A single String rather than a list; any splitting into several images is left to
                 * the caller.
                 */
                private String imgList;
                private int lowestPrice;
                private int isPinGou;
                private String color;
                private String adowner;
                private String skuName;
                private int isLock;
                /**
                 * hasCoupon is not derived from coupons, so it can disagree with an empty or null
                 * coupons list.
                 */
                private int hasCoupon;
                private String cid2Name;
                private String requestId;
                private String imageUrl;
                private double qualityScore;
                /**
                 * startTime and endTime are longs with no check that startTime comes before
                 * endTime.
                 */
                private long startTime;
                private String owner;
                private int comments;
                private int wareId;
                /**
                 * bestCouponId and bestCouponType are stored apart from coupons; nothing here
                 * checks that the id matches an entry in that list.
                 */
                private String bestCouponId;
                private int deliveryType;
                /**
                 * goodCommentsShare is stored, not computed from goodComments and comments; 90
                 * good out of 100 comments does not set it to 90 here.
                 */
                private int goodCommentsShare;
                private int lowestPriceType;
                private double inOrderComm30Days;
                private int inOrderCount30Days;
                private String venderName;
                private int isSeckill;
                private int goodComments;
                private String majorSuppBrevityCode;
                private int isCare;
                private String cid3Name;
                private long endTime;
                /**
                 * No initializer, so coupons stays null until set, unlike data in the enclosing
                 * payload; iterate only after a null check.
                 */
                private List<CouponsBean> coupons;

                public String getAb_param() {
                    return ab_param;
                }

                public void setAb_param(String ab_param) {
                    this.ab_param = ab_param;
                }

                public int getPid() {
                    return pid;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public int getVid() {
                    return vid;
                }

                public void setVid(int vid) {
                    this.vid = vid;
                }

                public int getOrientationFlag() {
                    return orientationFlag;
                }

                public void setOrientationFlag(int orientationFlag) {
                    this.orientationFlag = orientationFlag;
                }

                public int getWlPrice() {
                    return wlPrice;
                }

                public void setWlPrice(int wlPrice) {
                    this.wlPrice = wlPrice;
                }

                public int getCid2() {
                    return cid2;
                }

                public void setCid2(int cid2) {
                    this.cid2 = cid2;
                }

                public int getPlanId() {
                    return planId;
                }

                public void setPlanId(int planId) {
                    this.planId = planId;
                }

                public int getShopId() {
                    return shopId;
                }

                public void setShopId(int shopId) {
                    this.shopId = shopId;
                }

                public int getCid3() {
                    return cid3;
                }

                public void setCid3(int cid3) {
                    this.cid3 = cid3;
                }

                public int getCid1() {
                    return cid1;
                }

                public void setCid1(int cid1) {
                    this.cid1 = cid1;
                }

                public int getSkuId() {
                    return skuId;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }

                public String getBrandCode() {
                    return brandCode;
                }

                public void setBrandCode(String brandCode) {
                    this.brandCode = brandCode;
                }

                public String getCid1Name() {
                    return cid1Name;
                }

                public void setCid1Name(String cid1Name) {
                    this.cid1Name = cid1Name;
                }

                public String getBrandName() {
                    return brandName;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public int getBestCouponType() {
                    return bestCouponType;
                }

                public void setBestCouponType(int bestCouponType) {
                    this.bestCouponType = bestCouponType;
                }

                public int getWlCommissionShare() {
                    return wlCommissionShare;
                }

                public void setWlCommissionShare(int wlCommissionShare) {
                    this.wlCommissionShare = wlCommissionShare;
                }

                public String getAb_version() {
                    return ab_version;
                }

                public void setAb_version(String ab_version) {
                    this.ab_version = ab_version;
                }

                public double getWlCommission() {
                    return wlCommission;
                }

                public void setWlCommission(double wlCommission) {
                    this.wlCommission = wlCommission;
                }

                public String getSize() {
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public int getIsHot() {
                    return isHot;
                }

                public void setIsHot(int isHot) {
                    this.isHot = isHot;
                }

                public String getImgList() {
                    return imgList;
                }

                public void setImgList(String imgList) {
                    this.imgList = imgList;
                }

                public int getLowestPrice() {
                    return lowestPrice;
                }

                public void setLowestPrice(int lowestPrice) {
                    this.lowestPrice = lowestPrice;
                }

                public int getIsPinGou() {
                    return isPinGou;
                }

                public void setIsPinGou(int isPinGou) {
                    this.isPinGou = isPinGou;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getAdowner() {
                    return adowner;
                }

                public void setAdowner(String adowner) {
                    this.adowner = adowner;
                }

                public String getSkuName() {
                    return skuName;
                }

                public void setSkuName(String skuName) {
                    this.skuName = skuName;
                }

                public int getIsLock() {
                    return isLock;
                }

                public void setIsLock(int isLock) {
                    this.isLock = isLock;
                }

                public int getHasCoupon() {
                    return hasCoupon;
                }

                public void setHasCoupon(int hasCoupon) {
                    this.hasCoupon = hasCoupon;
                }

                public String getCid2Name() {
                    return cid2Name;
                }

                public void setCid2Name(String cid2Name) {
                    this.cid2Name = cid2Name;
                }

                public String getRequestId() {
                    return requestId;
                }

                public void setRequestId(String requestId) {
                    this.requestId = requestId;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public double getQualityScore() {
                    return qualityScore;
                }

                public void setQualityScore(double qualityScore) {
                    this.qualityScore = qualityScore;
                }

                public long getStartTime() {
                    return startTime;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }

                public String getOwner() {
                    return owner;
                }

                public void setOwner(String owner) {
                    this.owner = owner;
                }

                public int getComments() {
                    return comments;
                }

                public void setComments(int comments) {
                    this.comments = comments;
                }

                public int getWareId() {
                    return wareId;
                }

                public void setWareId(int wareId) {
                    this.wareId = wareId;
                }

                public String getBestCouponId() {
                    return bestCouponId;
                }

                public void setBestCouponId(String bestCouponId) {
                    this.bestCouponId = bestCouponId;
                }

                public int getDeliveryType() {
                    return deliveryType;
                }

                public void setDeliveryType(int deliveryType) {
                    this.deliveryType = deliveryType;
                }

                public int getGoodCommentsShare() {
                    return goodCommentsShare;
                }

                public void setGoodCommentsShare(int goodCommentsShare) {
                    this.goodCommentsShare = goodCommentsShare;
                }

                public int getLowestPriceType() {
                    return lowestPriceType;
                }

                public void setLowestPriceType(int lowestPriceType) {
                    this.lowestPriceType = lowestPriceType;
                }

                public double getInOrderComm30Days() {
                    return inOrderComm30Days;
                }

                public void setInOrderComm30Days(double inOrderComm30Days) {
                    this.inOrderComm30Days = inOrderComm30Days;
                }

                public int getInOrderCount30Days() {
                    return inOrderCount30Days;
                }

                public void setInOrderCount30Days(int inOrderCount30Days) {
                    this.inOrderCount30Days = inOrderCount30Days;
                }

                public String getVenderName() {
                    return venderName;
                }

                public void setVenderName(String venderName) {
                    this.venderName = venderName;
                }

                public int getIsSeckill() {
                    return isSeckill;
                }

                public void setIsSeckill(int isSeckill) {
                    this.isSeckill = isSeckill;
                }

                public int getGoodComments() {
                    return goodComments;
                }

                public void setGoodComments(int goodComments) {
                    this.goodComments = goodComments;
                }

                public String getMajorSuppBrevityCode() {
                    return majorSuppBrevityCode;
                }

                public void setMajorSuppBrevityCode(String majorSuppBrevityCode) {
                    this.majorSuppBrevityCode = majorSuppBrevityCode;
                }

                public int getIsCare() {
                    return isCare;
                }

                public void setIsCare(int isCare) {
                    this.isCare = isCare;
                }

                public String getCid3Name() {
                    return cid3Name;
                }

                public void setCid3Name(String cid3Name) {
                    this.cid3Name = cid3Name;
                }

                public long getEndTime() {
                    return endTime;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                /**
                 * Returns the stored list itself, so changes made through it show up in this bean.
                 */
                public List<CouponsBean> getCoupons() {
                    return coupons;
                }

                public void setCoupons(List<CouponsBean> coupons) {
                    this.coupons = coupons;
                }

                /**
                 * One coupon on a goods row: counts, ids, an int discount and quota, three time
                 * values as longs, a link and a key string. Like the other beans it only stores
                 * values; none is computed or checked.
                 */
                public static class CouponsBean {

                    /**
                     * Defaults to 0, so an unset count reads the same as an explicit 0.
                     */
                    private int remainCnt;
                    private int couponKind;
                    /**
                     * A plain String with no URL parsing, so malformed values pass through
                     * unchanged.
                     */
                    private String link;
                    private int venderId;
                    private int platformType;
                    /**
                     * discount and quota are ints with no relation enforced between them; a
                     * discount of 50 against a quota of 20 is accepted.
                     */
                    private int discount;
                    private int batchId;
                    private int type;
                    /**
                     * availableTime, beginTime and endTime are longs with no ordering checked
                     * among them, and this endTime is separate from the endTime on DataBean.
                     */
                    private long availableTime;
                    private int couponType;
                    private int quota;
                    private long beginTime;
                    private long endTime;
                    /**
                     * Stored as given; this class does not read or transform it.
                     */
                    private String key;

                    public int getRemainCnt() {
                        return remainCnt;
                    }

                    public void setRemainCnt(int remainCnt) {
                        this.remainCnt = remainCnt;
                    }

                    public int getCouponKind() {
                        return couponKind;
                    }

                    public void setCouponKind(int couponKind) {
                        this.couponKind = couponKind;
                    }

                    public String getLink() {
                        return link;
                    }

                    public void setLink(String link) {
                        this.link = link;
                    }

                    public int getVenderId() {
                        return venderId;
                    }

                    public void setVenderId(int venderId) {
                        this.venderId = venderId;
                    }

                    public int getPlatformType() {
                        return platformType;
                    }

                    public void setPlatformType(int platformType) {
                        this.platformType = platformType;
                    }

                    public int getDiscount() {
                        return discount;
                    }

                    public void setDiscount(int discount) {
                        this.discount = discount;
                    }

                    public int getBatchId() {
                        return batchId;
                    }

                    public void setBatchId(int batchId) {
                        this.batchId = batchId;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public long getAvailableTime() {
                        return availableTime;
                    }

                    public void setAvailableTime(long availableTime) {
                        this.availableTime = availableTime;
                    }

                    public int getCouponType() {
                        return couponType;
                    }

                    public void setCouponType(int couponType) {
                        this.couponType = couponType;
                    }

                    public int getQuota() {
                        return quota;
                    }

                    public void setQuota(int quota) {
                        this.quota = quota;
                    }

                    public long getBeginTime() {
                        return beginTime;
                    }

                    public void setBeginTime(long beginTime) {
                        this.beginTime = beginTime;
                    }

                    public long getEndTime() {
                        return endTime;
                    }

                    public void setEndTime(long endTime) {
                        this.endTime = endTime;
                    }

                    public String getKey() {
                        return key;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }
                }
            }
        }

        /**
         * Error details as three Strings: a code and two descriptions. Its code is a String,
         * unlike the int code on JdGoodsErrorGson, and nothing copies one into the other.
         */
        public static class ErrorResponseBean {

            /**
             * zh_desc and en_desc are independent, so either can be null while the other is set;
             * display code should fall back from one to the other.
             */
            private String zh_desc;
            private String code;
            private String en_desc;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getEn_desc() {
                return en_desc;
            }

            public void setEn_desc(String en_desc) {
                this.en_desc = en_desc;
            }

            public String getZh_desc() {
                return zh_desc;
            }

            public void setZh_desc(String zh_desc) {
                this.zh_desc = zh_desc;
            }
        }
    }
}
