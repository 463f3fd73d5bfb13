package com.gartatro.winmall.app.yihui.bean;

/**
 * Event: the goods whose comments to show.
 */
public class GoodsIdBean {

    private String theId;

    public GoodsIdBean(String theId) {
        this.theId = theId;
    }

    public String getTheId() {
        return theId;
    }
}
