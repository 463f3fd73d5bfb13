/*
 * Gson model of one product's detail payload, where each annotated public field takes the JSON key
 * named in its @SerializedName and callers read the fields directly. Nested lists reuse
 * BannerBean, GoodsBean's activity and product-set types and the group-buy bean, so their shape
 * follows those classes. A few fields carry defaults that remain when a key is absent, and
 * toString prints only a subset of the fields.
 */
package com.gartatro.winmall.app.c.bean;

import com.google.gson.annotations.SerializedName;
import com.gartatro.winmall.app.yihui.bean.GroupBuyItemBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean {
    @SerializedName("setId")
    public String setId;
    @SerializedName("storeId")
    public String storeId;
    @SerializedName("pictureUrlList")
    public List<BannerBean> pictureUrlList;
    @SerializedName("goodsId")
    public String goodsId;
    @SerializedName("priceId")
    public String priceId;
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("productHtml")
    public String productHtml;
    @SerializedName("stock")
    public String stock;
    /**
     * The class has an implicit no-argument constructor, so Gson builds it through that
     * constructor. This empty-string default stays when the response omits the key, and so do the
     * defaults on introduction, pad and webGoodsPictureList.
     */
    @SerializedName("releaseDate")
    public String releaseDate = "";
    @SerializedName("webGoodsPictureList")
    public List<GoodsPicture> webGoodsPictureList = new ArrayList<>();
    @SerializedName("name")
    public String name;
    @SerializedName("goodsName")
    public String goodsName;
    @SerializedName("setName")
    public String setName;
    @SerializedName("money")
    public String money;
    @SerializedName("bargainPrice")
    public String bargainPrice;//现价
    /**
     * The Java name differs from the JSON key "activityList", so changing the annotation, not the
     * field name, changes what is parsed.
     */
    @SerializedName("activityList")
    public List<GoodsBean.ActivityListBean> actList;
    /**
     * Likewise bound to the key "productSetList" even though the field is named productStandard.
     */
    @SerializedName("productSetList")
    public List<GoodsBean.ProductSetListBean> productStandard;
    @SerializedName("introduction")
    public String introduction = "";
    @SerializedName("isUp")
    public String isUp;
    @SerializedName("limitBuy")
    public String limitBuy;
    @SerializedName("pad")
    public String pad = "";
    @SerializedName("sendDate")
    public String sendDate;
    /**
     * Primitive int, so a missing key leaves 0 rather than null; integral below behaves the same
     * way.
     */
    @SerializedName("stNum")
    public int stNum;
    @SerializedName("customerServiceHtml")
    public String customerServiceHtml;
    @SerializedName("groupBuy")
    public GroupBuyItemBean groupBuy;
    @SerializedName("integral")
    public int integral;
    @SerializedName("specification")
    public String specification;
    @SerializedName("video")
    public String video;
    @SerializedName("platformProp")
    public String platformProp;
    /**
     * Neither this field nor shareUrl has an annotation, so Gson's default naming binds them by
     * their field names.
     */
    public String isFav;
    public String shareUrl;

    /**
     * Prints identifiers, prices, the three lists, isFav and shareUrl. It leaves out fields such
     * as introduction, groupBuy, integral, video and webGoodsPictureList, so the output is not a
     * full dump.
     */
    @Override
    public String toString() {
        return "GoodsDetailBean{" +
                "goodsId='" + goodsId + '\'' +
                ", priceId='" + priceId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", productHtml='" + productHtml + '\'' +
                ", customerServiceHtml='" + customerServiceHtml + '\'' +
                ", stock='" + stock + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                ", name='" + name + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", setName='" + setName + '\'' +
                ", money='" + money + '\'' +
                ", bargainPrice='" + bargainPrice + '\'' +
                ", setId='" + setId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", pictureUrlList=" + pictureUrlList +
                ", actList=" + actList +
                ", productStandard=" + productStandard +
                ", isFav='" + isFav + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing GoodsDetailBean;
     * it carries an id and three image URL variants.
     */
    public class GoodsPicture {
        public int id;
        public String imageUrl;
        public String imageUrl1;
        public String imageUrl2;
    }
}
