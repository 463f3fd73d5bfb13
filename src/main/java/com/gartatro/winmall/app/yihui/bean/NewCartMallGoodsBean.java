/*
 * Groups cart items under one entry with a name, an icon path, an id string, a list of
 * CartsBean.GoodsList items and a checked flag that starts false.
 */
package com.gartatro.winmall.app.yihui.bean;

import com.gartatro.winmall.app.c.bean.CartsBean;

import java.util.ArrayList;
import java.util.List;

public class NewCartMallGoodsBean {
    private String theName;
    private String iconPath;
    private String theId;
    /**
     * Starts as an empty list and getTheList returns the live list, so callers can add items
     * directly; setTheList can still replace it with null.
     */
    private List<CartsBean.GoodsList> theList = new ArrayList<>();
    private boolean ischeck = false;

    public String getTheName() {
        return theName;
    }

    public void setTheName(String theName) {
        this.theName = theName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTheId() {
        return theId;
    }

    public void setTheId(String theId) {
        this.theId = theId;
    }

    public List<CartsBean.GoodsList> getTheList() {
        return theList;
    }

    public void setTheList(List<CartsBean.GoodsList> theList) {
        this.theList = theList;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
