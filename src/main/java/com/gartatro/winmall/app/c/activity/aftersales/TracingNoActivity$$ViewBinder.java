/*
 * Wires the nine view fields of TracingNoActivity to views looked up by resource id, and clears
 * them again on unbind. bind finds each view in the given source, casts it to the field's declared
 * type and stores it on the target; unbind nulls the same nine fields so the activity no longer
 * holds the views.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

/**
 * Generic over T, so the same binder also serves subclasses of TracingNoActivity; it writes the
 * activity's package-visible fields directly.
 */
public class TracingNoActivity$$ViewBinder<T extends TracingNoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent from the source,
        // so every view listed here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.tv_server_no, "field 'tvSererNo'");
        target.tvSererNo = finder.castView(view, R.id.tv_server_no, "field 'tvSererNo'");
        view = finder.findRequiredView(source, R.id.tv_goods, "field 'tvGoods'");
        target.tvGoods = finder.castView(view, R.id.tv_goods, "field 'tvGoods'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.et_tracing, "field 'etTracing'");
        target.etTracing = finder.castView(view, R.id.et_tracing, "field 'etTracing'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    }

    /**
     * Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.tvText = null;
        target.tvSererNo = null;
        target.tvGoods = null;
        target.tvNum = null;
        target.tvName = null;
        target.tvSubmit = null;
        target.tvPhone = null;
        target.etTracing = null;
        target.tvAddress = null;
    }
}
