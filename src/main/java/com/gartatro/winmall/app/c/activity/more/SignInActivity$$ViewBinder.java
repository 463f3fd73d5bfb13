/*
 * Binds the sign-in screen: it stores the tip text and the sign-in button in the target and routes
 * debounced button clicks to viewsClicked. unbind clears both fields but leaves the listener on
 * the button.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class SignInActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.more.SignInActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.signTipTv, "field 'signTipTv'");
        target.signTipTv = finder.castView(view, R.id.signTipTv, "field 'signTipTv'");
        // The button is stored and also given the click listener, so it must exist in the layout.
        view = finder.findRequiredView(source, R.id.signinBtn, "field 'signinBtn' and method 'viewsClicked'");
        target.signinBtn = finder.castView(view, R.id.signinBtn, "field 'signinBtn'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.viewsClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.signTipTv = null;
        target.signinBtn = null;
    }
}
