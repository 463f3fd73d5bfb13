/*
 * Connects AllianceShopsActivity's listView and mRefreshLayout fields to the views with ids
 * listView and refreshLayout. Each lookup is required and the result is cast to the field's type.
 * unbind nulls both fields so the activity no longer holds the views.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartatro.winmall.app.c.R;

public class AllianceShopsActivity$$ViewBinder<T extends AllianceShopsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // The id refreshLayout maps to the field mRefreshLayout. The quoted text names that field
        // in the error raised when the id is not found.
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");

    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.mRefreshLayout = null;

    }
}
