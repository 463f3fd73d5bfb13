/*
 * ButterKnife view binder for GetCouponListAdapter.HolderView. bind finds each of the seven row
 * views by id in the source and assigns it to the holder field of the same name. unbind nulls the
 * same seven fields. findRequiredView fails with the given field description if a view is absent,
 * and castView converts the found view to the field's declared type.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.MyBtn;

public class GetCouponListAdapter$HolderView$$ViewBinder<T extends GetCouponListAdapter.HolderView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.couponImg, "field 'couponImg'");
        target.couponImg = finder.castView(view, R.id.couponImg, "field 'couponImg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_minus, "field 'tv_minus'");
        target.tv_minus = finder.castView(view, R.id.tv_minus, "field 'tv_minus'");
        view = finder.findRequiredView(source, R.id.tv_full, "field 'tv_full'");
        target.tv_full = finder.castView(view, R.id.tv_full, "field 'tv_full'");
        view = finder.findRequiredView(source, R.id.releaseTv, "field 'releaseTv'");
        target.releaseTv = finder.castView(view, R.id.releaseTv, "field 'releaseTv'");
        view = finder.findRequiredView(source, R.id.tv_limit, "field 'tv_limit'");
        target.tv_limit = finder.castView(view, R.id.tv_limit, "field 'tv_limit'");
        view = finder.findRequiredView(source, R.id.getBtn, "field 'getBtn'");
        target.getBtn = finder.castView(view, R.id.getBtn, "field 'getBtn'");
    }

    @Override
    public void unbind(T target) {
        target.couponImg = null;
        target.tv_name = null;
        target.tv_minus = null;
        target.tv_full = null;
        target.releaseTv = null;
        target.tv_limit = null;
        target.getBtn = null;
    }
}
