package com.gartatro.winmall.app.five.shop.bean;

/**
 * Event: a cart list was clicked at an index.
 */
public class CartEdMsg {

    private boolean clicked;
    private int index;

    public CartEdMsg(boolean clicked, int index) {
        this.clicked = clicked;
        this.index = index;
    }

    public boolean isClicked() {
        return clicked;
    }

    public int getIndex() {
        return index;
    }
}
