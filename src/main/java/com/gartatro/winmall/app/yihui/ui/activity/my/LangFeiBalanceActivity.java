/*
 * Shows the user's balance figures and their withdraw state, and gates a withdrawal behind
 * real-name details and a password check. initData sends three requests on its own: the adapter
 * setup, a money summary that fills the amount labels, and a status query that sets the claim
 * label. onResume reloads the real-name details each time the screen returns, which sets
 * isRealNameVerified and the placeholder texts. The kiting click reads that flag and the claim
 * label, re-checks the login password against the server, and only then runs kitingmoney.
 * kitingmoney decides by reading the texts that getUserInfo and the status queries left in the
 * labels.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.gartatro.winmall.app.c.activity.more.AddInformationActivity;
import com.gartatro.winmall.app.c.activity.more.WithdrawDetailsActivity;
import com.gartatro.winmall.app.c.adapter.WithdrawDetailsAdapter;
import com.gartatro.winmall.app.c.bean.RealNameInfo;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.UserMoneyBean;
import com.gartatro.winmall.app.c.bean.WithdrawDetailBean;
import com.gartatro.winmall.app.c.bean.WithdrawStatusBean;
import com.gartatro.winmall.app.c.util.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

public class LangFeiBalanceActivity extends BaseActivity {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.ll_myAll)
        LinearLayout llMyAll;
    @Bind(R.id.tvautonym)
    TextView tvautonym;
    @Bind(R.id.autonym)
    ImageView autonym;
    @Bind(R.id.tv_kiting)
    TextView tvKiting;
    @Bind(R.id.bank_deposit)
    TextView bankDeposit;
    @Bind(R.id.idcard)
    TextView idcard;
    @Bind(R.id.realname)
    TextView realname;
    @Bind(R.id.sale)
    TextView sale;
    @Bind(R.id.bankcard)
    TextView bankcard;
    @Bind(R.id.team_commissions)
    TextView teamCommissions;
    @Bind(R.id.sales_commissions)
    TextView salesCommissions;
    @Bind(R.id.wait_withdraw)
    TextView waitWithdraw;
    @Bind(R.id.total_revenue)
    TextView totalRevenue;
    @Bind(R.id.additional_information)
    LinearLayout llTrueName;
    /**
     * Written only by getUserInfo, from the server's real-name data; it stays false until that
     * response arrives, so early kiting clicks are refused.
     */
    private boolean isRealNameVerified = false;
    /**
     * One Intent field is shared by both navigation cases in click, and each case overwrites it.
     */
    private Intent intent;
    WithdrawDetailsAdapter adapter;
    LangFeiBalanceActivity context;
    List<WithdrawDetailBean> list = new ArrayList<>();
    protected int pageSize = 1000;//每页条数
    protected int currentPageNum = 1;//目前的页码
    /**
     * Money amounts keyed by the numeric type in the getUserMoney response; a type the response
     * lacks keeps its earlier value, which is 0.0 at first.
     */
    private double one;
    private double two;
    private double three;
    private double four;
    private double five;
    @Override
    public int getLayoutResId() {
        return R.layout.activity_performance_langfei;
    }

    @Override
    public void initTitle() {
        setDefBackBtn();
        setTitleText("我的余额");
    }

    /**
     * Shared handler for the three bound views, picked by id. Two cases only open another screen;
     * kiting runs the password-checked withdraw flow.
     */
    @OnClick({R.id.additional_information, R.id.withdraw, R.id.kiting})
    public void click(View view){
        switch (view.getId()){
            case R.id.additional_information://实名认证
                intent = new Intent(this, AddInformationActivity.class);
                startActivity(intent);
                break;
            case R.id.withdraw:
                intent = new Intent(this, WithdrawDetailsActivity.class);
                startActivity(intent);
                break;
            case R.id.kiting:
                // Both checks below read state left by earlier responses: the flag comes from
                // getUserInfo and the label text comes from the withdraw-status query.
                if (isRealNameVerified){
                    // Only the "去领取" label opens the dialog; any other text, such as "领取中" or the
                    // label's initial text, just reports that a request was already made.
                    if (tvKiting.getText().toString().equals("去领取")){
                        CustomDialog.showAlertEditView(this, 0, "取款验证", "请输入登录密码", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                            @Override
                            public void confirm(String result) {
                            }
                            @Override
                            public void confirm(String result, String pwd) {
                                // Only the "确认" button proceeds. An empty password is rejected
                                // locally, so no request is sent for it.
                                if ("确认".equals(result)) {
                                    if (TextUtils.isEmpty(pwd)) {
                                        showToast("请输入登录密码");
                                    } else {
                                        JsonObject jsonObj = new JsonObject();
                                        // Rebuilds a login body from the phone stored under
                                        // KEY_USER_INFO and the MD5 of the typed password, so the
                                        // server decides whether the password is right.
                                        jsonObj.addProperty("phone", (String) SPUtil.get("KEY_USER_INFO", "phone", "", LangFeiBalanceActivity.this));
                                        jsonObj.addProperty("pwd", MD5Utils.encode(pwd));

                                        // The response's UserBean is not read; reaching
                                        // onRequestSuccessful is itself the proof that the
                                        // password matched.
                                        sendRequest("https://mall.shop.example/service/login", jsonObj, new ResponseCallback<UserBean>(LangFeiBalanceActivity.this) {
                                            @Override
                                            public void onRequestFailed(int code, String message) {
                                                // Every failure, whatever its code, is reported as a
                                                // wrong password.
                                                showToast("密码错误，请确认");
                                            }

                                            @Override
                                            public void onRequestSuccessful(UserBean respone) {
                                                // Withdrawal starts only after the login succeeds,
                                                // which is why kitingmoney is never called straight
                                                // from the click.
                                                kitingmoney();
                                            }

                                            @Override
                                            protected void onRequestFinally() {

                                            }
                                        });
                                    }
                                }


                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    }else {
                        showToast("已经提交取款申请");
                    }
                }else {
                    showToast("请先实名认证");
                }

                break;
        }
    }
    //取款
    private void kitingmoney(){
        showLoading();
        // Checks the label texts, not the server data, for completeness: getUserInfo writes "暂未设置"
        // into the three text fields, and an empty string into bankDeposit, when a value is
        // missing.
        if (!idcard.getText().toString().equals("暂未设置") && !realname.getText().toString().equals("暂未设置")
                && !bankcard.getText().toString().equals("暂未设置") && !bankDeposit.getText().toString().equals("")){
            // Guards against a second request while the label still says a withdrawal is pending.
            if (tvKiting.getText().toString().equals("领取中")){
                showToast("已提交提现申请");
                dismissLoading();
            }else {
                dismissLoading();
                JsonObject jsonObject = new JsonObject();
                // The withdraw request carries an empty JSON body; the request needs no fields of
                // its own.
                sendNewRequest("https://mall.shop.example/service/withdraw", jsonObject, new ResponseCallback<String>() {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onRequestSuccessful(String respone) {
                        Log.d("LangFeiBalance",respone);

                        dismissLoading();
                        // After a successful withdraw, the status is queried again with the same
                        // empty body, so the claim label shows the server's new state.
                        sendNewRequest("https://mall.shop.example/service/getWithdrawStatus", jsonObject, new ResponseCallback<List<WithdrawStatusBean>>() {
                            @Override
                            public void onRequestFailed(int code, String message) {
                                if (code == 250) {
                                } else {
                                    showToast(message);
                                }
                            }

                            @Override
                            public void onRequestSuccessful(List<WithdrawStatusBean> respone) {
                                showToast("领取请求发送成功，请等待平台回应");
                                // Only the first status entry is read. An empty withdraw_status
                                // means nothing is pending ("去领取"); any other value means pending
                                // ("领取中").
                                WithdrawStatusBean withdrawStatusBean = respone.get(0);
                                if (TextUtils.isEmpty(withdrawStatusBean.getWithdraw_status())){
                                    tvKiting.setText("去领取");
                                }else {
                                    tvKiting.setText("领取中");
                                }
                            }
                        });
                    }
                });
            }
    }else {
            showToast("请设置实名信息");
            dismissLoading();
        }
    }
    @Override
    public void initData() {
        context = this;
        // The adapter is bound to the shared list object, so code that refills that list and calls
        // notifyDataSetChanged updates the ListView.
        adapter = new WithdrawDetailsAdapter(context, list, R.layout.item_withdrawdetails);
        listView.setAdapter(adapter);
        JsonObject jsonObject = new JsonObject();
        // The money request and the status request below are sent one after the other without
        // waiting, so their callbacks may arrive in either order; each one updates its own labels
        // only.
        sendNewRequest("https://mall.shop.example/service/getUserMoney", jsonObject, new ResponseCallback<List<UserMoneyBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // A failure with code 250 is silently ignored; any other failure code shows the
                // server message.
                if (code == 250) {
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<UserMoneyBean> respone) {
                // Each entry is routed to a field by its type; a later entry with the same type
                // overwrites an earlier one. For example, entries {type 1, 12.5} and {type 1, 3.0}
                // leave one at 3.0.
                for (int i = 0; i < respone.size(); i++){
                    if (respone.get(i).getType() == 1){
                        one = respone.get(i).getMoney();
                    }else if (respone.get(i).getType() == 2){
                        two = respone.get(i).getMoney();
                    }else if (respone.get(i).getType() == 3){
                        three = respone.get(i).getMoney();
                    }else if (respone.get(i).getType() == 4){
                        four = respone.get(i).getMoney();
                    }else if (respone.get(i).getType() == 5){
                        five = respone.get(i).getMoney();
                    }
                }
                // Total revenue is the type-1 and type-2 amounts combined, passed to
                // DecimalUtil.add as their string forms. For example, one=12.5 and two=0.0 are
                // passed as "12.5" and "0.0".
                totalRevenue.setText(DecimalUtil.add(one + "", two + ""));
                waitWithdraw.setText(four + "");
                salesCommissions.setText(one + "");
                teamCommissions.setText(two + "");
                sale.setText(five + "");
            }
        });
        //是否可以领取
        sendNewRequest("https://mall.shop.example/service/getWithdrawStatus", jsonObject, new ResponseCallback<List<WithdrawStatusBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                if (code == 250) {
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<WithdrawStatusBean> respone) {
                // Same rule as after a withdraw: an empty status in the first entry gives "去领取",
                // and anything else gives "领取中".
                WithdrawStatusBean withdrawStatusBean = respone.get(0);
                if (TextUtils.isEmpty(withdrawStatusBean.getWithdraw_status())){
                    tvKiting.setText("去领取");
                }else {
                    tvKiting.setText("领取中");
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up the details entered in AddInformationActivity when
        // the user comes back from it.
        getUserInfo();
    }
    private void getUserInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("https://mall.shop.example/service/userInfoForC", body, new ResponseCallback<RealNameInfo>() {
            @Override
            public void onRequestFailed(int code, String message) {
                if (code == 250) {
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(RealNameInfo respone) {
                // Each of the four fields below is handled on its own: a missing value shows a
                // placeholder, and a present value is shown masked or as-is.
                if (TextUtils.isEmpty(respone.getIDnumber())){
                    idcard.setText("暂未设置");
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    // An 18-character ID keeps its first 4 digits and last 4 characters, and the
                    // 10 digits between become 5 stars. For example, 18 characters become 4 + 5 +
                    // 4 = 13. A string the pattern does not match is shown unchanged.
                    idcard.setText( respone.getIDnumber().replaceAll("(\\d{4})\\d{10}(\\w{4})","$1*****$2"));
                    isRealNameVerified = true;
                }
                // Each block also sets the badge and the flag, but each later block overwrites
                // them, so only the combined check after the four blocks decides the flag.
                if (TextUtils.isEmpty(respone.getRealname())){
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    realname.setText("暂未设置");
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    realname.setText(respone.getRealname());
                    isRealNameVerified = true;
                }
                // hideCardNo is only reached with a non-empty number, so its length call never
                // runs on null.
                if (TextUtils.isEmpty(respone.getBankcard_number())){
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    bankcard.setText("暂未设置");
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    bankcard.setText(hideCardNo(respone.getBankcard_number()));
                    isRealNameVerified = true;
                }
                // Missing bank-deposit info is shown as an empty string, not "暂未设置"; kitingmoney's
                // check depends on that difference.
                if (TextUtils.isEmpty(respone.getBank_deposit())){
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    bankDeposit.setText("");
                    isRealNameVerified = false;
                }else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    bankDeposit.setText(respone.getBank_deposit());
                    isRealNameVerified = true;
                }

                // The flag is true only when all four values are non-empty.
                isRealNameVerified = !TextUtils.isEmpty(respone.getIDnumber()) && !TextUtils.isEmpty(respone.getRealname())
                        && !TextUtils.isEmpty(respone.getBankcard_number()) && !TextUtils.isEmpty(respone.getBank_deposit());
                //判断是否隐藏实名认证
                if (isRealNameVerified) {
                    llTrueName.setVisibility(View.GONE);
                } else {
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    llTrueName.setVisibility(View.VISIBLE);
                }
            }
        });


    }
    /**
     * Masks every character except the first 4 and last 4. For example, a 16-digit number keeps 4
     * digits at each end with 8 stars between. A number of 8 characters or fewer is returned
     * unchanged, because no index falls inside the masked range.
     */
    public static String hideCardNo(String cardNo) {
        int length = cardNo.length(); //得到银行卡号的长度
        int beforeLength = 4; //开头可见的位数
        int afterLength = 4; //末尾可见的位数
        String replaceSymbol = "*";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {//遍历每一个数
            // An index is masked only when it lies in [4, length − 4); for a length of 10 that is
            // indexes 4 and 5.
            if (i >= beforeLength && i < (length - afterLength)) {
                sb.append(replaceSymbol);
            } else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }
    private void getList() {
        JsonObject body = new JsonObject();
        body.addProperty("user_id", UserInfo.getInstance().getUserId());
        body.addProperty("pageIndex", currentPageNum);
        body.addProperty("pageSize", pageSize);
        sendNewRequest("https://mall.shop.example/service/getUserMoneyDetail", body, new ResponseCallback<List<WithdrawDetailBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(List<WithdrawDetailBean> respone) {
                list.clear();
                list.addAll(respone);
                adapter.notifyDataSetChanged();

            }
        });
    }
}
