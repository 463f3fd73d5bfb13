/*
 * Shows the user's balance figures and real-name details, and drives a password-confirmed
 * withdrawal. initData fetches money amounts by type and the current withdraw status; onResume
 * re-fetches the identity and bank details on every return to the screen, updating the masked
 * labels and the isRealNameVerified flag. The kiting click reads that flag and the tvKiting text,
 * asks for the login password and re-checks it against the login endpoint before calling
 * kitingmoney, which posts a withdrawal and refreshes the status label. Label text doubles as
 * state: placeholders such as 暂未设置, 去领取 and 领取中 are compared in later checks, so changing one
 * string means changing every comparison with it.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.bean.RealNameInfo;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.UserMoneyBean;
import com.gartatro.winmall.app.c.bean.WithdrawStatusBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;

import java.util.List;

public class PerformanceActivity extends BaseActivity {

    @Bind(R.id.total_revenue)
    TextView totalRevenue;
    @Bind(R.id.wait_withdraw)
    TextView waitWithdraw;
    @Bind(R.id.sales_commissions)
    TextView salesCommissions;
    @Bind(R.id.team_commissions)
    TextView teamCommissions;

    @Bind(R.id.sale)
    TextView sale;
    @Bind(R.id.realname)
    TextView realname;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.bankcard)
    TextView bankcard;
    @Bind(R.id.bank_deposit)
    TextView bankDeposit;
    @Bind(R.id.tv_kiting)
    TextView tvKiting;
    /**
     * Reused for each navigation in click; it holds only the last Intent started and is not read
     * anywhere else in this class.
     */
    private Intent intent;
    @Bind(R.id.autonym)
    ImageView autonym;
    @Bind(R.id.tvautonym)
    TextView tvautonym;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_performance;
    }

    @Override
    public void initTitle() {
        setDefBackBtn();
        setTitleText("我的余额");
    }

    /**
     * Dispatches by view ID among the three views wired in the binder. withdraw and
     * additional_information just open another screen, while kiting runs the withdrawal gate
     * below.
     */
    @OnClick({R.id.withdraw, R.id.additional_information, R.id.kiting})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.withdraw:
                intent = new Intent(PerformanceActivity.this, WithdrawDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.additional_information:
                intent = new Intent(PerformanceActivity.this, AddInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.kiting:
                // isRealNameVerified stays false until getUserInfo's response arrives, so a tap
                // before then shows the verification prompt even for a user whose details are
                // complete.
                if (isRealNameVerified) {
                    // Only the 去领取 text, which is set when the status response has an empty
                    // withdraw_status, opens the password dialog. 领取中 or any other text falls
                    // through to the already-submitted toast.
                    if (tvKiting.getText().toString().equals("去领取")){
                    CustomDialog.showAlertEditView(this, 0,"取款验证","请输入登录密码", "取消",
                            new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {

                                @Override
                                public void cancel() {
                                }

                                @Override
                                public void confirm(String text) {

                                }

                                // text is compared with 确认, the only entry in the button array
                                // passed above, and pwd is the typed password; an empty password
                                // stops here with a prompt.
                                @Override
                                public void confirm(String text, String pwd) {
                                    if ("确认".equals(text)) {
                                        if (TextUtils.isEmpty(pwd)) {
                                            PerformanceActivity.this.showToast("请输入登录密码");
                                        } else {
                                            //请求接口
                                            JsonObject jsonObj = new JsonObject();
                                            // The password is checked by repeating the login call
                                            // with the stored phone (an empty string if none is
                                            // saved) and the MD5 of the typed password.
                                            jsonObj.addProperty("phone", SPUtil.get("KEY_USER_INFO","phone","",PerformanceActivity.this));
                                            jsonObj.addProperty("pwd", MD5Utils.encode(pwd));
                                            sendRequest("https://mall.example/mallservice/login", jsonObj, new ResponseCallback<UserBean>(PerformanceActivity.this) {

                                                @Override
                                                public void onRequestFailed(int code, String message) {
                                                    // Every failure code, whatever its message, is
                                                    // reported as a wrong password; only a successful
                                                    // login proceeds to kitingmoney.
                                                    showToast("密码错误，请确认");
                                                }

                                                @Override
                                                public void onRequestSuccessful(UserBean respone) {
                                                    kitingmoney();
                                                }

                                                @Override
                                                protected void onRequestFinally() {
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                    }else {
                        showToast("已经提交取款申请");
                    }
                } else {
                    showToast("请先实名认证");
                }
                break;
        }
    }

    /**
     * This is the second gate before the withdrawal. It rejects the request when any identity
     * label still shows what getUserInfo writes for missing data: 暂未设置 for ID, name and card, or
     * empty text for the bank deposit. It also stops when tvKiting already reads 領取中 in its 领取中
     * form.
     */
    private void kitingmoney() {
        showLoading();
        if (idcard.getText().toString().equals("暂未设置") || realname.getText().toString().equals("暂未设置") ||
                bankcard.getText().toString().equals("暂未设置") || bankDeposit.getText().toString().equals("")) {
            showToast("请设置实名信息");
            dismissLoading();
        } else {
            if (tvKiting.getText().toString().equals("领取中")) {
                showToast("已提交提现申请");
                dismissLoading();
            } else {
                // The spinner shown above covers only these local checks; it is dismissed before
                // the network request starts.
                dismissLoading();
                // The same empty JsonObject is the body of both the withdraw call and the status
                // check that follows it.
                final JsonObject jsonObject = new JsonObject();
                sendNewRequest("https://mall.example/mallservice/withdraw", jsonObject, new ResponseCallback<String>() {

                    @Override
                    public void onRequestFailed(int code, String message) {
                        // A withdraw failure shows the server's message as is; unlike the status
                        // callbacks, code 250 is not filtered here.
                        showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onRequestSuccessful(String respone) {
                        Log.d("zcz", respone);
                        dismissLoading();
                        // Status is re-read only after the withdraw call succeeds. The label
                        // switches to 领取中 only once the first entry's withdraw_status comes back
                        // non-empty, and status failures with code 250 stay silent, as in the
                        // other callbacks.
                        sendNewRequest("https://mall.example/mallservice/getWithdrawStatus", jsonObject, new ResponseCallback<List<WithdrawStatusBean>>() {

                            @Override
                            public void onRequestFailed(int code, String message) {
                                if (code != 250) {
                                    showToast(message);
                                }
                            }

                            @Override
                            public void onRequestSuccessful(List<WithdrawStatusBean> respone) {
                                showToast("领取请求发送成功，请等待平台回应");
                                WithdrawStatusBean withdrawStatusBean = respone.get(0);
                                if (TextUtils.isEmpty(withdrawStatusBean.getWithdraw_status())) {
                                    tvKiting.setText("去领取");
                                } else {
                                    tvKiting.setText("领取中");
                                }
                            }

                        });
                    }

                });

            }
        }
    }

    /**
     * Amounts by type, filled in initData. Types 1 and 2 are shown as sales and team commissions
     * and summed into total revenue, 4 goes to waitWithdraw and 5 to sale; 3 is stored but not
     * displayed. As fields starting at 0.0, a type missing from a response keeps its previous
     * value, which is 0.0 at first.
     */
    private double one, two, three, four, five;

    /**
     * Sends two independent requests with the same empty body. Their callbacks update separate
     * views, so the order in which they complete does not matter.
     */
    @Override
    public void initData() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.example/mallservice/getUserMoney", jsonObject, new ResponseCallback<List<UserMoneyBean>>() {

            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<UserMoneyBean> respone) {

                // If a type appears more than once, the last entry wins; types outside 1 to 5 are
                // ignored.
                for (int i = 0; i < respone.size(); i++) {
                    if (respone.get(i).getType() == 1) {
                        one = respone.get(i).getMoney();
                    } else if (respone.get(i).getType() == 2) {
                        two = respone.get(i).getMoney();
                    } else if (respone.get(i).getType() == 3) {
                        three = respone.get(i).getMoney();
                    } else if (respone.get(i).getType() == 4) {
                        four = respone.get(i).getMoney();
                    } else if (respone.get(i).getType() == 5) {
                        five = respone.get(i).getMoney();
                    }
                }
                // Total revenue adds types 1 and 2 through DecimalUtil.add, whose string arguments
                // come from double concatenation. For example, one = 12.5 and two = 3.0 pass 12.5
                // and 3.0. The other labels show raw double text, so a missing type 4 appears as
                // 0.0.
                totalRevenue.setText(DecimalUtil.add(one + "", two + ""));
                waitWithdraw.setText("" + (four));
                salesCommissions.setText("" + (one));
                teamCommissions.setText("" + (two));
                sale.setText("" + (five));
            }

        });
        sendNewRequest("https://mall.example/mallservice/getWithdrawStatus", jsonObject, new ResponseCallback<List<WithdrawStatusBean>>() {

            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<WithdrawStatusBean> respone) {
                // Same mapping as after a withdrawal: an empty withdraw_status in the first entry
                // shows 去领取, anything else shows 领取中.
                WithdrawStatusBean withdrawStatusBean = respone.get(0);
                if (TextUtils.isEmpty(withdrawStatusBean.getWithdraw_status())) {
                    tvKiting.setText("去领取");
                } else {
                    tvKiting.setText("领取中");
                }
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Identity details are reloaded on every resume, so the labels and the verification flag
        // reflect the server's latest data each time the screen returns to the foreground.
        getUserInfo();
    }

    /**
     * Read by the kiting branch of click; set only in getUserInfo's success callback.
     */
    private boolean isRealNameVerified = false;
    private void getUserInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("https://mall.example/mallservice/userInfoForC", body, new ResponseCallback<RealNameInfo>() {
            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(RealNameInfo respone) {
                // Each of the four blocks rewrites the shared badge (tvautonym, autonym) and the
                // flag, so later blocks override earlier ones. After the deposit block and the
                // final combined check, the flag is true and the badge shows 已认证 only when ID
                // number, real name, bank card and deposit are all non-empty. Example: name, card
                // and deposit set but ID empty leaves the flag true after block four, and the
                // final check resets it to false.
                if (TextUtils.isEmpty(respone.getIDnumber())){
                    idcard.setText("暂未设置");
                    tvautonym.setText("");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym_nor));
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym));
                    // Non-empty ID and card numbers pass through hideCardNo, so values longer than
                    // 8 characters are never shown in full.
                    idcard.setText(hideCardNo(respone.getIDnumber()));
                    isRealNameVerified = true;
                }
                if (TextUtils.isEmpty(respone.getRealname())){
                    tvautonym.setText("");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym_nor));
                    realname.setText("暂未设置");
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym));
                    realname.setText(respone.getRealname());
                    isRealNameVerified = true;
                }
                if (TextUtils.isEmpty(respone.getBankcard_number())){
                    tvautonym.setText("");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym_nor));
                    bankcard.setText("暂未设置");
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym));
                    bankcard.setText(hideCardNo(respone.getBankcard_number()));
                    isRealNameVerified = true;
                }
                if (TextUtils.isEmpty(respone.getBank_deposit())){
                    tvautonym.setText("");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym_nor));
                    // An empty deposit is shown as empty text rather than 暂未设置, which is why
                    // kitingmoney tests bankDeposit against the empty string.
                    bankDeposit.setText("");
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym));
                    bankDeposit.setText(respone.getBank_deposit());
                    isRealNameVerified = true;
                }
                if (TextUtils.isEmpty(respone.getIDnumber()) || TextUtils.isEmpty(respone.getRealname())
                        || TextUtils.isEmpty(respone.getBankcard_number())) {
                    tvautonym.setText("");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym_nor));
                    isRealNameVerified = false;
                }
            }
        });
    }

    /**
     * 银行卡号，身份证等 隐藏显示方式
     */
    public static String hideCardNo(String cardNo) {
        // Values of 8 characters or fewer are returned unchanged, spaces included. Longer ones
        // have their spaces removed and come back as the first 3 characters, four asterisks and
        // the last 4 characters. Example: 6222 0212 3456 7890 becomes 6222021234567890 (16 chars)
        // and returns 622****7890. cardNo must be non-null; getUserInfo calls this only with
        // non-empty values.
        if (cardNo.length() <= 8) {
            return cardNo;
        }
        cardNo = cardNo.replaceAll(" ", "");
        int length = cardNo.length();
        int afterLength = 4;
        String startStr = cardNo.substring(0,3);
        Log.e("navy" , "startStr =   " + ("cardNo.substring(0,3) == " + startStr) );
        StringBuffer sb = new StringBuffer();
        // Only indices from length minus afterLength onward are copied, which is the last four
        // characters; with length 16 that is indices 12 to 15.
        for (int i = 0; i < length; i++) {
            if (i<length-afterLength) {
            } else {
                sb.append(cardNo.charAt(i));
            }
        }
        return startStr + "****"+sb.toString();
    }


}
