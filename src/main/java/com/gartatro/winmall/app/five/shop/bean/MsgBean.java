package com.gartatro.winmall.app.five.shop.bean;

/**
 * A message pushed to the store, to be spoken.
 */
public class MsgBean {

    private String text;

    public String getText() {
        return text;
    }
}
