package com.gartatro.winmall.app.five.shop.ui.fragment;

/**
 * 购物车页面
 */
public class YhShopCartFragment {

}
