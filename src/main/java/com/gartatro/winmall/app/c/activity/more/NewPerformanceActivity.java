/*
 * Shows the user's balance and real-name verification details, and reloads both each time the
 * screen resumes. onResume starts getYeeUser, which fills name, masked card number, masked ID
 * number and bank name, and switches the verified label, icon and additional-information row. It
 * also starts balanceQuery, which fills waitWithdraw with the merchant balance, or "0" on failure.
 * click opens the pay-type registration screen for the additional-information row and the
 * pending-settlement balance screen for tv_right. The back key finishes the activity.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.yeepay.ChoseRegisterYeePayTypeActivity;
import com.gartatro.winmall.app.c.bean.yeepay.BalanceQueryBean;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeeUserBean;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.yeepaybean.HeadBankBeanUtils;
import com.gartatro.winmall.app.yihui.ui.activity.my.LangFeiBalanceActivity;

import java.util.List;

public class NewPerformanceActivity extends BaseActivity {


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
    @Bind(R.id.tv_right)
    TextView tvRight;

    @Bind(R.id.autonym)
    ImageView autonym;
    @Bind(R.id.tvautonym)
    TextView tvautonym;
    @Bind(R.id.additional_information)
    LinearLayout Addinfo;


    private Intent intent;
    /**
     * True only after getYeeUser succeeds; each failure path sets it back to false.
     */
    private boolean isRealNameVerified = false;

    private double one;
    private double two;
    private double three;
    private double four;
    private double five;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_performance;
    }

    @Override
    public void initTitle() {
        setTitleText("我的余额");
        setDefBackBtn();
    }

    @OnClick({R.id.additional_information, R.id.tv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.additional_information:
                intent = new Intent(this, ChoseRegisterYeePayTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, LangFeiBalanceActivity.class));
                break;
        }
    }

    private void getYeeUser() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.example/mallservice/yeepay/getYeeUser", jsonObject, new ResponseCallback<YeeUserBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Code 201 clears the verified label and shows the unverified icon. Any other
                // failure only toasts and leaves label and icon as they were. Both paths show the
                // additional-information row and clear isRealNameVerified.
                if (code == 201) {
                    Addinfo.setVisibility(View.VISIBLE);
                    isRealNameVerified = false;
                    tvautonym.setText("");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym_nor));
                } else {
                    ToastUtil.setToast("网络请求失败");
                    isRealNameVerified = false;
                    Addinfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccessful(YeeUserBean respone) {
                // The success path calls getYee() on the response with no null checks, so it
                // expects a full user record.
                realname.setText(respone.getYee().getLegalName());
                bankcard.setText(hideCardNo(respone.getYee().getCardNo()));
                // Only a run of 4 digits, 10 digits and 4 word characters is rewritten. An
                // 18-character number becomes its first 4 characters, five asterisks and its last
                // 4, 13 characters in all.
                idcard.setText(respone.getYee().getLegalIdCard().replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1*****$2"));
                List<HeadBankBean> bankBeans = HeadBankBeanUtils.getHeadBankUtils();
                String bankname = null;
                // The loop does not stop at a match, so if several entries share the code the last
                // one wins. With no match, bankname stays null.
                for (int i = 0; i < bankBeans.size(); i++) {
                    if (bankBeans.get(i).getHeadbankcode().equals(respone.getYee().getHeadBankCode())) {
                        bankname = bankBeans.get(i).getHeadbankname();
                    }
                }
                bankDeposit.setText(bankname);
                tvautonym.setText("已认证");
                autonym.setImageDrawable(getResources().getDrawable(R.drawable.autonym));
                isRealNameVerified = true;
                // Once verified, the row that leads to registration is hidden. Either failure path
                // shows it again.
                Addinfo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // The title bar's right button reads "pending settlement" and opens LangFeiBalanceActivity
        // through click.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("待结算");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from the registration screen refreshes
        // the verified state. They update separate views, so their completion order does not
        // matter.
        getYeeUser();
        balanceQuery();
    }

    private void balanceQuery() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.example/mallservice/yeepay/balanceQuery", jsonObject, new ResponseCallback<BalanceQueryBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Any failure, whatever its code, shows "0" rather than leaving an earlier
                // balance.
                waitWithdraw.setText("0");
            }

            @Override
            public void onRequestSuccessful(BalanceQueryBean respone) {
                waitWithdraw.setText(respone.getResult().getMerBalance());
            }
        });

    }


    /**
     * 隐藏bankCard账号
     */
    public static String hideCardNo(String cardNo) {
        // Keeps the first 4 and last 4 characters and replaces each one between with "*". For
        // example, "1234567890123456" becomes "1234********3456". A number of 8 characters or
        // fewer comes back unchanged, and a null cardNo throws on length().
        int len = cardNo.length();
        int indexStart = 4;
        int indexEnd = 4;
        String mark = "*";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (i >= indexStart && i < len - indexEnd) {
                sb.append(mark);
            } else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back is handled here by finishing the activity, so super.onKeyDown is not reached
            // for that key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
