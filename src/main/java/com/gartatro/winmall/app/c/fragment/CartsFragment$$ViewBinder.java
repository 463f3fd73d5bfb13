/*
 * Copies the views with ids cart_tabs and cart_viewpager from the inflated source into the
 * fragment's cartTabs and cartViewpager fields. findRequiredView fails if either view is absent,
 * and unbind clears both fields again.
 */
package com.gartatro.winmall.app.c.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class CartsFragment$$ViewBinder<T extends CartsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cart_tabs, "field 'cartTabs'");
    target.cartTabs = finder.castView(view, R.id.cart_tabs, "field 'cartTabs'");
    view = finder.findRequiredView(source, R.id.cart_viewpager, "field 'cartViewpager'");
    target.cartViewpager = finder.castView(view, R.id.cart_viewpager, "field 'cartViewpager'");
  }

  /**
   * Nulling the fields drops the fragment's references to views of a torn-down layout.
   */
  @Override public void unbind(T target) {
    target.cartTabs = null;
    target.cartViewpager = null;
  }
}
