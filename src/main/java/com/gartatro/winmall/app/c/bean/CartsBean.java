/*
 * Holds a shopping cart as a list of GoodsList entries. Each entry holds one cart line's goods
 * data plus a local check flag. Prices, stock and quantity are mostly strings, which callers must
 * parse themselves. The bargain price is the exception as a double, and the purchase-limit and
 * integral fields are ints. The outer list starts empty rather than null.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartsBean implements Serializable {

    /**
     * The list starts as an empty ArrayList, so getGoodsList returns non-null unless setGoodsList
     * is given null. setGoodsList stores the caller's list itself rather than a copy.
     */
    private List<GoodsList> goodsList = new ArrayList<>();

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * This inner class is not static. Every GoodsList instance is tied to an enclosing CartsBean,
     * so it can only be created through an outer instance. Serializing a GoodsList also serializes
     * that outer cart.
     */
    public class GoodsList implements Serializable{
        /**
         * The bargain price is a double that defaults to 0.0, while goodsPrice is a String.
         */
        private double bargainPrice;

        public int getStNum() {
            return stNum;
        }

        public void setStNum(int stNum) {
            this.stNum = stNum;
        }

        private int stNum;
        private int exchangeIntegral;
        private int isUp;
        /**
         * This field is public, so it can be read and written directly as well as through its
         * getter and setter.
         */
        public String isAdvert;

        public int getExchangeIntegral() {
            return exchangeIntegral;
        }

        public void setExchangeIntegral(int exchangeIntegral) {
            this.exchangeIntegral = exchangeIntegral;
        }

        public int getIsUp() {
            return isUp;
        }

        public void setIsUp(int isUp) {
            this.isUp = isUp;
        }

        public String getIsAdvert() {
            return isAdvert;
        }

        public void setIsAdvert(String isAdvert) {
            this.isAdvert = isAdvert;
        }

        public int getLimitBuy() {
            return limitBuy;
        }

        public void setLimitBuy(int limitBuy) {
            this.limitBuy = limitBuy;
        }

        private int limitBuy;
        private String specification;

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * This is a UI-side selection flag. It starts false for every new entry and is changed
         * only through setCheck.
         */
        private boolean isCheck = false;

        public String getPriceId() {
            return priceId;
        }

        public void setPriceId(String priceId) {
            this.priceId = priceId;
        }

        private String priceId;

        public String getNewpriceId() {
            return newpriceId;
        }

        public void setNewpriceId(String newpriceId) {
            this.newpriceId = newpriceId;
        }

        /**
         * This defaults to "-1", while priceId starts null. Code that reads it cannot treat null
         * as "not set".
         */
        private String newpriceId = "-1";


        public String getSetId() {
            return setId;
        }

        public void setSetId(String setId) {
            this.setId = setId;
        }

        private String setId;
        private String goodsId;
        /**
         * Stock, quantity and price are kept as text. "10" and "10.00" are different values until
         * parsed.
         */
        private String stock;
        private String releaseDate;


        private String isBargainPrice;
        private String buyNum;
        private String goodsPrice;
        private String isProdPresell;
        private String isLargessGoods;
        private String goodsName;

        public String getActType() {
            return actType;
        }

        public void setActType(String actType) {
            this.actType = actType;
        }

        private String actType;
        private String imageUrl;

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * Store id is an int that defaults to 0 when not set. The store name defaults to null.
         */
        private int store_id;
        private String store_name;

        public String getIsFmn() {
            return isFmn;
        }

        public void setIsFmn(String isFmn) {
            this.isFmn = isFmn;
        }

        private String isFmn;


        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getIsBargainPrice() {
            return isBargainPrice;
        }

        public void setIsBargainPrice(String isBargainPrice) {
            this.isBargainPrice = isBargainPrice;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getIsProdPresell() {
            return isProdPresell;
        }

        public void setIsProdPresell(String isProdPresell) {
            this.isProdPresell = isProdPresell;
        }

        public String getIsLargessGoods() {
            return isLargessGoods;
        }

        public void setIsLargessGoods(String isLargessGoods) {
            this.isLargessGoods = isLargessGoods;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        private String storeLogo;

        public double getBargainPrice() {
            return bargainPrice;
        }

        public void setBargainPrice(double bargainPrice) {
            this.bargainPrice = bargainPrice;
        }
    }
}
