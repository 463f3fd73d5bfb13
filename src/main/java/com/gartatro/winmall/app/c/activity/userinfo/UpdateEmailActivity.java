/*
 * Lets the user change the account email. The screen opens with the current address from the
 * launching intent and shows the clear icon only while the box has text. On confirm it checks the
 * address and sends a profile update. On success the new address goes back to the caller as result
 * code 1 with extra "email", and the screen closes; on failure a toast is shown and the screen
 * stays open.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.UserInfo;

public class UpdateEmailActivity extends BaseActivity {
    @Bind(R.id.username_edittext) EditText username_edittext;
    @Bind(R.id.delete_icon) ImageView delete_icon;
    @Bind(R.id.username_tv) TextView username_tv;
    private String oldEmail;
    private String email;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_eml;
    }

    @Override
    public void initData() {
        // Needs the launching intent to carry extras, with the old address as a String under key
        // "UserInfo". An empty value leaves the box blank.
        oldEmail = (String) getIntent().getExtras().get("UserInfo");
        setDefBackBtn();
        setTitleText(getString(R.string.update_email_title));
        username_tv.setText(getString(R.string.update_email_name));
        if(!TextUtils.isEmpty(oldEmail)){
            username_edittext.setText(oldEmail);
        }
        // Sets the icon for the prefilled text. After that, the watcher added in init keeps it in
        // step with each edit.
        setDeleteIconVisible();

    }
    @Override
    protected void init() {
        super.init();
        username_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDeleteIconVisible();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.delete_icon,R.id.confirm_button})
    void viewsClicked ( View view){
        switch (view.getId()) {
            case R.id.delete_icon:
                // Clearing the text fires the watcher, which hides the icon.
                username_edittext.setText("");
                break;
            case R.id.confirm_button:
                updateEmail();
                break;
        }
    }
    private void updateEmail() {
        email = username_edittext.getText().toString();

        // An empty box and a malformed address each show their own message, and nothing is sent.
        if(TextUtils.isEmpty(email)) {
            showToast(getString(R.string.update_email_input_empty));
            return;
        }else if(!StringUtils.isEmail(email)) {
            showToast(getString(R.string.update_email_input_error));
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("userId", UserInfo.getInstance().getUserId());

        // The other profile fields go out as empty strings alongside the email and user id.
        jsonObject.addProperty("integral", "");
        jsonObject.addProperty("logoUrl", "");
        jsonObject.addProperty("deliveryAddr", "");
        jsonObject.addProperty("telephone", "");
        jsonObject.addProperty("userName", "");
        jsonObject.addProperty("sex", "");
        jsonObject.addProperty("birthday", "");

        sendRequest("https://mall.example/mallservice/editUserInfoC", jsonObject, new ResponseCallback<CommonBean>(this) {
            @Override
            public void onRequestSuccessful(CommonBean respone) {
                showToast(getString(R.string.update_email_update_sucess));
                Intent intent = new Intent();
                intent.putExtra("email",email);
                // email was stored in a field before the request, so the caller gets back exactly
                // the text that was checked and sent.
                setResult(1,intent);
                finish();
            }

            @Override
            public void onRequestFailed(int code, String errorMsg) {
                showToast(getString(R.string.update_email_update_fail));
            }
        });
    }


    private void setDeleteIconVisible(){
        if (TextUtils.isEmpty(username_edittext.getText().toString())) {
            // INVISIBLE keeps the icon's space in the layout, so the box does not shift as the
            // icon appears and disappears.
            delete_icon.setVisibility(View.INVISIBLE);
        } else {
            delete_icon.setVisibility(View.VISIBLE);
        }
    }
}
