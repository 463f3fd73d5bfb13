/*
 * Shows a WebView page titled as the registration agreement. The page address comes from the "url"
 * intent extra. JavaScript is on and file-URL cross access is off.
 */
package com.gartatro.winmall.app.c.activity.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

public class CommonWebviewActivity extends BaseActivity {
    @Bind(R.id.baseweb_webview)
    public WebView myWebView;
	private Intent intent;
	private String url;

	@Override
	public int getLayoutResId() {
		return R.layout.webview_activity;
	}

	@Override
	public void initTitle() {
		setTitleText("注册协议");
		setDefBackBtn();
	}

	@Override
	public void initData() {
		intent = getIntent();
		url = intent.getStringExtra("url");
		Log.e("navy", "注册协议  url ==" + url);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setAllowFileAccessFromFileURLs(false);
		myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// An absent or empty extra leaves the view blank instead of loading anything.
		if (!TextUtils.isEmpty(url)) {
			myWebView.loadUrl(url);
		}

		// Each link followed inside the page loads back into this same view, so navigation stays
		// within the activity.
		myWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);// 使用当前WebView处理跳转
				return true;// true表示此事件在此处被处理，不需要再广播
			}
		});

	}

}
