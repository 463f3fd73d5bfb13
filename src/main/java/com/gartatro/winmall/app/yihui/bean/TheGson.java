/*
 * Holds a list of store records, each a StoreListBean with an int storeId and otherwise String
 * fields: name, coordinates, three tags, three hot image URLs, address, profile, description, logo
 * and poster URLs, and a contact number. Each record also carries the merchant and three agent
 * tiers (provincial, municipal, district), each with a code, a Yp value, a name and an id. The
 * list and every field start null or 0 and are only stored and returned, never derived or checked.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.util.List;

public class TheGson {

    /**
     * No initializer, so getStoreList returns null until a list is set; the returned list is the
     * stored reference, so edits through it change this object.
     */
    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }

    /**
     * One store record whose accessors appear in a different order from the fields; order has no
     * effect on behaviour, so find members by name.
     */
    public static class StoreListBean {

        /**
         * The only numeric field; it defaults to 0, so an unset id cannot be told apart from a
         * store whose id is 0.
         */
        private int storeId;
        private String storeName;
        /**
         * latitude and longitude are Strings, so callers must parse them before any distance math;
         * Double.parseDouble throws NumberFormatException for non-numeric text and
         * NullPointerException for null.
         */
        private String latitude;
        private String longitude;
        /**
         * tag1, tag2 and tag3 are separate Strings, not a list, so code handling them must read
         * each getter in turn.
         */
        private String tag1;
        /**
         * For the merchant and each agent tier, the code, Yp, name and id values live in separate
         * fields; setting one never updates the others, so all four must be set together to stay
         * consistent.
         */
        private String merchant;
        private String provincialAgent;
        private String municipalAgent;
        private String districtAgent;
        private String districtAgentName;
        /**
         * Kept as a String, so leading zeros and separators survive unchanged.
         */
        private String contactsNum;
        private String municipalAgentYp;
        private String merchantYp;
        private String merchantName;
        private String storeDesc;
        private String provincialAgentYp;
        private String municipalAgentName;
        private String provincialAgentName;

        private String tag2;
        private String tag3;
        /**
         * hot1Url to hot3Url are three fixed slots rather than a list; a slot that is never set
         * stays null.
         */
        private String hot1Url;
        private String hot2Url;
        private String hot3Url;
        private String storeAddr;
        private String storeProfile;
        private String logoUrl;
        private String posterUrl;

        /**
         * The id fields are Strings even though storeId is an int, so comparing a store id with an
         * agent or merchant id needs a conversion.
         */
        private String districtAgentId;
        private String districtAgentYp;
        private String municipalAgentId;
        private String provincialAgentId;
        private String merchantId;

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
            this.latitude = latitude;
        }

        public int getStoreId() {
            return storeId;
        }

        public void setStoreId(int storeId) {
            this.storeId = storeId;
        }

        public String getHot2Url() {
            return hot2Url;
        }

        public void setHot2Url(String hot2Url) {
            this.hot2Url = hot2Url;
        }
    }
}
