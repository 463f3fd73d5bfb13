/*
 * Binds the three password fields and the submit button of UpdatePwdActivity's layout to its
 * fields, and sends clicks on the button to viewsClicked through a debouncing listener. unbind
 * clears the same four fields, so it has to stay in step with bind.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.MyBtn;

public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upwdOldpwdEt, "field 'upwdOldpwdEt'");
    target.upwdOldpwdEt = finder.castView(view, R.id.upwdOldpwdEt, "field 'upwdOldpwdEt'");
    view = finder.findRequiredView(source, R.id.upwdNewpwdEt, "field 'upwdNewpwdEt'");
    target.upwdNewpwdEt = finder.castView(view, R.id.upwdNewpwdEt, "field 'upwdNewpwdEt'");
    view = finder.findRequiredView(source, R.id.upwdSurepwdEt, "field 'upwdSurepwdEt'");
    target.upwdSurepwdEt = finder.castView(view, R.id.upwdSurepwdEt, "field 'upwdSurepwdEt'");
    // Only the submit button gets a click listener; the three edit texts are only assigned to
    // fields.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'viewsClicked'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.upwdOldpwdEt = null;
    target.upwdNewpwdEt = null;
    target.upwdSurepwdEt = null;
    target.submitBtn = null;
  }
}
