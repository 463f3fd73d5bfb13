/*
 * Value holder for two flags, a click flag and a full flag, both false until set; the one-argument
 * constructor leaves the full flag false.
 */
package com.gartatro.winmall.app.yihui.bean;

public class ViedoFullMsg {
    boolean isClick =false;
    boolean isFull =false;
    public ViedoFullMsg(boolean isClick){
        this.isClick= isClick;
    }
    public ViedoFullMsg(boolean isClick, boolean isFull){
        this.isClick= isClick;
        this.isFull = isFull;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isFull() {
        return isFull;
    }

    public void setFull(boolean full) {
        isFull = full;
    }
}
