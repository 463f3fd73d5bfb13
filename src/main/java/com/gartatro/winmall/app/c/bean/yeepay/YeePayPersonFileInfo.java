package com.gartatro.winmall.app.c.bean.yeepay;

/**
 * One uploaded qualification file of the YeePay registration (fileInfo).
 */
public class YeePayPersonFileInfo {

    private String quaType;
    private String quaUrl;

    public YeePayPersonFileInfo(String quaType, String quaUrl) {
        this.quaType = quaType;
        this.quaUrl = quaUrl;
    }
}
