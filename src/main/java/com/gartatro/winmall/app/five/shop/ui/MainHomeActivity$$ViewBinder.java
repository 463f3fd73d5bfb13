/*
 * ButterKnife binder that looks up R.id.tab_layout in the source and assigns it to
 * MainHomeActivity.tabLayout, failing when the view is missing. unbind sets the field back to
 * null.
 */
package com.gartatro.winmall.app.five.shop.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.gartatro.winmall.app.c.R;

public class MainHomeActivity$$ViewBinder<T extends MainHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
    }
}
