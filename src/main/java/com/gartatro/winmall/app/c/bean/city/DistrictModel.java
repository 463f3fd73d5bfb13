package com.gartatro.winmall.app.c.bean.city;

/**
 * A district read from the area database.
 */
public class DistrictModel {

    private String area_id;
    private String parent_id;
    private String name;

    public DistrictModel(String area_id, String parent_id, String name) {
        this.area_id = area_id;
        this.parent_id = parent_id;
        this.name = name;
    }
}
