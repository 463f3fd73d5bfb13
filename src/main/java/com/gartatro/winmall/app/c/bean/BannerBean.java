/*
 * Describes one banner page: the picture to show and the data a tap needs, either a goods id with
 * its goodsType, goodsIsDel and goodsIsUp values, or a pageId with an activeStatus.
 */
package com.gartatro.winmall.app.c.bean;

/**
 * One banner page: its picture and where a tap on it leads
 * (type "1" a goods, type "2" an activity page).
 */
public class BannerBean {

    private String id;
    private String title;
    private String picUrl;
    private String type;
    private String goodsId;
    private String goodsType;
    private String goodsIsDel;
    private String goodsIsUp;
    private String pageId;
    private String activeStatus;

    public BannerBean() {
    }

    /**
     * Sets only id, title and picture; type and every target field stay null.
     */
    public BannerBean(String id, String title, String picUrl) {
        this.id = id;
        this.title = title;
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getType() {
        return type;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsIsDel() {
        return goodsIsDel;
    }

    public String getGoodsIsUp() {
        return goodsIsUp;
    }

    public String getPageId() {
        return pageId;
    }

    public String getActiveStatus() {
        return activeStatus;
    }
}
