/*
 * Resets a forgotten password in two steps on one screen. The first step requests an SMS code
 * through sendCode; once the phone is valid and the code has 6 characters, it swaps the code views
 * for the password views. The confirm step checks both passwords and posts the phone, the code and
 * the MD5-hashed new password to forgetPwd. Replies are routed by URL, and progressDialog is
 * dismissed on every reply.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.util.Captcha;
import com.gartatro.winmall.app.c.view.MyBtn;
import com.gartatro.winmall.app.c.view.ProgressDialog;

public class ForgetPwdActivity extends BaseActivity {
	ProgressDialog progressDialog;
    @Bind(R.id.phonecode_button)
    public MyBtn phonecode_button;
    @Bind(R.id.next_button)
    public TextView next_button;
    @Bind(R.id.sure_button)
    public TextView sure_button;
    @Bind(R.id.f_phone_edittext)
    public EditText phone_edittext;
    @Bind(R.id.f_pwd_newpwdEt)
    public EditText f_pwd_newpwdEt;
    @Bind(R.id.f_pwd_surePwdEt)
    public EditText f_pwd_surePwdEt;
    @Bind(R.id.code_edittext)
    public EditText code_edittext;

    @Bind(R.id.codeLayout)
    public LinearLayout codeLayout;
    @Bind(R.id.nextLayout)
    public LinearLayout nextLayout;

    @Override
	public int getLayoutResId() {
		return R.layout.activity_forget_pwd;
	}

	@Override
	public void initTitle() {
		setTitleText("忘记密码");
		setDefBackBtn();
	}

	@Override
	public void initData() {
		// This must run before any click or reply, since viewsClicked and both request callbacks
		// use this dialog.
		progressDialog = new ProgressDialog(ForgetPwdActivity.this);
	}

	@OnClick({R.id.phonecode_button, R.id.next_button,R.id.sure_button,
			R.id.titlebar_menu_mybtn
	})
	void viewsClicked(View v) {
		switch (v.getId()) {
		case R.id.phonecode_button:
			String phone = phone_edittext.getText().toString().trim();
			// "2" is passed through as the type argument; sendCode checks the phone before sending
			// anything.
			sendCode(phone,"2");
			break;
		case R.id.next_button:
			String phoneOld = phone_edittext.getText().toString().trim();
			if (!StringUtils.isPhone(phoneOld)) {
				showToast("请输入正确的11位手机号");
				return;
			}
			String code = code_edittext.getText().toString().trim();
			// Only the length is checked here; the code is first sent to the server with the final
			// forgetPwd request.
			if (code.length() != 6) {
				showToast("请输入正确的6位验证码");
				return;
			}
			// Hides the code row and next button and reveals the password row and confirm button,
			// so the flow continues through sure_button.
			codeLayout.setVisibility(View.GONE);
			next_button.setVisibility(View.GONE);
			nextLayout.setVisibility(View.VISIBLE);
			sure_button.setVisibility(View.VISIBLE);
			break;
		case R.id.sure_button:
			String telphone = phone_edittext.getText().toString().trim();
			String newpwd = f_pwd_newpwdEt.getText().toString().trim();
			String surepwd = f_pwd_surePwdEt.getText().toString().trim();
			String code_ = code_edittext.getText().toString().trim();
			if (StringUtils.isEmpty(newpwd)) {
				showToast("请输入新密码");
				return;
			}
			// validPwd runs on both entries before they are compared, so a mismatch is reported
			// only for two individually valid passwords.
			if (!StringUtils.validPwd(newpwd)) {
				showToast("新密码请输入6-12位数字或者字母组合");
				return;
			}
			if (StringUtils.isEmpty(surepwd)) {
				showToast("请输入确认密码");
				return;
			}
			if (!StringUtils.validPwd(surepwd)) {
				showToast("确认密码请输入6-12位数字或者字母组合");
				return;
			}
			if (!newpwd.equals(surepwd)) {
				showToast("新密码与确认新密码输入不一致");
				return;
			}
			JsonObject body = new JsonObject();
			body.addProperty("telephone", telphone);
			body.addProperty("validCode", code_);
			body.addProperty("newPassword", MD5Utils.encode(newpwd));
			sendRequest("https://mall.shop.example/mallservice/forgetPwd", body);
			// The dialog is shown after the request is sent, and only this step shows it.
			progressDialog.setMessage("正在修改...");
			progressDialog.setTitle("提示");
			progressDialog.show();
			break;
		default:
			break;
		}
	}

    @Override
	protected void onRequestSuccessful(Result r) {
		progressDialog.dismiss();
    	if ("https://mall.shop.example/mallservice/getValidateCode".equals(r.getUrl())) {
			showToast("验证码已发送，请注意查收");
			// The code button gets its Captcha only after a successful send, so a failed send
			// leaves the button unchanged.
			new Captcha(60000L, 1000L, phonecode_button).start();
		}else if ("https://mall.shop.example/mallservice/forgetPwd".equals(r.getUrl())) {
			showToast(r.getrMessage());
			// A successful reset shows the server message and closes the screen.
			finish();
		}
    }
	private void sendCode(String phone,String type) {
		if (!StringUtils.isPhone(phone)) {
			showToast("请输入正确的11位手机号");
			return;
		}
		sendRequest("https://mall.shop.example/mallservice/getValidateCode", RequestConst.sendCode(UserInfo.getInstance().getUserId(),phone,type));
	}

    @Override
	protected void onRequestFailed(Result r) {
		// Base failure handling runs first; then the dialog is closed even if it was never shown.
		super.onRequestFailed(r);
		progressDialog.dismiss();
    }

}
