/*
 * Runs the sign-up screen: the user asks for an SMS code, fills in nickname, phone, code, two
 * passwords and an optional recommender phone, ticks the agreement box and submits. Requests go
 * out through the base class's sendRequest. Replies come back to the onRequestSuccessful and
 * onRequestFailed overrides, which tell the code request from the registration request by URL. The
 * register button is disabled while a registration is pending and enabled again after any failed
 * check or failed request. On each resume, a recommender phone is taken from the clipboard when it
 * carries one.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.Captcha;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;

public class RegisterActivity extends BaseActivity
{

    @Bind(R.id.register_phone) EditText registerPhone;
    @Bind(R.id.register_verification_code) EditText registerVerificationCode;
    @Bind(R.id.register_get_verification_code) MyBtn registerGetVerificationCode;
    @Bind(R.id.register_password) EditText registerPassword;
    @Bind(R.id.register_confirm_password) EditText registerConfirmPassword;
    @Bind(R.id.register_registerBut) TextView registerRegisterBut;
    @Bind(R.id.recommend_phone) EditText recommendPhone;
    @Bind(R.id.checkBox) CheckBox checkBox;
    @Bind(R.id.protocol_view) TextView protocol_view;
    @Bind(R.id.nickname) TextView nickname;
    @Bind(R.id.tv_title_name) TextView tvTitleName;
    @Bind(R.id.tv_title_phone) TextView tvTitlePhone;
    @Bind(R.id.tv_title_sms) TextView tvTitleSms;
    @Bind(R.id.tv_title_pwd) TextView tvTitlePwd;
    @Bind(R.id.tv_title_pwd_sure) TextView tvTitlePwdSure;


    private ProgressDialog progressDialog;
    /**
     * Holds the recommender phone for the last registration attempt. register sets it before any
     * request goes out, so its initial empty value is never sent.
     */
    String recommendphoneStr="";

    @Override
    public int getLayoutResId()
    {
        return R.layout.activity_register;
    }

    @Override
    public void initData()
    {
            // The red asterisk appended to each label marks the five required fields. The
            // recommender phone gets no asterisk and may be left empty.
            String start="<font color=\"#FF450C\">*</font>";
        tvTitleName.setText(Html.fromHtml("昵称"+start));
        tvTitlePhone.setText(Html.fromHtml("手机号"+start));
        tvTitleSms.setText(Html.fromHtml("验证码"+start));
        tvTitlePwd.setText(Html.fromHtml("密码"+start));
        tvTitlePwdSure.setText(Html.fromHtml("确认密码"+start));

        String appName = getResources().getString(R.string.lib_name);
        // appType is fixed at 2, so the branch always runs and the link span covers indices 3 to
        // 5. In "同意《" + appName + "》注册协议", index 2 is '《', so the span takes the two characters
        // right after it.
        int appType =2;
        int startIndex = 3;
        int endIndex = 6;
        if (appType == 2) {
            startIndex = 3;
            endIndex = 5;
        }

        SpannableString spannableString = new SpannableString("同意《"+appName+"》注册协议");
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0099EE"));
        spannableString.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the link asks the server for the agreement with an empty body. The
                // callback opens CommonWebviewActivity, with the URL as extra "url", only when the
                // reply has a pageUrl field; otherwise nothing happens.
                sendNewRequest("https://mall.example/mallservice/getAgreement",new JsonObject(),new ResponseCallback<String>(){

                    @Override
                    public void onRequestFailed(int code, String errorMsg) {
                        showToast(errorMsg);
                    }

                    @Override
                    public void onRequestSuccessful(String respone) {
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(respone).getAsJsonObject();
                        if (jsonObject.has("pageUrl")) {
                            String pageUrl = jsonObject.get("pageUrl").getAsString();
                            Intent intent = new Intent(RegisterActivity.this, CommonWebviewActivity.class);
                            intent.putExtra("url",pageUrl);
                            startActivity(intent);
                        }
                    }
                });

            }
        }) , startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers the same range as the click span, so the link text is drawn in color_reg without
        // an underline.
        spannableString.setSpan(new NoUnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        protocol_view.setText(spannableString);
        protocol_view.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        protocol_view.setHighlightColor(getResources().getColor(android.R.color.transparent));

    }

    @Override
    public void initTitle()
    {
        setTitleText(getResources().getString(R.string.register));
        setDefBackBtn();
    }

    @OnClick({R.id.register_get_verification_code
            , R.id.register_registerBut})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_get_verification_code: {
                String phone = registerPhone.getText().toString();

                // Only emptiness is checked here. sendCode then rejects a number that fails
                // StringUtils.isPhone before any request goes out.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }

                sendCode(phone, "1");
            }
            break;
            case R.id.register_registerBut: {
                register();
            }
            break;
            case R.id.titlebar_back_mybtn: {
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is read again on every resume. A valid recommender phone found there
        // replaces whatever the field holds.
        autoInputPhoneSms();
    }
    private void autoInputPhoneSms() {
        String content = getCopyText();
        // Only the piece between the first and second '#' is tried. That piece becomes index 1 of
        // the split and fills the field only if it passes StringUtils.isPhone.
        if(content.contains("mmd_recommend#")){
            String[] strNums = content.split("#");
            if (strNums.length>=2&&!TextUtils.isEmpty(strNums[1])&&StringUtils.isPhone(strNums[1])) {
                recommendPhone.setText(strNums[1]);
            }

        }
    }

    /**
     * Returns the text of the first clipboard item. It returns an empty string when there is no
     * clip, no item or no text, so callers never get null.
     */
    private String getCopyText() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cm.getPrimaryClip();
        String content="";
        if (data != null && data.getItemCount() > 0) {
            CharSequence text =data.getItemAt(0).coerceToText(this);
            if (text != null) {
                content=text.toString();
            }
        }else{
            content="";
        }
        return content;
    }

    private void sendCode(String phone, String type){
        if(!StringUtils.isPhone(phone)) {
            showToast(getString(R.string.update_phone_error_phone));
            return;
        }
        // The body comes from RequestConst.sendCode with the current user id, the phone and the
        // type. The reply is picked out by URL in onRequestSuccessful or onRequestFailed.
        sendRequest("https://mall.example/mallservice/getValidateCode", RequestConst.sendCode(UserInfo.getInstance().getUserId(), phone, type));
    }
    @Override
    protected void onRequestSuccessful(Result r) {
        super.onRequestSuccessful(r);
        if ("https://mall.example/mallservice/getValidateCode".equals(r.getUrl())) {
            showToast(getString(R.string.update_phone_get_validcode_sucess));
            // A new Captcha, tied to the get-code button, is started for each code that is sent
            // successfully.
            Captcha captcha = new Captcha(60000, 1000, registerGetVerificationCode);
            captcha.start();
        } else if ("https://mall.example/mallservice/registerUser".equals(r.getUrl())) {
            showToast("注册成功");
            // Success ends the flow by closing the screen, so the register button is never enabled
            // again here.
            finish();
        }
        dismissLoading();
    }
    @Override
    protected void onRequestFailed(Result r) {
        super.onRequestFailed(r);
        if ("https://mall.example/mallservice/getValidateCode".equals(r.getUrl())) {
            showToast(r.getrMessage());
        }else if ("https://mall.example/mallservice/registerUser".equals(r.getUrl())) {
            // Only a failed registration enables the button that register disabled. A failed code
            // request just shows the server's message.
            registerRegisterBut.setClickable(true);
            showToast(r.getrMessage());
        }
        dismissLoading();
    }

    private void register() {

        // Disabled first so a second tap cannot submit twice. Every failing check below has to
        // enable it again before returning, or the user could not retry.
        registerRegisterBut.setClickable(false);

        //获取用户昵称
        String mynickname = nickname.getText().toString();
        if (TextUtils.isEmpty(mynickname)) {
            showToast("请输入你的昵称");
            registerRegisterBut.setClickable(true);
            return;
        }

        //获取手机号
        String phone = registerPhone.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            registerRegisterBut.setClickable(true);
            return;
        }

        // An empty recommender field falls back to a fixed number, so recommendTel is never empty
        // in the request.
        if(TextUtils.isEmpty(recommendPhone.getText().toString())){
            recommendphoneStr = "13800000000";
        }else{
            recommendphoneStr = recommendPhone.getText().toString();
        }

        String valiCode = registerVerificationCode.getText().toString();
        if (TextUtils.isEmpty(valiCode)) {
            showToast("请输入验证码");
            registerRegisterBut.setClickable(true);
            return;
        }

        String password = registerPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请輸入密码");
            registerRegisterBut.setClickable(true);
            return;
        }
        // StringUtils.validPwd decides what is valid; the message describes 6 to 12 digits or
        // letters. Both entries are checked on their own before they are compared, so a mismatch
        // is reported only when both are well formed.
        if(!StringUtils.validPwd(password)){
            showToast("密码请输入6-12位数字或者字母组合");
            registerRegisterBut.setClickable(true);
            return;
        }

        String rePassword = registerConfirmPassword.getText().toString();
        if (TextUtils.isEmpty(rePassword)) {
            showToast("请输入确认密码");
            registerRegisterBut.setClickable(true);
            return;
        }

        if(!StringUtils.validPwd(rePassword)){
            showToast("确认密码请输入6-12位数字或者字母组合");
            registerRegisterBut.setClickable(true);
            return;
        }

        if (!password.equals(rePassword)) {
            showToast("两次输入的密码不一致，请重新输入");
            registerRegisterBut.setClickable(true);
            return;
        }

        // The agreement box is checked last, so its message appears only when every field has
        // passed.
        if (!checkBox.isChecked()) {
            showToast("请阅读注册协议，并同意");
            registerRegisterBut.setClickable(true);
            return;
        }

        // The loading indicator shows only after every check passes. The password goes out as its
        // MD5Utils.encode value, and the confirmation is not sent.
        showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickname", mynickname);
        jsonObject.addProperty("telephone", phone);
        jsonObject.addProperty("recommendTel", recommendphoneStr);
        jsonObject.addProperty("verificationCode", valiCode);
        jsonObject.addProperty("password", MD5Utils.encode(password));

        sendRequest("https://mall.example/mallservice/registerUser", jsonObject);
    }


    /**
     * Replaces the usual underline style: text under this span is drawn in color_reg with no
     * underline.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.color_reg));
            ds.setUnderlineText(false);
        }
    }
    /**
     * ClickableSpan requires an onClick. This one forwards it to the listener passed to the
     * constructor, so the link logic can be written as a plain View.OnClickListener.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }
    }

}
