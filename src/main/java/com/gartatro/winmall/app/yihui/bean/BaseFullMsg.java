/*
 * Carries two flags, isClick and isSmall. The only constructor sets them together, and the setters
 * change them later; the false initializers are always overwritten by the constructor.
 */
package com.gartatro.winmall.app.yihui.bean;

public class BaseFullMsg {
    boolean isClick = false;
    boolean isSmall = false;

    public BaseFullMsg(boolean isClick, boolean isSmall) {
        this.isClick = isClick;
        this.isSmall = isSmall;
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
