/*
 * Describes one goods of a home page list as read-only values: id, name, picture, prices, the
 * saleNum, lockNum, pstock and stock strings, and its activities. money and checkPrice are doubles
 * and read 0.0 when never set, while bargainPrice and the counts are strings and stay null, so
 * only for the two doubles does a missing value look the same as a zero.
 */
package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * A goods of the home page lists.
 */
public class HomeGoodBean {

    private String goodsId;
    private String name;
    private String imageUrl;
    private double money;
    private double checkPrice;
    private String bargainPrice;
    private String isFmn;
    private String saleNum;
    private String lockNum;
    private String pstock;
    private String stock;
    private List<ActivityListBean> activityList;

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getMoney() {
        return money;
    }

    public double getCheckPrice() {
        return checkPrice;
    }

    public String getBargainPrice() {
        return bargainPrice;
    }

    public String getIsFmn() {
        return isFmn;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getLockNum() {
        return lockNum;
    }

    public String getPstock() {
        return pstock;
    }

    public String getStock() {
        return stock;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    /**
     * One activity entry with only its type and start and end dates as strings, fewer fields than
     * GoodsBean.ActivityListBean, which adds id, name and amount.
     */
    public static class ActivityListBean {

        private String type;
        private String start_date;
        private String end_date;

        public String getType() {
            return type;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }
    }
}
