/*
 * Connects GoodsSearchActivity's sort views to its fields. bind looks up the radio group and its
 * first two radio buttons by id in the given source, then casts each view into the matching public
 * field. unbind clears the same three fields so the views are no longer referenced.
 */
package com.gartatro.winmall.app.c.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class GoodsSearchActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.GoodsSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
        target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
        view = finder.findRequiredView(source, R.id.radio_btn01, "field 'rbDefault'");
        target.rbDefault = finder.castView(view, R.id.radio_btn01, "field 'rbDefault'");
        view = finder.findRequiredView(source, R.id.radio_btn02, "field 'rbSales'");
        target.rbSales = finder.castView(view, R.id.radio_btn02, "field 'rbSales'");
    }

    @Override public void unbind(T target) {
        target.rgSort = null;
        target.rbDefault = null;
        target.rbSales = null;
    }
}
