/*
 * Serializable wrapper around one CustomerOrderActSelect. That object holds an order's original
 * total and displayed discounted total, an operation type, and three lists of CommonActivity
 * entries for full-reduction activities, B coupons and platform coupons.
 */
package com.gartatro.winmall.app.c.bean;

import com.gartatro.winmall.app.c.bean.ComfirmOdersBean.AffirmCustomerOrderList.CommonActivity;

import java.io.Serializable;
import java.util.List;

public class OrderActSelectBean implements Serializable {

	private CustomerOrderActSelect customerOrderActSelect;

	public CustomerOrderActSelect getCustomerOrderActSelect() {
		return customerOrderActSelect;
	}

	public void setCustomerOrderActSelect(CustomerOrderActSelect customerOrderActSelect) {
		this.customerOrderActSelect = customerOrderActSelect;
	}

	/**
	 * Non-static inner class, so each instance keeps a reference to the outer bean; the outer bean
	 * is Serializable too and is written with it.
	 */
	public class CustomerOrderActSelect implements Serializable {

		private String totalMoney;// 原价
		private String discountMoney;// （用于显示）折后价
		/**
		 * A plain string; this class neither restricts its values nor ties them to the totals.
		 */
		private String operType;// 操作类型
		
		/**
		 * All three lists share the CommonActivity element type and start as null, so callers must
		 * check for null before iterating.
		 */
		private List<CommonActivity> activityList;//满减活动
		private List<CommonActivity> couponBList;// B优惠券
		private List<CommonActivity> platCouponList;//平台优惠券

		public String getTotalMoney() {
			return totalMoney;
		}

		public void setTotalMoney(String totalMoney) {
			this.totalMoney = totalMoney;
		}

		public String getDiscountMoney() {
			return discountMoney;
		}

		public void setDiscountMoney(String discountMoney) {
			this.discountMoney = discountMoney;
		}

		public String getOperType() {
			return operType;
		}

		public void setOperType(String operType) {
			this.operType = operType;
		}

		public List<CommonActivity> getActivityList() {
			return activityList;
		}

		public void setActivityList(List<CommonActivity> activityList) {
			this.activityList = activityList;
		}

		public List<CommonActivity> getCouponBList() {
			return couponBList;
		}

		public void setCouponBList(List<CommonActivity> couponBList) {
			this.couponBList = couponBList;
		}

		public List<CommonActivity> getPlatCouponList() {
			return platCouponList;
		}

		public void setPlatCouponList(List<CommonActivity> platCouponList) {
			this.platCouponList = platCouponList;
		}
		
	}
}
