package com.gartatro.winmall.app.c.util.qrcode;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 扫一扫
 */
public class CaptureActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initTitle() {
        setTitleText("扫一扫");
        setDefBackBtn();
    }

    @Override
    public void initData() {
    }
}
