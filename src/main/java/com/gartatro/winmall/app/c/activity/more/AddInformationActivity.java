package com.gartatro.winmall.app.c.activity.more;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 完善资料
 */
public class AddInformationActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_information;
    }

    @Override
    public void initTitle() {
        setTitleText("完善资料");
        setDefBackBtn();
    }

    @Override
    public void initData() {
    }
}
