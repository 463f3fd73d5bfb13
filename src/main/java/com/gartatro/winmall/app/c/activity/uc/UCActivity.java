/*
 * Serves as the user-center menu. It sets the title and back button, and viewsClicked starts
 * FavariteActivity, BrowerActivity, MyEvaluateActivity, CouponActivity or MyComplaintActivity for
 * the tapped row.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

public class UCActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_uc;
    }

    @Override
    public void initTitle() {
        setTitleText("个人中心");
        setDefBackBtn();
    }

    /**
     * No data is loaded here; the rows act only as navigation.
     */
    @Override
    public void initData() {
    }

    @OnClick({R.id.uc_favLayout, R.id.uc_browerLayout, R.id.uc_uponLayout, R.id.uc_evaluateLayout, R.id.uc_compalintLayout})
    void viewsClicked(View view) {
        // Each id in the @OnClick list has its own case; any other id matches nothing and starts
        // no screen.
        switch (view.getId()) {
            case R.id.uc_favLayout: {
                startActivity(new Intent(UCActivity.this, FavariteActivity.class));
            }
            break;
            case R.id.uc_evaluateLayout: {
                startActivity(new Intent(UCActivity.this, MyEvaluateActivity.class));
            }
            break;
            case R.id.uc_uponLayout://优惠券
                startActivity(new Intent(UCActivity.this, CouponActivity.class));
                break;
            case R.id.uc_browerLayout://我的足迹
                startActivity(new Intent(UCActivity.this, BrowerActivity.class));
                break;
            case R.id.uc_compalintLayout: {
                startActivity(new Intent(UCActivity.this, MyComplaintActivity.class));
            }
            break;
        }
    }
}
