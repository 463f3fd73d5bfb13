package com.gartatro.winmall.app.five.shop.bean;

/**
 * Event: switch the home tabs to an index.
 */
public class HomeCheckMsg {

    private boolean checked;
    private int index;

    public HomeCheckMsg(boolean checked, int index) {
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
