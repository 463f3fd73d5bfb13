/*
 * Groups a city's area id, parent id and name with its districts. The constructor stores the given
 * list itself, not a copy, so later changes to that list show here.
 */
package com.gartatro.winmall.app.c.bean.city;

import java.util.ArrayList;

/**
 * A city read from the area database, with its districts.
 */
public class CityModel {

    private String area_id;
    private String parent_id;
    private String name;
    private ArrayList<DistrictModel> districtList;

    public CityModel(String area_id, String parent_id, String name, ArrayList<DistrictModel> districtList) {
        this.area_id = area_id;
        this.parent_id = parent_id;
        this.name = name;
        this.districtList = districtList;
    }
}
