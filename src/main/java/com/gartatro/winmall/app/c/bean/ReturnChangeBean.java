/*
 * Describes one return or exchange application. It holds ids that link it to an order and an order
 * goods line, state and flag Strings, the application time, tracking text and receipt contact
 * details. Goods lines reuse NewOrderBean.GoodBean and gifts reuse MyOrderListBean's
 * PresentGoodBean, so those shared types shape what it carries. It implements Serializable and has
 * getters only.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A return or exchange application.
 */
public class ReturnChangeBean implements Serializable {

    private String customerServiceId;
    private String orderId;
    private String orderCode;
    private String orderGoodsId;
    private String orderStatus;
    private String state;
    /**
     * isEffective and isMediateOrder are Strings, not booleans, so a flag test compares text, and
     * an unset value reads as null.
     */
    private String isEffective;
    private String isMediateOrder;
    private String applyTime;
    private String goodsName;
    private String buyNum;
    private String trackingInfo;
    private String receiptName;
    private String receiptTelephone;
    private String receiptAddress;
    /**
     * Typed as NewOrderBean.GoodBean, which has setters, so elements read from this list can still
     * be modified in place.
     */
    private List<NewOrderBean.GoodBean> goodList;
    /**
     * Typed as PresentGoodBean, whose setters for goodsName, presentNum and specification also
     * allow in-place edits.
     */
    private List<MyOrderListBean.Body.MyOrderList.PresentGoodBean> giftList;

    public String getCustomerServiceId() {
        return customerServiceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderGoodsId() {
        return orderGoodsId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getState() {
        return state;
    }

    public String getIsEffective() {
        return isEffective;
    }

    public String getIsMediateOrder() {
        return isMediateOrder;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getTrackingInfo() {
        return trackingInfo;
    }

    public String getReceiptName() {
        return receiptName;
    }

    public String getReceiptTelephone() {
        return receiptTelephone;
    }

    public String getReceiptAddress() {
        return receiptAddress;
    }

    public List<NewOrderBean.GoodBean> getGoodList() {
        return goodList;
    }

    public List<MyOrderListBean.Body.MyOrderList.PresentGoodBean> getGiftList() {
        return giftList;
    }
}
