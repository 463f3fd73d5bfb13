/*
 * An order list screen with six titled tabs, each showing a fragment in a ViewPager. initData
 * builds the pager, the tabs and their custom count views, and registers a local broadcast
 * receiver. A broadcast with a serializable "count" extra updates the number shown on each tab,
 * capped at "99+". The "backflag" Intent extra decides whether going back, by the title button or
 * the hardware key, opens the home activity with gotoCard "2" or simply finishes; onDestroy
 * unregisters the receiver.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.FragmentViewPagerAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.c.fragment.order.MyOrderAllFragment;
import com.gartatro.winmall.app.c.fragment.order.MyOrderWCLragment;
import com.gartatro.winmall.app.c.fragment.order.MyOrderWEFragment;
import com.gartatro.winmall.app.c.fragment.order.MyOrderWPFragment;
import com.gartatro.winmall.app.c.fragment.order.MyOrderWSFragment;
import com.gartatro.winmall.app.c.fragment.order.MyOrderWTFragment;
import com.gartatro.winmall.app.c.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 *
 */

public class MyOrderActivity extends BaseActivity {

    @Bind(R.id.my_order_tabs)
    TabLayout myOrderTabs;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Bind(R.id.my_order_viewPager)
    ViewPager myOrderViewPager;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Assigned by getTabView for positions 0 to 5 and written by the receiver, so the tab views
     * must exist before a count broadcast is handled.
     */
    private TextView allNum, dfkNum, dfhNum, dshNum, dpjNum, dclNum;
    /**
     * Holds the most recently received counts; only the receiver assigns it.
     */
    MyOrderListBean.Body.Count countMap;

    /**
     * Launches without backflag, so going back from the screen only finishes it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initTitle() {
        setTitleText("我的订单");
        setMoreBtn(R.drawable.search_selector);
        setDefBackBtn();
        // setDefBackBtn above applies the default behaviour; when backflag is true, this branch
        // replaces the icon and the listener so the button reopens the home activity with gotoCard
        // "2" and finishes this screen.
        if (getIntent().getBooleanExtra("backflag", false)) {
            backBtn.setKeyUp(R.drawable.back_white);
            backBtn.setKeyDown(R.drawable.back_white);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentCart = new Intent(MyOrderActivity.this, YiHuiMainHomeActivity.class);
                    intentCart.putExtra("gotoCard", "2");
                    startActivity(intentCart);
                    MyOrderActivity.this.finish();
                }
            });
        } else {
            setDefBackBtn();
        }
    }

    /**
     * Expects the "count" extra to be a MyOrderListBean.Body.Count. Counts 0 to 4 update the tabs
     * at positions 0 to 4, and count5 updates the closed tab.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            countMap = (MyOrderListBean.Body.Count) intent.getSerializableExtra("count");
            // The first five counts arrive as strings and are parsed with Integer.valueOf without
            // any null or empty check. For example, "150" is shown as "(99+)" and "7" as "(7)".
            if (Integer.valueOf(countMap.getCount0()) > 99) {
                allNum.setText("(" + "99+" + ")");
            } else {
                allNum.setText("(" + countMap.getCount0() + ")");
            }
            if (Integer.valueOf(countMap.getCount1()) > 99) {
                dfkNum.setText("(" + "99+" + ")");
            } else {
                dfkNum.setText("(" + countMap.getCount1() + ")");
            }
            if (Integer.valueOf(countMap.getCount2()) > 99) {
                dfhNum.setText("(" + "99+" + ")");
            } else {
                dfhNum.setText("(" + countMap.getCount2() + ")");
            }
            if (Integer.valueOf(countMap.getCount3()) > 99) {
                dshNum.setText("(" + "99+" + ")");
            } else {
                dshNum.setText("(" + countMap.getCount3() + ")");
            }
            if (Integer.valueOf(countMap.getCount4()) > 99) {
                dpjNum.setText("(" + "99+" + ")");
            } else {
                dpjNum.setText("(" + countMap.getCount4() + ")");
            }
            int num = 0;
            // Only count5 treats null or "" as 0. The non-short-circuit | evaluates both sides,
            // and "".equals(null) returns false, so a null count still yields 0.
            num = (countMap.getCount5() == null | "".equals(countMap.getCount5())) ? 0 : Integer.valueOf(countMap.getCount5());
            if (num > 99) {
                dclNum.setText("(" + "99+" + ")");
            } else {
                dclNum.setText("(" + num + ")");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // localBroadcastManager is set only in intViewPage, which is reached from initData, so
        // this call depends on initData having run.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Inflates one tab header and stores its number TextView in the field for that position;
     * positions outside 0 to 5 get a header with no stored count view. The title comes from
     * titles, so intViewPage must fill titles first.
     */
    private View getTabView(int positon) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_order_number, null);
        TextView tv = (TextView) view.findViewById(R.id.txt_title);
        tv.setText(titles.get(positon));
        if (positon == 0) {
            allNum = (TextView) view.findViewById(R.id.txt_number);
        } else if (1 == positon) {
            dfkNum = (TextView) view.findViewById(R.id.txt_number);
        } else if (2 == positon) {
            dfhNum = (TextView) view.findViewById(R.id.txt_number);
        } else if (3 == positon) {
            dshNum = (TextView) view.findViewById(R.id.txt_number);
        } else if (4 == positon) {
            dpjNum = (TextView) view.findViewById(R.id.txt_number);
        } else if (5 == positon) {
            dclNum = (TextView) view.findViewById(R.id.txt_number);
        }
        return view;
    }


    @Override
    public void initData() {
        intViewPage();
    }

    /**
     * The back key mirrors the title back button. The key is handled here, and super is not called
     * for it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra("backflag", false)) {
                Intent intentCart = new Intent(MyOrderActivity.this, YiHuiMainHomeActivity.class);
                intentCart.putExtra("gotoCard", "2");
                startActivity(intentCart);
                MyOrderActivity.this.finish();
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.more_mybtn)
    void viewClick(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        if (view.getId() == R.id.more_mybtn) {
            Intent intent = new Intent();
            intent.setClass(this, OrderSearchActivity.class);
            startActivity(intent);
        }
        // super.onClick runs for every click that passes the fast-click check, after the search
        // screen has been started.
        super.onClick(view);
    }

    /**
     * Titles and fragments are added in the same order, so index i of titles labels fragment i and
     * matches the count view that getTabView(i) stores.
     */
    private void intViewPage() {
        MyOrderAllFragment f1 = new MyOrderAllFragment();
        MyOrderWEFragment f2 = new MyOrderWEFragment();
        MyOrderWPFragment f3 = new MyOrderWPFragment();
        MyOrderWSFragment f4 = new MyOrderWSFragment();
        MyOrderWTFragment f5 = new MyOrderWTFragment();
        MyOrderWCLragment f6 = new MyOrderWCLragment();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("已关闭");
        mFragments.add(f1);
        mFragments.add(f2);
        mFragments.add(f3);
        mFragments.add(f4);
        mFragments.add(f5);
        mFragments.add(f6);
        FragmentViewPagerAdapter mFragmentAdapteradapter = new FragmentViewPagerAdapter(
                getSupportFragmentManager(), myOrderViewPager, mFragments, titles);
        myOrderViewPager.setAdapter(mFragmentAdapteradapter);
        myOrderTabs.setupWithViewPager(myOrderViewPager);
        myOrderTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);
        myOrderViewPager.setCurrentItem(0);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        // Senders must broadcast exactly this action through LocalBroadcastManager, with a "count"
        // extra, for the tab numbers to update.
        filter.addAction("com.huashang.yimi.app.b.setOrderCount");
        localBroadcastManager.registerReceiver(receiver, filter);
        // Custom views are set only after setupWithViewPager has created the six tabs, because
        // getTabAt returns null for an index without a tab.
        myOrderTabs.getTabAt(0).setCustomView(getTabView(0));
        myOrderTabs.getTabAt(1).setCustomView(getTabView(1));
        myOrderTabs.getTabAt(2).setCustomView(getTabView(2));
        myOrderTabs.getTabAt(3).setCustomView(getTabView(3));
        myOrderTabs.getTabAt(4).setCustomView(getTabView(4));
        myOrderTabs.getTabAt(5).setCustomView(getTabView(5));
    }

}
