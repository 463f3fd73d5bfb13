/*
 * Wraps the store list of a response. The list starts empty, so getStoreList returns an empty list
 * rather than null until a setter replaces it.
 */
package com.gartatro.winmall.app.yihui.bean;

import java.util.ArrayList;
import java.util.List;

public class AllianceShopListGson {

    List<AllianceShopBean> storeList = new ArrayList<>();

    public List<AllianceShopBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<AllianceShopBean> storeList) {
        this.storeList = storeList;
    }
}
