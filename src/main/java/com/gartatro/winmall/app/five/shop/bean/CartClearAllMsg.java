/*
 * Value object carrying two flags, isClicked and hasClearAll, which the constructor sets and the
 * setters can change later.
 */
package com.gartatro.winmall.app.five.shop.bean;

public class CartClearAllMsg {
    boolean isClicked = false;

    public CartClearAllMsg(boolean isClicked, boolean hasClearAll) {
        this.isClicked = isClicked;
        this.hasClearAll = hasClearAll;
    }

    /**
     * The field initializer runs before the constructor body, so the constructor's argument is the
     * value that remains.
     */
    boolean hasClearAll = false;

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    public boolean isHasClearAll() {
        return hasClearAll;
    }

    public void setHasClearAll(boolean hasClearAll) {
        this.hasClearAll = hasClearAll;
    }
}
