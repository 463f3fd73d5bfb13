package com.gartatro.winmall.app.c.bean;

/**
 * A province, city or district of the YeePay region lists.
 */
public class YeeZoneBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
