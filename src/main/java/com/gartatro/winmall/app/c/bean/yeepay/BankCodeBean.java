/*
 * Pairs a bank branch code with its name. toString gives the name, so a list that shows items by
 * toString displays names while the code stays available for use.
 */
package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * A bank branch of the YeePay registration picker.
 */
public class BankCodeBean {

    private String bankcode;
    private String bankname;

    public BankCodeBean(String bankcode, String bankname) {
        this.bankcode = bankcode;
        this.bankname = bankname;
    }

    public String getBankcode() {
        return bankcode;
    }

    public String getBankname() {
        return bankname;
    }

    @Override
    public String toString() {
        return bankname;
    }
}
