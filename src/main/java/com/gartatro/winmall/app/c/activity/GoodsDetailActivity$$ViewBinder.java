/*
 * Butter Knife binder for GoodsDetailActivity. bind finds each required view by id in the source
 * and casts it into the matching public field. It gives each of the five clickable ids a
 * debouncing listener that forwards to viewsClicked. findRequiredView fails when a view is
 * missing, so every id must exist in the layout. unbind nulls the eight stored fields; the back
 * button has no field, and its listener is not touched there.
 */
package com.gartatro.winmall.app.c.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsDetailActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.btns_enable, "field 'btnsEnable'");
    target.btnsEnable = finder.castView(view, R.id.btns_enable, "field 'btnsEnable'");
    view = finder.findRequiredView(source, R.id.btn_disable, "field 'btnsDisable'");
    target.btnsDisable = finder.castView(view, R.id.btn_disable, "field 'btnsDisable'");
    // Views that are both fields and click targets reuse the same found view for the cast and for
    // the listener.
    view = finder.findRequiredView(source, R.id.btn_addcar, "field 'btn_addcar' and method 'viewsClicked'");
    target.btn_addcar = finder.castView(view, R.id.btn_addcar, "field 'btn_addcar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buynow, "field 'btn_buynow' and method 'viewsClicked'");
    target.btn_buynow = finder.castView(view, R.id.btn_buynow, "field 'btn_buynow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'viewsClicked'");
    target.btn_chat = finder.castView(view, R.id.btn_chat, "field 'btn_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cart, "field 'btn_cart' and method 'viewsClicked'");
    target.btn_cart = finder.castView(view, R.id.btn_cart, "field 'btn_cart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    // The back button is only a click target, so nothing is stored on the activity for it.
    view = finder.findRequiredView(source, R.id.back_mybtn, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  /**
   * Clears the field references so the activity no longer holds the bound views; listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.tabLayout = null;
    target.btnsEnable = null;
    target.btnsDisable = null;
    target.btn_addcar = null;
    target.btn_buynow = null;
    target.btn_chat = null;
    target.btn_cart = null;
  }
}
