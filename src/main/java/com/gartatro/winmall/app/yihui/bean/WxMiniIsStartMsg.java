package com.gartatro.winmall.app.yihui.bean;

/**
 * Event with a single flag. The field is named isBackWx, as in WxMiniIsBackMsg.
 */
public class WxMiniIsStartMsg {
    boolean isBackWx =false;
    public WxMiniIsStartMsg(boolean isBackWx){
        this.isBackWx= isBackWx;
    }

    public boolean isBackWx() {
        return isBackWx;
    }

    public void setBackWx(boolean backWx) {
        isBackWx = backWx;
    }
}
