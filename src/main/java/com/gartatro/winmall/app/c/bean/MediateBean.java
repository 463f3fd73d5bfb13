/*
 * Serializable record of one mediation request on an order: order and goods details, reason, time,
 * result and current state, all kept as strings behind plain getters and setters.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

public class MediateBean implements Serializable{
	
	private String orderCode;//订单编号
	
	private String goodsName;//商品名称
	
	/**
	 * Stored as a string, like amount below, so arithmetic needs parsing first, and non-numeric
	 * text fails only at that point.
	 */
	private String buyNum;//购买数量

	private String amount;//实付总额

	private String mediateReason;//调解原因
	
	private String applyTime;//申请时间
	
	private String theResult;//处理结果
	
	/**
	 * orderId and customerServiceId have no comment and are never derived from the other fields;
	 * they hold whatever the setter or deserializer writes.
	 */
	private String orderId;
	
	private String customerServiceId;
	
	/**
	 * Free-form string; this class defines no allowed values and does not check transitions
	 * between states.
	 */
	private String mediateState;//当前调解状态

	public String getMediateState() {
		return mediateState;
	}

	public void setMediateState(String mediateState) {
		this.mediateState = mediateState;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCustomerServiceId() {
		return customerServiceId;
	}

	public void setCustomerServiceId(String customerServiceId) {
		this.customerServiceId = customerServiceId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMediateReason() {
		return mediateReason;
	}

	public void setMediateReason(String mediateReason) {
		this.mediateReason = mediateReason;
	}

	public String getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}

	public String getTheResult() {
		return theResult;
	}

	public void setTheResult(String theResult) {
		this.theResult = theResult;
	}
}
