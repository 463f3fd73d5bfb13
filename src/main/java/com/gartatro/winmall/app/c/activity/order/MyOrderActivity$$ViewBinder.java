/*
 * Binds the order screen's tab strip and pager fields, and sends clicks on the more_mybtn view to
 * the activity's viewClick method. Clicks pass through DebouncingOnClickListener, which drops a
 * click that comes too soon after another. unbind clears the two fields but leaves the click
 * listener on the view.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_order_tabs, "field 'myOrderTabs'");
    target.myOrderTabs = finder.castView(view, R.id.my_order_tabs, "field 'myOrderTabs'");
    view = finder.findRequiredView(source, R.id.my_order_viewPager, "field 'myOrderViewPager'");
    target.myOrderViewPager = finder.castView(view, R.id.my_order_viewPager, "field 'myOrderViewPager'");
    // The button is looked up as required even though no field keeps it, so bind fails if the
    // layout lacks this id.
    view = finder.findRequiredView(source, R.id.more_mybtn, "method 'viewClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.viewClick(view);
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.myOrderTabs = null;
    target.myOrderViewPager = null;
  }
}
