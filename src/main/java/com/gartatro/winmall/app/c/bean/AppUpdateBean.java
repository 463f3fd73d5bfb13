/*
 * Version check answer with two read-only values: the int isUpdated flag and the new_Url string.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * Answer of /checkVersion.
 */
public class AppUpdateBean {

    private int isUpdated;
    private String new_Url;

    public int getIsUpdated() {
        return isUpdated;
    }

    public String getNew_Url() {
        return new_Url;
    }
}
