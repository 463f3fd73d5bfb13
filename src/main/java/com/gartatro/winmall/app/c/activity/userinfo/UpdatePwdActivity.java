/*
 * Lets the logged-in user change the password. viewsClicked checks the old, new and confirm fields
 * in a fixed order and stops at the first failure with a toast. It then posts the MD5 hashes of
 * the old and new passwords with the user id through sendNewRequest. The callback dismisses the
 * dialog. On success it logs out, resets two stored preference values and closes the screen; on
 * failure it shows the server's message.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends BaseActivity {

    /**
     * 当前上下文
     */
    UpdatePwdActivity context;

    /**
     * 进度
     */
    ProgressDialog progressDialog;

    /**
     * 原始密码
     */
    @Bind(R.id.upwdOldpwdEt)
    EditText upwdOldpwdEt;

    /**
     * 新密码
     */
    @Bind(R.id.upwdNewpwdEt)
    EditText upwdNewpwdEt;

    /**
     * 确认新密码
     */
    @Bind(R.id.upwdSurepwdEt)
    EditText upwdSurepwdEt;

    /**
     * 提交按扭
     */
    @Bind(R.id.submitBtn)
    MyBtn submitBtn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public void initTitle() {
        setTitleText("修改密码");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        // Kept so the anonymous callback at the request can receive this activity as its context.
        context = this;
        progressDialog = new ProgressDialog(this);
    }

    @OnClick(R.id.submitBtn)
    void viewsClicked(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:

                /**
                 * 原密码
                 */
                String oldpwd = upwdOldpwdEt.getText().toString().trim();
                if (StringUtils.isEmpty(oldpwd)) {
                    showToast("请输入原密码");
                    return;
                }
                // The password rule itself lives in StringUtils.validPwd. The same check is
                // repeated for the new and the confirm fields.
                if (!StringUtils.validPwd(oldpwd)) {
                    showToast("原密码请输入6-12位数字或者字母组合");
                    return;
                }

                String newpwd = upwdNewpwdEt.getText().toString().trim();
                String surepwd = upwdSurepwdEt.getText().toString().trim();
                if (StringUtils.isEmpty(newpwd)) {
                    showToast("请输入新密码");
                    return;
                }
                if (!StringUtils.validPwd(newpwd)) {
                    showToast("新密码请输入6-12位数字或者字母组合");
                    return;
                }

                // Checked before the confirm field, so an unchanged password is reported even when
                // the confirm field is empty.
                if (oldpwd.equals(newpwd)) {
                    showToast("新密码不能与旧密码相同");
                    return;
                }

                if (StringUtils.isEmpty(surepwd)) {
                    showToast("请输入确认新密码");
                    return;
                }
                if (!StringUtils.validPwd(surepwd)) {
                    showToast("确认新密码请输入6-12位数字或者字母组合");
                    return;
                }
                // An example of the last check: new "abc123" with confirm "abc124" passes every
                // earlier check and stops here with the mismatch toast.
                if (!surepwd.equals(newpwd)) {
                    showToast("新密码与确认新密码输入不一致");
                    return;
                }
                /**
                 * 上传数据
                 */
                JsonObject jsObject = new JsonObject();
                jsObject.addProperty("userId", UserInfo.getInstance().getUserId());
                // Only the hashes are sent, and the confirm value is never sent, so the match
                // check above is the only place it is used.
                jsObject.addProperty("oldPassword", MD5Utils.encode(oldpwd));
                jsObject.addProperty("newPassword", MD5Utils.encode(newpwd));
                // The dialog appears only after every check has passed, so a rejected input never
                // leaves it open.
                progressDialog.setMessage("正在修改...");
                progressDialog.setTitle("提示");
                progressDialog.show();
                sendNewRequest("http://api.shop.example/service/updatePwd", jsObject, new ResponseCallback<Object>(context) {
                    @Override
                    public void onRequestFailed(int errorCode, String errMsg) {
                        dissDialog();
                        showToast(errMsg);
                        Log.e("navy","code =="+errorCode+"message=="+errMsg);
                    }

                    @Override
                    public void onRequestSuccessful(Object data) {
                        // After logout, the two preference values are written with separate
                        // commits before the toast and finish.
                        dissDialog();
                        logout();
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_APPEND);
                        //修改数据
                        sharedPreferences.edit().putBoolean("isloginMMD", false).commit();
                        sharedPreferences.edit().putString("StoreName", "").commit();
                        showToast("密码修改成功!");
                        finish();
                    }

                    @Override
                    protected void onRequestFinally() {
                        // The dialog is dismissed here again after success or failure. dissDialog
                        // checks isShowing, so the repeated call does nothing.
                        super.onRequestFinally();
                        dissDialog();
                    }
                });
                break;
        }
    }

    /**
     * progressDialog is created in initData, so this runs only after that has happened.
     */
    private void dissDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }
}
