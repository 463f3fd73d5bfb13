/*
 * Shows the merchant's orders in six tabs, each backed by its own fragment and carrying a count
 * label. intViewPage builds the titles and fragments in matching order and wires the pager to the
 * tabs. It then registers a local broadcast receiver and gives each tab a custom view from
 * getTabView, which keeps that tab's count TextView in a field chosen by position. The receiver
 * reads a count object from each broadcast and writes every count into those fields, showing
 * "(99+)" above 99. onDestroy unregisters the receiver.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.FragmentViewPagerAdapter;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderAllFragment;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderToCloseFragment;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderToDesFragment;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderToGetFragment;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderToPayFragment;
import com.gartatro.winmall.app.yihui.ui.boss.fragment.BossOrderToPostFragment;

import java.util.ArrayList;
import java.util.List;

public class BossOrderMainActivity extends BaseActivity {


    @Bind(R.id.my_order_tabs)
    TabLayout myOrderTabs;
    @Bind(R.id.my_order_viewPager)
    ViewPager myOrderViewPager;
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * The count labels are filled in by getTabView for positions 0 to 5, in the same order as
     * titles.
     */
    private TextView allNum;
    private TextView dfkNum;
    private TextView dfhNum;
    private TextView dshNum;
    private TextView dpjNum;
    private TextView dclNum;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Holds the most recent counts received by the broadcast receiver.
     */
    MyOrderListBean.Body.Count countMap;

    public static void start(Context context) {
        Intent intent = new Intent(context, BossOrderMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initData() {
        setTitleText("商家订单");
        setMoreBtn(R.drawable.search_selector);
        setDefBackBtn();
        intViewPage();
    }

    private View getTabView(int position) {
        // The view is inflated with no parent because TabLayout attaches it when it becomes the
        // tab's custom view.
        View tab = LayoutInflater.from(this).inflate(R.layout.item_order_number, null);
        TextView tv_title = (TextView) tab.findViewById(R.id.txt_title);
        tv_title.setText(titles.get(position));
        // Positions outside 0 to 5 still get a titled view, but no label field is stored for them.
        if (position == 0) {
            allNum = (TextView) tab.findViewById(R.id.txt_number);
        } else if (1 == position) {
            dfkNum = (TextView) tab.findViewById(R.id.txt_number);
        } else if (2 == position) {
            dfhNum = (TextView) tab.findViewById(R.id.txt_number);
        } else if (3 == position) {
            dshNum = (TextView) tab.findViewById(R.id.txt_number);
        } else if (4 == position) {
            dpjNum = (TextView) tab.findViewById(R.id.txt_number);
        } else if (5 == position) {
            dclNum = (TextView) tab.findViewById(R.id.txt_number);
        }
        return tab;
    }

    private void intViewPage() {
        BossOrderAllFragment allFragment = new BossOrderAllFragment();
        BossOrderToPayFragment payFragment = new BossOrderToPayFragment();
        BossOrderToPostFragment postFragment = new BossOrderToPostFragment();
        BossOrderToGetFragment getFragment = new BossOrderToGetFragment();
        BossOrderToDesFragment desFragment = new BossOrderToDesFragment();
        BossOrderToCloseFragment closeFragment = new BossOrderToCloseFragment();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");
        titles.add("已关闭");
        mFragments.add(allFragment);
        mFragments.add(payFragment);
        mFragments.add(postFragment);
        mFragments.add(getFragment);
        mFragments.add(desFragment);
        mFragments.add(closeFragment);
        // titles and mFragments must stay index-aligned, because the adapter pairs each tab title
        // with the fragment at the same position.
        FragmentViewPagerAdapter mFragmentAdapteradapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),
                myOrderViewPager, mFragments, titles);
        myOrderViewPager.setAdapter(mFragmentAdapteradapter);
        // setupWithViewPager creates one tab per adapter page, so the six getTabAt calls below
        // find a tab at each index.
        myOrderTabs.setupWithViewPager(myOrderViewPager);
        myOrderTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);
        myOrderViewPager.setCurrentItem(0);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts sent with exactly this action string reach the receiver.
        intentFilter.addAction("com.huashang.yimi.app.b.setOrderCount");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
        // Each call sets the tab's custom view and, through getTabView, stores that tab's count
        // label.
        myOrderTabs.getTabAt(0).setCustomView(getTabView(0));
        myOrderTabs.getTabAt(1).setCustomView(getTabView(1));
        myOrderTabs.getTabAt(2).setCustomView(getTabView(2));
        myOrderTabs.getTabAt(3).setCustomView(getTabView(3));
        myOrderTabs.getTabAt(4).setCustomView(getTabView(4));
        myOrderTabs.getTabAt(5).setCustomView(getTabView(5));

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The "count" extra has to hold a serialized count object.
            countMap = (MyOrderListBean.Body.Count) intent.getSerializableExtra("count");
            // Each count is parsed from a string: "120" gives "(99+)" and "7" gives "(7)".
            if (Integer.valueOf(countMap.getCount0())>99){
                allNum.setText("(99+)");
            }else {
                allNum.setText("(" + countMap.getCount0() + ")");
            }
            if (Integer.valueOf(countMap.getCount1())>99){
                dfkNum.setText("(99+)");
            }else {
                dfkNum.setText("(" + countMap.getCount1() + ")");
            }
            if (Integer.valueOf(countMap.getCount2())>99){
                dfhNum.setText("(99+)");
            }else {
                dfhNum.setText("(" + countMap.getCount2() + ")");
            }
            if (Integer.valueOf(countMap.getCount3())>99){
                dshNum.setText("(99+)");
            }else {
                dshNum.setText("(" + countMap.getCount3() + ")");
            }

            if (Integer.valueOf(countMap.getCount4())>99){
                dpjNum.setText("(99+)");
            }else {
                dpjNum.setText("(" + countMap.getCount4() + ")");
            }
            // 空值按0处理
            int theFive = (countMap.getCount5()==null|"".equals(countMap.getCount5()))?0:Integer.valueOf(countMap.getCount5());
            // This uses the same cap as the other tabs, applied to the value after it has been
            // parsed.
            if (theFive>99){
                dclNum.setText("(99+)");
            }else {
                dclNum.setText("(" + theFive + ")");
            }

        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is removed before the activity is torn down, so later broadcasts no longer
        // update its labels.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }


}
