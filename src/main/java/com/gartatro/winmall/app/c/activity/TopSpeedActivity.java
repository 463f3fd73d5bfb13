/*
 * Screen that only inflates act_top_speed and does no setup of its own, since initData is empty.
 */
package com.gartatro.winmall.app.c.activity;

import com.gartatro.winmall.app.c.R;

/**
 * 极速达：极速达商品列表（TopSpeedFragment）的页面，从“我的”进入
 */
public class TopSpeedActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.act_top_speed;
    }

    @Override
    public void initData() {
    }
}
