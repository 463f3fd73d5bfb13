/*
 * Serializable model of home-page data: a list of advertising blocks, each with its own goods
 * list, an activity list, and the points-rate string. The inner classes are non-static, so every
 * ActList, GoodsAdvertisingList and IndexGood instance keeps a hidden reference to its enclosing
 * object, and Java serialization writes that object along with it. Getters return the stored lists
 * themselves, so callers that add or remove items change the bean in place. Prices, flags and
 * identifiers are all plain strings that callers must parse or compare.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IndexBean implements Serializable{
	/**
	 * Has no initializer, unlike actList, so it stays null until it is set or filled by a
	 * deserializer.
	 */
	private List<GoodsAdvertisingList> goodsAdvertisingList;
	private String integralPer;//每消费多少元可获得1个积分
	/**
	 * Starts as an empty ArrayList, so getActList on a fresh instance never returns null unless
	 * setActList is given null.
	 */
	private List<ActList> actList=new ArrayList<ActList>();

	public String getIntegralPer() {
		return integralPer;
	}

	public void setIntegralPer(String integralPer) {
		this.integralPer = integralPer;
	}

	public List<GoodsAdvertisingList> getGoodsAdvertisingList() {
		return goodsAdvertisingList;
	}

	public void setGoodsAdvertisingList(List<GoodsAdvertisingList> goodsAdvertisingList) {
		this.goodsAdvertisingList = goodsAdvertisingList;
	}

	public List<ActList> getActList() {
		return actList;
	}

	public void setActList(List<ActList> actList) {
		this.actList = actList;
	}

	/**
	 * One activity entry. money and bargainPrice are separate strings, and the bean does no price
	 * arithmetic, so any difference must be worked out after parsing both.
	 */
	public class ActList implements Serializable{
		private String goodsId;
		private String id;
		private String goodsPictureUrl;
		private String money;
		private String bargainPrice;//现价
		private String productPriceId;

		public String getProductPriceId() {
			return productPriceId;
		}

		public void setProductPriceId(String productPriceId) {
			this.productPriceId = productPriceId;
		}

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getGoodsPictureUrl() {
			return goodsPictureUrl;
		}

		public void setGoodsPictureUrl(String goodsPictureUrl) {
			this.goodsPictureUrl = goodsPictureUrl;
		}

		public String getMoney() {
			return money;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public String getBargainPrice() {
			return bargainPrice;
		}

		public void setBargainPrice(String bargainPrice) {
			this.bargainPrice = bargainPrice;
		}
	}

	/**
	 * Advertising block whose only content is its goods list, which starts empty. The public
	 * field, the getter and the setter all reach the same list.
	 */
	public class GoodsAdvertisingList implements Serializable{
		public List<IndexGood> goodsLlist=new ArrayList<IndexGood>();

		public List<IndexGood> getGoodsLlist() {
			return goodsLlist;
		}

		public void setGoodsLlist(List<IndexGood> goodsLlist) {
			this.goodsLlist = goodsLlist;
		}

		/**
		 * Single advertised item. forwordType, activeStatus, goodsType, goodsIsDel and goodsIsUp
		 * are stored as raw strings without validation, so this class imposes no set of allowed
		 * values on them.
		 */
		public class IndexGood implements Serializable {
			private String forwordType;
			private String goodsId;
			private String advertisingLanguage;
			private String pageId;
			private String batchNum;
			private String picUrl;
			private String platformClassification;
			private String goodsPrice;
			private String activeStatus;
			private String goodsType;
			private String goodsIsDel;
			private String goodsIsUp;
			private String bargainPrice;

			public String getBargainPrice() {
				return bargainPrice;
			}

			public void setBargainPrice(String bargainPrice) {
				this.bargainPrice = bargainPrice;
			}

			public String getBatchNum() {
				return batchNum;
			}

			public void setBatchNum(String batchNum) {
				this.batchNum = batchNum;
			}

			public String getGoodsId() {
				return goodsId;
			}

			public void setGoodsId(String goodsId) {
				this.goodsId = goodsId;
			}

			public String getAdvertisingLanguage() {
				return advertisingLanguage;
			}

			public void setAdvertisingLanguage(String advertisingLanguage) {
				this.advertisingLanguage = advertisingLanguage;
			}

			public String getPageId() {
				return pageId;
			}

			public void setPageId(String pageId) {
				this.pageId = pageId;
			}

			public String getForwordType() {
				return forwordType;
			}

			public void setForwordType(String forwordType) {
				this.forwordType = forwordType;
			}

			public String getPicUrl() {
				return picUrl;
			}

			public void setPicUrl(String picUrl) {
				this.picUrl = picUrl;
			}

			public String getPlatformClassification() {
				return platformClassification;
			}

			public void setPlatformClassification(String platformClassification) {
				this.platformClassification = platformClassification;
			}

			public String getGoodsPrice() {
				return goodsPrice;
			}

			public void setGoodsPrice(String goodsPrice) {
				this.goodsPrice = goodsPrice;
			}

			public String getActiveStatus() {
				return activeStatus;
			}

			public void setActiveStatus(String activeStatus) {
				this.activeStatus = activeStatus;
			}

			public String getGoodsType() {
				return goodsType;
			}

			public void setGoodsType(String goodsType) {
				this.goodsType = goodsType;
			}

			public String getGoodsIsDel() {
				return goodsIsDel;
			}

			public void setGoodsIsDel(String goodsIsDel) {
				this.goodsIsDel = goodsIsDel;
			}

			public String getGoodsIsUp() {
				return goodsIsUp;
			}

			public void setGoodsIsUp(String goodsIsUp) {
				this.goodsIsUp = goodsIsUp;
			}
		}
	}

}
