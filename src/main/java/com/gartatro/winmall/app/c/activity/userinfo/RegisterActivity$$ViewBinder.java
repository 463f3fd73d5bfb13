/*
 * Connects the register screen's layout to the RegisterActivity fields and its click handler. bind
 * looks up fifteen required views in source, casts each one to its field's type and stores it on
 * target. unbind clears the same fifteen fields. Two of the views, the get-code button and the
 * register button, also get a click listener that forwards to target.onClick, which tells them
 * apart by view id. bind has to run before any code reads these fields, and after unbind they are
 * null again.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.MyBtn;

@SuppressWarnings("unchecked")
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For every id, findRequiredView throws if the view is not in source, and castView throws if the
   * view is not of the field's type. The quoted text names the field, and the method where there
   * is one, in that error. One local view is reused throughout, so each listener attaches to
   * whichever view was looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_verification_code, "field 'registerVerificationCode'");
    target.registerVerificationCode = finder.castView(view, R.id.register_verification_code, "field 'registerVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_get_verification_code, "field 'registerGetVerificationCode' and method 'onClick'");
    target.registerGetVerificationCode = finder.castView(view, R.id.register_get_verification_code, "field 'registerGetVerificationCode'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending. A quick double tap therefore sends one code request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_password, "field 'registerPassword'");
    target.registerPassword = finder.castView(view, R.id.register_password, "field 'registerPassword'");
    view = finder.findRequiredView(source, R.id.register_confirm_password, "field 'registerConfirmPassword'");
    target.registerConfirmPassword = finder.castView(view, R.id.register_confirm_password, "field 'registerConfirmPassword'");
    view = finder.findRequiredView(source, R.id.register_registerBut, "field 'registerRegisterBut' and method 'onClick'");
    target.registerRegisterBut = finder.castView(view, R.id.register_registerBut, "field 'registerRegisterBut'");
    // The register button forwards to the same onClick. RegisterActivity also disables this button
    // itself while a registration request is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recommend_phone, "field 'recommendPhone'");
    target.recommendPhone = finder.castView(view, R.id.recommend_phone, "field 'recommendPhone'");
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkBox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.protocol_view, "field 'protocol_view'");
    target.protocol_view = finder.castView(view, R.id.protocol_view, "field 'protocol_view'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title_phone, "field 'tvTitlePhone'");
    target.tvTitlePhone = finder.castView(view, R.id.tv_title_phone, "field 'tvTitlePhone'");
    view = finder.findRequiredView(source, R.id.tv_title_sms, "field 'tvTitleSms'");
    target.tvTitleSms = finder.castView(view, R.id.tv_title_sms, "field 'tvTitleSms'");
    view = finder.findRequiredView(source, R.id.tv_title_pwd, "field 'tvTitlePwd'");
    target.tvTitlePwd = finder.castView(view, R.id.tv_title_pwd, "field 'tvTitlePwd'");
    view = finder.findRequiredView(source, R.id.tv_title_pwd_sure, "field 'tvTitlePwdSure'");
    target.tvTitlePwdSure = finder.castView(view, R.id.tv_title_pwd_sure, "field 'tvTitlePwdSure'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.registerPhone = null;
    target.registerVerificationCode = null;
    target.registerGetVerificationCode = null;
    target.registerPassword = null;
    target.registerConfirmPassword = null;
    target.registerRegisterBut = null;
    target.recommendPhone = null;
    target.checkBox = null;
    target.protocol_view = null;
    target.nickname = null;
    target.tvTitleName = null;
    target.tvTitlePhone = null;
    target.tvTitleSms = null;
    target.tvTitlePwd = null;
    target.tvTitlePwdSure = null;
  }
}
