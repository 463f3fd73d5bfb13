/*
 * Shows the user's assets in one of two modes chosen by the "type" extra: "dai" shows pending
 * money and its total, and any other value shows withdrawable money with a balance query. initData
 * builds the adapter over the shared list, installs the pull-to-refresh and load-more listeners,
 * and starts the first requests. requestInfo picks the paged endpoint for the mode, and both
 * loaders share the paging state goPage, isDone and isFrist. onResume loads the real-name and bank
 * details, which set isRealNameVerified. A withdrawal tap needs that flag, then a password check
 * through login, before kitingmoney posts the request and reloads the status.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.MD5Utils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.more.PerformanceActivity;
import com.gartatro.winmall.app.c.activity.yeepay.ChoseRegisterYeePayTypeActivity;
import com.gartatro.winmall.app.c.bean.RealNameInfo;
import com.gartatro.winmall.app.c.bean.UserBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.WithdrawStatusBean;
import com.gartatro.winmall.app.c.bean.yeepay.BalanceQueryBean;
import com.gartatro.winmall.app.c.bean.yeepay.HeadBankBean;
import com.gartatro.winmall.app.c.bean.yeepay.YeeUserBean;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.c.util.yeepaybean.HeadBankBeanUtils;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.adapter.BfMoneyAdapter;
import com.gartatro.winmall.app.yihui.bean.BfMoenyBean;
import com.gartatro.winmall.app.yihui.bean.BfMoneyListBean;

import java.util.ArrayList;
import java.util.List;

public class YiHuiCheckMyMoneyActivity extends BaseActivity implements OnRefreshListener {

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
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_getMoney)
    TextView getMoney;
    @Bind(R.id.tv_money_title)
    TextView moneyTitle;
    @Bind(R.id.mylistView)
    ListView listView;
    /**
     * Both list loaders append into list and then notify this adapter, so it must exist before any
     * page request runs; initData creates it just before calling requestInfo.
     */
    BfMoneyAdapter adapter;


    YiHuiCheckMyMoneyActivity context;
    private Intent intent;
    private double one;
    private double two;
    private double three;
    private double four;
    private double five;
    /**
     * Becomes true when an empty page arrives after the first response; from then on load-more
     * only shows a toast. A pull-to-refresh sets it back to false.
     */
    boolean isDone = false;
    /**
     * Cleared by the first response, even when that page is empty. An empty first page therefore
     * does not end paging, and goPage still moves to 2. Refresh does not set it back to true.
     */
    boolean isFrist = true;
    /**
     * The 1-based page sent as pageIndex. It advances only on a page that does not end paging, and
     * refresh resets it to 1.
     */
    int goPage = 1;
    int pageSize = 20;
    /**
     * Set by the real-name lookups and checked by the withdraw button before the password dialog
     * is shown.
     */
    private boolean isRealNameVerified = false;
    /**
     * "dai" selects pending mode. Any other value, including null when the extra is absent,
     * selects withdrawable mode, because each check calls "dai".equals(type).
     */
    String type = "";     //   待结算   dai



    List<BfMoneyListBean> list = new ArrayList<>();


    /**
     * Launches the screen with the mode string that initData reads back as "type".
     */
    public static void start(Context context, String type) {

        Intent intent = new Intent(context, YiHuiCheckMyMoneyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_check_money;
    }

    @Override
    public void initData() {
        type = getIntent().getStringExtra("type");
        context = this;
        // context must be assigned first, because initListener builds the refresh header from it.
        initListener();
        showLoading();

        // Pending mode shows tv_right, which opens PerformanceActivity, and fills the total from
        // getBfMoney instead of the balance query.
        if ("dai".equals(type)) {
            setTitleText("我的资产");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("待结算");
            moneyTitle.setText("待入账金额(元)");
            adapter = new BfMoneyAdapter(context, list);
            listView.setAdapter(adapter);
            requestInfo();

            getBfMoney();
            // A null family with ITALIC gives the default typeface in italic for the amount.
            waitWithdraw.setTypeface(null, Typeface.ITALIC);  //字体
            getMoney.setVisibility(View.GONE);

        } else {
            setTitleText("我的资产");
            moneyTitle.setText("可提现金额(元)");
            adapter = new BfMoneyAdapter(context, list);
            listView.setAdapter(adapter);
            getMoney.setVisibility(View.GONE);
            requestInfo();
            // Fills waitWithdraw with the withdrawable balance, formatted to two decimals.
            balanceQuery();     //查询可提现金额
        }
        setDefBackBtn();
    }


    private void initListener() {

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind)
                .setPrimaryColorId(com.eldero.library_v3.R.color.transparent)
                .setAccentColorId(android.R.color.transparent));//设置主题颜色
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 and empties the list, so the next page replaces
                // the old rows instead of adding to them. It also re-enables load-more, which a
                // finished list turns off.
                goPage = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                requestInfo();
                // Closes the header after 2000 ms whether or not the page has come back.
                refreshlayout.finishRefresh(2000);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the current goPage, which the last successful page has already
                // advanced.
                if (!isDone) {
                    requestInfo();
                } else {
                    showToast("没有更多了！");
                }

                refreshlayout.finishLoadMore(2000);
            }
        });


    }


    private void requestInfo() {
        if ("dai".equals(type)) {
            getBfMoneyList();
        } else {
            getMoneyList();
        }

    }


    private void getTiState() {

        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.shop.example/mallservice/getWithdrawStatus", jsonObject, new ResponseCallback<List<WithdrawStatusBean>>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // Failure code 250 is passed over silently; any other code shows the server's
                // message.
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(List<WithdrawStatusBean> respone) {
                // Reads only the first status entry, so it needs the response list to hold at
                // least one element.
                WithdrawStatusBean withdrawStatusBean = respone.get(0);
                if (TextUtils.isEmpty(withdrawStatusBean.getWithdraw_status())) {
                    getMoney.setText("提现");

                } else {
                    getMoney.setText("领取中");
                }

                // The balance is turned into a string and parsed back as a double, then formatted
                // to two decimals. Trailing spaces are added to the displayed text.
                String theMoney = NavyUtils.doubleToStringTwo(Double.parseDouble(withdrawStatusBean.getBalance() + ""));
                waitWithdraw.setText(theMoney+"    ");


            }


        });

    }

    @OnClick({R.id.tv_getMoney, R.id.tvautonym, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(this, PerformanceActivity.class));
                break;
            case R.id.tv_getMoney:
                if (isRealNameVerified) {
                    // The password dialog opens only while the label reads "提现". Any other label,
                    // such as "领取中", means a request is already out, so the user only gets a
                    // toast.
                    if (getMoney.getText().toString().equals("提现")){
                        CustomDialog.showAlertEditView(context, 0, "取款验证",
                                "请输入登录密码", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                                    @Override
                                    public void confirm(String result) {
                                    }
                                    @Override
                                    public void confirm(String result, String pwd) {
                                        // The password is checked by sending a login request with
                                        // the stored phone and the MD5 of the typed password.
                                        // Success moves on to kitingmoney, and any failure is
                                        // shown as a wrong password.
                                        if ("确认".equals(result)) {
                                            if(TextUtils.isEmpty(pwd)){
                                                showToast("请输入登录密码");
                                            }else {
                                                JsonObject body = new JsonObject();
                                                body.addProperty("phone", SPUtil.get("KEY_USER_INFO", "phone", "", context));
                                                body.addProperty("pwd", MD5Utils.encode(pwd));
                                                sendRequest("https://mall.shop.example/mallservice/login", body, new ResponseCallback<UserBean>(context) {
                                                    @Override
                                                    public void onRequestFailed(int code, String message) {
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
                                    @Override
                                    public void cancel() {
                                    }
                                });
                    }else {
                        showToast("已经提交取款申请");
                    }

                } else {
                    showToast("请先实名认证");
                }

                break;
            case R.id.tvautonym:
                // The registration screen opens only while the label reads "去设置"; a verified label
                // ("已认证") makes this tap do nothing.
                if ("去设置".equals(tvautonym.getText().toString())) {
                    intent = new Intent(this, ChoseRegisterYeePayTypeActivity.class);
                    startActivity(intent);

                }
                break;
        }
    }

    /**
     * 提现
     */
    private void kitingmoney() {
        // The withdrawal is refused when any ID, name or card field still shows "暂未设置", or the
        // bank name is empty. That covers an unmatched bank code in getYeeUser, since
        // setText(null) shows empty text.
        showLoading();
        if (idcard.getText().toString().equals("暂未设置") ||
                realname.getText().toString().equals("暂未设置") ||
                bankcard.getText().toString().equals("暂未设置") ||
                bankDeposit.getText().toString().equals("")) {
            showToast("请设置实名信息");
            dismissLoading();
            return;
        } else {
            // A tvKiting label of "领取中" means a request is already pending, so no second one is
            // sent.
            if (tvKiting.getText().toString().equals("领取中")) {
                showToast("已提交提现申请");
                dismissLoading();
            } else {
                // The loading indicator is dismissed before the request is sent, so the callbacks'
                // dismiss calls find nothing showing.
                dismissLoading();
                JsonObject jsonObject = new JsonObject();
                sendNewRequest("https://mall.shop.example/mallservice/withdraw", jsonObject, new ResponseCallback<String>() {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        showToast(message);
                        dismissLoading();
                    }

                    @Override
                    public void onRequestSuccessful(String respone) {
                        Log.d("Withdraw", respone);
                        dismissLoading();
                        // After a successful withdrawal the same empty body is reused to fetch the
                        // new status. The button label changes to "领取中" when a status string comes
                        // back, and to "提现" when it is empty.
                        sendNewRequest("https://mall.shop.example/mallservice/getWithdrawStatus", jsonObject, new ResponseCallback<List<WithdrawStatusBean>>() {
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
                                    getMoney.setText("提现");

                                } else {
                                    getMoney.setText("领取中");
                                }
                            }


                        });

                    }
                });


            }
        }
    }

    /**
     * Loads the payment account tied to the user. It fills the name, masked card and ID numbers
     * and bank name, and sets the verified flag, label and icon.
     */
    private void getYeeUser() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.shop.example/mallservice/yeepay/getYeeUser", jsonObject, new ResponseCallback<YeeUserBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                dismissLoading();
                // Any failure clears the flag. Code 201 also switches the label and icon to "not
                // set", while other codes only show a toast.
                if (code == 201) {//暂未实名认证
                    isRealNameVerified = false;
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                } else {
                    ToastUtil.setToast(message);
                    isRealNameVerified = false;
                }
            }

            @Override
            public void onRequestSuccessful(YeeUserBean respone) {
                dismissLoading();
                realname.setText(respone.getYee().getLegalName());
                bankcard.setText(hideCardNo(respone.getYee().getCardNo()));
                idcard.setText(hideCardNo(respone.getYee().getLegalIdCard()));
                // A linear scan of the bank table matches on head bank code; the last match wins,
                // and headBankName stays null when there is none.
                List<HeadBankBean> bankBeans = HeadBankBeanUtils.getHeadBankUtils();
                String headBankName = null;
                for (int i = 0; i < bankBeans.size(); i++) {
                    if (bankBeans.get(i).getHeadbankcode().equals(respone.getYee().getHeadBankCode())) {
                        headBankName = bankBeans.get(i).getHeadbankname();
                    }
                }
                bankDeposit.setText(headBankName);
                tvautonym.setText("已认证");
                autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                isRealNameVerified = true;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running this on each resume refreshes the verified state after the user comes back from
        // the registration screen.
        getYeeUser();

    }


    /**
     * 用户实名信息接口
     */
    private void getUserInfo() {

        JsonObject body2 = new JsonObject();
        body2.addProperty("userId", UserInfo.getInstance().getUserId());
        sendRequest("https://mall.shop.example/mallservice/userInfoForC", body2, new ResponseCallback<RealNameInfo>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // A failed lookup treats the user as unverified and shows the server message.
                isRealNameVerified = false;
                tvautonym.setText("去设置");
                autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(RealNameInfo respone) {

                isRealNameVerified = true;
                if (TextUtils.isEmpty(respone.getIDnumber())) {
                    idcard.setText("暂未设置");

                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    isRealNameVerified = false;
                } else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    String hideIdNumber = hideCardNo(respone.getIDnumber());
                    idcard.setText(hideIdNumber);
                    isRealNameVerified = true;
                }

                if (TextUtils.isEmpty(respone.getRealname())) {
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    realname.setText("暂未设置");
                    isRealNameVerified = false;
                } else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    realname.setText(respone.getRealname());
                    isRealNameVerified = true;
                }

                if (TextUtils.isEmpty(respone.getBankcard_number())) {
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    bankcard.setText("暂未设置");
                    isRealNameVerified = false;
                } else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    bankcard.setText(hideCardNo(respone.getBankcard_number()));
                    isRealNameVerified = true;
                }

                if (TextUtils.isEmpty(respone.getBank_deposit())) {
                    tvautonym.setText("去设置");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_no));
                    bankDeposit.setText("");
                    isRealNameVerified = false;
                } else {
                    tvautonym.setText("已认证");
                    autonym.setImageDrawable(getResources().getDrawable(R.drawable.person_card_yes));
                    bankDeposit.setText(respone.getBank_deposit());
                    isRealNameVerified = true;
                }
            }
        });

    }

    /**
     * 查询可提现金额
     */
    private void balanceQuery() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.shop.example/mallservice/yeepay/balanceQuery", jsonObject, new ResponseCallback<BalanceQueryBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                // As in the other queries, code 250 produces no toast.
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(BalanceQueryBean respone) {
                String theMoney = NavyUtils.doubleToStringTwo(Double.parseDouble(respone.getResult().getMerBalance() + ""));

                waitWithdraw.setText(theMoney+"    ");
            }
        });

    }


    /**
     * 隐藏身份证或银行卡的部分号码
     */
    public static String hideCardNo(String cardNo) {
        // 大于 8 位  保留前三位 后四位
        if (cardNo.length() <= 8) {
            return cardNo;
        }
        String s = cardNo.replaceAll(" ", "");
        int length = s.length();
        int afterLength = 4;
        String startStr = s.substring(0, 3);
        Log.e("YiHuiMoney", "startStr =   cardNo.substring(0,3) == " + startStr);
        String endStr;

        StringBuffer sb = new StringBuffer();

        // Appends only the characters from length-4 onward, which gives the last four characters,
        // or the whole string when it is shorter than four.
        for (int i = 0; i < length; i++) {
            if (i >= length - afterLength) {
                sb.append(s.charAt(i));
            }
        }
        endStr = sb.toString();
        return startStr + "****" + endStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and returns false instead of passing the event to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests one page of pending-money rows, with goPage as pageIndex and 20 per page, and
     * appends it to the shared list.
     */
    private void getBfMoneyList() {

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("pageIndex", goPage);
        jsonObj.addProperty("pageSize", pageSize);
        sendNewRequest("https://mall.shop.example/mallservice/getUserBeforeMoneyDetail", jsonObj, new ResponseCallback<List<BfMoneyListBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                // A failure is only logged and leaves goPage as it was, so the next load-more asks
                // for the same page again.
                Log.e("YiHuiMoney", "code ==" + code + "message==" + message);

            }

            @Override
            public void onRequestSuccessful(List<BfMoneyListBean> theList) {
                // Rows are appended and shown before the end check, so an empty page only triggers
                // a notify.
                list.addAll(theList);
                adapter.notifyDataSetChanged();
                // For example, page 1 returns 20 rows, so goPage becomes 2 and isFrist becomes
                // false. Page 2 then returns 0 rows, so isDone is set, load-more is switched off,
                // and goPage stays at 2.
                if (theList.size() == 0 && !isFrist) {
                    isDone = true;
                    showToast("没有更多了！");
                    mRefreshLayout.setEnableLoadMore(false);
                    return;
                }

                goPage++;
                isFrist = false;
                Log.e("YiHuiMoney", new Gson().toJson(theList));


            }


            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
            }
        });
    }


    /**
     * Fetches the pending total and shows it, formatted to two decimals, in waitWithdraw.
     */
    private void getBfMoney() {
        JsonObject jsonObject = new JsonObject();
        sendNewRequest("https://mall.shop.example/mallservice/getUserBeforeMoney", jsonObject, new ResponseCallback<BfMoenyBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
                if (code != 250) {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(BfMoenyBean respone) {
                String theMoney = NavyUtils.doubleToStringTwo(respone.getTotalmoney());

                waitWithdraw.setText(theMoney+"    ");
            }
        });

    }


    /**
     * Pages through withdrawable-money rows with the same paging rules and shared state as
     * getBfMoneyList, but against the money-detail endpoint.
     */
    private void getMoneyList() {

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("pageIndex", goPage);
        jsonObj.addProperty("pageSize", pageSize);
        sendNewRequest("https://mall.shop.example/mallservice/getUserMoneyDetail", jsonObj, new ResponseCallback<List<BfMoneyListBean>>(context) {
            @Override
            public void onRequestFailed(int code, String message) {
                // As in the pending loader, a failure only logs and leaves the page index
                // unchanged.
                Log.e("YiHuiMoney", "code ==" + code + "message==" + message);

            }

            @Override
            public void onRequestSuccessful(List<BfMoneyListBean> theList) {
                list.addAll(theList);
                adapter.notifyDataSetChanged();
                if (theList.size() == 0 && !isFrist) {
                    isDone = true;
                    showToast("没有更多了！");
                    mRefreshLayout.setEnableLoadMore(false);
                    return;
                }

                goPage++;
                isFrist = false;
                Log.e("YiHuiMoney", new Gson().toJson(theList));


            }


            @Override
            protected void onRequestFinally() {
                super.onRequestFinally();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Closes the refresh header after 2000 ms when a layout is passed in, or on the next post
        // when it is null.
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        }, refreshlayout != null ? 2000 : 0);
    }

}
