/*
 * Holds one setting value as a string, read through getVal.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 * A setting value.
 */
public class XMoneyBean {

    private String val;

    public String getVal() {
        return val;
    }
}
