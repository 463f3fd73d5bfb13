/*
 * Holds a province's area id, parent id and name with its cities. The empty constructor leaves
 * every field null, so each getter then returns null. The full constructor stores the given list
 * itself, not a copy.
 */
package com.gartatro.winmall.app.c.bean.city;

import java.util.ArrayList;

/**
 * A province read from the area database (area_id, parent_id, area_name), with its cities.
 */
public class ProvinceModel<T> {

    private String area_id;
    private String parent_id;
    private String name;
    private ArrayList<CityModel> cityList;

    public ProvinceModel() {
    }

    public ProvinceModel(String area_id, String parent_id, String name, ArrayList<CityModel> cityList) {
        this.area_id = area_id;
        this.parent_id = parent_id;
        this.name = name;
        this.cityList = cityList;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getName() {
        return name;
    }
}
