/*
 * Binds the view with id tab_layout from the source to the target activity's tabLayout field
 * through the ButterKnife finder, and sets that field back to null on unbind.
 */
package com.gartatro.winmall.app.five.shop.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.gartatro.winmall.app.c.R;

public class OldMainHomeActivity$$ViewBinder<T extends OldMainHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
  }
}
