/*
 * Shows four after-sales lists as swipeable tabs. initData builds the fragments and their titles
 * in matching order, hands both to FragmentViewPagerAdapter and links the TabLayout to the pager.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.FragmentViewPagerAdapter;
import com.gartatro.winmall.app.c.fragment.aftersales.ChangeManageFragment;
import com.gartatro.winmall.app.c.fragment.aftersales.MediateManageFragment;
import com.gartatro.winmall.app.c.fragment.aftersales.RefundManageFragment;
import com.gartatro.winmall.app.c.fragment.aftersales.ReturnManageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 售后服务：退货、换货、调解、退款四个列表
 */
public class AfterSalesActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_after_sales;
    }

    @Override
    public void initTitle() {
        setTitleText("售后服务");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ReturnManageFragment());
        fragments.add(new ChangeManageFragment());
        fragments.add(new MediateManageFragment());
        fragments.add(new RefundManageFragment());
        // Titles pair with fragments by index, so adding or reordering a fragment needs the same
        // change here; a missing title leaves that tab untitled.
        List<String> titles = Arrays.asList("退货", "换货", "调解", "退款");
        // This adapter hides pages instead of destroying them, so each list keeps its loaded data
        // when the user swipes away and back.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments, titles));
        // Must follow setAdapter, because the tabs are built from the adapter's getPageTitle
        // values.
        tabLayout.setupWithViewPager(viewPager);
    }
}
