/*
 * Wires MainActivity's five view fields to their layout views: bind looks up each id in source,
 * casts the view to the field's type and stores it on the target, and unbind sets the same five
 * fields back to null.
 */
package com.gartatro.winmall.app.c.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.eldero.library_v3.view.MyRadioButton;
import com.eldero.library_v3.view.NoScrollViewPager;
import com.gartatro.winmall.app.c.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so all five ids must exist in the
    // bound layout; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rb_goods_home, "field 'rb_goods'");
    target.rb_goods = finder.castView(view, R.id.rb_goods_home, "field 'rb_goods'");
    view = finder.findRequiredView(source, R.id.rb_mine_home, "field 'rb_mine'");
    target.rb_mine = finder.castView(view, R.id.rb_mine_home, "field 'rb_mine'");
    view = finder.findRequiredView(source, R.id.rb_shop_home, "field 'rb_shop'");
    target.rb_shop = finder.castView(view, R.id.rb_shop_home, "field 'rb_shop'");
    view = finder.findRequiredView(source, R.id.rb_shopping_cart_home, "field 'rb_shopping_cart'");
    target.rb_shopping_cart = finder.castView(view, R.id.rb_shopping_cart_home, "field 'rb_shopping_cart'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.rb_goods = null;
    target.rb_mine = null;
    target.rb_shop = null;
    target.rb_shopping_cart = null;
  }
}
