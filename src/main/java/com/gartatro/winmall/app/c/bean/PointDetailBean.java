/*
 * Holds one points entry: the point value, its source, a scoreType and a creation time, all
 * Strings. Any total across entries therefore parses point first.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * One points entry.
 */
public class PointDetailBean {

    private String point;
    private String source;
    private String scoreType;
    private String createTime;

    public String getPoint() {
        return point;
    }

    public String getSource() {
        return source;
    }

    public String getScoreType() {
        return scoreType;
    }

    public String getCreateTime() {
        return createTime;
    }
}
