/*
 * Binds SetActivity's views by resource id. bind looks up each required view in source and stores
 * the version text view and the push toggle in the target's fields. It also attaches click
 * listeners that send taps on four layouts and the logout button to target.viewsClicked. unbind
 * clears the two stored fields again.
 */
package com.gartatro.winmall.app.c.activity.set;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source; the quoted text names the field
    // or method in that error message.
    view = finder.findRequiredView(source, R.id.versionCodeTv, "field 'tv_newVwesion'");
    target.tv_newVwesion = finder.castView(view, R.id.versionCodeTv, "field 'tv_newVwesion'");
    view = finder.findRequiredView(source, R.id.jPushTogBtn, "field 'jPushTogBtn'");
    target.jPushTogBtn = finder.castView(view, R.id.jPushTogBtn, "field 'jPushTogBtn'");
    view = finder.findRequiredView(source, R.id.updatePwdLayout, "method 'viewsClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls viewsClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleancacheLayout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkVersionLayout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutOurLayout, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_button, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.tv_newVwesion = null;
    target.jPushTogBtn = null;
  }
}
