/*
 * Runs the mine tab. initData binds every view in ENTRIES to this fragment's onClick. refresh runs
 * whenever the tab is resumed while shown, or becomes shown, and sends four requests: the profile,
 * the order counts and the two balances. Each callback writes straight into views found under root
 * and skips the update once the fragment has no activity. Without a user id nothing loads. onClick
 * turns each entry into the start of a screen, after a guard against fast double clicks.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.TopSpeedActivity;
import com.gartatro.winmall.app.c.activity.aftersales.AfterSalesActivity;
import com.gartatro.winmall.app.c.activity.message.MessageManageActivity;
import com.gartatro.winmall.app.c.activity.more.PlatformComplaintsActivity;
import com.gartatro.winmall.app.c.activity.more.PointDetailActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.order.MyOrderActivity;
import com.gartatro.winmall.app.c.activity.set.SetActivity;
import com.gartatro.winmall.app.c.activity.uc.UCActivity;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.bean.yeepay.BalanceQueryBean;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.util.ClickUtil;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.bean.BfMoenyBean;
import com.gartatro.winmall.app.yihui.ui.activity.AllianceShopsActivity;
import com.gartatro.winmall.app.yihui.ui.activity.BoBaoListActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.BfMoneyActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.MyFrendsActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiCheckMyMoneyActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiNewPerformanceActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiShareActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiTrueNameInfoActivity;
import com.gartatro.winmall.app.yihui.ui.activity.my.YiHuiUserInfoActivity;
import com.gartatro.winmall.app.yihui.ui.activity.tuan.GoupGookListActivity;
import com.gartatro.winmall.app.yihui.ui.boss.BossOrderMainActivity;
import com.gartatro.winmall.app.yihui.util.ImageLoaderUtils;

/**
 * 我的: the user's head, name, phone, level and points (/userInfoForC), the order counts of each
 * state (/customerOrder/myCustomerOrderList) and the two balances of the wallet, and the entries
 * to the screens of the account, those of the older mine tab (个人中心, 积分明细, 平台投诉) and 极速达
 * included. The store's orders show for store accounts only (isStore 1).
 * Loaded each time the tab shows.
 */
public class AppMineFragment extends BaseFragment {

    /**
     * Every id here must exist in the layout, because initData calls setOnClickListener on each
     * lookup without a null check. Each id also has a case in onClick; a new id without a case
     * falls through to the base class.
     */
    private static final int[] ENTRIES = {R.id.ll_mine_user, R.id.tv_mine_set, R.id.tv_mine_message,
            R.id.tv_mine_all_order, R.id.tv_mine_wait_pay, R.id.tv_mine_wait_send, R.id.tv_mine_wait_get,
            R.id.tv_mine_wait_evaluate, R.id.tv_mine_after_sales, R.id.tv_mine_money, R.id.tv_mine_bf_money,
            R.id.tv_mine_balance, R.id.tv_mine_bf_list, R.id.tv_mine_true_name, R.id.tv_mine_address,
            R.id.tv_mine_share, R.id.tv_mine_friends, R.id.tv_mine_boss_order, R.id.tv_mine_alliance,
            R.id.tv_mine_bobao, R.id.tv_mine_group, R.id.tv_mine_uc, R.id.tv_mine_point_detail,
            R.id.tv_mine_complaints, R.id.tv_mine_top_speed};

    /**
     * The inflated view kept from initData; text() and the callbacks look their views up under it.
     */
    private View root;

    @Override
    public void initTitle() {
        setTitleText("我的");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_mine;
    }

    @Override
    public void initData(View view) {
        root = view;
        for (int id : ENTRIES) {
            // Passing this works because BaseFragment is a View.OnClickListener, and its onClick
            // is overridden below.
            view.findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Together with onHiddenChanged, this makes loads happen only when the tab is resumed while
     * shown or becomes shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Without a user id none of the four requests is sent, and the views keep what they
        // showed.
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            return;
        }
        getUserInfo();
        getOrderCount();
        getMoney();
    }

    /**
     * Looks the view up under root on every call, so it is valid only after initData.
     */
    private TextView text(int id) {
        return (TextView) root.findViewById(id);
    }

    private void getUserInfo() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        // The request carries the cached user id.
        sendNewRequest("https://mall.example/mallservice/userInfoForC", body, new ResponseCallback<UserInfo>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(UserInfo respone) {
                // The answer may arrive after the fragment has left its activity; then the views
                // are not touched.
                if (getActivity() == null) {
                    return;
                }
                text(R.id.tv_mine_name).setText(respone.getUserName());
                text(R.id.tv_mine_phone).setText(respone.getTelephone());
                // An empty or null member name shows as an empty level.
                text(R.id.tv_mine_member).setText(TextUtils.isEmpty(respone.getMember_name()) ? "" : respone.getMember_name());
                // The points are prefixed with "积分：" and shown as returned.
                text(R.id.tv_mine_integral).setText("积分：" + respone.getIntegral());
                // The store orders entry shows only when isStore is 1, and any other value hides
                // it again on the next load.
                root.findViewById(R.id.tv_mine_boss_order).setVisibility(respone.getIsStore() == 1 ? View.VISIBLE : View.GONE);
                // The same head rules as the profile screen.
                ImageView head = (ImageView) root.findViewById(R.id.iv_mine_head);
                String logo = respone.getLogoUrl1();
                if (TextUtils.isEmpty(logo)) {
                    ImageLoaderUtils.displayRoundHead(getActivity(), head, R.drawable.mmd_df_head);
                } else if (logo.contains("https://wx.") || logo.contains("https://mall.example")) {
                    ImageLoaderUtils.displayRoundHead(getActivity(), head, logo);
                } else {
                    ImageLoaderUtils.displayRoundHead(getActivity(), head, "https://mall.example" + logo);
                }
            }
        });
    }

    /**
     * The first page of all orders, for its countMap only (count1 to count4: to pay, to send, to
     * receive, to evaluate).
     */
    private void getOrderCount() {
        JsonObject param = new JsonObject();
        param.addProperty("orderFilterType", "0");
        param.addProperty("searchKewords", "");
        param.addProperty("pageIndex", 1);
        // A page size of 1 keeps the answer small, since only the counts are read.
        param.addProperty("pageSize", 1);
        sendNewRequest("https://shop.example/mallservice/customerOrder/myCustomerOrderList", param, new ResponseCallback<MyOrderListBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(MyOrderListBean respone) {
                // If any level of the answer is missing, the old counts stay shown.
                if (getActivity() == null || respone.getBody() == null || respone.getBody().getCountMap() == null) {
                    return;
                }
                MyOrderListBean.Body.Count count = respone.getBody().getCountMap();
                showCount(R.id.tv_mine_wait_pay, "待付款", count.getCount1());
                showCount(R.id.tv_mine_wait_send, "待发货", count.getCount2());
                showCount(R.id.tv_mine_wait_get, "待收货", count.getCount3());
                showCount(R.id.tv_mine_wait_evaluate, "待评价", count.getCount4());
            }
        });
    }

    /**
     * An empty count or "0" shows the bare label; any other count is shown in brackets, so "2"
     * gives "待付款(2)".
     */
    private void showCount(int id, String label, String count) {
        boolean none = TextUtils.isEmpty(count) || "0".equals(count);
        text(id).setText(none ? label : label + "(" + count + ")");
    }

    /** The two balances the wallet screen heads with: withdrawable and waiting to be settled. */
    private void getMoney() {
        // Sent with an empty body, like the pending balance request below.
        sendNewRequest("https://mall.shop.example/mallservice/yeepay/balanceQuery", new JsonObject(), new ResponseCallback<BalanceQueryBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(BalanceQueryBean respone) {
                // merBalance is joined with "" and parsed as a double before
                // NavyUtils.doubleToStringTwo formats it.
                if (getActivity() != null && respone.getResult() != null) {
                    text(R.id.tv_mine_money).setText("可提现(元)："
                            + NavyUtils.doubleToStringTwo(Double.parseDouble(respone.getResult().getMerBalance() + "")));
                }
            }
        });
        // The pending balance comes from a separate request, and its total is passed straight to
        // the same formatter.
        sendNewRequest("https://mall.shop.example/mallservice/getUserBeforeMoney", new JsonObject(), new ResponseCallback<BfMoenyBean>() {
            @Override
            public void onRequestFailed(int code, String message) {
            }

            @Override
            public void onRequestSuccessful(BfMoenyBean respone) {
                if (getActivity() != null) {
                    text(R.id.tv_mine_bf_money).setText("待结算(元)：" + NavyUtils.doubleToStringTwo(respone.getTotalmoney()));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A second tap within ClickUtil's fast double-click window is dropped, so one tap cannot
        // open a screen twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_mine_user:
                startActivity(new Intent(getActivity(), YiHuiUserInfoActivity.class));
                break;
            case R.id.tv_mine_set:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
            case R.id.tv_mine_message:
                startActivity(new Intent(getActivity(), MessageManageActivity.class));
                break;
            // MyOrderActivity reads no state: it opens on all orders, with a tab for each state.
            case R.id.tv_mine_all_order:
            case R.id.tv_mine_wait_pay:
            case R.id.tv_mine_wait_send:
            case R.id.tv_mine_wait_get:
            case R.id.tv_mine_wait_evaluate:
                MyOrderActivity.start(getActivity());
                break;
            case R.id.tv_mine_after_sales:
                startActivity(new Intent(getActivity(), AfterSalesActivity.class));
                break;
            case R.id.tv_mine_money:
                // Both balance entries open the same screen: the withdrawable entry passes "" and
                // the pending entry passes "dai".
                YiHuiCheckMyMoneyActivity.start(getActivity(), "");
                break;
            case R.id.tv_mine_bf_money:
                YiHuiCheckMyMoneyActivity.start(getActivity(), "dai");
                break;
            case R.id.tv_mine_balance:
                startActivity(new Intent(getActivity(), YiHuiNewPerformanceActivity.class));
                break;
            case R.id.tv_mine_bf_list:
                BfMoneyActivity.start(getActivity());
                break;
            case R.id.tv_mine_true_name:
                startActivity(new Intent(getActivity(), YiHuiTrueNameInfoActivity.class));
                break;
            case R.id.tv_mine_address:
                startActivity(new Intent(getActivity(), DeliveryAddressActivity.class));
                break;
            case R.id.tv_mine_share:
                startActivity(new Intent(getActivity(), YiHuiShareActivity.class));
                break;
            case R.id.tv_mine_friends:
                startActivity(new Intent(getActivity(), MyFrendsActivity.class));
                break;
            case R.id.tv_mine_boss_order:
                BossOrderMainActivity.start(getActivity());
                break;
            case R.id.tv_mine_alliance:
                AllianceShopsActivity.start(getActivity());
                break;
            case R.id.tv_mine_bobao:
                // BoBaoListActivity gets the store id from the UserInfo instance, not from the
                // profile answer.
                BoBaoListActivity.start(getActivity(), UserInfo.getInstance().getStoreId());
                break;
            case R.id.tv_mine_group:
                startActivity(new Intent(getActivity(), GoupGookListActivity.class));
                break;
            case R.id.tv_mine_uc:
                startActivity(new Intent(getActivity(), UCActivity.class));
                break;
            case R.id.tv_mine_point_detail:
                startActivity(new Intent(getActivity(), PointDetailActivity.class));
                break;
            case R.id.tv_mine_complaints:
                startActivity(new Intent(getActivity(), PlatformComplaintsActivity.class));
                break;
            case R.id.tv_mine_top_speed:
                startActivity(new Intent(getActivity(), TopSpeedActivity.class));
                break;
            default:
                // Ids without a case go to the base class's onClick.
                super.onClick(v);
                break;
        }
    }
}
