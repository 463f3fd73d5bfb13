/*
 * Holds the profile of one store together with its merchant and the province, city and district
 * agents above it, each with an ID, a name and an income ratio. Every field is private and has a
 * plain getter and setter, and no accessor reads or changes any other field, so related values
 * must be set one by one. String fields start as the empty string and storeId starts at 0, so a
 * fresh instance returns no null until null is stored into a field.
 */
package com.gartatro.winmall.app.c.bean;

public class StoreBean {
    /**
     * Agent names default to the empty string, so display code can show them directly even when
     * nothing has been set.
     */
    private String provincialAgentName = "";
    private String districtAgentName = "";
    private String contactsNum = "";//门店联系方式
    private String storeName = "";//门店名称
    private String merchant = "";//商家ID
    /**
     * Income ratios for the merchant and each agent level are kept as strings and must be parsed
     * before any share arithmetic. Double.parseDouble on the empty default throws
     * NumberFormatException.
     */
    private String municipalAgentYp = "";//地级市代理商收益比
    private String districtAgent = "";//区县级代理商ID
    private String provincialAgent = "";//省级代理商ID
    private String municipalAgentName = "";//地级市代理商名称
    private String provincialAgentYp = "";//省级代理商收益比
    private String logoUrl = "";//logoUrl
    /**
     * municipalAgent and municipalAgentId are separate fields with separate accessors, so setting
     * one leaves the other as it was. The same holds for the provincial, district and merchant
     * pairs.
     */
    private String  municipalAgent = "";//地级市代理商ID
    private String municipalAgentId = "";//地级市代理商ID
    private String  provincialAgentId = "";//省级代理商ID
    private String merchantName = "";//商家名称
    private String districtAgentYp = "";//区县级代理商收益比
    private String merchantId = "";//商家ID
    private String  districtAgentId = "";//区县级代理商ID
    /**
     * This is the only numeric field, and 0 is its starting value, so code that needs a real store
     * has to tell 0 apart from a loaded ID.
     */
    private int  storeId = 0;//门店ID
    private String merchantYp = "";//商家收益比
    private String storeProfile = "";//门店简介
    /**
     * Unlike the other strings, this one starts as "1" rather than empty, so an instance whose
     * ratio was never set still parses to 1.
     */
    private String integralPer = "1";//积分比例
    private String posterUrl = "";//海报标题URL
    /**
     * The goods IDs accepted for payment are held as one string, and nothing in this class splits
     * it into individual IDs.
     */
    private String payGoods = "";//支持付款的商品ID
    private String storeAddr = "";//门店地址
    /**
     * Coordinates are strings that start empty, so map or distance code must handle the unset case
     * before parsing them.
     */
    private String latitude = "";//纬度
    private String longitude = "";//经度

    public String getProvincialAgentName() {
        return provincialAgentName;
    }

    public void setProvincialAgentName(String provincialAgentName) {
        this.provincialAgentName = provincialAgentName;
    }

    public String getDistrictAgentName() {
        return districtAgentName;
    }

    public void setDistrictAgentName(String districtAgentName) {
        this.districtAgentName = districtAgentName;
    }

    public String getContactsNum() {
        return contactsNum;
    }

    public void setContactsNum(String contactsNum) {
        this.contactsNum = contactsNum;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public String getMunicipalAgentYp() {
        return municipalAgentYp;
    }

    public void setMunicipalAgentYp(String municipalAgentYp) {
        this.municipalAgentYp = municipalAgentYp;
    }

    public String getDistrictAgent() {
        return districtAgent;
    }

    public void setDistrictAgent(String districtAgent) {
        this.districtAgent = districtAgent;
    }

    public String getProvincialAgent() {
        return provincialAgent;
    }

    public void setProvincialAgent(String provincialAgent) {
        this.provincialAgent = provincialAgent;
    }

    public String getMunicipalAgentName() {
        return municipalAgentName;
    }

    public void setMunicipalAgentName(String municipalAgentName) {
        this.municipalAgentName = municipalAgentName;
    }

    public String getProvincialAgentYp() {
        return provincialAgentYp;
    }

    public void setProvincialAgentYp(String provincialAgentYp) {
        this.provincialAgentYp = provincialAgentYp;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getMunicipalAgent() {
        return municipalAgent;
    }

    public void setMunicipalAgent(String municipalAgent) {
        this.municipalAgent = municipalAgent;
    }

    public String getMunicipalAgentId() {
        return municipalAgentId;
    }

    public void setMunicipalAgentId(String municipalAgentId) {
        this.municipalAgentId = municipalAgentId;
    }

    public String getProvincialAgentId() {
        return provincialAgentId;
    }

    public void setProvincialAgentId(String provincialAgentId) {
        this.provincialAgentId = provincialAgentId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDistrictAgentYp() {
        return districtAgentYp;
    }

    public void setDistrictAgentYp(String districtAgentYp) {
        this.districtAgentYp = districtAgentYp;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDistrictAgentId() {
        return districtAgentId;
    }

    public void setDistrictAgentId(String districtAgentId) {
        this.districtAgentId = districtAgentId;
    }

    public int getStoreId() {
        return storeId;
    }

    /**
     * The setter takes a primitive int, so storeId can never be null and an unset ID reads as 0.
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getMerchantYp() {
        return merchantYp;
    }

    public void setMerchantYp(String merchantYp) {
        this.merchantYp = merchantYp;
    }

    public String getStoreProfile() {
        return storeProfile;
    }

    public void setStoreProfile(String storeProfile) {
        this.storeProfile = storeProfile;
    }

    public String getIntegralPer() {
        return integralPer;
    }

    /**
     * Any string is accepted here, including empty or null, and it replaces the "1" default
     * without any check.
     */
    public void setIntegralPer(String integralPer) {
        this.integralPer = integralPer;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPayGoods() {
        return payGoods;
    }

    public void setPayGoods(String payGoods) {
        this.payGoods = payGoods;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
