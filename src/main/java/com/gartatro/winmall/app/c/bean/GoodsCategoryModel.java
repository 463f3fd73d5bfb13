/*
 * Represents one category row: an int id that has a setter only, plus a name and a price string,
 * each with a getter and a setter.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * A goods category row of the local database.
 */
public class GoodsCategoryModel<T> {

    private int id;
    private String name;
    private String price;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
