/*
 * Used by ButterKnife to bind this screen: bind finds the view with id baseweb_webview, throws if
 * it is absent, and stores it in myWebView, and unbind sets that field back to null.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class CommonWebviewActivity$$ViewBinder<T extends CommonWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baseweb_webview, "field 'myWebView'");
    target.myWebView = finder.castView(view, R.id.baseweb_webview, "field 'myWebView'");
  }

  @Override public void unbind(T target) {
    target.myWebView = null;
  }
}
