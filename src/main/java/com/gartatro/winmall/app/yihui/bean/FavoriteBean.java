package com.gartatro.winmall.app.yihui.bean;

/**
 * Answer of adding a favourite.
 */
public class FavoriteBean {

    private String isFirstCollection;

    public String getIsFirstCollection() {
        return isFirstCollection;
    }
}
