/*
 * Lets the user edit their display name and send it to the server. initData fills the text field
 * with the name passed in by the caller. A text watcher shows the delete icon only while the field
 * has text, and viewsClicked either clears the field or calls updateUserName. A successful request
 * hands the new name back under the "username" extra with result code 1, the code UserInfoActivity
 * checks before reading it.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.util.ClickUtil;

public class UpdateUserNameActivity extends BaseActivity {

    @Bind(R.id.username_edittext)
    EditText username_edittext;
    @Bind(R.id.delete_icon)
    ImageView delete_icon;

    /**
     * Holds the edited text that is sent and returned. oldUserName below is the caller's value.
     */
    private String userName;
    private String oldUserName;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_update_username;
    }

    @Override
    public void initData() {
        // UserInfoActivity always puts this key, even with a null value, so the extras bundle
        // exists; a null or empty name leaves the field blank.
        oldUserName = (String) getIntent().getExtras().get(UserInfoActivity.USERINFO);
        setDefBackBtn();
        setTitleText(getString(R.string.update_user_name_title));
        if (!TextUtils.isEmpty(oldUserName)) {
            username_edittext.setText(oldUserName);
            // Puts the cursor after the last character so typing appends to the existing name.
            username_edittext.setSelection(oldUserName.length());
        }
        // Called directly so the icon matches the starting text without relying on the watcher
        // having seen the setText above.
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
                // Runs on every edit, including the clear done by the delete icon, which hides the
                // icon again.
                setDeleteIconVisible();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.delete_icon, R.id.confirm_button})
    void viewsClicked(View v) {
        // Drops a click that ClickUtil reports as a rapid repeat, on top of the binder's
        // debouncing listener.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.delete_icon:
                username_edittext.setText("");
                break;
            case R.id.confirm_button:
                updateUserName();
                break;
            default:
                break;
        }
    }

    private void updateUserName() {
        // Stored in the field so the success callback returns exactly the text that was sent, even
        // if the field is edited while the request runs.
        userName = username_edittext.getText().toString();
        // An empty name is rejected with a toast and no request is sent; text made only of spaces
        // still passes this check.
        if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.update_username_input_error));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("userName", userName);
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        // Only the name and the user id carry values; every other profile field in the body is an
        // empty string.
        body.addProperty("integral", "");
        body.addProperty("logoUrl", "");
        body.addProperty("deliveryAddr", "");
        body.addProperty("telephone", "");
        body.addProperty("email", "");
        body.addProperty("sex", "");
        body.addProperty("birthday", "");
        sendRequest("https://mall.shop.example/mallservice/editUserInfoC", body, new ResponseCallback<CommonBean>(this) {
            @Override
            public void onRequestSuccessful(CommonBean respone) {
                showToast(getString(R.string.update_username_update_sucess));
                Intent intent = new Intent();
                intent.putExtra("username", userName);
                // Result code 1, not RESULT_OK, is what UserInfoActivity's name branch matches;
                // finishing hands control back with the new name.
                setResult(1, intent);
                finish();
            }

            @Override
            public void onRequestFailed(int errorCode, String errorMsg) {
                // On failure the server's message is shown and the screen stays open for another
                // try.
                showToast(errorMsg);
            }
        });
    }

    private void setDeleteIconVisible() {
        if (TextUtils.isEmpty(username_edittext.getText().toString())) {
            delete_icon.setVisibility(View.INVISIBLE);
        } else {
            delete_icon.setVisibility(View.VISIBLE);
        }
    }
}
