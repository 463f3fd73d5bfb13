/*
 * Carries two strings, the withdrawal status and the balance; nothing in the class sets them, so
 * each getter returns null until the fields are filled.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * Answer of /getWithdrawStatus.
 */
public class WithdrawStatusBean {

    private String withdraw_status;
    private String balance;

    public String getWithdraw_status() {
        return withdraw_status;
    }

    public String getBalance() {
        return balance;
    }
}
