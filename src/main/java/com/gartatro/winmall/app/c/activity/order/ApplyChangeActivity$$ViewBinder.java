package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

/**
 * Wires ApplyChangeActivity's view fields to its layout. bind finds each required view by id in
 * source, casts it to the field's type and stores it on the target. The apply button additionally
 * gets a click listener that forwards to viewsClicked. unbind sets the same nine fields back to
 * null.
 */
public class ApplyChangeActivity$$ViewBinder<T extends ApplyChangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is needed only long enough to
        // cast it and assign it.
        View view;
        view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
        target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
        view = finder.findRequiredView(source, R.id.tv_goodName, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_goodName, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
        target.tvAttribute = finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
        view = finder.findRequiredView(source, R.id.tv_goodPrice, "field 'tvGoodPrice'");
        target.tvGoodPrice = finder.castView(view, R.id.tv_goodPrice, "field 'tvGoodPrice'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'");
        target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
        // The description names both the field and the click method, so an error raised for a
        // missing tv_apply mentions both bindings.
        view = finder.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'viewsClicked'");
        target.tv_apply = finder.castView(view, R.id.tv_apply, "field 'tv_apply'");
        // DebouncingOnClickListener drops repeated taps that arrive together. The activity also
        // runs its own fast-double-click check in viewsClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the activity no longer holds references to the views
        // after unbind.
        target.tvShopName = null;
        target.ivGood = null;
        target.tvGoodName = null;
        target.tvAttribute = null;
        target.tvGoodPrice = null;
        target.tvCount = null;
        target.tv_number = null;
        target.et_reason = null;
        target.tv_apply = null;
    }
}
