/*
 * Shows a product's after-sale service page in a web view, loaded lazily and only once. initData
 * marks the view as prepared and calls lazyLoad. lazyLoad loads the host activity's afterSaleUrl
 * only when the view is prepared and visible and nothing has been loaded yet.
 */
package com.gartatro.winmall.app.c.fragment.goods;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsDetailActivity;
import com.gartatro.winmall.app.c.fragment.LazyBaseFragment;

/**
 * 商品详情-售后服务
 */

public class GoodsAfterSaleFragment extends LazyBaseFragment {

    @Bind(R.id.baseweb_webview)
    public WebView myWebView;

    private String url;
    private boolean isPrepared;

    /**
     * 标志位，标志已经加载过数据
     */
    public boolean mHasLoadedOnce;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_aftersale;
    }

    @Override
    public void initData(View mRootView) {
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }

        //售后服务的链接取自商品详情页；为空时不加载
        url = ((GoodsDetailActivity) getActivity()).afterSaleUrl;
        // An empty url leaves mHasLoadedOnce false, so a later lazyLoad call tries again.
        if (!TextUtils.isEmpty(url)) {
            mHasLoadedOnce = true;
            myWebView.loadUrl(url);
        }
    }
}
