/*
 * Connects the activity's tabLayout field to its layout: bind finds the required tab_layout view
 * in source and casts it into the field, and unbind sets the field back to null.
 */
package com.gartatro.winmall.app.c;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;

public class YiHuiMainHomeActivity$$ViewBinder<T extends YiHuiMainHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
  }
}
