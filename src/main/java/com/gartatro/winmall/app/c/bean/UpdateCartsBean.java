/*
 * Describes a batch of cart edits. Each GoodsList entry pairs a goods id from before the change
 * with one from after it, plus a new quantity. The outer bean only carries the list.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateCartsBean implements Serializable {


    /**
     * Null until setGoodsList runs. The setter keeps the caller's list object rather than a copy.
     */
    private List<GoodsList> goodsList;

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested and Serializable, so entries can be built without an outer instance and
     * serialized along with the list.
     */
    public static class GoodsList implements Serializable{
        /**
         * goodsIdOld : 购物车更改前的商品Id
         * goodsIdNew : 购物车更改后的商品Id
         * shoppingNumber : 修改数量
         */

        private String goodsIdOld;
        private String goodsIdNew;
        /**
         * The quantity is held as a string, so callers must parse it before doing arithmetic.
         */
        private String shoppingNumber;
        private String isFastEnd;

        public String getIsFastEnd() {
            return isFastEnd;
        }

        public void setIsFastEnd(String isFastEnd) {
            this.isFastEnd = isFastEnd;
        }

        public String getGoodsIdOld() {
            return goodsIdOld;
        }

        public void setGoodsIdOld(String goodsIdOld) {
            this.goodsIdOld = goodsIdOld;
        }

        public String getGoodsIdNew() {
            return goodsIdNew;
        }

        public void setGoodsIdNew(String goodsIdNew) {
            this.goodsIdNew = goodsIdNew;
        }

        public String getShoppingNumber() {
            return shoppingNumber;
        }

        public void setShoppingNumber(String shoppingNumber) {
            this.shoppingNumber = shoppingNumber;
        }
    }

}
