/*
 * The constructor sets isStartWx, and the setter may later replace it; neither is read here.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 * Event with a single flag.
 */
public class WxMiniIsStartMsg {
    boolean isStartWx =false;
    public WxMiniIsStartMsg(boolean isStartWx){
        this.isStartWx= isStartWx;
    }

    public boolean isStartWx() {
        return isStartWx;
    }

    public void setStartWx(boolean startWx) {
        isStartWx = startWx;
    }
}
