/*
 * Describes which cart goods to remove by goods id. It also carries an isFastEnd text flag
 * alongside the list.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;
import java.util.List;

public class DeleteCartsBean implements Serializable{
    /**
     * The list is null until setGoodsList is called, and the setter stores the caller's list
     * itself.
     */
    private List<GoodsList> goodsList;

    public String getIsFastEnd() {
        return isFastEnd;
    }

    public void setIsFastEnd(String isFastEnd) {
        this.isFastEnd = isFastEnd;
    }

    private String isFastEnd;
    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * This nested class is static and holds nothing but the goods id of one item to delete.
     */
    public static class GoodsList implements Serializable{
        private String goodsId;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
