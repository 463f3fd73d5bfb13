/*
 * Connects a MainNewShopFragment to its inflated layout. bind looks up five required views by id
 * and stores them in the fragment's fields, then attaches click listeners to four more views, all
 * of which route to viewClick. unbind clears the five view fields so the fragment stops referring
 * to them.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * ButterKnife calls bind with a Finder that resolves ids against source. findRequiredView throws
 * with the given description when an id is absent, so every id here must exist in the layout.
 */
public class MainNewShopFragment$$ViewBinder<T extends MainNewShopFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_bg, "field 'titlebarBg'");
        target.titlebarBg = finder.castView(view, R.id.titlebar_bg, "field 'titlebarBg'");
        view = finder.findRequiredView(source, R.id.tv_shopName, "field 'shopName'");
        target.shopName = finder.castView(view, R.id.tv_shopName, "field 'shopName'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_father, "field 'llFather'");
        target.llFather = finder.castView(view, R.id.ll_father, "field 'llFather'");
        view = finder.findRequiredView(source, R.id.more_mybtn, "method 'viewClick'");
        // DebouncingOnClickListener drops a repeat click that lands in quick succession. viewClick
        // adds its own double-click check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_type, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_news, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_viedo, "method 'viewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * Only the view fields are cleared. The click listeners stay on the views, and each one
     * captures target, so the views hold the fragment until they are themselves released.
     */
    @Override
    public void unbind(T target) {
        target.titlebarBg = null;
        target.shopName = null;
        target.convenientBanner = null;
        target.mRefreshLayout = null;
        target.llFather = null;
    }
}
