package com.gartatro.winmall.app.c.activity.yeepay;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 选择注册类型
 */
public class ChoseRegisterYeePayTypeActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_chose_register_yeepay_type;
    }

    @Override
    public void initTitle() {
        setTitleText("选择注册类型");
        setDefBackBtn();
    }

    @Override
    public void initData() {
    }
}
