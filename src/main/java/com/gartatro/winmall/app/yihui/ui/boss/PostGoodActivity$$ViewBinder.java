/*
 * Fills PostGoodActivity's five view fields from its layout on bind, and clears them again on
 * unbind. bind finds each id with findRequiredView and casts the view to the field's declared
 * type; unbind sets the same five fields to null so the activity no longer holds those views.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class PostGoodActivity$$ViewBinder<T extends PostGoodActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_post, "field 'llPost'");
        target.llPost = finder.castView(view, R.id.ll_post, "field 'llPost'");
        view = finder.findRequiredView(source, R.id.et_tracing, "field 'etTracing'");
        target.etTracing = finder.castView(view, R.id.et_tracing, "field 'etTracing'");
        view = finder.findRequiredView(source, R.id.ed_des, "field 'edDes'");
        target.edDes = finder.castView(view, R.id.ed_des, "field 'edDes'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
        // The field tvName is filled from the view with id tv_server_no; the carrier picker later
        // writes the chosen company name into it.
        view = finder.findRequiredView(source, R.id.tv_server_no, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_server_no, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.llPost = null;
        target.etTracing = null;
        target.edDes = null;
        target.tvOk = null;
        target.tvName = null;
    }
}
