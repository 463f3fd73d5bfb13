/*
 * Builds a confirm-order request: a buy-now flag plus one MakeConfirmOrder per seller, each
 * listing goods ids with purchase counts. All values are set through constructors and public
 * fields.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class ToConfirmBean implements Serializable{
	
	/**
	 * Primitive int, so it is 0 until assigned.
	 */
	public int isNowBuy;
	public List<MakeConfirmOrder> orderList;
	
	public static class MakeConfirmOrder implements Serializable{
		
		public String sellId;
		public String sellName;
		public String totalMoney;
		public String orderType;
		public List<MakeConfirmGoods> goodsList;
		
		/**
		 * Stores the given goods list itself, not a copy. totalMoney stays as the text passed in.
		 */
		public MakeConfirmOrder(String sellId, String sellName,
                                String totalMoney, String orderType,
                                List<MakeConfirmGoods> goodsList) {
			this.sellId = sellId;
			this.sellName = sellName;
			this.totalMoney = totalMoney;
			this.orderType = orderType;
			this.goodsList = goodsList;
		}

	}
	
	public static class MakeConfirmGoods implements Serializable{
		
		public String goodsId;
		public int buyNum;
		
		public MakeConfirmGoods(String goodsId, int buyNum) {
			super();
			this.goodsId = goodsId;
			this.buyNum = buyNum;
		}
		
	}




}
