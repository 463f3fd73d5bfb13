/*
 * Keeps the logged-in user's details in one shared instance obtained from getInstance. Part of the
 * data is saved through SPUtil in the "USERINFO_CACHE" store under fixed keys, and the getters for
 * that part read the store rather than the object's fields. The rest (names, address, email,
 * logos, points, bank and member fields) lives only in memory. commit pushes the current field
 * values through the setters to write them to the store, and cleanAll empties the store without
 * touching the fields. Every stored access uses the context captured when the instance is built.
 */
package com.gartatro.winmall.app.c.bean;

import android.content.Context;

import com.eldero.library_v3.util.SPUtil;
import com.google.gson.annotations.SerializedName;
import com.gartatro.winmall.app.c.Application;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * userId and token are read back only from the store, with "" as the default, so these field
     * values matter only to commit and toString.
     */
    private String userId = "";
    private String token = "";
    private String telephone = "";
    private String isFirst = "";
    /**
     * Gson maps this field to the JSON key firstShare. It has no initializer, so it starts null,
     * unlike the other string fields.
     */
    @SerializedName("firstShare")
    private String firstShare;
    private String activated = "";
    private String activateCode = "";
    private String easemobCode = "";
    private String easemobPwd = "";
    private String province = "";
    private String city = "";
    private String region = "";
    private String storeId = "";
    private String userType = "";
    private String userName = "";
    private String loginName = "";
    private String address = "";
    private String email = "";
    private String logoUrl = "";
    /**
     * logoUrl1 is held only in memory and, unlike logoUrl, is not passed through commit.
     */
    private String logoUrl1 = "";

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    /**
     * Memory-only fields with plain accessors. commit does not write them and cleanAll does not
     * clear them.
     */
    private String member_name;
    private String member_level;

    private String type = "";
    private String integral = "0";
    private String deliveryAddress = "";
    private String psw = "";
    private String isDefaultAddr = "";
    /**
     * Primitive int defaulting to 0, held in memory only.
     */
    private int isStore = 0;

    public String getLogoUrl1() {
        return logoUrl1;
    }

    public void setLogoUrl1(String logoUrl1) {
        this.logoUrl1 = logoUrl1;
    }

    public int getIsStore() {
        return isStore;
    }

    public void setIsStore(int isStore) {
        this.isStore = isStore;
    }

    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static UserInfo instance;

    public String getBankcard_number() {
        return bankcard_number;
    }

    public void setBankcard_number(String bankcard_number) {
        this.bankcard_number = bankcard_number;
    }

    public String getBank_deposit() {
        return bank_deposit;
    }

    public void setBank_deposit(String bank_deposit) {
        this.bank_deposit = bank_deposit;
    }

    public String getIDnumber() {
        return IDnumber;
    }

    public void setIDnumber(String IDnumber) {
        this.IDnumber = IDnumber;
    }

    /**
     * Identity and bank fields held only in memory. commit does not write them.
     */
    private String IDnumber;
    private String bank_deposit;
    private String bankcard_number;
    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private UserInfo() {
    }

    /**
     * Taken from Application.getInstance() when the singleton is built, so the first getInstance
     * call fixes the context that every later SPUtil call uses.
     */
    private Context context = Application.getInstance();

    public void setUserId(String userId) {
        this.userId = userId;
        // Writes both the field and the store, so a later commit saves the same value again.
        SPUtil.put("USERINFO_CACHE", "userid", userId, context);
    }

    public String getUserId() {
        // Ignores the field and reads the store, returning "" after cleanAll or before any save.
        return SPUtil.get("USERINFO_CACHE", "userid", "", context);
    }

    public void setToken(String token) {
        this.token = token;
        SPUtil.put("USERINFO_CACHE", "token", token, context);
    }

    public String getToken() {
        return SPUtil.get("USERINFO_CACHE", "token", "", context);
    }

    public String getTelephone() {
        // Falls back to the field only when the store has no entry. That field stays "" because
        // setTelephone writes only to the store.
        return SPUtil.get("USERINFO_CACHE", "telephone", telephone, context);
    }

    public void setTelephone(String telephone) {
        // Writes only to the store and leaves the in-memory telephone field unchanged. The other
        // setters down to setType work the same way.
        SPUtil.put("USERINFO_CACHE", "telephone", telephone, context);
    }

    public String getIsFirst() {
        return SPUtil.get("USERINFO_CACHE", "isFirst", isFirst, context);
    }

    public void setIsFirst(String isFirst) {
        SPUtil.put("USERINFO_CACHE", "isFirst", isFirst, context);
    }

    public String getFirstShare() {
        // Reads the key "isFirstShare", which differs from the field name. The stored key must
        // stay the same, or values saved earlier will not be found.
        return SPUtil.get("USERINFO_CACHE", "isFirstShare", firstShare, context);
    }

    public void setFirstShare(String firstShare) {
        SPUtil.put("USERINFO_CACHE", "isFirstShare", firstShare, context);
    }


    public String getActivated() {
        return SPUtil.get("USERINFO_CACHE", "activated", activated, context);
    }

    public void setActivated(String activated) {
        SPUtil.put("USERINFO_CACHE", "activated", activated, context);
    }

    public String getActivateCode() {
        return SPUtil.get("USERINFO_CACHE", "activateCode", activateCode, context);
    }

    public void setActivateCode(String activateCode) {
        SPUtil.put("USERINFO_CACHE", "activateCode", activateCode, context);
    }

    public String getEasemobCode() {
        return SPUtil.get("USERINFO_CACHE", "easemobCode", easemobCode, context);
    }

    public void setEasemobCode(String easemobCode) {
        SPUtil.put("USERINFO_CACHE", "easemobCode", easemobCode, context);
    }

    public String getEasemobPwd() {
        return SPUtil.get("USERINFO_CACHE", "easemobPwd", easemobPwd, context);
    }

    public void setEasemobPwd(String easemobPwd) {
        SPUtil.put("USERINFO_CACHE", "easemobPwd", easemobPwd, context);
    }

    public String getProvince() {
        return SPUtil.get("USERINFO_CACHE", "province", province, context);
    }

    public void setProvince(String province) {
        SPUtil.put("USERINFO_CACHE", "province", province, context);
    }

    public String getCity() {
        return SPUtil.get("USERINFO_CACHE", "city", city, context);
    }

    public String getStoreId() {
        return SPUtil.get("USERINFO_CACHE", "storeId", storeId, context);
    }

    public void setCity(String city) {
        SPUtil.put("USERINFO_CACHE", "city", city, context);
    }

    public void setStoreId(String storeId) {
        SPUtil.put("USERINFO_CACHE", "storeId", storeId, context);
    }

    public String getRegion() {
        return SPUtil.get("USERINFO_CACHE", "region", region, context);
    }

    public void setRegion(String region) {
        SPUtil.put("USERINFO_CACHE", "region", region, context);
    }

    public String getUserType() {
        return SPUtil.get("USERINFO_CACHE", "userType", userType, context);
    }

    public void setUserType(String userType) {
        SPUtil.put("USERINFO_CACHE", "userType", userType, context);
    }

    public String getType() {
        return SPUtil.get("USERINFO_CACHE", "type", type, context);
    }

    public void setType(String type) {
        SPUtil.put("USERINFO_CACHE", "type", type, context);
    }

    public void setPsw(String psw) {
        this.psw = psw;
        SPUtil.put("USERINFO_CACHE", "password", psw, context);
    }

    public String getPsw() {
        return SPUtil.get("USERINFO_CACHE", "password", psw, context);
    }

    public void setEmail(String email) {
        // From here on, the accessors touch only the in-memory fields, so their setters do not
        // persist these values.
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getIsDefaultAddr() {
        return isDefaultAddr;
    }

    public void setIsDefaultAddr(String isDefaultAddr) {
        this.isDefaultAddr = isDefaultAddr;
    }

    /**
     * Creates the instance on first use. The second null check inside the lock stops a thread that
     * waited for the lock from building another one.
     */
    public static UserInfo getInstance() {
        if (instance == null) {
            synchronized (UserInfo.class) {
                if (instance == null) {
                    instance = new UserInfo();
                }
            }
        }
        return instance;
    }

    /**
     * 清空缓存的用户信息
     */
    public void cleanAll() {
        // Removes every stored entry, so the store-backed getters fall back to their defaults; for
        // example, getUserId returns "" afterwards. In-memory fields keep their values.
        SPUtil.clear("USERINFO_CACHE", context);
    }

    /**
     * Passes each listed field's current value to its setter. For store-backed fields this saves
     * the value under that field's key, while the memory-only setters here just reassign the field
     * to itself.
     */
    public void commit() {
        this.setToken(token);
        this.setUserId(userId);
        this.setTelephone(telephone);
        this.setIsFirst(isFirst);
        this.setFirstShare(firstShare);
        this.setActivated(activated);
        this.setActivateCode(activateCode);
        this.setEasemobCode(easemobCode);
        this.setEasemobPwd(easemobPwd);
        this.setProvince(province);
        this.setCity(city);
        this.setStoreId(storeId);
        this.setRegion(region);
        this.setUserType(userType);
        this.setType(type);
        this.setUserName(userName);
        this.setAddress(address);
        this.setEmail(email);
        this.setLogoUrl(logoUrl);
        this.setIntegral(integral);
        this.setDeliveryAddress(deliveryAddress);
        this.setPsw(psw);

    }

    @Override
    public String toString() {
        // Prints the in-memory fields, which can differ from what the store-backed getters return.
        // member_name is appended without a label.
        return "UserInfo{" +
                "userid='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", telephone='" + telephone + '\'' +
                ", isFirst='" + isFirst + '\'' +
                ", firstShare='" + firstShare + '\'' +
                ", activated='" + activated + '\'' +
                ", activateCode='" + activateCode + '\'' +
                ", easemobCode='" + easemobCode + '\'' +
                ", easemobPwd='" + easemobPwd + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", storeId='" + storeId + '\'' +
                ", region='" + region + '\'' +
                ", userType='" + userType + '\'' +
                ", type='" + type + '\'' +
                ", userName='" + userName + '\'' +
                ", integral=" + integral +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                member_name +
                '}';
    }


}
