/*
 * Runs a four-tab home screen: a bottom CommonTabLayout picks which of four fragments, all added
 * to one container, is shown while the other three are hidden. onCreate builds or recovers the
 * fragments and shows the saved tab or the first one. initTab fills the tab bar and sends each
 * selection through a login check for the last two tabs. initData requests the user's info and
 * stores its member level in preferences. lastPosition is shared by tab selection, rolling back a
 * rejected tap and state saving, and the back key must be pressed twice within two seconds to
 * finish.
 */
package com.gartatro.winmall.app.five.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.CartsFragment;
import com.gartatro.winmall.app.c.fragment.NewGoodsFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.AppMainShopFragment;
import com.gartatro.winmall.app.five.shop.bean.TabEntity;
import com.gartatro.winmall.app.yihui.ui.fragment.AppMineFragment;

import java.util.ArrayList;

public class OldMainHomeActivity extends BaseActivity {

    private boolean isExit = false;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;
    /**
     * Set in onCreate and used as the context for the login dialog and its Intent.
     */
    OldMainHomeActivity context;
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Index i pairs with index i of both icon arrays, and positions 0 to 3 match the cases in
     * SwitchTo.
     */
    private String[] mTitles = {"专区", "兑换区", "购物车", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_bottom_mall_normal, R.drawable.ic_bottom_goods_normal,
            R.drawable.ic_bottom_car_normal, R.drawable.ic_bottom_mine_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_bottom_mall_press, R.drawable.ic_bottom_goods_press,
            R.drawable.ic_bottom_car_press, R.drawable.ic_bottom_mine_press};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Created or recovered in initFragment before SwitchTo runs, and SwitchTo hides and shows
     * these exact instances.
     */
    public AppMainShopFragment sf;
    public NewGoodsFragment gf;
    public AppMineFragment mf;
    public CartsFragment cf;
    private static int tabLayoutHeight;

    @Override
    public int getLayoutResId() {
        return R.layout.act_home_main;
    }

    @Override
    public void initData() {
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        // Sends the current user id; on success the member level is saved under KEY_MEMBER_LEVEL,
        // and a failure leaves preferences unchanged.
        sendRequest("https://mall.example/mallservice/userInfoForC", body, new ResponseCallback<UserInfo>() {
            @Override
            public void onRequestFailed(int failureCode, String failureMsg) {

            }

            @Override
            public void onRequestSuccessful(UserInfo respone) {
                SPUtil.put("KEY_MEMBER_LEVEL", respone.getMember_level(), OldMainHomeActivity.this);
            }
        });
        AppMainShopFragment sf = new AppMainShopFragment();
        Bundle bd = new Bundle();
        bd.putString("text", "会员");
        sf.setArguments(bd);
        initTab();
    }

    /*底部导航条显示每一个条目*/
    private void initTab() {
        // Builds one TabEntity per title, with the selected and unselected icons at the same
        // index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.un_check_main));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Positions 2 and 3 need a logged-in user: with an empty user id the dialog opens
                // and the bar is reset to lastPosition, so the highlight matches the visible
                // fragment. For example, tapping 2 from tab 0 while logged out leaves tab 0 shown.
                if ((position == 2 | position == 3) && TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    showLoginDialog();
                    tabLayout.setCurrentTab(lastPosition);
                } else {
                    // lastPosition is updated before switching so a later save or rejected tap
                    // falls back to this tab.
                    lastPosition = position;
                    SwitchTo(position);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initFragment(savedInstanceState);
        // Both measure specs of 0 mean UNSPECIFIED, so the bar reports its natural height before
        // any layout pass.
        tabLayout.measure(0, 0);
        tabLayoutHeight = tabLayout.getMeasuredHeight();
    }

    /*创建各个Tab对应的Fragment并选中当前Tab：
      savedInstanceState为null时新建Fragment并添加到容器中*/
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int tp = 0;
        // After recreation the fragment manager already holds the tagged fragments, so they are
        // looked up by tag instead of being added again, which would stack copies in fl_body; a
        // missing one gets a new instance that this transaction does not add.
        if (savedInstanceState != null) {//第一种情况，系统配置发生改变或者应用被干掉，被重建时传入savedInstanceState
            sf = (AppMainShopFragment) getSupportFragmentManager().findFragmentByTag("sf");
            gf = (NewGoodsFragment) getSupportFragmentManager().findFragmentByTag("gf");
            cf = (CartsFragment) getSupportFragmentManager().findFragmentByTag("cf");
            mf = (AppMineFragment) getSupportFragmentManager().findFragmentByTag("mf");
            // Tab stored by onSaveInstanceState; getInt gives 0 if the key is absent.
            tp = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
            if (sf == null) sf = new AppMainShopFragment();
            if (gf == null) gf = new NewGoodsFragment();
            if (cf == null) cf = new CartsFragment();
            if (mf == null) mf = new AppMineFragment();
        } else {//第二种情况：正常加载
            sf = new AppMainShopFragment();
            Bundle bd = new Bundle();
            bd.putString("text", "会员");
            sf.setArguments(bd);
            gf = new NewGoodsFragment();
            cf = new CartsFragment();
            mf = new AppMineFragment();
            // All four share one container, with tags that match the lookups in the restore
            // branch.
            transaction.add(R.id.fl_body, sf, "sf");
            transaction.add(R.id.fl_body, gf, "gf");
            transaction.add(R.id.fl_body, cf, "cf");
            transaction.add(R.id.fl_body, mf, "mf");
        }
        // Committed before SwitchTo so its hide and show steps act on fragments already queued in
        // the manager.
        transaction.commit();
        SwitchTo(tp);
        // Keeps the bar's highlight and lastPosition in step with the fragment just shown.
        tabLayout.setCurrentTab(tp);
        lastPosition = tp;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current tab so initFragment can show it again after recreation.
        outState.putInt("HOME_CURRENT_TAB_POSITION", lastPosition);
    }

    int lastPosition = 0;

    /**
     * Each case hides the other three fragments and shows one; commitAllowingStateLoss lets the
     * switch run even after state has been saved. Any other position commits nothing.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(cf);
                transaction.hide(mf);
                transaction.hide(gf);
                transaction.show(sf);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(sf);
                transaction.hide(cf);
                transaction.hide(mf);
                transaction.show(gf);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(sf);
                transaction.hide(gf);
                transaction.hide(mf);
                transaction.show(cf);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(cf);
                transaction.hide(sf);
                transaction.hide(gf);
                transaction.show(mf);
                transaction.commitAllowingStateLoss();
                break;

        }
    }

    //登录对话框
    private void showLoginDialog() {
        // Only the single confirm button opens LoginActivity; cancel does nothing here.
        CustomDialog.showAlertView(context, 0, null, "请先登录", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String selectedItem) {
                if ("确认".equals(selectedItem)) {
                    Intent i = new Intent(context, LoginActivity.class);
                    startActivity(i);
                }
            }

            @Override
            public void confirm(String inputItem, String selectedRadioButton) {
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//连续点击两次退出应用
        /*监听手机的返回键 点击两次之间的返回*/
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press, or one more than 2000 ms after the last toast, shows the hint and
            // restarts the window; a press within 2000 ms finishes. For example, presses at 10000
            // and 11500 ms: the second finishes.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs.
            return true;
        } else {
            // Other keys and back key releases go to the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
