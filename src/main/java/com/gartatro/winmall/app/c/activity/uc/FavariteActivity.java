package com.gartatro.winmall.app.c.activity.uc;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 我的收藏
 */
public class FavariteActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_favarite;
    }

    @Override
    public void initTitle() {
        setTitleText("我的收藏");
        setDefBackBtn();
    }

    @Override
    public void initData() {
    }
}
