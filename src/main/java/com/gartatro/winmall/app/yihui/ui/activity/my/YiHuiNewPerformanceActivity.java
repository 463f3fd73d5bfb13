/*
 * Shows the user's balance together with their verified real-name and bank details. Each onResume
 * sends two requests. getYeeUser fills in the name, masked ID number, masked bank card and bank
 * name, or on failure shows the panel that leads to verification. balanceQuery formats the
 * merchant balance into waitWithdraw. initData turns the title bar's right text into an entry to
 * PerformanceActivity, and click routes both bound views to their screens.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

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
import com.gartatro.winmall.app.c.activity.more.PerformanceActivity;
import com.gartatro.winmall.app.c.activity.yeepay.ChoseRegisterYeePayTypeActivity;
import com.gartatro.winmall.app.c.bean.yeepay.BalanceQueryBean;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeeUserBean;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.yeepaybean.HeadBankBeanUtils;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.util.List;

public class YiHuiNewPerformanceActivity extends BaseActivity {
    /**
     * 总收益
     */
    @Bind(R.id.total_revenue)
    TextView totalRevenue;
    /**
     * 待结算
     */
    @Bind(R.id.wait_withdraw)
    TextView waitWithdraw;
    /**
     * 销售收益
     */
    @Bind(R.id.sales_commissions)
    TextView salesCommissions;
    /**
     * 团队收益
     */
    @Bind(R.id.team_commissions)
    TextView teamCommissions;
    /**
     * 销售额
     */
    @Bind(R.id.sale)
    TextView sale;
    /**
     * 真实姓名
     */
    @Bind(R.id.realname)
    TextView realname;

    /**
     * 身份证号
     */
    @Bind(R.id.idcard)
    TextView idcard;
    /**
     * 银行卡号
     */
    @Bind(R.id.bankcard)
    TextView bankcard;
    /**
     * 开户行
     */
    @Bind(R.id.bank_deposit)
    TextView bankDeposit;
    /**
     * 申请提现
     */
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

    private double one;   //一级佣金
    private double two;  //二级佣金
    private double three; // 三级佣金
    private double four;   //四级佣金
    private double five;  //五级佣金
    YiHuiNewPerformanceActivity context;
    /**
     * Set true when getYeeUser succeeds and false when it fails.
     */
    private boolean isRealNameVerified = false;
    private Intent intent;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_performance_langfei;
    }

    @Override
    public void initTitle() {
        setTitleText("我的余额");
        setDefBackBtn();
    }

    /**
     * The view's id picks the target screen: the info panel opens the registration-type chooser,
     * and the title bar's right text opens PerformanceActivity.
     */
    @OnClick({R.id.additional_information, R.id.tv_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.additional_information:
                    intent = new Intent(this, ChoseRegisterYeePayTypeActivity.class);
                    startActivity(intent);
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, PerformanceActivity.class));
                break;
        }
    }

    private void getYeeUser() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.shop.example/mallservice/yeepay/getYeeUser", jsonObject, new ResponseCallback<YeeUserBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Code 201 switches the label to "去设置" and shows the not-verified icon. Other
                // failure codes only show a toast, and the label and icon stay unchanged; both
                // paths reveal the info panel.
                if (code == 201) {
                    Addinfo.setVisibility(View.VISIBLE);
                    isRealNameVerified = false;
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                } else {
                    ToastUtil.setToast("网络请求失败");
                    isRealNameVerified = false;
                    Addinfo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccessful(YeeUserBean respone) {
                realname.setText(respone.getYee().getLegalName());
                bankcard.setText(hideCardNo(respone.getYee().getCardNo()));
                // Masks the middle of an 18-character ID: 4 digits, 10 digits, then 4 word
                // characters. Example: "123456789012345678" becomes "1234*****5678". A value that
                // doesn't match is shown unchanged.
                idcard.setText(respone.getYee().getLegalIdCard().replaceAll("(\\d{4})\\d{10}(\\w{4})", "$1*****$2"));
                List<HeadBankBean> bankBeans = HeadBankBeanUtils.getHeadBankUtils();
                String headBankName = null;
                // The loop has no break, so the last entry with a matching code wins; headBankName
                // stays null when none matches.
                for (int i = 0; i < bankBeans.size(); i++) {
                    if (bankBeans.get(i).getHeadbankcode().equals(respone.getYee().getHeadBankCode())) {
                        headBankName = bankBeans.get(i).getHeadbankname();
                    }
                }
                bankDeposit.setText(headBankName);
                tvautonym.setText("已认证");
                autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                isRealNameVerified = true;
                // A verified user no longer sees the panel that leads to registration.
                Addinfo.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void initData() {
        context = this;
        // The right-hand title text is revealed and labelled here; its clicks go to
        // PerformanceActivity through click.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("待结算");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again each time the screen resumes, so returning from verification
        // shows fresh data.
        getYeeUser();

        balanceQuery();

    }

    /**
     * 易宝余额账户查询接口
     */
    private void balanceQuery() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.shop.example/mallservice/yeepay/balanceQuery", jsonObject, new ResponseCallback<BalanceQueryBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(BalanceQueryBean respone) {
                /**
                 *   商户余额
                 */
                String theMoney = NavyUtils.doubleToStringTwo(Double.parseDouble(respone.getResult().getMerBalance() + ""));
                waitWithdraw.setText(theMoney);
            }
        });

    }

    //银行卡隐藏

    public static String hideCardNo(String cardNo) {
        // Keeps the first 4 and last 4 characters and puts one '*' in place of each character
        // between them. Example: "1234567890123456" becomes "1234********3456". For 8 characters
        // or fewer, no index falls between the two ends, so the input comes back unchanged.
        int length = cardNo.length();
        int beforeLength = 4;
        int afterLength = 4;
        String replaceSymbol = "*";
        // 隐藏中间几位
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            if (i >= beforeLength && i < length - afterLength) {
                sb.append(replaceSymbol);
            } else {
                sb.append(cardNo.charAt(i));
            }
        }
        return sb.toString();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and returns false without calling super; other
        // keys get the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
