/*
 * Connects the order screen's tab bar and pager: bind looks up each required view by resource id
 * and casts it into the target's field, and unbind sets both fields back to null so the activity
 * stops holding them.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class BossOrderMainActivity$$ViewBinder<T extends BossOrderMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_order_tabs, "field 'myOrderTabs'");
    // castView turns the found view into the field's type, TabLayout here and ViewPager below.
    target.myOrderTabs = finder.castView(view, R.id.my_order_tabs, "field 'myOrderTabs'");
    view = finder.findRequiredView(source, R.id.my_order_viewPager, "field 'myOrderViewPager'");
    target.myOrderViewPager = finder.castView(view, R.id.my_order_viewPager, "field 'myOrderViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.myOrderTabs = null;
    target.myOrderViewPager = null;
  }
}
