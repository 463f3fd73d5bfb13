/*
 * Pairs a group-buy record, GroupItemBean, with its goods, TuanGoodBean; both start null and are
 * set and read independently.
 */
package com.gartatro.winmall.app.yihui.bean;

public class TuanGoodInfoGson {

    GroupItemBean groupBuy;
    TuanGoodBean goods;

    public GroupItemBean getGroupBuy() {
        return groupBuy;
    }

    public void setGroupBuy(GroupItemBean groupBuy) {
        this.groupBuy = groupBuy;
    }

    public TuanGoodBean getGoods() {
        return goods;
    }

    public void setGoods(TuanGoodBean goods) {
        this.goods = goods;
    }
}
