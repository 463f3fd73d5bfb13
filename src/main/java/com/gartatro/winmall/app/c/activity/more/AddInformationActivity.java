/*
 * Collects four real-name fields, checks them in a fixed order and posts them to
 * NetConst.AUTHENTICATEREALNAME, closing the screen once the request succeeds.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.constant.NetConst;

/**
 * 完善资料：填写实名信息（真实姓名、身份证号、开户行、银行卡号），提交后返回余额页，
 * 余额页在 onResume 中重新读取 /userInfoForC
 */
public class AddInformationActivity extends BaseActivity {

    /**
     * Bound in initData; submit reads them, so it must not run before initData.
     */
    EditText etRealname;
    EditText etIdnumber;
    EditText etBankDeposit;
    EditText etBankcardNumber;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_information;
    }

    @Override
    public void initTitle() {
        setTitleText("完善资料");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        etRealname = (EditText) findViewById(R.id.et_realname);
        etIdnumber = (EditText) findViewById(R.id.et_idnumber);
        etBankDeposit = (EditText) findViewById(R.id.et_bank_deposit);
        etBankcardNumber = (EditText) findViewById(R.id.et_bankcard_number);
        // The submit view only triggers validation; no request is sent until all four fields pass.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Each value is trimmed first, so input made only of spaces counts as empty. The first empty
     * field shows its own toast and stops. Example: a name is filled but the ID number is blank,
     * so only "请输入身份证号" shows and nothing is sent.
     */
    private void submit() {
        String realname = etRealname.getText().toString().trim();
        String idnumber = etIdnumber.getText().toString().trim();
        String bankDeposit = etBankDeposit.getText().toString().trim();
        String bankcardNumber = etBankcardNumber.getText().toString().trim();
        if (TextUtils.isEmpty(realname)) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(idnumber)) {
            showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(bankDeposit)) {
            showToast("请输入开户行");
        } else if (TextUtils.isEmpty(bankcardNumber)) {
            showToast("请输入银行卡号");
        } else {
            JsonObject body = new JsonObject();
            body.addProperty("realname", realname);
            // Keys are sent exactly as written, including the mixed-case IDnumber.
            body.addProperty("IDnumber", idnumber);
            body.addProperty("bank_deposit", bankDeposit);
            body.addProperty("bankcard_number", bankcardNumber);
            // The loading dialog is dismissed in both callbacks, so it cannot stay open after a
            // reply.
            showLoading();
            // Uses the three-argument overload rather than BaseActivity's static five-argument
            // one.
            sendNewRequest(NetConst.AUTHENTICATEREALNAME, body, new ResponseCallback<String>() {
                @Override
                public void onRequestFailed(int code, String message) {
                    dismissLoading();
                    // On failure the screen stays open with the entered values, and the message
                    // from the callback is shown.
                    showToast(message);
                }

                @Override
                public void onRequestSuccessful(String respone) {
                    dismissLoading();
                    showToast("提交成功");
                    // Closing returns the user to the screen that opened this one.
                    finish();
                }
            });
        }
    }
}
