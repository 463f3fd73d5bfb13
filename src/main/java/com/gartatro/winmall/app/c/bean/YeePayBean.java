/*
 * Carries a single payment URL string, which is null until it is set.
 */
package com.gartatro.winmall.app.c.bean;

public class YeePayBean {

    private String yeePayUrl;

    public String getYeePayUrl() {
        return yeePayUrl;
    }

    public void setYeePayUrl(String yeePayUrl) {
        this.yeePayUrl = yeePayUrl;
    }
}
