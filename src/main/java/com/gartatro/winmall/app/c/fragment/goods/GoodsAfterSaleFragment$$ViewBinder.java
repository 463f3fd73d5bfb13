/*
 * Generated binding that looks up the web view by its id in the source and assigns it to the
 * fragment's myWebView field on bind, then clears that field again on unbind.
 */
package com.gartatro.winmall.app.c.fragment.goods;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class GoodsAfterSaleFragment$$ViewBinder<T extends GoodsAfterSaleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.baseweb_webview, "field 'myWebView'");
    target.myWebView = (WebView) finder.castView(view, R.id.baseweb_webview, "field 'myWebView'");
  }

  @Override public void unbind(T target) {
    target.myWebView = null;
  }
}
