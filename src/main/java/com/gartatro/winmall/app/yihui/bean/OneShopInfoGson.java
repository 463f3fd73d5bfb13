/*
 * Wraps a single AllianceShopBean under storeInfo, which stays null until set.
 */
package com.gartatro.winmall.app.yihui.bean;

public class OneShopInfoGson {
    AllianceShopBean storeInfo;

    public AllianceShopBean getStoreInfo() {
        return storeInfo;
    }

    public void setStoreInfo(AllianceShopBean storeInfo) {
        this.storeInfo = storeInfo;
    }
}
