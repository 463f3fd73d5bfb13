/*
 * Wraps the goods list of a cart response, typed with CartsBean.GoodsList. It starts empty, so
 * getGoodsList returns an empty list until a setter replaces it.
 */
package com.gartatro.winmall.app.yihui.bean;

import com.gartatro.winmall.app.c.bean.CartsBean;

import java.util.ArrayList;
import java.util.List;

public class CartListGson {
    private List<CartsBean.GoodsList> goodsList = new ArrayList<>();

    public List<CartsBean.GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartsBean.GoodsList> goodsList) {
        this.goodsList = goodsList;
    }
}
