/*
 * Collects everything needed to submit an order: delivery or pickup details, payment and delivery
 * choices, the ordered goods and gift goods lists, and the money split into shipping, coupon,
 * activity, points, service and quick-shipping amounts. Values are stored exactly as the caller
 * supplies them. Nothing here adds up totals or checks that discounts match the total, so callers
 * must fill the fields consistently before the bean is sent. Only the shipping getter changes what
 * it returns, turning an unset value into 0. Because the class is Serializable, the whole bean and
 * its two lists can go through Java serialization as long as the list elements are serializable
 * too.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class SubmitOrderRequestBean implements Serializable {

    /**
     * receiptId : 收货地址Id
     * pickId : 自提点Id
     * orderType : 订单类型
     * payType : 支付方式
     * telephone : 手机号
     * receiptName : 姓名
     * receiptAddress : 收货地址
     * receiptStoreName : 收货店铺名称
     * logisticsId:快递公司Id
     * orderMethod : 配送方式
     * transportExpenses : 运费
     * couponId : 优惠券id
     * totalMoney : 总价
     * discountMoney ：优惠金额
     * integralNum : 积分数量
     * integralPri : 积分抵用总金额
     * actId : 活动Id
     * actInfoId : 活动详情Id
     * quickTransportPri:快速发货支付金额
     * actDisPri:活动优惠金额
     * couponDisPri:优惠券优惠金额
     * quickTransportTime:快发时效
     */
    private String receiptId = "-1";
    /**
     * Empty string, not null, when no pickup point is chosen. receiptId just above starts at "-1"
     * instead, so the two fields mark "not set" in different ways.
     */
    private String pickId = "";
    private String orderType;
    /**
     * The setter keeps the caller's own list object, so later edits to that list show up in this
     * bean. It stays null until set.
     */
    private List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> goodsList;
    private String payType;
    private String telephone;
    private String receiptName;
    private String receiptAddress;
    private String receiptStoreName;
    private String userId;
    /**
     * Boxed so that "never set" can be told apart from a zero fee. The getter maps null to 0.
     */
    private Float transportExpenses;
    /**
     * Money is kept as binary double with no rounding here, so sums built from these fields can
     * carry tiny errors: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totalMoney;
    private double discountMoney;
    /**
     * Count of points used, 0 by default. The money those points cover is held separately in
     * integralPri.
     */
    private int integralNum;
    private double integralPri;
    /**
     * Starts at "-1", the same not-chosen marker that receiptId uses.
     */
    private String logisticsId = "-1";
    private String orderMethod;
    private String payMethod;
    private List<ComfirmOdersBean.AffirmCustomerOrderList.PresentGoods> presentGoodsList;
    private String couponId;
    private String couponInfoId;
    private String platCouponId;
    private String platCouponInfoId;
    private double quickTransportPri;//	快速发货支付金额
    private String quickTransportTime;//	快速发货时效(存储的文字)
    private String actId;//	当前商品活动Id
    private String actInfoId;//	当前商品活动资源Id
    private double actDisPri;//	当前活动已优惠金额
    private double couponDisPri;//	当前优惠券已优惠金额
    private String remark;//	备注
    /**
     * Kept as text here, while ToConfirmBean holds its isNowBuy as an int, so a value copied
     * between the two needs converting.
     */
    private String isNowBuy;
    private String isFastEnd;
    /**
     * The order's pv total is held as text, unlike the numeric money fields.
     */
    private String pv;//	订单总pv
    /**
     * Unlike transportExpenses, this is a primitive double, so an unset value reads as 0 without
     * any null check.
     */
    private double serviceEexpenses;
    private String groupMemberId;
    private double platCouponDisPri;//	当前平台优惠券已优惠金额
    /**
     * Defaults to "1" and has no getter or setter in this class, so nothing here changes it.
     */
    private String type = "1";
    /**
     * Defaults to "1" until setSellId is called.
     */
    private String sellId = "1";//	卖家Id

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public double getServiceEexpenses() {
        return serviceEexpenses;
    }

    public void setServiceEexpenses(double serviceEexpenses) {
        this.serviceEexpenses = serviceEexpenses;
    }

    public String getGroupMemberId() {
        return groupMemberId;
    }

    public void setGroupMemberId(String groupMemberId) {
        this.groupMemberId = groupMemberId;
    }

    public String getPickId() {
        return pickId;
    }

    public void setPickId(String pickId) {
        this.pickId = pickId;
    }

    public String getIsFastEnd() {
        return isFastEnd;
    }

    public void setIsFastEnd(String isFastEnd) {

        this.isFastEnd = isFastEnd;
    }

    /**
     * Returns the stored list itself, or null if setGoodsList was never called.
     */
    public List<ComfirmOdersBean.AffirmCustomerOrderList.GoodsList> getGoodsList() {
        return goodsList;
    }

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
     * Returns "-1" when no address has been set.
     */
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

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }


    public String getReceiptAddress() {
        return receiptAddress;
    }

    public void setReceiptAddress(String receiptAddress) {
        this.receiptAddress = receiptAddress;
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

    /**
     * Widens the stored Float to double and returns 0 when the fee was never set or was set to
     * null. The widening is exact, but 0.1f reads back as 0.10000000149011612, because the float
     * was only an approximation to begin with.
     */
    public double getTransportExpenses() {
        return transportExpenses == null ? 0 : transportExpenses;
    }

    public void setTransportExpenses(Float transportExpenses) {
        this.transportExpenses = transportExpenses;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public double getIntegralPri() {
        return integralPri;
    }

    public void setIntegralPri(double integralPri) {
        this.integralPri = integralPri;
    }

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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
    /**
     * The matching setter sits further down, next to setCouponDisPri.
     */
    public double getActDisPri() {
        return actDisPri;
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

    public String getQuickTransportTime() {
        return quickTransportTime;
    }

    public void setQuickTransportTime(String quickTransportTime) {
        this.quickTransportTime = quickTransportTime;
    }

    public void setActDisPri(double actDisPri) {
        this.actDisPri = actDisPri;
    }

    public double getCouponDisPri() {
        return couponDisPri;
    }

    public void setCouponDisPri(double couponDisPri) {
        this.couponDisPri = couponDisPri;
    }

    public double getPlatCouponDisPri() {
        return platCouponDisPri;
    }

    public void setPlatCouponDisPri(double platCouponDisPri) {
        this.platCouponDisPri = platCouponDisPri;
    }

    public double getQuickTransportPri() {
        return quickTransportPri;
    }

    public void setQuickTransportPri(double quickTransportPri) {
        this.quickTransportPri = quickTransportPri;
    }

    public String getSellId() {
        return sellId;
    }

    public void setSellId(String sellId) {
        this.sellId = sellId;
    }

}
