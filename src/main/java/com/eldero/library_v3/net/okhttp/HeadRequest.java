/*
 * Gson-serialized request header describing the app build, the device and the calling user,
 * carried as the head of BaseSimpleRequest. Every field has an explicit JSON key (app_version,
 * pda_model, pda_type, sys_version, token, userid), so renaming a Java field leaves the wire
 * format alone, while editing an annotation changes it.
 */
package com.eldero.library_v3.net.okhttp;

import com.google.gson.annotations.SerializedName;

/**
 * 请求头
 */
public class HeadRequest {
    /**
     * app版本号
     */
    @SerializedName("app_version")
    private String appVersion;
    /**
     * 设备型号
     */
    @SerializedName("pda_model")
    private String pdaModel;
    /**
     * 设备类型
     */
    @SerializedName("pda_type")
    private String pdaType;
    /**
     * 操作系统版本
     */
    @SerializedName("sys_version")
    private String sysVersion;

    /**
     * 调用接口token
     */
    @SerializedName("token")
    private String token;
    /**
     * 用户id
     */
    @SerializedName("userid")
    private String userId;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getPdaModel() {
        return pdaModel;
    }

    public void setPdaModel(String pdaModel) {
        this.pdaModel = pdaModel;
    }

    public String getPdaType() {
        return pdaType;
    }

    public void setPdaType(String pdaType) {
        this.pdaType = pdaType;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * The only constructor; its arguments run appVersion, pdaModel, pdaType, sysVersion, token,
     * userId, all Strings, so swapped arguments still compile.
     */
    public HeadRequest(
            String appVersion,
            String pdaModel,
            String pdaType,
            String sysVersion,
            String token,
            String userId) {
        this.appVersion = appVersion;
        this.pdaModel = pdaModel;
        this.pdaType = pdaType;
        this.sysVersion = sysVersion;
        this.token = token;
        this.userId = userId;
    }


}
