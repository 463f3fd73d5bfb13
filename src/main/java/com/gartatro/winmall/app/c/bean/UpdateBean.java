/*
 * Holds the fields of an app update check in private fields with getter and setter pairs. It does
 * no parsing or comparison of its own.
 */
package com.gartatro.winmall.app.c.bean;

public class UpdateBean {

    /**
     * This flag and isUpdated are strings, so callers compare text values rather than booleans.
     * Each string field is null until set.
     */
    private String force_update;
    private String user_type;
    private String isUpdated;
    private String app_type;
    private String new_Url;
    /**
     * The only numeric field. It reads 0 when never set, while the text version field reads null.
     */
    private int version_id;
    private String introduction;
    private String version;

    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(String isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    /**
     * Returns the URL as stored, or null when it was never set.
     */
    public String getNew_Url() {
        return new_Url;
    }

    public void setNew_Url(String new_Url) {
        this.new_Url = new_Url;
    }

    public int getVersion_id() {
        return version_id;
    }

    public void setVersion_id(int version_id) {
        this.version_id = version_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
