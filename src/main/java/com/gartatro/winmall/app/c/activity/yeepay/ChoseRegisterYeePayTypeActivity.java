/*
 * Lets the user pick one of three merchant types and opens the matching registration screen,
 * leaving this screen below it on the stack.
 */
package com.gartatro.winmall.app.c.activity.yeepay;

import android.content.Intent;
import android.view.View;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 选择注册类型：个人、个体工商户或企业，打开对应的易宝商户注册页；注册成功后由
 * Application.finishYeePayResiger() 连同本页一起关闭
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
        // The activity itself listens, so onClick must handle each of these three ids.
        findViewById(R.id.tv_person).setOnClickListener(this);
        findViewById(R.id.tv_self_employed).setOnClickListener(this);
        findViewById(R.id.tv_company).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_person:
                // This screen is not finished here, so going back from a registration page returns
                // to the choice.
                startActivity(new Intent(this, YeePayPersonResigerActivity.class));
                break;
            case R.id.tv_self_employed:
                startActivity(new Intent(this, YeePaySelfEmployedResigerActivity.class));
                break;
            case R.id.tv_company:
                startActivity(new Intent(this, YeePayCompanyResigerActivity.class));
                break;
            // Ids other than the three choices go to the base class handler.
            default:
                super.onClick(v);
                break;
        }
    }
}
