/*
 * Main screen with a five-tab bottom CommonTabLayout over five fragments that are all added to
 * fl_body and switched by hiding and showing, not by replacing. onCreate requests permissions,
 * creates or restores the fragments and measures the tab bar. initData registers with EventBus,
 * fetches user info to save the member level under KEY_MEMBER_LEVEL, and builds the tabs. Tab
 * changes come from user taps, where the cart and message tabs need a user id, or from
 * HomeCheckMsg events. Both routes go through SwitchTo and update lastPosition. Pressing Back
 * twice within two seconds exits the app.
 */
package com.gartatro.winmall.app.five.shop.ui;

import android.Manifest;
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
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.fragment.CartsFragment;
import com.gartatro.winmall.app.yihui.ui.fragment.AppMineFragment;
import com.gartatro.winmall.app.c.fragment.NewGoodsFragment;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;
import com.gartatro.winmall.app.five.shop.bean.TabEntity;
import com.gartatro.winmall.app.five.shop.ui.fragment.MainNewShopFragment;
import com.gartatro.winmall.app.five.shop.ui.fragment.MyMsgFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeActivity extends BaseActivity {
    @Bind(R.id.tab_layout)
    CommonTabLayout tabLayout;
    /**
     * Volatile because the Timer thread resets it while the main thread reads it.
     */
    private volatile boolean isExit = false;
    private long exitTime = 0L;
    /**
     * The fragment fields are filled by initFragment, either newly created or found by tag after a
     * restore. SwitchTo hides and shows them all.
     */
    public NewGoodsFragment gf;
    public CartsFragment cf;   //购物车
    public AppMineFragment mf;
    public MyMsgFragment msgF;
    public MainNewShopFragment sf;     //新 shopFragment
    /**
     * Set in onCreate and used as the dialog and Intent context in showLoginDialog.
     */
    MainHomeActivity context;


    /**
     * The three arrays are aligned by index, and index i matches case i of SwitchTo: 0 sf, 1 gf, 2
     * cf, 3 msgF, 4 mf. Adding a tab means extending all three arrays and SwitchTo.
     */
    private String[] mTitles = {"首页", "兑换区", "购物车", "消息", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.ic_bottom_mall_normal, R.drawable.ic_bottom_goods_normal,
            R.drawable.ic_bottom_car_normal, R.drawable.ic_bottom_msg_normal, R.drawable.ic_bottom_mine_normal};
    private int[] mIconSelectIds = {
            R.drawable.ic_bottom_mall_press, R.drawable.ic_bottom_goods_press,
            R.drawable.ic_bottom_car_press, R.drawable.ic_bottom_msg_press, R.drawable.ic_bottom_mine_press};
    /**
     * Filled once by initTab. Running it again would append duplicate tabs.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Delivered on the main thread. It only acts when isChecked is true and, unlike a tap, skips
     * the login check. SwitchTo does nothing for an index outside 0 to 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(HomeCheckMsg bean) {
        if (bean.isChecked()) {
            SwitchTo(bean.getIndex());
            lastPosition = bean.getIndex();
            tabLayout.setCurrentTab(bean.getIndex());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_home_main;
    }


    @Override
    public void initData() {
        // Needed for onCheckEvent to receive events. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        JsonObject body = new JsonObject();
        body.addProperty("userId", UserInfo.getInstance().getUserId());
        // Failure is ignored, so KEY_MEMBER_LEVEL keeps its previous value, or stays absent. The
        // adapters then price with whatever level was last saved.
        sendRequest("https://shop.example/service/userInfoForC", body, new ResponseCallback<UserInfo>() {
            @Override
            public void onRequestFailed(int code, String message) {

            }

            @Override
            public void onRequestSuccessful(UserInfo respone) {
                SPUtil.put("KEY_MEMBER_LEVEL", respone.getMember_level(), MainHomeActivity.this);
            }
        });
        MainNewShopFragment shopFragment = new MainNewShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", "会员");
        shopFragment.setArguments(bundle);

        // The tab entities are only added here, after the request is sent. The tab bar shown
        // before this gets no data from this method.
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.un_check_main));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Without a user id, the cart and message tabs are refused. The bar is set back to
                // lastPosition and the login prompt is shown. For example, on tab 0 while logged
                // out, tapping tab 2 leaves tab 0 showing and opens the dialog.
                if ((position == 2 | position == 3) && TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
                    tabLayout.setCurrentTab(lastPosition);
                    showLoginDialog();
                } else {
                    lastPosition = position;
                    SwitchTo(position);
                }
            }

            // Reselecting the current tab does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private static int tabLayoutHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Both callbacks are empty, so the screen continues the same way whether the permissions
        // are granted or refused.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions
                .build(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.INTERNET,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {

                    }
                });
        initFragment(savedInstanceState);
        // measure(0, 0) passes an UNSPECIFIED MeasureSpec in both directions. The measured height
        // is therefore the bar's natural content height, available before the first layout pass.
        tabLayout.measure(0, 0);
        tabLayoutHeight = tabLayout.getMeasuredHeight();
    }

    /**
     * The tab that was last actually shown. A refused tap restores the bar to it.
     */
    int lastPosition = 0;

    /**
     * On a fresh start, all five fragments are created and added under fixed tags. After a
     * restore, the fragment manager has already re-created them, so they are found by the same
     * tags instead of being added twice. The tab comes from HOME_CURRENT_TAB_POSITION and defaults
     * to 0.
     */
    private void initFragment(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int currentTabPosition = 0;
        if (savedInstanceState != null) {
            sf = (MainNewShopFragment) getSupportFragmentManager().findFragmentByTag("sf");                //新 shopFragment
            gf = (NewGoodsFragment) getSupportFragmentManager().findFragmentByTag("gf");
            cf = (CartsFragment) getSupportFragmentManager().findFragmentByTag("cf");
            mf = (AppMineFragment) getSupportFragmentManager().findFragmentByTag("mf");
            msgF = (MyMsgFragment) getSupportFragmentManager().findFragmentByTag("msgF");
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            sf = new MainNewShopFragment();                      //新 shopFragment
            gf = new NewGoodsFragment();
            cf = new CartsFragment();
            mf = new AppMineFragment();
            msgF = new MyMsgFragment();
            transaction.add(R.id.fl_body, sf, "sf");    //新 shopFragment
            transaction.add(R.id.fl_body, gf, "gf");
            transaction.add(R.id.fl_body, cf, "cf");
            transaction.add(R.id.fl_body, mf, "mf");
            transaction.add(R.id.fl_body, msgF, "msgF");
        }
        // Transactions run in commit order, so these adds take effect before the hide/show that
        // SwitchTo commits right after.
        transaction.commit();
        lastPosition = currentTabPosition;
        SwitchTo(currentTabPosition);        //新 shopFragment
        tabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * Each case hides the other four fragments and shows one. commitAllowingStateLoss lets a
     * switch that arrives after the state is saved, such as from an event, go through without
     * throwing. The change may not survive a restore.
     */
    private void SwitchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(msgF);
                transaction.hide(cf);
                transaction.hide(mf);
                transaction.hide(gf);
                transaction.show(sf);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(msgF);
                transaction.hide(sf);
                transaction.hide(cf);
                transaction.hide(mf);
                transaction.show(gf);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(msgF);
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
                transaction.hide(mf);
                transaction.show(msgF);
                transaction.commitAllowingStateLoss();
                break;
            case 4:
                transaction.hide(msgF);
                transaction.hide(cf);
                transaction.hide(sf);
                transaction.hide(gf);
                transaction.show(mf);
                transaction.commitAllowingStateLoss();
                break;
        }
    }


    /**
     * Only the "确认" button opens LoginActivity. Cancel does nothing, and no tab is switched after
     * logging in.
     */
    private void showLoginDialog() {
        CustomDialog.showAlertView(context, 0, null,
                "请先登录", "取消", new String[]{"确认"},
                new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {
                        if ("确认".equals(result)) {
                            Intent i = new Intent(context, LoginActivity.class);
                            MainHomeActivity.this.startActivity(i);
                        }
                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }

                    @Override
                    public void cancel() {
                    }
                });
    }


    /**
     * Back is always consumed here, so it never reaches the default handling that would finish the
     * activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            exitBy2Click();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first press sets isExit and schedules a reset after 2000 ms. A second press before the
     * reset calls Application.exit(). The task cancels its own Timer so the timer thread ends.
     */
    private void exitBy2Click() {
        if (!isExit) {

            isExit = true;

            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

        } else {
            Application.exit();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that initFragment reads, so the selected tab is restored after the
        // activity is re-created.
        outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the bus no longer holds this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
