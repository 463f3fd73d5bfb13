/*
 * Holds one self-pickup point of a store as plain strings: its id, the addressee and phone, and
 * the address split into province, city, area and the rest of the address. Each field is read
 * through a getter, and there are no setters.
 */
package com.gartatro.winmall.app.yihui.bean;

/**
 * A self-pickup point of a store.
 */
public class SelfPickBean {

    private String id;
    private String addressee;
    private String phone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String userAddress;

    public String getId() {
        return id;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getUserAddress() {
        return userAddress;
    }
}
