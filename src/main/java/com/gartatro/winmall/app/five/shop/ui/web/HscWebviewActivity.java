/*
 * Hosts a web page in a WebView: startAction passes a URL as the "gameUrl" extra, initData reads
 * it and configures the WebView, and onResume does the actual load. The isOnPause flag is set in
 * onPause, so only an onResume that comes before any pause loads the URL, and returning from the
 * background keeps the current page. Page scripts can call the methods of AndroidtoJs through the
 * "app" JavaScript object, and three of them close the activity. On destroy the app's WebView
 * cookies are removed and the WebView is torn down.
 */
package com.gartatro.winmall.app.five.shop.ui.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

public class HscWebviewActivity extends BaseActivity {

    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_url)
    TextView tvUrl;

    String url = "";
    String from = "";

    HscWebviewActivity context;

    /**
     * The extra key must match the one read in initData; no "from" extra is set here, so from is
     * null when the activity is started this way.
     */
    public static void startAction(Context context, String gameUrl) {
        Intent intent = new Intent(context, HscWebviewActivity.class);
        intent.putExtra("gameUrl", gameUrl);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.play_webview;
    }

    @Override
    public void initData() {
        context = this;
        url = getIntent().getStringExtra("gameUrl");
        from = getIntent().getStringExtra("from");
        // Remote debugging of page contents is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);

        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);

        // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http resources; the setting exists
        // only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.setWebViewClient(new WebViewClient() {

            // Every link loads inside this same WebView instead of being handed to another app;
            // returning true tells WebView that the navigation was handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);

                return true;
            }

        });

        // The object is exposed to page scripts as window.app, and only its @JavascriptInterface
        // methods can be called.
        webview.addJavascriptInterface(new AndroidtoJs(), "app");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieManager is shared by the app's WebViews, so this removes every stored web cookie,
        // not just this page's; sync then pushes the removal to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (webview != null) {
            webview.clearCache(true);
            webview.clearHistory();
            webview.removeAllViews();
            webview.setVisibility(View.GONE);
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
        isOnPause = false;

    }

    boolean isOnPause;

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (null != webview) {
                // The URL loads only before any pause: the first start loads it, but going to the
                // background and returning does not reload.
                if (!isOnPause) {
                    webview.loadUrl(url);
                    Log.e("navy", "   webview.loadUrl(url)==" + url);
                }
                webview.onResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            if (null != webview) {

                webview.onPause();
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void finishOnBack() {
        finish();
    }

    /* 点击返回按钮的处理事件 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly instead of stepping back through the WebView history;
        // returning false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOnBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * js和app交互
     */
    public class AndroidtoJs {
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void appBack() {
            System.out.println("JS调用了appBackhello方法");
            finish();
        }

        @JavascriptInterface
        public void appSignBack() {
            finish();
        }

        @JavascriptInterface
        public void call(String info) {
            System.out.println(info);
            Log.e("navy", "测试的H5打印的数据为：  ----" + info);
        }

        @JavascriptInterface
        public void appBossBack() {
            finish();
        }


    }


}
