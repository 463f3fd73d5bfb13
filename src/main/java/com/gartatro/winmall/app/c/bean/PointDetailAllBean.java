package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * A page of the points details.
 */
public class PointDetailAllBean {

    private List<PointDetailBean> pointList;

    public List<PointDetailBean> getPointList() {
        return pointList;
    }
}
