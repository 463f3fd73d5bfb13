/*
 * Holds a total money amount as a double and a user id as an int, both zero until set.
 */
package com.gartatro.winmall.app.yihui.bean;

public class BfMoenyBean {

    private double totalmoney;
    private int userid;

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
