package com.gartatro.winmall.app.yihui.ui.fragment;

import android.view.View;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.fragment.BaseFragment;

/**
 * 首页
 */
public class AppMainShopFragment extends BaseFragment {

    @Override
    public void initTitle() {
        setTitleText("首页");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_main_shop;
    }

    @Override
    public void initData(View view) {
    }
}
