/*
 * Connects the three TextView fields of PointDetailAdapter.HolderView to the views with matching
 * ids under source, and releases them again. bind looks up each required view, failing with the
 * quoted field name when it is absent, and casts it to the field's type. unbind sets all three
 * fields to null so the holder stops referencing those views.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class PointDetailAdapter$HolderView$$ViewBinder<T extends PointDetailAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
        target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
        view = finder.findRequiredView(source, R.id.tv_source, "field 'tv_source'");
        target.tv_source = finder.castView(view, R.id.tv_source, "field 'tv_source'");
        view = finder.findRequiredView(source, R.id.tv_createtime, "field 'tv_createtime'");
        target.tv_createtime = finder.castView(view, R.id.tv_createtime, "field 'tv_createtime'");
    }

    @Override
    public void unbind(T target) {
        target.tv_point = null;
        target.tv_source = null;
        target.tv_createtime = null;
    }
}
