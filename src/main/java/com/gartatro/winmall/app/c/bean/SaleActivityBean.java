package com.gartatro.winmall.app.c.bean;

import java.util.List;

/**
 * A sales activity page: its name and goods.
 */
public class SaleActivityBean {

    public String activityName;
    public List<GoodsBean> productList;
}
