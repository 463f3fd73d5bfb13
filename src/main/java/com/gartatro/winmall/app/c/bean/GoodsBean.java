/*
 * Carries one goods through lists and into the spec dialog. It holds the ids of the goods, chosen
 * price, set and store; the name, picture, prices, stock, limits and flags; and two nested trees.
 * productSetList nests sets, each set holds specifications, and each specification holds price
 * entries; the id, prices, limits, stock, presale and release data of a price entry match
 * top-level setters, so a chosen entry can be written into this bean. The class and every nested
 * type are Serializable, so a GoodsBean can travel in an Intent.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods of a list (category, search, favourites), also filled from a goods detail
 * for the spec dialog.
 */
public class GoodsBean implements Serializable {

    private String goodsId;
    private String priceId;
    private String setId;
    private String storeId;
    private String name;
    private String imageUrl;
    private String money;
    private String bargainPrice;
    private String exchangeIntegral;
    /**
     * buyNum and stNum are ints and read 0 until set; every other number of the top level is a
     * string.
     */
    private int buyNum;
    private String stock;
    private String limitBuy;
    private int stNum;
    /** 1 on sale, 0 off sale; a goods made from a detail (which has no such number) is on sale. */
    private int isUp = 1;
    /**
     * isFmn and is_fmn are two unlinked fields with their own getters. A parser that matches keys
     * to field names fills only the one whose key the answer uses, so a reader may need to check
     * both.
     */
    private String isFmn;
    private String is_fmn;
    private String isAdvert;
    private String isFastEnd;
    private String isProdPresell;
    private String specification;
    private String releaseDate;
    private List<ActivityListBean> activityList;
    /**
     * productSetList is the root of the tree from set to spec to price entry; its setter attaches
     * a whole tree at once.
     */
    private List<ProductSetListBean> productSetList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPriceId() {
        return priceId;
    }

    public void setPriceId(String priceId) {
        this.priceId = priceId;
    }

    public String getSetId() {
        return setId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public String getExchangeIntegral() {
        return exchangeIntegral;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getStock() {
        return stock;
    }

    /**
     * stock is a string here, while a price entry keeps it as an int. Copying a spec's stock of 15
     * therefore means setStock(String.valueOf(15)), which stores "15".
     */
    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getLimitBuy() {
        return limitBuy;
    }

    public void setLimitBuy(String limitBuy) {
        this.limitBuy = limitBuy;
    }

    public int getStNum() {
        return stNum;
    }

    public void setStNum(int stNum) {
        this.stNum = stNum;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public String getIsFmn() {
        return isFmn;
    }

    public String getIs_fmn() {
        return is_fmn;
    }

    public String getIsAdvert() {
        return isAdvert;
    }

    public String getIsFastEnd() {
        return isFastEnd;
    }

    public void setIsFastEnd(String isFastEnd) {
        this.isFastEnd = isFastEnd;
    }

    public String getIsProdPresell() {
        return isProdPresell;
    }

    public void setIsProdPresell(String isProdPresell) {
        this.isProdPresell = isProdPresell;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public List<ProductSetListBean> getProductSetList() {
        return productSetList;
    }

    public void setProductSetList(List<ProductSetListBean> productSetList) {
        this.productSetList = productSetList;
    }

    /**
     * One activity of the goods: id, name, type, amount, start date and end date, all as strings.
     */
    public static class ActivityListBean implements Serializable {

        private String activityId;
        private String activityName;
        private String type;
        private String amount;
        private String start_date;
        private String end_date;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }
    }

    /**
     * One set of the goods, with its own goodsId, goodsName and name, a picture URL, and the
     * specifications under it.
     */
    public static class ProductSetListBean implements Serializable {

        private String goodsId;
        private String goodsName;
        private String name;
        private String imageUrl;
        private List<ProductSpecListBean> productSpecList;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public List<ProductSpecListBean> getProductSpecList() {
            return productSpecList;
        }

        /**
         * One specification text with the price entries offered under it.
         */
        public static class ProductSpecListBean implements Serializable {

            private String specification;
            private List<ProductPriceListBean> productPriceList;

            public String getSpecification() {
                return specification;
            }

            public List<ProductPriceListBean> getProductPriceList() {
                return productPriceList;
            }

            /**
             * One price entry. Ids, money values, limits and presale data are strings, while pv
             * and stock are ints and read 0 when never set.
             */
            public static class ProductPriceListBean implements Serializable {

                private String id;
                private String money;
                private String bargainPrice;
                private String exchangeIntegral;
                private String limitBuy;
                private int pv;
                private int stock;
                private String isProdPresell;
                private String releaseDate;

                public String getId() {
                    return id;
                }

                public String getMoney() {
                    return money;
                }

                public String getBargainPrice() {
                    return bargainPrice;
                }

                public String getExchangeIntegral() {
                    return exchangeIntegral;
                }

                public String getLimitBuy() {
                    return limitBuy;
                }

                public int getPv() {
                    return pv;
                }

                public int getStock() {
                    return stock;
                }

                public String getIsProdPresell() {
                    return isProdPresell;
                }

                public String getReleaseDate() {
                    return releaseDate;
                }
            }
        }
    }
}
