/*
 * Models a nested response as four levels of mutable beans. The top object carries a success flag,
 * a message, a numeric code, a timestamp and a ResultBean; ResultBean holds a url and a goods-list
 * response object; that response holds a total, status strings and a data list; the nested
 * DataBean and CouponsBean describe a goods entry and its coupons. Every class is only private
 * fields with paired getters and setters that store and return values unchanged. Reading an item
 * means walking getResult(), then getJd_kpl_open_xunpin_queryGoodsList_response(), then getData(),
 * checking each level for null.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope whose fields keep Java defaults (false, null, 0, null, 0L) until set, so an
 * instance without a populated result returns null from getResult().
 */
public class JdGoodListGson {

    /**
     * success and code are stored independently, and nothing here checks that a true success
     * agrees with any particular code value.
     */
    private boolean success;
    private String message;
    private int code;
    private ResultBean result;
    /**
     * timestamp is a long, so values beyond the int range are kept without truncation; no unit or
     * conversion is applied here.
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

    /**
     * Returns the stored ResultBean as is, which is null unless setResult ran, so a chained call
     * such as getResult().getUrl() throws NullPointerException on an empty envelope.
     */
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
     * Static nested class, so it can be created as new JdGoodListGson.ResultBean() without an
     * outer instance; it pairs a response object with a url string and, like the envelope, starts
     * with both fields null.
     */
    public static class ResultBean {

        /**
         * The field keeps its underscored name and the accessors repeat it, so any code that maps
         * data onto this bean by field or accessor name has to use this exact spelling.
         */
        private JdKplOpenXunpinQueryGoodsListResponseBean jd_kpl_open_xunpin_queryGoodsList_response;
        private String url;

        public JdKplOpenXunpinQueryGoodsListResponseBean getJd_kpl_open_xunpin_queryGoodsList_response() {
            return jd_kpl_open_xunpin_queryGoodsList_response;
        }

        public void setJd_kpl_open_xunpin_queryGoodsList_response(JdKplOpenXunpinQueryGoodsListResponseBean jd_kpl_open_xunpin_queryGoodsList_response) {
            this.jd_kpl_open_xunpin_queryGoodsList_response = jd_kpl_open_xunpin_queryGoodsList_response;
        }

        /**
         * url is returned exactly as stored, null when unset, with no parsing or validation here.
         */
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Static nested class holding the list response; unlike the outer classes, its fields get
         * explicit starting values, so a new instance reports total 0, resultCode 0, empty strings
         * and an empty data list rather than nulls.
         */
        public static class JdKplOpenXunpinQueryGoodsListResponseBean {

            /**
             * total is kept apart from data and is never recomputed from it: after setTotal(50)
             * with a data list of 10 entries, getTotal() still returns 50 while getData().size()
             * returns 10.
             */
            private int total = 0;
            /**
             * This code is a String, distinct from the int code on the envelope, and resultCode
             * below is a third, independent int; none of the three is copied to or checked against
             * another.
             */
            private String code = "";
            /**
             * The three bucket fields are plain Strings, stored and returned without any parsing
             * into structured values.
             */
            private String cat2Buckets = "";
            private String cat3Buckets = "";
            private String cat1Buckets = "";
            private int resultCode = 0;
            /**
             * message and resultMessage are separate fields with separate setters, so filling one
             * leaves the other at its empty-string default.
             */
            private String message = "";
            private String resultMessage = "";
            /**
             * data starts as an empty ArrayList, so a loop over getData() on a fresh instance runs
             * zero times; its elements are JdGoodBean objects, a type separate from the nested
             * DataBean below.
             */
            private List<JdGoodBean> data = new ArrayList<>();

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

            public String getCat2Buckets() {
                return cat2Buckets;
            }

            public void setCat2Buckets(String cat2Buckets) {
                this.cat2Buckets = cat2Buckets;
            }

            public String getCat3Buckets() {
                return cat3Buckets;
            }

            public void setCat3Buckets(String cat3Buckets) {
                this.cat3Buckets = cat3Buckets;
            }

            public String getCat1Buckets() {
                return cat1Buckets;
            }

            public void setCat1Buckets(String cat1Buckets) {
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

            /**
             * Returns the stored list itself, so adding or removing through the returned list
             * changes this bean's contents.
             */
            public List<JdGoodBean> getData() {
                return data;
            }

            /**
             * Replaces the list reference outright; passing null discards the empty-list default,
             * after which getData().size() throws NullPointerException.
             */
            public void setData(List<JdGoodBean> data) {
                this.data = data;
            }

            /**
             * Static nested record for one goods entry: category ids and names, brand, prices,
             * commission, comment counts, int flags, times and a coupon list. Every field starts
             * at its Java default, so its strings and coupons are null until set, unlike the
             * enclosing response class.
             */
            public static class DataBean {

                private String ab_param;
                private String ab_version;
                private String adowner;
                /**
                 * bestCouponId is a String while bestCouponType is an int, and this class provides
                 * no lookup from either one into the coupons list.
                 */
                private String bestCouponId;
                private int bestCouponType;
                private String brandCode;
                private String brandName;
                /**
                 * Each of the three category levels is split into an int id and a separate String
                 * name; setting cid1 does not touch cid1Name, so an id and its name can disagree
                 * if only one is updated.
                 */
                private int cid1;
                private String cid1Name;
                private int cid2;
                private String cid2Name;
                private int cid3;
                private String cid3Name;
                private String color;
                private int comments;
                private int deliveryType;
                /**
                 * endTime and startTime are longs with no unit applied here, and no check keeps
                 * startTime at or below endTime.
                 */
                private long endTime;
                private int goodComments;
                private int goodCommentsShare;
                /**
                 * hasCoupon and the is-prefixed fields are ints rather than booleans, and no range
                 * is enforced, so any int a setter receives is kept as is.
                 */
                private int hasCoupon;
                private String imageUrl;
                /**
                 * imgList is a single String rather than a list, and this class does no splitting
                 * into separate image entries; imageUrl is an unrelated field.
                 */
                private String imgList;
                /**
                 * inOrderComm30Days is a double while inOrderCount30Days beside it is an int, so
                 * the two are read through getters of different types.
                 */
                private double inOrderComm30Days;
                private int inOrderCount30Days;
                private int isCare;
                private int isHot;
                private int isLock;
                private int isPinGou;
                private int isSeckill;
                /**
                 * lowestPrice and wlPrice are ints while wlCommission and qualityScore are
                 * doubles, so the price fields here carry no fractional part and any scaling
                 * between them is up to the caller.
                 */
                private int lowestPrice;
                private int lowestPriceType;
                private String majorSuppBrevityCode;
                private int orientationFlag;
                private String owner;
                private int pid;
                private int planId;
                private double qualityScore;
                private String requestId;
                private int shopId;
                private String size;
                private int skuId;
                private String skuName;
                private long startTime;
                private String venderName;
                private int vid;
                private int wareId;
                /**
                 * wlCommission and wlCommissionShare are stored independently; nothing derives one
                 * from the other or from wlPrice.
                 */
                private double wlCommission;
                private int wlCommissionShare;
                private int wlPrice;
                /**
                 * coupons, unlike the outer data list, has no initial value, so getCoupons()
                 * returns null until setCoupons runs and callers must null-check before iterating.
                 */
                private List<CouponsBean> coupons;

                /**
                 * The accessors below follow a different order from the field declarations; each
                 * pair still reads and writes the field of the same name.
                 */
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
                 * Returns the stored coupon list reference directly, so changes made through it
                 * show up in this bean.
                 */
                public List<CouponsBean> getCoupons() {
                    return coupons;
                }

                /**
                 * Stores the given list without copying, so a later change the caller makes to
                 * that list is visible through getCoupons().
                 */
                public void setCoupons(List<CouponsBean> coupons) {
                    this.coupons = coupons;
                }

                /**
                 * Static nested record for one coupon: three long time values, int amounts and
                 * counts, int type codes, a venderId, and key and link strings, all starting at
                 * Java defaults (0 or null).
                 */
                public static class CouponsBean {

                    /**
                     * availableTime, beginTime and endTime are independent longs with no ordering
                     * checked between them, and this endTime is a separate field from the DataBean
                     * endTime of the same name.
                     */
                    private long availableTime;
                    private int batchId;
                    private long beginTime;
                    private int couponKind;
                    private int couponType;
                    /**
                     * discount and quota are plain ints with no relation enforced; setQuota(100)
                     * followed by setDiscount(200) is stored unchanged.
                     */
                    private int discount;
                    private long endTime;
                    /**
                     * key and link are free Strings kept exactly as set, with no format checks.
                     */
                    private String key;
                    private String link;
                    private int platformType;
                    private int quota;
                    /**
                     * remainCnt is an int count that no method here decrements or checks for
                     * negative values.
                     */
                    private int remainCnt;
                    /**
                     * type, couponType, couponKind and platformType are four separate int codes;
                     * this class gives them no meaning and never compares them.
                     */
                    private int type;
                    private int venderId;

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

                    /**
                     * Overwrites only this coupon's endTime; the enclosing DataBean's endTime is
                     * untouched.
                     */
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
    }
}
