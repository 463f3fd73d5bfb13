/*
 * Changes the phone number bound to the logged-in user in two steps, then ends the session. First
 * the user verifies the current number with an SMS code and unbinds it. Then the user gets a code
 * for a new number and binds it. viewsClicked checks the input and calls sendCode, unBind or bind,
 * and each posts JSON through sendRequest. Replies come back to onRequestSuccessful or
 * onRequestFailed, which tell the requests apart only by URL. Which layout is visible marks the
 * current step, and the two flags let onDestroy ask for the old binding back if the user leaves
 * between the steps.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.LogoutBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.Captcha;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;

/**
 * 修改手机号码
 */
public class UpdatePhoneActivity extends BaseActivity {

    @Bind(R.id.phonecode_button)
    public MyBtn phonecode_button;

    @Bind(R.id.newphone_code_button)
    public MyBtn newphone_code_button;

    @Bind(R.id.phone_edittext)
    public EditText phone_edittext; //手机号

    @Bind(R.id.new_phone_edittext)
    public EditText newphone_edittext; //新手机号

    @Bind(R.id.code_edittext)
    public EditText code_edittext; //验证码

    @Bind(R.id.newphone_code_edittext)
    public EditText newphone_code_edittext; //新手机号验证码

    @Bind(R.id.unbindLayout)
    public LinearLayout unbindLayout;

    @Bind(R.id.bindLayout)
    public LinearLayout bindLayout;

    @Bind(R.id.unbind_button)
    public MyBtn unbind_button;

    @Bind(R.id.bind_button)
    public MyBtn bind_button;

    /**
     * Created in initData and shown by unBind and bind. It is dismissed when their requests
     * succeed or fail. Code requests never show it.
     */
    private ProgressDialog progressDialog;

    /**
     * 是否已经修改了绑定的手机号
     */
    private boolean hasBindTele = false;

    /**
     * 是否解绑了手机号
     */
    private boolean hasUnBindTele = false;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_phone;
    }


    @Override
    public void initTitle() {
        setTitleText(getString(R.string.update_phone_title));
        setDefBackBtn();
    }


    @Override
    public void initData() {
        // Must run before any click is handled, since unBind and bind call show on this dialog
        // without a null check.
        progressDialog = new ProgressDialog(this);
    }


    @OnClick({R.id.phonecode_button, R.id.unbind_button, R.id.newphone_code_button, R.id.bind_button})
    void viewsClicked(View v) {
        // A second guard on top of the binder's debouncing: a click that ClickUtil counts as too
        // fast is dropped before any input is read.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.phonecode_button://获取验证码

                String phone = phone_edittext.getText().toString().trim();
                // Asks for a code for the current number. The type string differs from the one
                // used for the new number.
                sendCode(phone, "7");
                break;
            case R.id.unbind_button://解绑
                String oldPhone = phone_edittext.getText().toString().trim();
                // The two steps check input the same way. The phone must pass StringUtils.isPhone
                // and the trimmed code must be exactly 6 characters long. For example, "12345" is
                // rejected and "123456" passes. Length is the only check on the code here.
                if (!StringUtils.isPhone(oldPhone)) {
                    showToast(getString(R.string.update_phone_error_phone));
                    return;
                }

                String oldCode = code_edittext.getText().toString().trim();
                if (oldCode.length() != 6) {
                    showToast(getString(R.string.update_phone_error_validcode));
                    return;
                }

                unBind(oldPhone, oldCode);

                break;
            case R.id.newphone_code_button://获取验证码

                String newphone = newphone_edittext.getText().toString().trim();
                sendCode(newphone, "8");

                break;
            case R.id.bind_button://绑定

                String newPhone = newphone_edittext.getText().toString().trim();
                if (!StringUtils.isPhone(newPhone)) {
                    showToast(getString(R.string.update_phone_error_phone));
                    return;
                }

                String newCode = newphone_code_edittext.getText().toString().trim();
                if (newCode.length() != 6) {
                    showToast(getString(R.string.update_phone_error_validcode));
                    return;
                }

                bind(newPhone, newCode);

                break;
            default:
                break;
        }

    }

    /**
     * Shows the dialog and posts userId, telephone and validCode. The reply is matched by URL in
     * onRequestSuccessful or onRequestFailed, and those dismiss the dialog.
     */
    private void unBind(String oldPhone, String oldCode) {
        progressDialog.show();
        progressDialog.setMessage(getString(R.string.update_phone_unbind));

        JsonObject jsObject = new JsonObject();
        jsObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsObject.addProperty("telephone", oldPhone);
        jsObject.addProperty("validCode", oldCode);
        sendRequest("http://api.shop.example/service/unbindTele", jsObject);
    }

    private void bind(String newPhone, String newCode) {
        progressDialog.show();
        progressDialog.setMessage(getString(R.string.update_phone_bind));

        JsonObject jsObject = new JsonObject();
        jsObject.addProperty("userId", UserInfo.getInstance().getUserId());
        jsObject.addProperty("telephone", newPhone);
        jsObject.addProperty("validCode", newCode);
        sendRequest("http://api.shop.example/service/bindTele", jsObject);
    }


    @Override
    protected void onRequestSuccessful(Result result) {
        // The reply's URL must equal the exact string passed to sendRequest, or none of the
        // branches runs.
        if ("http://api.shop.example/service/getValidateCode".equals(result.getUrl())) {
            showToast(getString(R.string.update_phone_get_validcode_sucess));

            // The visible layout decides which button gets the countdown. Before unbinding,
            // unbindLayout is shown, so phonecode_button counts down. After a successful unbind,
            // the layouts swap, so newphone_code_button counts down.
            if (unbindLayout.isShown()) {
                new Captcha(60000, 1000, phonecode_button).start();
            } else if (bindLayout.isShown()) {
                new Captcha(60000, 1000, newphone_code_button).start();
            }


        } else if ("http://api.shop.example/service/unbindTele".equals(result.getUrl())) {
            // Shows the second step. The old number is now unbound but no new one is bound yet.
            dismissDialog();

            showToast(getString(R.string.update_phone_unbind_sucess));
            unbindLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
            // With hasBindTele still false, this makes onDestroy call returnUnBind if the screen
            // closes before binding succeeds.
            hasUnBindTele = true;
        } else if ("http://api.shop.example/service/bindTele".equals(result.getUrl())) {
            dismissDialog();

            // Set before logout, so the finish inside logout leads to an onDestroy that does not
            // restore the old binding.
            hasBindTele = true;
            showToast(getString(R.string.update_phone_bind_sucess));
            // logout runs 500 ms later through a Handler on the main thread's looper, after the
            // success toast has been posted.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            logout();
                        }
                    }, 500);
        }
    }


    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // Posts the logout request with empty callbacks and does not wait for it. It then clears
        // UserInfo and starts LoginActivity with CLEAR_TASK and NEW_TASK, which empties the back
        // stack, and finishes this screen.
        JsonObject jsObject = new JsonObject();
        jsObject.addProperty("userId", UserInfo.getInstance().getUserId());
        sendNewRequest(this, "http://api.shop.example/service/logout", jsObject, new ResponseCallback<LogoutBean>(this) {
            @Override
            public void onRequestFailed(int errorCode, String errMsg) {
            }

            @Override
            public void onRequestSuccessful(LogoutBean data) {
            }
        }, getClass().getName() + "#logout");
        UserInfo.getInstance().cleanAll();
        Intent intent = new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    private void sendCode(String mobile, String type) {
        // No dialog is shown for code requests, so their reply handlers only show a toast.
        if (!StringUtils.isPhone(mobile)) {
            showToast(getString(R.string.update_phone_error_phone));
            return;
        }
        String userId = UserInfo.getInstance().getUserId();
        JsonObject json = RequestConst.sendCode(userId, mobile, type);
        sendRequest("http://api.shop.example/service/getValidateCode", json);
    }


    @Override
    protected void onRequestFailed(Result result) {
        // The base class handles the failure first. The branches below then add the
        // screen-specific toasts.
        super.onRequestFailed(result);
        if ("http://api.shop.example/service/getValidateCode".equals(result.getUrl())) {
            showToast(getString(R.string.update_phone_get_validcode_fail));
        } else if ("http://api.shop.example/service/unbindTele".equals(result.getUrl())) {
            dismissDialog();
            showToast(getString(R.string.update_phone_unbind_fail));
        } else if ("http://api.shop.example/service/bindTele".equals(result.getUrl())) {
            dismissDialog();
            showToast(getString(R.string.update_phone_bind_fail));
        }
    }

    @Override
    protected void onDestroy() {
        // Runs only when unbinding succeeded and binding did not. The request is sent before
        // super.onDestroy runs.
        if (hasUnBindTele && !hasBindTele) {
            returnUnBind();
        }
        super.onDestroy();
    }


    private void returnUnBind() {
        JsonObject jsObject = new JsonObject();
        jsObject.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("http://api.shop.example/service/returnBindTele", jsObject);
    }

    private void dismissDialog() {
        // The null check covers an activity destroyed before initData has created the dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
