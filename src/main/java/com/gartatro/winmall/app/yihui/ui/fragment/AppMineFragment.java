package com.gartatro.winmall.app.yihui.ui.fragment;

import android.view.View;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.fragment.BaseFragment;

/**
 * 我的
 */
public class AppMineFragment extends BaseFragment {

    @Override
    public void initTitle() {
        setTitleText("我的");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_mine;
    }

    @Override
    public void initData(View view) {
    }
}
