/*
 * Holds one category block of the home list: its category id, picture and goods. Each good carries
 * its id, name, picture and two amount strings. The home fragment builds one section view from
 * each block.
 */
package com.gartatro.winmall.app.five.shop.bean;

import java.util.List;

/**
 * A category block of the home page with its goods.
 */
public class HomeFatherAddGoodBean {

    private int classiflyId;
    private String imgurl;
    private List<ItemGoodBean> list;

    public int getClassiflyId() {
        return classiflyId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public List<ItemGoodBean> getList() {
        return list;
    }

    /**
     * Both amounts stay strings and are never parsed here.
     */
    public static class ItemGoodBean {

        private String goodsId;
        private String name;
        private String imageUrl;
        private String money;
        private String checkPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMoney() {
            return money;
        }

        public String getCheckPrice() {
            return checkPrice;
        }
    }
}
