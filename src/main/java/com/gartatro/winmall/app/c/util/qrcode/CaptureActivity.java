package com.gartatro.winmall.app.c.util.qrcode;

import android.content.Intent;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.five.shop.ui.web.HscWebviewActivity;

/**
 * 扫一扫：the homes start it without asking for a result, so it acts on what it reads itself: a
 * web address opens in the web page, other text is shown. The camera is the QrCamera stand-in.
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
        String text = QrCamera.scan();
        if (text == null) {
            showToast("未识别到二维码");
            return;
        }
        if (text.startsWith("http://") || text.startsWith("https://")) {
            startActivity(new Intent(this, HscWebviewActivity.class).putExtra("gameUrl", text));
        } else {
            showToast(text);
        }
        finish();
    }
}
