/*
 * Drives a login screen where a user signs in with phone and password or with phone and SMS code,
 * and can also start a WeChat authorization through ShareSDK. Bound views report to viewsClicked,
 * which validates input and calls toLoginPwd or toLoginSms. On success, either path saves user and
 * store details to preferences, registers the user id as a JPush alias through mHandler, sends two
 * local broadcasts, opens the home activity and finishes. Code requests go out through sendCode,
 * and onRequestSuccessful(Result) reacts to their URL by starting a Captcha on the code button.
 * ShareSDK results reach handleMessage as UIHandler messages, and onResume fills phone and code
 * from clipboard text.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mob.tools.utils.UIHandler;
import com.tencent.bugly.beta.Beta;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.userinfo.CommonWebviewActivity;
import com.gartatro.winmall.app.c.activity.userinfo.ForgetPwdActivity;
import com.gartatro.winmall.app.c.activity.userinfo.RegisterActivity;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.Captcha;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The activity is its own ShareSDK listener and the Handler.Callback that UIHandler messages are
 * delivered to, so authorization results come back to this instance.
 */
public class YiHuiLoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * Filled by the generated ViewBinder. Because the binder writes this field directly, it must
     * keep at least package access.
     */
    @Bind(R.id.protocol_view)
    TextView protocolView;
    private LocalBroadcastManager localBroadcastManager;
    private ProgressDialog progressDialog;
    @Bind(R.id.edit_account)
    public
    EditText edit_account;
    @Bind(R.id.et_sms)
    public
    EditText etSms;
    @Bind(R.id.phonecode_button)
    public
    MyBtn getSms;
    @Bind(R.id.edit_psw)
    public
    EditText edit_psw;

    @Bind(R.id.btn_login)
    public
    TextView btnLogin;
    @Bind(R.id.btn_login_sms)
    public
    TextView btnLoginSms;
    @Bind(R.id.btn_register)
    public
    TextView btn_register;
    @Bind(R.id.btn_forget)
    public
    TextView btn_forget;

    @Bind(R.id.tv_sms_see)
    public
    TextView tvSmsSee;
    @Bind(R.id.tv_pwd_see)
    public
    TextView tvPwdSee;
    @Bind(R.id.ll_pwd)
    public
    LinearLayout llPwd;
    @Bind(R.id.ll_sms)
    public
    LinearLayout llSms;
    @Bind(R.id.ll_html)
    public
    LinearLayout llHtml;

    /**
     * MSG_SET_ALIAS is handled only by mHandler. Codes 1 to 5 go to handleMessage through
     * UIHandler, so the two sets of codes are switched on in different places.
     */
    private static final int MSG_SET_ALIAS = 1001;

    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;
    /**
     * Receives the messages posted by authorize, login, onComplete, onError and onCancel. Toasts
     * are shown only for a found user id and for a cancel. Every case returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND :
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            break;
            case MSG_LOGIN :
            break;
            case MSG_AUTH_CANCEL :
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
                System.out.println("-------MSG_AUTH_CANCEL--------");
            break;
            case MSG_AUTH_ERROR :
                System.out.println("-------MSG_AUTH_ERROR--------");
            break;
            case MSG_AUTH_COMPLETE :
                if( !TextUtils.isEmpty(thridUnionId) ){
                }else if(!TextUtils.isEmpty(thridUserId) ){

                }
            break;
        }
        return false;
    }
    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that constructs
     * the activity.
     */
    private final Handler mHandler = new Handler ()
    {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case MSG_SET_ALIAS:
                    Log.d("pushlog", "Set alias in handler.");
                    // The tag set always holds the one tag "6". The alias is the user id that the
                    // sender placed in msg.obj, cast back to String here.
                    Set<String> set=new HashSet<String>();
                    set.add("6");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAlias (Application.getInstance(),1,(String) msg.obj);
                    JPushInterface.setTags(Application.getInstance(),2,set);
                    Log.d("pushlog", "Set alias success.");
                    break;

                default:
                    Log.i("pushlog", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Handles alias results by code. 0 is logged as success. 6002 re-posts MSG_SET_ALIAS with the
     * same alias after 1000 * 60 = 60,000 ms. Any other code is logged as an error with its
     * number.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback()
    {
        @Override
        public void gotResult(int code, String alias, Set<String> tags)
        {
            String logs;
            switch (code)
            {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("pushlog", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("pushlog", logs);
                    // The alias travels as the message's obj, which is the form the MSG_SET_ALIAS
                    // case in mHandler reads and casts to String.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("pushlog", logs);
            }
        }
    };
    /**
     * Layout id handed to BaseActivity. Every id the ViewBinder requires has to exist in this
     * layout.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_login_yihui;
    }

    /**
     * Profile values copied in by onComplete. They start as empty strings, so the
     * TextUtils.isEmpty checks in handleMessage and onComplete see empty, not null, before any
     * authorization.
     */
    String thridUserId = "";
    String thridUnionId = "";
    String thridUserName = "";
    String thridUserIcon = "";
    String thridUserGender = "";
    String thridLoginType = "";
    /**
     * Tracks the visible mode: setLoginSeeView(false) sets it to true and setLoginSeeView(true)
     * sets it to false.
     */
    boolean isSmsLogin = true;
    /**
     * Prefills the fields only when both the saved phone and the saved password are non-empty.
     * After an SMS login, which saves pwd as "", the phone is non-empty but the password is empty,
     * so both fields stay blank.
     */
    @Override
    public void initData() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        String phone = SPUtil.get("KEY_USER_INFO", "phone", "", this);
        String pwd = SPUtil.get("KEY_USER_INFO", "pwd", "", this);
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            edit_account.setText(phone);
            edit_psw.setText(pwd);
        }
        Beta.checkUpgrade();
        int appType = 2;
        if (appType == 2) {
            llHtml.setVisibility(View.VISIBLE);
        }
        // Opens in SMS mode: the code input and the SMS login button are shown, and the password
        // views are hidden.
        setLoginSeeView(false);
    }

    @OnClick({R.id.wx_login, R.id.phonecode_button, R.id.btn_login,
            R.id.tv_sms_see, R.id.tv_pwd_see,
            R.id.btn_register, R.id.btn_forget, R.id.btn_login_sms, R.id.protocol_view})
    void viewsClicked(View view) {
        // A second guard on top of the binder's debounce. A click that ClickUtil rejects is
        // dropped before any input is read.
        if (ClickUtil.isFastDoubleClick()) return;

        final String phone = edit_account.getText().toString();
        String password = edit_psw.getText().toString();
        String sms = etSms.getText().toString();
        switch (view.getId()) {
            case R.id.phonecode_button:
                // Passes type "2" through to the request. sendCode checks the phone only with
                // StringUtils.isPhone and has no separate empty check.
                sendCode(phone, "2");
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入密码");
                    return;
                }
                toLoginPwd(phone, password);
                break;
            case R.id.btn_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_login_sms:
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                if (!StringUtils.isPhone(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(sms)) {
                    showToast("请输入验证码");
                    return;
                }
                toLoginSms(phone, sms);
                break;
            case R.id.tv_sms_see:
                setLoginSeeView(false);
                break;
            case R.id.tv_pwd_see:
                setLoginSeeView(true);
                break;
            case R.id.protocol_view:
                // The agreement page address comes from the server. Only a response object that
                // has a pageUrl member opens the web view; one without it leaves the screen as it
                // is.
                sendNewRequest("https://mall.example/mallservice/getAgreement", new JsonObject(), new ResponseCallback<String>() {
                    @Override
                    public void onRequestFailed(int statusCode, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onRequestSuccessful(String response) {
                        JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();
                        if(jsonObject.has("pageUrl")){
                            String pageUrl = jsonObject.get("pageUrl").getAsString();
                            Intent intent = new Intent(YiHuiLoginActivity.this, CommonWebviewActivity.class);
                            intent.putExtra("url", pageUrl);
                            startActivity(intent);
                        }
                    }
                });
                break;

            case R.id.wx_login:
                // Set to "1" before authorization starts, and it stays set whatever the result.
                thridLoginType = "1";
                authorize(new Wechat());
                break;

        }

    }

    /**
     * The request carries the phone and MD5Utils.encode(password), not the typed text. The
     * progress dialog is made non-cancellable by touches outside it while the request runs.
     */
    private void toLoginPwd(final String phone, final String password) {
        progressDialog.show();
        progressDialog.setMessage("正在登录...");
        progressDialog.setCanceledOnTouchOutside(false);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("phone", phone);
        jsonObj.addProperty("pwd", MD5Utils.encode(password));
        sendRequest("https://mall.example/mallservice/login", jsonObj, new ResponseCallback<UserBean>(this) {
            @Override
            public void onRequestFailed(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                // Status 250 runs an upgrade check and shows no toast. Any other status shows the
                // server's message.
                if (statusCode == 250) {
                    Beta.checkUpgrade();
                } else
                    showToast(errorMsg);
            }

            @Override
            protected void onRequestFinally() {
                progressDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void onRequestSuccessful(UserBean respone) {
                progressDialog.dismiss();
                // Each edit() opens its own editor, and commit() writes synchronously, so these
                // values are stored before the home activity is started below.
                SharedPreferences sp = getSharedPreferences("user", MODE_APPEND);
                sp.edit().putBoolean("isloginMMD", true).commit();
                sp.edit().putString("phone", phone).commit();
                // The user object keeps the password hash, the same value that was sent.
                // KEY_USER_INFO keeps the typed password, which lets initData refill the field
                // next time.
                respone.user.setPsw(MD5Utils.encode(password));
                respone.user.commit();
                SPUtil.put("KEY_USER_INFO", "phone", phone, YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "userName", respone.user.getLoginName(), YiHuiLoginActivity.this);
                Log.e("login", "userName在登录的时候为" + respone.user.getLoginName());
                SPUtil.put("KEY_USER_INFO", "pwd", password, YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "storeId", respone.getUser().getStoreId(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "integralPer", respone.getIntegralPer(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "storeImgGoto", respone.getStore().getPosterUrl(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "payId", respone.getStore().getPayGoods(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "myShopName", respone.getStore().getStoreName(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "myShopAdr", respone.getStore().getStoreAddr(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "shopLat", respone.getStore().getLatitude(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "shopLon", respone.getStore().getLongitude(), YiHuiLoginActivity.this);

                // The alias is set twice: here with UserInfo's current user id, and again through
                // mHandler with the response's user id, which also applies the tag.
                JPushInterface.setAlias(YiHuiLoginActivity.this, UserInfo.getInstance().getUserId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                    }
                });
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, respone.user.getUserId()));
                // One Intent object is reused with two actions. Two broadcasts go out, first
                // AddNormalGoods and then AddTopGoods.
                Intent intent = new Intent();
                intent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                localBroadcastManager.sendBroadcast(intent);
                intent.setAction("com.huashang.yimi.app.c.AddTopGoods");
                localBroadcastManager.sendBroadcast(intent);
                startActivity(new Intent(YiHuiLoginActivity.this, YiHuiMainHomeActivity.class));

                sp.edit().putString("StoreName", respone.getStore().getStoreName()).commit();
                Log.e("devlog", "store的获取的信息" + respone.getStore().getStoreName());
                // Closes the login screen after the home activity is started, so going back from
                // home does not return here.
                finish();
            }
        });
    }

    /**
     * Follows the same success flow as toLoginPwd, with four differences. The code is sent as
     * vcode. The saved password is empty. The "user" preferences get no phone entry. payId is
     * written only when the store value is non-empty, so any payId saved earlier is kept when the
     * new one is empty.
     */
    private void toLoginSms(final String phone, String sms) {
        progressDialog.show();
        progressDialog.setMessage("正在登录...");
        progressDialog.setCanceledOnTouchOutside(false);
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("phone", phone);
        jsonObj.addProperty("vcode", sms);
        sendRequest("https://mall.example/mallservice/loginFvcode", jsonObj, new ResponseCallback<UserBean>(this) {
            @Override
            public void onRequestFailed(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                // A 250 status is silent here and, unlike the password path, starts no upgrade
                // check.
                if (statusCode != 250)
                    showToast(errorMsg);
            }

            @Override
            protected void onRequestFinally() {
                progressDialog.dismiss();
                dismissLoading();
            }

            @Override
            public void onRequestSuccessful(UserBean respone) {
                progressDialog.dismiss();
                SharedPreferences sp = getSharedPreferences("user", MODE_APPEND);
                sp.edit().putBoolean("isloginMMD", true).commit();
                // An empty password goes into both the user object and KEY_USER_INFO. initData
                // then finds an empty pwd and leaves both fields blank.
                respone.user.setPsw("");
                respone.user.commit();
                SPUtil.put("KEY_USER_INFO", "phone", phone, YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "userName", respone.user.getLoginName(), YiHuiLoginActivity.this);
                Log.e("login", "userName在登录的时候为" + respone.user.getLoginName());
                SPUtil.put("KEY_USER_INFO", "pwd", "", YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "storeId", respone.getUser().getStoreId(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "integralPer", respone.getIntegralPer(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "storeImgGoto", respone.getStore().getPosterUrl(), YiHuiLoginActivity.this);


                if (!TextUtils.isEmpty(respone.getStore().getPayGoods())) {
                    SPUtil.put("KEY_USER_INFO", "payId", respone.getStore().getPayGoods(), YiHuiLoginActivity.this);
                }
                SPUtil.put("KEY_USER_INFO", "myShopName", respone.getStore().getStoreName(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "myShopAdr", respone.getStore().getStoreAddr(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "shopLat", respone.getStore().getLatitude(), YiHuiLoginActivity.this);
                SPUtil.put("KEY_USER_INFO", "shopLon", respone.getStore().getLongitude(), YiHuiLoginActivity.this);
                JPushInterface.setAlias(YiHuiLoginActivity.this, UserInfo.getInstance().getUserId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                    }
                });
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, respone.user.getUserId()));
                Intent intent = new Intent();
                intent.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                localBroadcastManager.sendBroadcast(intent);
                intent.setAction("com.huashang.yimi.app.c.AddTopGoods");
                localBroadcastManager.sendBroadcast(intent);
                startActivity(new Intent(YiHuiLoginActivity.this, YiHuiMainHomeActivity.class));

                sp.edit().putString("StoreName", respone.getStore().getStoreName()).commit();
                Log.e("devlog", "store的获取的信息" + respone.getStore().getStoreName());
                finish();
            }
        });
    }

    /**
     * The format check runs before anything is sent, so a number that isPhone rejects never
     * reaches the server.
     */
    private void sendCode(String phone, String type) {
        if (!StringUtils.isPhone(phone)) {
            showToast("请输入正确的11位手机号");
            return;
        }
        sendRequest("https://mall.example/mallservice/getValidateCode", RequestConst.sendCode(UserInfo.getInstance().getUserId(), phone, type));
    }

    /**
     * Runs on every return to the foreground, not only at first launch, so clipboard contents are
     * read again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        autoInputPhoneSms();
    }

    /**
     * Acts only on clipboard text containing "mmd#", split on '#'. Two parts fill the phone; three
     * parts fill the phone and the code; any other count changes nothing. For example,
     * "mmd#13800000000#123456" splits into three parts. The phone is set if isPhone accepts it,
     * and the code field gets "123456". Part 0 is never checked. Because split drops trailing
     * empty strings, "mmd#x#" counts as two parts.
     */
    private void autoInputPhoneSms() {
        String content = getCopyText();
        if (content.contains("mmd#")) {
            String[] strNums = content.split("#");
            if (strNums.length == 2) {
                if (!TextUtils.isEmpty(strNums[1])) {
                    if (StringUtils.isPhone(strNums[1])) {
                        edit_account.setText(strNums[1]);
                    }
                }
            } else if (strNums.length == 3) {
                if (!TextUtils.isEmpty(strNums[1])) {
                    if (StringUtils.isPhone(strNums[1])) {
                        edit_account.setText(strNums[1]);
                    }
                }
                if (!TextUtils.isEmpty(strNums[2])) {
                    if (strNums[2].length()>=0) {
                        etSms.setText(strNums[2]);
                    }
                }
            }
        }
    }

    /**
     * Returns the first clip item coerced to text. It returns "" when there is no clip, no item or
     * no text, so callers can use contains without a null check.
     */
    private String getCopyText() {
        ClipboardManager cm = (ClipboardManager)   getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData  data = cm.getPrimaryClip();
        String content ="";
        if (data != null && data.getItemCount() > 0) {
            CharSequence text = data.getItemAt(0).coerceToText(this);
            if (text != null) {
                //这里输出的就是粘贴板里面的文本信息
                content = text.toString();
            }
        }else {
            content="";
        }
        return content;
    }

    /**
     * Routes base-class request results by URL. The validate-code reply shows a toast, then builds
     * a Captcha from 60000, 1000 and the code button and starts it. The forgetPwd reply shows the
     * server message and closes the screen. Any other URL only dismisses the dialog.
     */
    @Override
    protected void onRequestSuccessful(Result r) {
        progressDialog.dismiss();
        if ("https://mall.example/mallservice/getValidateCode".equals(r.getUrl())) {
            showToast("验证码已发送，请注意查收");
            new Captcha(60000, 1000, getSms).start();
        } else if ("https://mall.example/mallservice/forgetPwd".equals(r.getUrl())) {
            showToast(r.getrMessage());
            finish();
        }
    }

    /**
     * true shows the password layout, the password login button and the SMS-mode link. false shows
     * the other three. Each pair is set to opposite states, so one mode's input, button and switch
     * link are visible at a time.
     */
    private void setLoginSeeView(boolean isPwdSee) {
        llPwd.setVisibility(isPwdSee ? View.VISIBLE : View.GONE);
        llSms.setVisibility(isPwdSee ? View.GONE : View.VISIBLE);
        btnLogin.setVisibility(isPwdSee ? View.VISIBLE : View.GONE);
        btnLoginSms.setVisibility(isPwdSee ? View.GONE : View.VISIBLE);
        tvSmsSee.setVisibility(isPwdSee ? View.VISIBLE : View.GONE);
        tvPwdSee.setVisibility(isPwdSee ? View.GONE : View.VISIBLE);
        if (isPwdSee) {
            isSmsLogin = false;
        } else {
            isSmsLogin = true;
        }
    }

    /**
     * Clears the stored account first and then registers this activity as the listener. If a valid
     * authorization with a user id still remains, it posts MSG_USERID_FOUND and a login, then
     * returns. Otherwise showUser(null) requests the profile, and the result comes back through
     * onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);
                return;
            }
        }
        plat.showUser(null);
    }

    /**
     * Posts MSG_LOGIN to handleMessage through UIHandler, with the platform name as the message's
     * obj.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {

        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }
    /**
     * For a user-info action it first posts MSG_AUTH_COMPLETE and a login message. For any action
     * it then copies id, name, union id, icon and gender from the platform's stored data into the
     * thrid fields, which the MSG_AUTH_COMPLETE case checks.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        System.out.println("------res ---------" + res);
        thridUserId = platform.getDb().getUserId();
        thridUserName = platform.getDb().getUserName();
        thridUnionId = platform.getDb().get("unionid");
        thridUserIcon = platform.getDb().getUserIcon();
        thridUserGender = platform.getDb().getUserGender();
        System.out.println("------thridUserId ---------" + platform.getDb().getUserId());
        System.out.println("------thridUnionId ---------" + thridUnionId);
        System.out.println("--thridUserId     onComplete  (Platform -thridUserId-----" + platform.getDb().getUserId() + "--res) {--thridUserId---");
        System.out.println("--onComplete  (Platform -thridUnionId-----" + thridUnionId + "--res) {-----");
        if (!TextUtils.isEmpty(platform.getDb().get("unionid"))) {
            Log.e("devlog", "onComplete里面的  存储了 thridUserId   ==" + platform.getDb().getUserId() + " 存储了 thridUnionId ==" + platform.getDb().get("unionid"));
        }

        // openId takes the union id when one exists and otherwise stays "". In the empty case only
        // the user id is logged.
        String openId ="";
        if(TextUtils.isEmpty(thridUnionId) ){
            Log.e("devlog", "TextUtils.isEmpty(thridUserId) 里面的  thridUserId = " + thridUserId);
            Log.e("devlog", "TextUtils.isEmpty(thridUnionId) 里面的  openId = " + openId);
        }else {
            openId = thridUnionId ;
            Log.e("devlog", "thridUnionId    不为空的 里面的  openId = " + openId);
        }
    }

    /**
     * Only user-info errors are posted as MSG_AUTH_ERROR, but the stack trace is printed for every
     * action.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();

    }

    /**
     * Only a cancelled user-info action is posted, as MSG_AUTH_CANCEL. Cancels of other actions
     * are ignored.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Empty override, so changes in pointer capture cause no action on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
