/*
 * Connects the login layout's views to the activity's fields and sends their clicks to one shared
 * handler. bind looks up each required view by its resource id in the source, casts it to the
 * field's declared type and stores it on the target. Views that also take clicks get a
 * DebouncingOnClickListener that forwards the clicked view to viewsClicked, which tells the views
 * apart by id. unbind clears the fields that bind set, so it is meant to run after bind.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * Generic over T, so the binder also accepts subclasses of the login activity. It writes the
 * target's fields directly, and protocolView has no access modifier, so the binder has to sit in
 * the activity's package.
 */
public class YiHuiLoginActivity$$ViewBinder<T extends YiHuiLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is the strict lookup: every id used here must exist in the inflated
        // layout. The quoted text names the field and method only for the error raised when an id
        // is absent.
        view = finder.findRequiredView(source, R.id.protocol_view, "field 'protocolView' and method 'viewsClicked'");
        target.protocolView = finder.castView(view, R.id.protocol_view, "field 'protocolView'");
        // The same listener pattern repeats for each clickable view. A click that follows another
        // too closely is suppressed before doClick runs. The clicked view is passed on so that
        // viewsClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_account, "field 'edit_account'");
        target.edit_account = finder.castView(view, R.id.edit_account, "field 'edit_account'");
        view = finder.findRequiredView(source, R.id.et_sms, "field 'etSms'");
        target.etSms = finder.castView(view, R.id.et_sms, "field 'etSms'");
        view = finder.findRequiredView(source, R.id.phonecode_button, "field 'getSms' and method 'viewsClicked'");
        target.getSms = finder.castView(view, R.id.phonecode_button, "field 'getSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_psw, "field 'edit_psw'");
        target.edit_psw = finder.castView(view, R.id.edit_psw, "field 'edit_psw'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'viewsClicked'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_sms, "field 'btnLoginSms' and method 'viewsClicked'");
        target.btnLoginSms = finder.castView(view, R.id.btn_login_sms, "field 'btnLoginSms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'viewsClicked'");
        target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_forget, "field 'btn_forget' and method 'viewsClicked'");
        target.btn_forget = finder.castView(view, R.id.btn_forget, "field 'btn_forget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sms_see, "field 'tvSmsSee' and method 'viewsClicked'");
        target.tvSmsSee = finder.castView(view, R.id.tv_sms_see, "field 'tvSmsSee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pwd_see, "field 'tvPwdSee' and method 'viewsClicked'");
        target.tvPwdSee = finder.castView(view, R.id.tv_pwd_see, "field 'tvPwdSee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
        // The three containers are bound as fields only, with no listener. The activity changes
        // their visibility instead of taking clicks on them.
        view = finder.findRequiredView(source, R.id.ll_pwd, "field 'llPwd'");
        target.llPwd = finder.castView(view, R.id.ll_pwd, "field 'llPwd'");
        view = finder.findRequiredView(source, R.id.ll_sms, "field 'llSms'");
        target.llSms = finder.castView(view, R.id.ll_sms, "field 'llSms'");
        view = finder.findRequiredView(source, R.id.ll_html, "field 'llHtml'");
        target.llHtml = finder.castView(view, R.id.ll_html, "field 'llHtml'");
        // wx_login is bound only for its click and is stored in no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.wx_login, "method 'viewsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.viewsClicked(p0);
            }
        });
    }

    /**
     * Sets each field that bind assigned back to null. The listeners set in bind stay attached to
     * the views themselves.
     */
    @Override public void unbind(T target) {
        target.protocolView = null;
        target.edit_account = null;
        target.etSms = null;
        target.getSms = null;
        target.edit_psw = null;
        target.btnLogin = null;
        target.btnLoginSms = null;
        target.btn_register = null;
        target.btn_forget = null;
        target.tvSmsSee = null;
        target.tvPwdSee = null;
        target.llPwd = null;
        target.llSms = null;
        target.llHtml = null;
    }
}
