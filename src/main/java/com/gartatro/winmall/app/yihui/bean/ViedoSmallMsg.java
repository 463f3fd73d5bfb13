/*
 * Value holder for a click flag and a small flag; its only constructor sets both, and the setters
 * can change either one afterwards.
 */
package com.gartatro.winmall.app.yihui.bean;

public class ViedoSmallMsg {
    boolean isClick = false;
    boolean isSmall =false;
    public ViedoSmallMsg(boolean isClick,boolean isSmall){
        this.isClick= isClick;
        this.isSmall= isSmall;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isSmall() {
        return isSmall;
    }

    public void setSmall(boolean small) {
        isSmall = small;
    }
}
