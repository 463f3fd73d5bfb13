/*
 * Used by ButterKnife to bind ForgetPwdActivity. bind finds each required view by id, throwing
 * with the quoted description if one is missing, casts it to the field's type and stores it. The
 * three buttons and the title-bar menu button also get debouncing click listeners that all forward
 * to viewsClicked. unbind nulls each bound field so the activity's views are no longer held after
 * unbinding.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_phone_edittext, "field 'phone_edittext'");
    target.phone_edittext = finder.castView(view, R.id.f_phone_edittext, "field 'phone_edittext'");
    view = finder.findRequiredView(source, R.id.f_pwd_newpwdEt, "field 'f_pwd_newpwdEt'");
    target.f_pwd_newpwdEt = finder.castView(view, R.id.f_pwd_newpwdEt, "field 'f_pwd_newpwdEt'");
    view = finder.findRequiredView(source, R.id.f_pwd_surePwdEt, "field 'f_pwd_surePwdEt'");
    target.f_pwd_surePwdEt = finder.castView(view, R.id.f_pwd_surePwdEt, "field 'f_pwd_surePwdEt'");
    view = finder.findRequiredView(source, R.id.code_edittext, "field 'code_edittext'");
    target.code_edittext = finder.castView(view, R.id.code_edittext, "field 'code_edittext'");
    view = finder.findRequiredView(source, R.id.codeLayout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.codeLayout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.nextLayout, "field 'nextLayout'");
    target.nextLayout = finder.castView(view, R.id.nextLayout, "field 'nextLayout'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.phonecode_button, "field 'phonecode_button' and method 'viewsClicked'");
    target.phonecode_button = finder.castView(view, R.id.phonecode_button, "field 'phonecode_button'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // runs on the main thread, so a double tap calls viewsClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'viewsClicked'");
    target.next_button = finder.castView(view, R.id.next_button, "field 'next_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_button, "field 'sure_button' and method 'viewsClicked'");
    target.sure_button = finder.castView(view, R.id.sure_button, "field 'sure_button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    // This view has only a click binding and no field. It is looked up but not stored, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.titlebar_menu_mybtn, "method 'viewsClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.phone_edittext = null;
    target.f_pwd_newpwdEt = null;
    target.f_pwd_surePwdEt = null;
    target.code_edittext = null;
    target.codeLayout = null;
    target.nextLayout = null;
    target.phonecode_button = null;
    target.next_button = null;
    target.sure_button = null;
  }
}
