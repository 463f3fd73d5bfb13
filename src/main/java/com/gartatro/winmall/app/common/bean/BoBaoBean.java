/*
 * Read-only holder of one listed broadcast message: its id, title and creation time, exposed only
 * through getters.
 */
package com.gartatro.winmall.app.common.bean;

/**
 * One broadcast message of the list.
 */
public class BoBaoBean {

    private String id;
    private String title;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
