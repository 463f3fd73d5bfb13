/*
 * Builds the cart screen: a tab strip over a view pager that holds a single retail cart page, and
 * a title-bar button that toggles between edit and done. Each toggle is sent two ways: to the
 * listeners registered through addDataChangeListener, and as a CartEdMsg on the default EventBus.
 * The retail page reports list changes back through its change listener. The menu button is hidden
 * while that list is empty and shown otherwise. currentCart records the selected page, so only
 * changes from the shown page affect the button.
 */
package com.gartatro.winmall.app.c.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.FragmentViewPagerAdapter;
import com.gartatro.winmall.app.c.fragment.cart.NavyCartFragment;
import com.gartatro.winmall.app.c.fragment.cart.TopSpeedCartFragment;
import com.gartatro.winmall.app.c.interfance.CartsDataChangeListner;
import com.gartatro.winmall.app.five.shop.bean.CartEdMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 购物车页面。
 *
 * @see CartsFragment#BUNDER_INTENT
 */
public class CartsFragment extends BaseFragment {
    /**
     * 列表的Intent key
     */
    public static final String BUNDER_INTENT = "LIST";

    /**
     * mFragments and titles are parallel lists handed to the pager adapter; entry i of titles
     * labels page i.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Bind(R.id.cart_tabs)
    TabLayout cartTabs;
    @Bind(R.id.cart_viewpager)
    ViewPager cartViewpager;


    private NavyCartFragment navyCartFragment;                   //普通商品
    private TopSpeedCartFragment topSpeedCartFragment;             //极速购

    /**
     * Receivers of the edit and complete states; addDataChangeListener keeps nulls and duplicates
     * out.
     */
    protected List<CartsDataChangeListner> mListeners = new ArrayList<>();

    private boolean isFirst = true;

    /**
     * 当前选中的购物车页，0表示普通零售
     */
    private int currentCart = 0;

    @Override
    public void initData(View rootView) {
        intViewPage();

    }

    @Override
    public void initTitle() {
        setDefMenuBtn("编辑", getResources().getColor(R.color.text_gray), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's own label holds the state: "编辑" means not editing, so a click
                // enters edit mode, and any other label returns to complete.
                if ("编辑".equals(menuBtn.getText())) {
                    menuBtn.setText("完成");
                    notifyListeners(CartsDataChangeListner.STATE_EDIT);
                    EventBus.getDefault().post(new CartEdMsg(true, CartsDataChangeListner.STATE_EDIT));
                } else {
                    menuBtn.setText("编辑");
                    notifyListeners(CartsDataChangeListner.STATE_COMPLETE);
                    EventBus.getDefault().post(new CartEdMsg(true, CartsDataChangeListner.STATE_COMPLETE));
                }
            }
        });
        setTitleText("购物车");
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cart;
    }

    public void intViewPage() {
        navyCartFragment = new NavyCartFragment();
        navyCartFragment.setOnChangeListener(new NavyCartFragment.OnNormlListChangeListener() {
            @Override
            public void dataChange(List list) {

                // Changes are applied only while the retail page at index 0 is the selected one.
                if (currentCart == 0) {
                    setListDataChangeMenuVisibile(list);
                }
            }
        });
        titles.add("普通零售");
        mFragments.add(navyCartFragment);

        FragmentViewPagerAdapter mFragmentAdapteradapter = new FragmentViewPagerAdapter(getChildFragmentManager(), cartViewpager, mFragments, titles);
        mFragmentAdapteradapter.setOnExtraPageChangeListener(new FragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onExtraPageSelected(int position) {
                // Only page 0 exists, so other positions are ignored; selecting it re-evaluates
                // the button from the retail page's current list.
                if (position == 0) {
                    currentCart = 0;
                    setPageSelectMenuVisibile(navyCartFragment.list);
                }
            }

            @Override
            public void onExtraPageScrollStateChanged(int state) {

            }
        });
        cartViewpager.setAdapter(mFragmentAdapteradapter);
        cartTabs.setupWithViewPager(cartViewpager);
        cartTabs.setTabsFromPagerAdapter(mFragmentAdapteradapter);
        cartViewpager.setCurrentItem(0);

    }

    /**
     * 切换到页面时按列表是否为空显示菜单按钮
     *
     * @param list
     */
    private void setPageSelectMenuVisibile(List list) {
        // A null list leaves the button as it was.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            menuBtn.setVisibility(View.GONE);
        } else {
            menuBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 购物车数据更新
     *
     * @param list
     */
    private void setListDataChangeMenuVisibile(List list) {
        if (list == null) {
            return;
        }
        // Besides hiding the button, an emptied cart forces the label back to "编辑" and tells
        // listeners STATE_COMPLETE, so the screen does not stay in edit mode with no items. Only
        // the registered listeners are told; no EventBus message is posted here.
        if (list.size() == 0) {
            menuBtn.setVisibility(View.GONE);
            menuBtn.setText("编辑");
            notifyListeners(CartsDataChangeListner.STATE_COMPLETE);    //编辑无数据后还原成编辑状态
        } else {
            menuBtn.setVisibility(View.VISIBLE);
        }
    }

    public void addDataChangeListener(CartsDataChangeListner listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeDataChangeListener(CartsDataChangeListner listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }


    /**
     * Listeners are called in registration order. Adding or removing one from inside onDataChange
     * would make the for-each iterator throw ConcurrentModificationException.
     */
    private void notifyListeners(int state) {
        for (CartsDataChangeListner listener : mListeners) {
            if (listener != null) {
                listener.onDataChange(state);
            }
        }
    }

}
