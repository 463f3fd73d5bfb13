/*
 * Binds the goods fragment's views: it looks up the title bar and banner by id, casts them into
 * the target's fields, and attaches a debounced click listener on the more button that forwards to
 * viewClick.
 */
package com.gartatro.winmall.app.c.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartatro.winmall.app.c.R;

public class MainNewShopGoodFragment$$ViewBinder<T extends MainNewShopGoodFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails if the id is missing from source, so the layout must contain all
     * three views.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar_bg, "field 'titlebarBg'");
        target.titlebarBg = (RelativeLayout) finder.castView(view, R.id.titlebar_bg, "field 'titlebarBg'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.more_mybtn, "method 'viewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.viewClick(p0);
                    }
                });
    }

    /**
     * Only the two fields are cleared; the click listener set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.titlebarBg = null;
        target.convenientBanner = null;
    }
}
