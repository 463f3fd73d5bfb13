/*
 * Holds the data of a submitted order: an outer object with a batch number, plus a nested
 * ResponseMap with the order's money, coupon, delivery, payment and status fields. Both classes
 * implement Serializable, so an instance can be written to Java object streams, which also
 * requires the goods lists inside to hold serializable elements. Nearly all values are strings
 * holding amounts, codes or comma lists exactly as stored, and no accessor checks, converts or
 * cross-computes them.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderBean implements Serializable {
    /**
     * The outer orderBatchNo and the one inside map are independent fields, and setting one does
     * not fill the other. Code that reads a batch number must pick the level that was actually
     * filled.
     */
    private ResponseMap  map;
    private String orderBatchNo;

    /**
     * Returns the nested map reference directly. It stays null until setMap is called or a
     * deserializer fills it, so check it before reading order fields.
     */
    public ResponseMap getMap() {
        return map;
    }

    public void setMap(ResponseMap map) {
        this.map = map;
    }

    public String getOrderBatchNo() {
        return orderBatchNo;
    }

    public void setOrderBatchNo(String orderBatchNo) {
        this.orderBatchNo = orderBatchNo;
    }

    /**
     * As a static nested class, ResponseMap can be created and serialized without an outer
     * SubmitOrderBean. Its fields start as null, except waitTime, which starts at 0, and
     * langFeiTotalNum, which starts empty.
     */
    public static class ResponseMap implements Serializable{
        private String buyNum;
        private String orderBatchNo;//订单使用
        private String orderType;///直接接受上传的
        /**
         * Status-like values such as this one, payType, orderMethod, orderStatus and payStatus are
         * string codes, so they must be compared with equals. For example,
         * "0".equals(parentOrderId) tests the value, while == against a literal compares
         * references.
         */
        private String parentOrderId;//为0表示新生成总订单
        /**
         * Money amounts here, including totalMoney, transportExpenses, discountMoney and the
         * coupon and integral prices, are decimal strings. Parse them, for instance with
         * BigDecimal, before doing arithmetic, and expect null for any that were never set.
         */
        private String totalMoney;//总金额
        private String transportExpenses;//运费
        private String discountMoney;//整单优惠金额
        private String payType;//0表示微信支付
        private String payMethod;//支付方式
        private String logisticsId;//物流方式
        private String orderMethod;//订单方式(1配送，2自提)
        private String userId;
        private String receiptId;//收货地址id
        private String receiptStoreName;//店铺收货地址id
        private String receiptName;//联系人姓名
        private String telephone;//联系人电话
        private String receiptAddress;//地址
        private String remark;//用户留言
        /**
         * actId and actInfoId can carry several IDs in one string, such as "1,2", and nothing in
         * this class splits them.
         */
        private String actId;//执行的活动(1,2,。。。)
        private String actInfoId;//执行的活动订单(1,2,。。。)
        private String actDisPri;//该活动的优惠金额
        private String couponId;//店铺优惠券
        private String couponInfoId;
        private String couponDisPri;
        /**
         * The platform coupon fields parallel the shop coupon trio couponId, couponInfoId and
         * couponDisPri but are stored separately, so filling one set leaves the other null.
         */
        private String platCouponId;///平台优惠券
        private String platCouponInfoId;
        private String platCouponDisPri;
        /**
         * quickTransportPri, transportExpenses and transportPri are three separate freight fields,
         * and none is derived from another, so code must read the one its flow fills.
         */
        private String quickTransportTime;//运多久dic
        private String quickTransportPri;//运费
        private String integralNum;//积分数
        private String integralPri;//积分数金额
        /**
         * Splitting "12,34,56" on commas gives three IDs, while splitting an empty string gives
         * one empty element, and a null value must be checked before splitting.
         */
        private String goodIds;//商品ids，逗号分隔（以,分隔）
        private String allOldPri;//总原价（不打折，活动减免）
        private String orderCollectId;//立即购买生成的orderCollect id
        private String batchNo;///微信支付返回的交易流水号
        private String userType;//使用者的类型
        private String sellId;//销售者的id
        private String sellType;//销售者的类型
        private String logisticname;//物流方式名称
        private String longitude;//经度
        private String latitude;//纬度
        private String orderId;//订单ID
        private String transportPri;
        private String buyName;//买家店铺名称
        /**
         * prepayId and nonceStr are stored as given with no format check, and they stay null until
         * a setter or deserializer fills them.
         */
        private String prepayId;//预支付id
        private String sellName;//销售方店铺名称
        private String orderCode;//订单编号
        private String nonceStr;//随机字符串
        private String orderOldPrice;//原价单个
        private String orderStatus;//订单状态（1待付款，2待发货，3待收货，4已完成）
        private String payStatus;//支付状态（0已支付，1未支付）
        /**
         * orderFlow is a plain string, and the increment rule in its note is not enforced here, so
         * two beans can hold the same flow value.
         */
        private String orderFlow;//订单流水号（大单子单相同，同批订单批次号及流水号递增相同）
        private String  discountPri;//该单总优惠
        /**
         * Nothing here keeps totalPri equal to the original price minus the discount. Calling
         * setDiscountPri("15.00") leaves totalPri untouched, so the caller must update both.
         */
        private String totalPri;//该单总金额（原价-优惠）


        /**
         * waitTime is a primitive int that defaults to 0, so an unset wait reads as 0 and can't be
         * told apart from an explicit 0.
         */
        private int waitTime = 0;

        private String arrivedTime;
        /**
         * The element types come from ComfirmOdersBean's nested classes. Java serialization of
         * this bean succeeds only if the list object and each element are themselves Serializable;
         * otherwise writeObject throws NotSerializableException.
         */
        private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList;
        private List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> presentGoodsList;
        private String isNowBuy;

        /**
         * This is the only String field with a non-null start (the empty string), so callers can
         * show it without a null check until something stores null.
         */
        private String  langFeiTotalNum = "";///本次支付获取到的浪费券总数

        /**
         * The value is stored as given, and nothing here validates it as a URL.
         */
        private String yeePayUrl;

        public String getYeePayUrl() {
            return yeePayUrl;
        }

        public void setYeePayUrl(String yeePayUrl) {
            this.yeePayUrl = yeePayUrl;
        }

        public int getWaitTime() {
            return waitTime;
        }

        /**
         * Any int is accepted here, including negatives, because no range check is made.
         */
        public void setWaitTime(int waitTime) {
            this.waitTime = waitTime;
        }

        public String getArrivedTime() {
            return arrivedTime;
        }

        public void setArrivedTime(String arrivedTime) {
            this.arrivedTime = arrivedTime;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes this bean's list.
         */
        public List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> getGoodsList() {
            return goodsList;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later changes made by the
         * caller show through getGoodsList. Null is also accepted.
         */
        public void setGoodsList(List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        public List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> getPresentGoodsList() {
            return presentGoodsList;
        }

        public void setPresentGoodsList(List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> presentGoodsList) {
            this.presentGoodsList = presentGoodsList;
        }

        /**
         * isNowBuy is a String, not a boolean, so checking it means a string comparison against
         * whatever value the caller stored.
         */
        public String getIsNowBuy() {
            return isNowBuy;
        }

        public void setIsNowBuy(String isNowBuy) {
            this.isNowBuy = isNowBuy;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        /**
         * Returns totalMoney as stored; it is not summed from totalPri, the freight fields or the
         * discounts.
         */
        public String getTotalMoney() {
            return totalMoney;
        }

        public String getLangFeiTotalNum() {
            return langFeiTotalNum;
        }

        public void setLangFeiTotalNum(String langFeiTotalNum) {
            this.langFeiTotalNum = langFeiTotalNum;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getTransportExpenses() {
            return transportExpenses;
        }

        public void setTransportExpenses(String transportExpenses) {
            this.transportExpenses = transportExpenses;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * payType and payMethod have separate setters, so changing one leaves the other as it was.
         */
        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getLogisticsId() {
            return logisticsId;
        }

        public void setLogisticsId(String logisticsId) {
            this.logisticsId = logisticsId;
        }

        public String getOrderMethod() {
            return orderMethod;
        }

        public void setOrderMethod(String orderMethod) {
            this.orderMethod = orderMethod;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getReceiptStoreName() {
            return receiptStoreName;
        }

        public void setReceiptStoreName(String receiptStoreName) {
            this.receiptStoreName = receiptStoreName;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public void setReceiptName(String receiptName) {
            this.receiptName = receiptName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getReceiptAddress() {
            return receiptAddress;
        }

        public void setReceiptAddress(String receiptAddress) {
            this.receiptAddress = receiptAddress;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public String getActInfoId() {
            return actInfoId;
        }

        public void setActInfoId(String actInfoId) {
            this.actInfoId = actInfoId;
        }

        public String getActDisPri() {
            return actDisPri;
        }

        public void setActDisPri(String actDisPri) {
            this.actDisPri = actDisPri;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getCouponInfoId() {
            return couponInfoId;
        }

        public void setCouponInfoId(String couponInfoId) {
            this.couponInfoId = couponInfoId;
        }

        public String getCouponDisPri() {
            return couponDisPri;
        }

        public void setCouponDisPri(String couponDisPri) {
            this.couponDisPri = couponDisPri;
        }

        public String getPlatCouponId() {
            return platCouponId;
        }

        public void setPlatCouponId(String platCouponId) {
            this.platCouponId = platCouponId;
        }

        public String getPlatCouponInfoId() {
            return platCouponInfoId;
        }

        public void setPlatCouponInfoId(String platCouponInfoId) {
            this.platCouponInfoId = platCouponInfoId;
        }

        public String getPlatCouponDisPri() {
            return platCouponDisPri;
        }

        public void setPlatCouponDisPri(String platCouponDisPri) {
            this.platCouponDisPri = platCouponDisPri;
        }

        public String getQuickTransportTime() {
            return quickTransportTime;
        }

        public void setQuickTransportTime(String quickTransportTime) {
            this.quickTransportTime = quickTransportTime;
        }

        public String getQuickTransportPri() {
            return quickTransportPri;
        }

        public void setQuickTransportPri(String quickTransportPri) {
            this.quickTransportPri = quickTransportPri;
        }

        public String getIntegralNum() {
            return integralNum;
        }

        public void setIntegralNum(String integralNum) {
            this.integralNum = integralNum;
        }

        public String getIntegralPri() {
            return integralPri;
        }

        public void setIntegralPri(String integralPri) {
            this.integralPri = integralPri;
        }

        public String getGoodIds() {
            return goodIds;
        }

        public void setGoodIds(String goodIds) {
            this.goodIds = goodIds;
        }

        public String getAllOldPri() {
            return allOldPri;
        }

        public void setAllOldPri(String allOldPri) {
            this.allOldPri = allOldPri;
        }

        public String getOrderCollectId() {
            return orderCollectId;
        }

        public void setOrderCollectId(String orderCollectId) {
            this.orderCollectId = orderCollectId;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public void setBatchNo(String batchNo) {
            this.batchNo = batchNo;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getSellId() {
            return sellId;
        }

        public void setSellId(String sellId) {
            this.sellId = sellId;
        }

        public String getOrderOldPrice() {
            return orderOldPrice;
        }

        public void setOrderOldPrice(String orderOldPrice) {
            this.orderOldPrice = orderOldPrice;
        }

        public String getTotalPri() {
            return totalPri;
        }

        public void setTotalPri(String totalPri) {
            this.totalPri = totalPri;
        }

        public String getDiscountPri() {
            return discountPri;
        }

        public void setDiscountPri(String discountPri) {
            this.discountPri = discountPri;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Returns the raw code, where "0" is the paid value, so code must not treat zero as false
         * or missing.
         */
        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getOrderFlow() {
            return orderFlow;
        }

        public void setOrderFlow(String orderFlow) {
            this.orderFlow = orderFlow;
        }

        public String getParentOrderId() {
            return parentOrderId;
        }

        public void setParentOrderId(String parentOrderId) {
            this.parentOrderId = parentOrderId;
        }

        public String getBuyName() {
            return buyName;
        }

        public void setBuyName(String buyName) {
            this.buyName = buyName;
        }

        public String getSellName() {
            return sellName;
        }

        public void setSellName(String sellName) {
            this.sellName = sellName;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getSellType() {
            return sellType;
        }

        public void setSellType(String sellType) {
            this.sellType = sellType;
        }

        public String getLogisticname() {
            return logisticname;
        }

        public void setLogisticname(String logisticname) {
            this.logisticname = logisticname;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getTransportPri() {
            return transportPri;
        }

        public void setTransportPri(String transportPri) {
            this.transportPri = transportPri;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        /**
         * Reads only the nested batch number; SubmitOrderBean.getOrderBatchNo returns a different
         * field.
         */
        public String getOrderBatchNo() {
            return orderBatchNo;
        }

        public void setOrderBatchNo(String orderBatchNo) {
            this.orderBatchNo = orderBatchNo;
        }
    }
}
