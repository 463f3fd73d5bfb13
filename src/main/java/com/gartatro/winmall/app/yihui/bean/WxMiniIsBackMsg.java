/*
 * Holds one mutable boolean, isBackWx, which the constructor sets and the setter may change.
 */
package com.gartatro.winmall.app.yihui.bean;

public class WxMiniIsBackMsg {
    boolean isBackWx =false;
    public WxMiniIsBackMsg(boolean isBackWx){
        this.isBackWx= isBackWx;
    }

    public boolean isBackWx() {
        return isBackWx;
    }

    public void setBackWx(boolean backWx) {
        isBackWx = backWx;
    }
}
