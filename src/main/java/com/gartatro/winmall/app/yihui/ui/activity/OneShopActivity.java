package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 店铺
 */
public class OneShopActivity extends BaseActivity {

    public static void start(Context context, String storeId) {
        Intent starter = new Intent(context, OneShopActivity.class);
        starter.putExtra("storeId", storeId);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_one_shop;
    }

    @Override
    public void initTitle() {
        setTitleText("店铺");
        setDefBackBtn();
    }

    @Override
    public void initData() {
    }
}
