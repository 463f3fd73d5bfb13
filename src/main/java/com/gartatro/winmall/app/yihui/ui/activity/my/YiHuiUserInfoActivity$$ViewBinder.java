/*
 * Connects YiHuiUserInfoActivity's view fields and click handler to a view hierarchy. bind finds
 * six views by id and casts them into the target's fields. It finds eight more views and gives
 * each a debouncing listener that forwards the tapped view to target.viewsClicked, which tells
 * them apart by id. unbind clears only the six fields.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * T is bounded by the activity, so the same binder also serves any subclass of it.
 */
public class YiHuiUserInfoActivity$$ViewBinder<T extends YiHuiUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the field assignments keep references to the
    // views.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the inflated layout; the field name uinfo_namTv differs from its id
    // uinfo_nameTv.
    view = finder.findRequiredView(source, R.id.uinfo_nameTv, "field 'uinfo_namTv'");
    target.uinfo_namTv = finder.castView(view, R.id.uinfo_nameTv, "field 'uinfo_namTv'");
    view = finder.findRequiredView(source, R.id.uinfo_phoneTv, "field 'uinfo_phoneTv'");
    target.uinfo_phoneTv = finder.castView(view, R.id.uinfo_phoneTv, "field 'uinfo_phoneTv'");
    view = finder.findRequiredView(source, R.id.uinfo_addrTv, "field 'uinfo_addrTv'");
    target.uinfo_addrTv = finder.castView(view, R.id.uinfo_addrTv, "field 'uinfo_addrTv'");
    view = finder.findRequiredView(source, R.id.uinfo_emailTv, "field 'uinfo_emailTv'");
    target.uinfo_emailTv = finder.castView(view, R.id.uinfo_emailTv, "field 'uinfo_emailTv'");
    view = finder.findRequiredView(source, R.id.shopsignsIv, "field 'shopsignsIv'");
    target.shopsignsIv = finder.castView(view, R.id.shopsignsIv, "field 'shopsignsIv'");
    view = finder.findRequiredView(source, R.id.update_icon_lay, "field 'update_icon_lay'");
    target.update_icon_lay = finder.castView(view, R.id.update_icon_lay, "field 'update_icon_lay'");
    // Click-only views are not stored on the target, so unbind has nothing of theirs to null.
    view = finder.findRequiredView(source, R.id.shopsignsLayout, "method 'viewsClicked'");
    // ButterKnife's DebouncingOnClickListener suppresses further clicks until its re-enable post
    // runs on the main thread, so a rapid second tap on any of these views is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.userNameLayout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneNumLayout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_address_lay, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email_address_layout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    // Each of these three listeners forwards to viewsClicked, where the view id picks the camera,
    // gallery or hide action.
    view = finder.findRequiredView(source, R.id.from_cap, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.from_photo, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cacle, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  /**
   * Only field references are cleared; the click listeners stay attached to their views and still
   * hold the target.
   */
  @Override
  public void unbind(T target) {
    target.uinfo_namTv = null;
    target.uinfo_phoneTv = null;
    target.uinfo_addrTv = null;
    target.uinfo_emailTv = null;
    target.shopsignsIv = null;
    target.update_icon_lay = null;
  }
}
