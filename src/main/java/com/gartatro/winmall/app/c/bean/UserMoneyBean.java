package com.gartatro.winmall.app.c.bean;

/**
 * One balance of the user; type tells which.
 */
public class UserMoneyBean {

    private double money;
    private int type;

    public double getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }
}
