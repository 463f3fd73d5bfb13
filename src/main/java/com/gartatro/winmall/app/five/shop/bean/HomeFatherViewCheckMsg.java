package com.gartatro.winmall.app.five.shop.bean;

/**
 * Event: a category of the home page was chosen.
 */
public class HomeFatherViewCheckMsg {

    private boolean checked;
    private int index;

    public HomeFatherViewCheckMsg(boolean checked, int index) {
        this.checked = checked;
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIndex() {
        return index;
    }
}
