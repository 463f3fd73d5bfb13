/*
 * Binds the login form's two text fields and three buttons into a LangfeiLoginActivity and sends
 * every button tap to its viewsClicked method. bind finds each view by id inside source, casts it
 * into the field of the same name, and gives each button a click listener. unbind nulls the same
 * five fields so the activity stops holding its views.
 */
package com.gartatro.winmall.app.c.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class LangfeiLoginActivity$$ViewBinder<T extends LangfeiLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout has no such id, so the layout
    // ids and the activity's fields must stay matched.
    view = finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'");
    target.edit_account = finder.castView(view, R.id.edit_account, "field 'edit_account'");
    view = finder.findRequiredView(source, R.id.edit_psw, "field 'edit_psw'");
    target.edit_psw = finder.castView(view, R.id.edit_psw, "field 'edit_psw'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'viewsClicked'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // Butter Knife's debouncing listener drops a repeat tap that arrives before the previous one
    // has been handled; viewsClicked then adds its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'viewsClicked'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget, "field 'btn_forget' and method 'viewsClicked'");
    target.btn_forget = finder.castView(view, R.id.btn_forget, "field 'btn_forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.edit_account = null;
    target.edit_psw = null;
    target.btn_login = null;
    target.btn_register = null;
    target.btn_forget = null;
  }
}
