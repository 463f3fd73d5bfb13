/*
 * Serializable holder for a draw code and its draw URL. Each field has a plain getter and setter
 * with no checks.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

public class CodeBean implements Serializable{
    private String drawCode;
    private String drawUrl;

    public String getDrawCode() {
        return drawCode;
    }

    public void setDrawCode(String drawCode) {
        this.drawCode = drawCode;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }

}
