/*
 * Pairs a click flag with a body string; the only constructor takes both, so the field
 * initializers are always overwritten and body is null if null is passed.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 *  自提点数据
 */

public class SelfPickPointMsg {
    boolean isClick=false;
    String body="";

    public SelfPickPointMsg(boolean isClick, String body) {
        this.isClick = isClick;
        this.body = body;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
