/*
 * Daily sign-in screen. On start it asks the server whether the user has already signed in today.
 * A tap on the button sends the sign-in request. Both replies arrive in the single
 * onRequestSuccessful override, which tells them apart by request URL. It then sets the button to
 * its signed-in or not-signed-in look and text, and shows the points earned.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;

public class SignInActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initTitle() {
        setTitleText("签到");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        // Only the status query runs at start; the button's state stays as the layout defines it
        // until the reply arrives.
        getIsHashSignInToDay();
    }

    @Bind(R.id.signTipTv)
    TextView signTipTv;
    @Bind(R.id.signinBtn)
    TextView signinBtn;

    @OnClick({R.id.signinBtn})
    void viewsClicked(View v) {
        switch (v.getId()) {
            case R.id.signinBtn:
                // 签到
                doSignIn();
                break;
        }
    }

    /**
     * 获取当天是否签到
     */
    public void getIsHashSignInToDay() {
        JsonObject body = new JsonObject();
        body.addProperty("userId",
                UserInfo.getInstance().getUserId());
        // The reply comes back through the overridden onRequestSuccessful or onRequestFailed, not
        // through a callback.
        sendRequest("https://shop.example/mallservice/isSign",
                body);
    }

    /**
     * 用户签到请求数据
     */
    public void doSignIn() {
        JsonObject body = new JsonObject();
        body.addProperty("userId",
                UserInfo.getInstance().getUserId());
        sendRequest("https://shop.example/mallservice/deliveryInt",
                body);
        // The loading view goes up after the request is sent; both result handlers take it down.
        showLoading("正在签到...");
    }

    @Override
    protected void onRequestSuccessful(Result r) {
        // 查询是否签到
        if ("https://shop.example/mallservice/isSign".equals(r.getUrl())) {
            // The reply must hold an object with a boolean isHashSignIN and a point field; the
            // point text appears in the tip in both states.
            boolean isHashSignIN = r.getResult().getAsJsonObject().get("isHashSignIN").getAsBoolean();
            String point = r.getResult().getAsJsonObject().get("point").getAsString();
            if (isHashSignIN) {
                signinBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.signin_b));
                signinBtn.setText(StringUtils.rs2String(this, R.string.signin_hashsign));
                signTipTv.setText(StringUtils
                        .rs2String(this, R.string.signin_hashsign_tip) + point + "积分");
                // Disabling the button after a sign-in is seen stops a second request for the same
                // day.
                signinBtn.setEnabled(false);
            } else {
                signinBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_radius_drawable_selector));
                signinBtn.setText(StringUtils.rs2String(this, R.string.signin_todaysign));
                signTipTv.setText(StringUtils.rs2String(this, R.string.signin_not_tip));
                signinBtn.setEnabled(true);
            }
        } else if ("https://shop.example/mallservice/deliveryInt".equals(r.getUrl())) {
            // 签到
            showToast(r.getrMessage());
            signinBtn.setEnabled(false);
            // After signing in, the points come from the inter field rather than point, and the
            // button gets the same disabled look as the signed-in state.
            String point = r.getResult().getAsJsonObject().get("inter").getAsString();
            signinBtn.setText(StringUtils.rs2String(this, R.string.signin_hashsign));
            signTipTv.setText(StringUtils.rs2String(this, R.string.signin_hashsign_tip) + point + "积分");
            signinBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.signin_b));
        }
        // Runs for both URLs, including the status query where no loading view was shown.
        dismissLoading();
    }

    @Override
    protected void onRequestFailed(Result r) {
        // The base class's failure handling runs first, then the loading view is removed.
        super.onRequestFailed(r);
        dismissLoading();
    }
}
