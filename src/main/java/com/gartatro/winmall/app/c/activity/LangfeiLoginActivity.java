/*
 * Runs the phone-and-password sign-in screen. It prefills the form from saved credentials and
 * posts the login request. On success it stores user and store details, registers the user id as
 * the push alias, and opens either the add-address screen or the main home screen. initData reads
 * back the phone and pwd values that the success callback writes, so both must use the same
 * preference file and keys. The register and forgot-password buttons only open their screens.
 */
package com.gartatro.winmall.app.c.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.SPUtil;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.userinfo.ForgetPwdActivity;
import com.gartatro.winmall.app.c.activity.userinfo.RegisterActivity;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.ProgressDialog;
import com.gartatro.winmall.app.five.shop.ui.MainHomeActivity;

import java.util.HashSet;
import java.util.Set;

public class LangfeiLoginActivity extends BaseActivity {

    @Bind(R.id.edit_account)
    public EditText edit_account;
    @Bind(R.id.edit_psw)
    public EditText edit_psw;
    @Bind(R.id.btn_login)
    public TextView btn_login;
    @Bind(R.id.btn_register)
    public TextView btn_register;
    @Bind(R.id.btn_forget)
    public TextView btn_forget;
    /**
     * Created in initData and used only on the success path, when the user already has a default
     * address.
     */
    private LocalBroadcastManager localBroadcastManager;
    private ProgressDialog progressDialog;
    /**
     * Message code for alias registration; mHandler handles it, and mAliasCallback queues it again
     * after a timeout.
     */
    private static final int MSG_SET_ALIAS = 1001;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_langfei;
    }

    @Override
    public void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        // Reads the phone and typed password saved by onRequestSuccessful; the empty default means
        // nothing has been stored yet.
        String phone = SPUtil.get("KEY_USER_INFO", "phone", "", this);
        String pwd = SPUtil.get("KEY_USER_INFO", "pwd", "", this);
        // Prefills only when both values exist, so a lone phone or a lone password leaves both
        // boxes empty.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            edit_account.setText(phone);
            edit_psw.setText(pwd);
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.btn_forget})
    void viewsClicked(View view) {
        // Returns before the id switch, so a fast second tap on any of the three buttons is
        // ignored.
        if (ClickUtil.isFastDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.btn_login:
                final String phone = edit_account.getText().toString();
                final String password = edit_psw.getText().toString();
                // Phone is checked first, so when both boxes are empty only the phone prompt
                // shows.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }

                // Opened before the request and cannot be closed by touching outside it; each
                // callback below dismisses it again.
                progressDialog.show();
                progressDialog.setMessage("正在登录...");
                progressDialog.setCanceledOnTouchOutside(false);
                JsonObject jsonObj = new JsonObject();
                jsonObj.addProperty("phone", phone);
                // The server gets the password after MD5Utils.encode, not the text as typed.
                jsonObj.addProperty("pwd", MD5Utils.encode(password));

                sendRequest("https://shop.example/mallservice/login", jsonObj, new ResponseCallback<UserBean>(LangfeiLoginActivity.this) {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        progressDialog.dismiss();
                        // Code 250 closes the dialog with no toast; any other failure code shows
                        // the server's message.
                        if (code != 250) {
                            showToast(message);
                        }
                    }

                    @Override
                    public void onRequestSuccessful(UserBean respone) {
                        progressDialog.dismiss();
                        // The saved user record keeps the same encoded password that was sent, and
                        // commit then stores it.
                        respone.user.setPsw(MD5Utils.encode(password));
                        respone.user.commit();
                        // The "user" preferences hold the logged-in flag and, further down, the
                        // store name.
                        SharedPreferences sp = getSharedPreferences("user", Context.MODE_APPEND);
                        //登录状态
                        sp.edit().putBoolean("isloginMMD", true).commit();
                        // The typed password is saved here as entered, which is what lets initData
                        // fill the password box on the next visit.
                        SPUtil.put("KEY_USER_INFO", "phone", phone, LangfeiLoginActivity.this);
                        SPUtil.put("KEY_USER_INFO", "pwd", password, LangfeiLoginActivity.this);
                        SPUtil.put("KEY_USER_INFO", "storeId", respone.getUser().getStoreId(), LangfeiLoginActivity.this);
                        SPUtil.put("KEY_USER_INFO", "integralPer", respone.getStore().getIntegralPer(), LangfeiLoginActivity.this);

                        // Alias setup is queued on mHandler rather than run inline; the user id
                        // travels in msg.obj and must be a String for the cast in handleMessage.
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, respone.user.getUserId()));
                        // Only an isDefaultAddr of exactly "0" opens the add-address screen with
                        // FROM set to "4". Any other value, null included, takes the home path.
                        if ("0".equals(respone.user.getIsDefaultAddr())) {
                            startActivity(new Intent(LangfeiLoginActivity.this, AddDeliveryAddressActivity.class).putExtra("FROM", "4"));
                        } else {
                            // One Intent is reused: it is sent with the normal-goods action, then
                            // its action is changed and it is sent again for the top-goods action.
                            Intent intent = new Intent();
                            intent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                            localBroadcastManager.sendBroadcast(intent);
                            intent.setAction("com.huashang.yimi.app.c.AddTopGoods");
                            localBroadcastManager.sendBroadcast(intent);
                            startActivity(new Intent(LangfeiLoginActivity.this, MainHomeActivity.class));
                        }
                        //保存店铺信息
                        sp.edit().putString("StoreName",respone.getStore().getStoreName()).commit();
                        Log.e("navy","store的获取的信息"+respone.getStore().getStoreName());
                        // Closes the login screen after either destination is started, so Back
                        // does not return to it.
                        finish();
                    }

                    @Override
                    protected void onRequestFinally() {
                        progressDialog.dismiss();
                        dismissLoading();
                    }
                });
                break;
            case R.id.btn_register:
                // Register and forgot-password open on top without finishing this screen, so Back
                // returns to the login form.
                startActivity(new Intent(LangfeiLoginActivity.this, RegisterActivity.class));
                break;
            case R.id.btn_forget:
                startActivity(new Intent(LangfeiLoginActivity.this, ForgetPwdActivity.class));
                break;
        }

    }

    // 设置别名钟点任务
    private final Handler mHandler = new Handler() {
        // The Handler is built with no explicit Looper, so it runs on the thread that created the
        // activity. For MSG_SET_ALIAS it sets the JPush alias to msg.obj with sequence 1, and the
        // tag set {"6"} with sequence 2. Other message codes are only logged.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("zcz", "Set alias in handler.");
                    Set<String> set = new HashSet<>();
                    set.add("6");
                    //把别名设置为userId
                    JPushInterface.setAlias(Application.getInstance(), 1, (String) msg.obj);
                    JPushInterface.setTags(Application.getInstance(), 2, set);
                    // Logged as soon as both calls return; their actual outcome is not checked
                    // here.
                    Log.d("zcz", "Set alias success.");
                    break;
                default:
                    Log.i("zcz", "Unhandled msg - " + msg.what);
            }
        }
    };
    //设置Jpush的回调结果
    // 极光推送 回调结果
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 logs success. Code 6002 queues MSG_SET_ALIAS again with the same alias after 60 *
        // 1000 = 60000 ms, which leads back into handleMessage. Any other code is logged as an
        // error.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("zcz", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("zcz", logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 60 * 1000);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("zcz", logs);
            }
        }
    };
}
