package com.gartatro.winmall.app.c.bean;

/**
 * A province, city or district of the address region lists.
 */
public class ZoneBean {

    private String addressId;
    private String addressName;
    private String addressCode;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressCode() {
        return addressCode;
    }

    @Override
    public String toString() {
        return addressName;
    }
}
