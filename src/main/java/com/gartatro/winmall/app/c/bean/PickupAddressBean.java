/*
 * Holds one pickup point's id, name, contact person, telephone and address as Strings. It
 * implements Serializable and has getters only, so fields are set only by reflection or
 * deserialization.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

/**
 * A pickup point.
 */
public class PickupAddressBean implements Serializable {

    private String id;
    private String name;
    private String person;
    private String telephone;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPerson() {
        return person;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getAddress() {
        return address;
    }
}
