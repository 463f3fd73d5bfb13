/*
 * Holds one goods line of a shopping cart: ids, name, prices, buy count, stock, store and several
 * flag fields, mostly as strings, with a few numbers. newpriceId starts at "-1" and isCheck at
 * false; every other object field starts null and every numeric one at 0. isAdvert is public, so
 * it can be read or written without the accessors.
 */
package com.gartatro.winmall.app.yihui.bean;

public class CartItemGoodBean {
    private String actType;
    /**
     * A double, while goodsPrice is a string, so comparing the two needs a conversion first.
     */
    private double bargainPrice;
    /**
     * Kept as text; any arithmetic on the buy count must parse it, and it is null until set.
     */
    private String buyNum;
    private int exchangeIntegral;
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String imageUrl;
    /**
     * Public, unlike every other field, so direct writes bypass setIsAdvert.
     */
    public String isAdvert;
    private String isBargainPrice;
    private String isFmn;
    private String isLargessGoods;
    private String isProdPresell;
    /**
     * Unlike the other is-prefixed flags, which are strings, this one is an int and defaults to 0.
     */
    private int isUp;
    /**
     * An int with a default of 0 when never set.
     */
    private int limitBuy;
    private String priceId;
    private String releaseDate;
    private String setId;
    private String specification;
    private int stNum;
    /**
     * Text, while stNum is an int, so the two counts need converting before comparing them.
     */
    private String stock;
    private int store_id;
    private String store_name;
    /**
     * getNewpriceId returns "-1" until set, while priceId starts null, so an unset value looks
     * different for the two ids.
     */
    private String newpriceId = "-1";
    /**
     * Defaults to false, so a new item starts unselected until setCheck is called.
     */
    private boolean isCheck = false;


    /**
     * Returns 0.0 when never set, which cannot be told apart from a real zero bargain price.
     */
    public double getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(double bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public int getStNum() {
        return stNum;
    }

    public void setStNum(int stNum) {
        this.stNum = stNum;
    }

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
    }//是否被选择

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getNewpriceId() {
        return newpriceId;
    }

    public void setNewpriceId(String newpriceId) {
        this.newpriceId = newpriceId;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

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

    public String getActType() {
        return actType;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    /**
     * Returned as text; a caller needing a number must parse it, and null until set.
     */
    public String getIsFmn() {
        return isFmn;
    }

    public void setIsFmn(String isFmn) {
        this.isFmn = isFmn;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
