/*
 * Holds one store record. It has text fields for the store, its merchant and three agent levels
 * (provincial, municipal, district), each level with a plain, Name, Id and Yp field. It also has
 * map coordinates, three tags, logo, poster and three hot image URLs, and one integer store id.
 * Every string field starts as an empty string rather than null, so a getter returns "" until a
 * setter or parser fills it. The accessors only read and write the fields, with no checks or
 * conversion.
 */
package com.gartatro.winmall.app.yihui.bean;

public class AllianceShopBean {

    /**
     * The provincial, municipal and district groups each repeat the same four-field pattern, so a
     * change to one level's fields usually needs the same change in the other two.
     */
    private String provincialAgentName = "";
    private String districtAgentName = "";
    /**
     * Kept as text, so leading zeros and symbols in the number survive unchanged.
     */
    private String contactsNum = "";
    private String municipalAgentYp = "";
    private String districtAgent = "";
    private String municipalAgentName = "";
    private String provincialAgent = "";
    private String storeDesc = "";
    private String municipalAgent = "";
    /**
     * tag1, tag2 and tag3 are independent strings; an unused tag stays "".
     */
    private String tag2 = "";
    private String tag3 = "";
    private String storeProfile = "";
    private String merchantName = "";
    /**
     * The merchant id is a string here while storeId is an int, so compare them only after
     * converting one side.
     */
    private String merchantId = "";
    private String districtAgentYp = "";
    /**
     * Coordinates are text; a caller must parse them before any distance math, and
     * Double.parseDouble on the empty default throws.
     */
    private String longitude = "";
    private String tag1 = "";
    private String merchantYp = "";
    /**
     * hot1Url, hot2Url and hot3Url are three separate image fields, not a list, so a fourth image
     * would need a new field and accessors.
     */
    private String hot3Url = "";
    private String storeName = "";
    private String merchant = "";
    private String provincialAgentYp = "";
    /**
     * Image URL fields default to "", so a caller has to check for empty before loading an image.
     */
    private String logoUrl = "";
    private String posterUrl = "";
    private String municipalAgentId = "";
    private String hot1Url = "";
    private String storeAddr = "";
    private String provincialAgentId = "";
    private String districtAgentId = "";
    private String latitude = "";
    /**
     * The only numeric field. Its default of 0 cannot be told apart from a record whose store id
     * really is 0.
     */
    private int storeId = 0;
    private String hot2Url = "";
    /**
     * Text like every other field but storeId; its content is not interpreted here.
     */
    private String payGoods = "";

    public String getProvincialAgentName() {
        return provincialAgentName;
    }

    public void setProvincialAgentName(String provincialAgentName) {
        // A setter stores whatever it receives, so passing null replaces the empty-string default
        // and a later getter returns null.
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

    public String getMunicipalAgentName() {
        return municipalAgentName;
    }

    public void setMunicipalAgentName(String municipalAgentName) {
        this.municipalAgentName = municipalAgentName;
    }

    public String getProvincialAgent() {
        return provincialAgent;
    }

    public void setProvincialAgent(String provincialAgent) {
        this.provincialAgent = provincialAgent;
    }

    public String getStoreDesc() {
        return storeDesc;
    }

    public void setStoreDesc(String storeDesc) {
        this.storeDesc = storeDesc;
    }

    public String getMunicipalAgent() {
        return municipalAgent;
    }

    public void setMunicipalAgent(String municipalAgent) {
        this.municipalAgent = municipalAgent;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getStoreProfile() {
        return storeProfile;
    }

    public void setStoreProfile(String storeProfile) {
        this.storeProfile = storeProfile;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDistrictAgentYp() {
        return districtAgentYp;
    }

    public void setDistrictAgentYp(String districtAgentYp) {
        this.districtAgentYp = districtAgentYp;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        // Stored as given, with no range or format check on the coordinate text.
        this.longitude = longitude;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getMerchantYp() {
        return merchantYp;
    }

    public void setMerchantYp(String merchantYp) {
        this.merchantYp = merchantYp;
    }

    public String getHot3Url() {
        return hot3Url;
    }

    public void setHot3Url(String hot3Url) {
        this.hot3Url = hot3Url;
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

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getMunicipalAgentId() {
        return municipalAgentId;
    }

    public void setMunicipalAgentId(String municipalAgentId) {
        this.municipalAgentId = municipalAgentId;
    }

    public String getHot1Url() {
        return hot1Url;
    }

    public void setHot1Url(String hot1Url) {
        this.hot1Url = hot1Url;
    }

    public String getStoreAddr() {
        return storeAddr;
    }

    public void setStoreAddr(String storeAddr) {
        this.storeAddr = storeAddr;
    }

    public String getProvincialAgentId() {
        return provincialAgentId;
    }

    public void setProvincialAgentId(String provincialAgentId) {
        this.provincialAgentId = provincialAgentId;
    }

    public String getDistrictAgentId() {
        return districtAgentId;
    }

    public void setDistrictAgentId(String districtAgentId) {
        this.districtAgentId = districtAgentId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        // Like longitude, no check is made that the text is a number.
        this.latitude = latitude;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        // Overwrites the 0 default with no validation, so a negative value is kept as given.
        this.storeId = storeId;
    }

    public String getHot2Url() {
        return hot2Url;
    }

    public void setHot2Url(String hot2Url) {
        this.hot2Url = hot2Url;
    }

    public String getPayGoods() {
        return payGoods;
    }

    public void setPayGoods(String payGoods) {
        this.payGoods = payGoods;
    }
}
