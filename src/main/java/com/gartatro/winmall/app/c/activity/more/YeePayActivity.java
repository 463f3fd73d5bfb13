/*
 * Loads the page URL from the intent extra "url" into a WebView with JavaScript enabled.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

/**
 * 快捷支付：打开服务器给出的易宝支付页面（url）
 */
public class YeePayActivity extends BaseActivity {
    public WebView myWebView;

    @Override
    public int getLayoutResId() {
        return R.layout.webview_activity;
    }

    @Override
    public void initTitle() {
        setTitleText("快捷支付");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        myWebView = (WebView) findViewById(R.id.baseweb_webview);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        myWebView.setWebViewClient(new WebViewClient());
        // An absent or empty extra leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            myWebView.loadUrl(url);
        }
    }
}
