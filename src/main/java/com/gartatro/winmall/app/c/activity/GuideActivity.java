/*
 * Shows the guide layout for 3000 ms and then sets KEY_FIRST_LAUNCH to false through SPUtil, opens
 * MainHomeActivity and finishes itself. onDestroy removes the pending delayed message, so the
 * handler cannot open the home screen after this activity has been destroyed.
 */
package com.gartatro.winmall.app.c.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.library_v3.util.SPUtil;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.five.shop.ui.MainHomeActivity;

public class GuideActivity extends Activity {

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                SPUtil.put("KEY_FIRST_LAUNCH", false, GuideActivity.this);
                startActivity(new Intent(GuideActivity.this, MainHomeActivity.class));
                finish();
            }

        };
        mHandler.sendEmptyMessageDelayed(0, 3000);
        Login();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void Login() {
    }

}
