/*
 * Looks up the two required views of a HscWebviewActivity from a ButterKnife source, assigns them
 * to its fields, and sets those fields back to null on unbind.
 */
package com.gartatro.winmall.app.five.shop.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class HscWebviewActivity$$ViewBinder<T extends HscWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the id is absent, so binding stops
    // here if the layout has no R.id.webview.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_url, "field 'tvUrl'");
    target.tvUrl = finder.castView(view, R.id.tv_url, "field 'tvUrl'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.tvUrl = null;
  }
}
