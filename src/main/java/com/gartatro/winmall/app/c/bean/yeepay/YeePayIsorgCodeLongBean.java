/*
 * Pairs a choice's display name with the code sent for it. toString returns the name, so a picker
 * shows names, and the selected item's code is read through getIsorgcodelong.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * A choice of the "organisation code is long-term" picker.
 */
public class YeePayIsorgCodeLongBean {

    private String isorgcodelongName;
    private String isorgcodelong;

    public YeePayIsorgCodeLongBean(String isorgcodelongName, String isorgcodelong) {
        this.isorgcodelongName = isorgcodelongName;
        this.isorgcodelong = isorgcodelong;
    }

    public String getIsorgcodelongName() {
        return isorgcodelongName;
    }

    public String getIsorgcodelong() {
        return isorgcodelong;
    }

    @Override
    public String toString() {
        return isorgcodelongName;
    }
}
