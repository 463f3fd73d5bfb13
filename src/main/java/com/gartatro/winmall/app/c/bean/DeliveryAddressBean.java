/*
 * Stores one delivery address: the addressee and phone, the province, city and area each as an id
 * paired with a display name, the free text in userAddress, and an int isDefault flag. Every field
 * has a getter and a setter, and the class is Serializable, so an address can be put into an
 * Intent or Bundle and edited after it arrives.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class DeliveryAddressBean implements Serializable {

    /**
     * id is an int, so it reads 0 when never set.
     */
    private int id;
    private String addressee;
    private String phone;
    /**
     * Each region level keeps an id and a name side by side; nothing here ties them together, so
     * setting one without the other leaves them out of step.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String userAddress;
    /**
     * isDefault is an int flag and also reads 0 when never set.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
