/*
 * Wraps a single GroupItemBean under groupBuy, which is null until set.
 */
package com.gartatro.winmall.app.yihui.bean;

public class CrearGoupBuyBean {

    private GroupItemBean groupBuy;

    public GroupItemBean getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(GroupItemBean groupBuy) {
        this.groupBuy = groupBuy;
    }
}
