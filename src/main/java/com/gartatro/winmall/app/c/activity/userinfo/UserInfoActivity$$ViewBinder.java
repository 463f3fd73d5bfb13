/*
 * Connects UserInfoActivity to its layout. bind looks up six views and stores them in the
 * activity's fields. It then gives eight clickable views debouncing listeners that all call the
 * same viewsClicked method, which tells them apart by view id. unbind clears the six fields and
 * leaves the listeners in place, so the activity must not use those fields after unbinding.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id uinfo_nameTv is stored in the field named uinfo_namTv; the description string names
    // the field so that a missing view is reported against it.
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
    // update_icon_lay is the view that viewsClicked shows for shopsignsLayout and hides for cacle.
    view = finder.findRequiredView(source, R.id.update_icon_lay, "field 'update_icon_lay'");
    target.update_icon_lay = finder.castView(view, R.id.update_icon_lay, "field 'update_icon_lay'");
    // From here on the views are only click targets, looked up but not kept in fields; each
    // listener passes the clicked view so viewsClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.shopsignsLayout, "method 'viewsClicked'");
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
    // from_cap, from_photo and cacle drive the avatar choice: camera capture, gallery pick and
    // hiding update_icon_lay.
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
   * Only the six fields are reset; the listeners attached in bind remain on their views.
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
