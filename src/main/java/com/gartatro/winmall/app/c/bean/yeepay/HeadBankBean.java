/*
 * Holds a head bank's code and name. toString yields the name, so a picker lists names while the
 * code is read with its getter.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * A head bank of the YeePay pickers.
 */
public class HeadBankBean {

    private String headbankcode;
    private String headbankname;

    public String getHeadbankcode() {
        return headbankcode;
    }

    public String getHeadbankname() {
        return headbankname;
    }

    @Override
    public String toString() {
        return headbankname;
    }
}
