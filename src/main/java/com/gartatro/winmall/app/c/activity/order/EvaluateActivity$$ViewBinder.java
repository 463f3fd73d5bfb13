/*
 * Wires the views of the order-evaluation screen into an EvaluateActivity instance. bind looks up
 * each required view by resource id through the ButterKnife Finder, casts it to the field's type
 * and stores it on the target. The nine rating rows and the publish text also get a click listener
 * that forwards to the target's viewsClicked, where all rating and submit logic lives. unbind
 * later clears every stored view reference. bind has to run once the activity's layout exists, and
 * the fields are usable until unbind.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

/**
 * The type parameter lets one binder serve EvaluateActivity and its subclasses. Because it writes
 * the fields and calls viewsClicked directly, those members must stay visible from this package,
 * or this class stops compiling.
 */
public class EvaluateActivity$$ViewBinder<T extends EvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener below must be attached
        // before the next findRequiredView overwrites it.
        View view;
        // findRequiredView fails with an error that quotes the description string when the layout
        // has no view with this id. A renamed or removed id in activity_evaluate therefore shows
        // up at bind time rather than as a null field later.
        view = (View) finder.findRequiredView(source, R.id.lv_evaluate, "field 'lv_evaluate'");
        // castView checks the found view against the field's type. If the layout declares this id
        // as a different widget, the error names lv_evaluate instead of surfacing as a bare
        // ClassCastException.
        target.lv_evaluate = (WrapHeightListView) finder.castView(view, R.id.lv_evaluate, "field 'lv_evaluate'");
        view = (View) finder.findRequiredView(source, R.id.tv_ms_good, "field 'tv_ms_good'");
        target.tv_ms_good = (TextView) finder.castView(view, R.id.tv_ms_good, "field 'tv_ms_good'");
        view = (View) finder.findRequiredView(source, R.id.tv_ms_goodImage, "field 'tv_ms_goodImage'");
        target.tv_ms_goodImage = (ImageView) finder.castView(view, R.id.tv_ms_goodImage, "field 'tv_ms_goodImage'");
        // The description names both the field and viewsClicked because this id feeds a field and
        // a click handler, and both use the same view object.
        view = (View) finder.findRequiredView(source, R.id.rl_ms_good, "field 'rl_ms_good' and method 'viewsClicked'");
        target.rl_ms_good = (RelativeLayout) finder.castView(view, R.id.rl_ms_good, "field 'rl_ms_good'");
        // DebouncingOnClickListener is the library listener that drops clicks repeated in quick
        // succession. It passes the clicked view p0 on, so viewsClicked can choose its branch from
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        // The mid and bad rows here, and the wl and td groups below, repeat the same three steps:
        // label text, icon image, then the clickable row with its listener.
        view = (View) finder.findRequiredView(source, R.id.tv_ms_mid, "field 'tv_ms_mid'");
        target.tv_ms_mid = (TextView) finder.castView(view, R.id.tv_ms_mid, "field 'tv_ms_mid'");
        view = (View) finder.findRequiredView(source, R.id.tv_ms_midImage, "field 'tv_ms_midImage'");
        target.tv_ms_midImage = (ImageView) finder.castView(view, R.id.tv_ms_midImage, "field 'tv_ms_midImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_ms_mid, "field 'rl_ms_mid' and method 'viewsClicked'");
        target.rl_ms_mid = (RelativeLayout) finder.castView(view, R.id.rl_ms_mid, "field 'rl_ms_mid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        // Every listener in this method calls the single viewsClicked entry point, which is why
        // the target has to switch on the view id to tell the rows apart.
        view = (View) finder.findRequiredView(source, R.id.tv_ms_bad, "field 'tv_ms_bad'");
        target.tv_ms_bad = (TextView) finder.castView(view, R.id.tv_ms_bad, "field 'tv_ms_bad'");
        view = (View) finder.findRequiredView(source, R.id.tv_ms_badImage, "field 'tv_ms_badImage'");
        target.tv_ms_badImage = (ImageView) finder.castView(view, R.id.tv_ms_badImage, "field 'tv_ms_badImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_ms_bad, "field 'rl_ms_bad' and method 'viewsClicked'");
        target.rl_ms_bad = (RelativeLayout) finder.castView(view, R.id.rl_ms_bad, "field 'rl_ms_bad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wl_good, "field 'tv_wl_good'");
        target.tv_wl_good = (TextView) finder.castView(view, R.id.tv_wl_good, "field 'tv_wl_good'");
        view = (View) finder.findRequiredView(source, R.id.tv_wl_goodImage, "field 'tv_wl_goodImage'");
        target.tv_wl_goodImage = (ImageView) finder.castView(view, R.id.tv_wl_goodImage, "field 'tv_wl_goodImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_wl_good, "field 'rl_wl_good' and method 'viewsClicked'");
        target.rl_wl_good = (RelativeLayout) finder.castView(view, R.id.rl_wl_good, "field 'rl_wl_good'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wl_mid, "field 'tv_wl_mid'");
        target.tv_wl_mid = (TextView) finder.castView(view, R.id.tv_wl_mid, "field 'tv_wl_mid'");
        view = (View) finder.findRequiredView(source, R.id.tv_wl_midImage, "field 'tv_wl_midImage'");
        target.tv_wl_midImage = (ImageView) finder.castView(view, R.id.tv_wl_midImage, "field 'tv_wl_midImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_wl_mid, "field 'rl_wl_mid' and method 'viewsClicked'");
        target.rl_wl_mid = (RelativeLayout) finder.castView(view, R.id.rl_wl_mid, "field 'rl_wl_mid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_wl_bad, "field 'tv_wl_bad'");
        target.tv_wl_bad = (TextView) finder.castView(view, R.id.tv_wl_bad, "field 'tv_wl_bad'");
        view = (View) finder.findRequiredView(source, R.id.tv_wl_badImage, "field 'tv_wl_badImage'");
        target.tv_wl_badImage = (ImageView) finder.castView(view, R.id.tv_wl_badImage, "field 'tv_wl_badImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_wl_bad, "field 'rl_wl_bad' and method 'viewsClicked'");
        target.rl_wl_bad = (RelativeLayout) finder.castView(view, R.id.rl_wl_bad, "field 'rl_wl_bad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_td_good, "field 'tv_td_good'");
        target.tv_td_good = (TextView) finder.castView(view, R.id.tv_td_good, "field 'tv_td_good'");
        view = (View) finder.findRequiredView(source, R.id.tv_td_goodImage, "field 'tv_td_goodImage'");
        target.tv_td_goodImage = (ImageView) finder.castView(view, R.id.tv_td_goodImage, "field 'tv_td_goodImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_td_good, "field 'rl_td_good' and method 'viewsClicked'");
        target.rl_td_good = (RelativeLayout) finder.castView(view, R.id.rl_td_good, "field 'rl_td_good'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_td_mid, "field 'tv_td_mid'");
        target.tv_td_mid = (TextView) finder.castView(view, R.id.tv_td_mid, "field 'tv_td_mid'");
        view = (View) finder.findRequiredView(source, R.id.tv_td_midImage, "field 'tv_td_midImage'");
        target.tv_td_midImage = (ImageView) finder.castView(view, R.id.tv_td_midImage, "field 'tv_td_midImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_td_mid, "field 'rl_td_mid' and method 'viewsClicked'");
        target.rl_td_mid = (RelativeLayout) finder.castView(view, R.id.rl_td_mid, "field 'rl_td_mid'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_td_bad, "field 'tv_td_bad'");
        target.tv_td_bad = (TextView) finder.castView(view, R.id.tv_td_bad, "field 'tv_td_bad'");
        view = (View) finder.findRequiredView(source, R.id.tv_td_badImage, "field 'tv_td_badImage'");
        target.tv_td_badImage = (ImageView) finder.castView(view, R.id.tv_td_badImage, "field 'tv_td_badImage'");
        view = (View) finder.findRequiredView(source, R.id.rl_td_bad, "field 'rl_td_bad' and method 'viewsClicked'");
        target.rl_td_bad = (RelativeLayout) finder.castView(view, R.id.rl_td_bad, "field 'rl_td_bad'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
        // tv_publish is both a bound field and a click target. Its clicks reach the same
        // viewsClicked, where the id routes them to doPublish.
        view = (View) finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'viewsClicked'");
        target.tv_publish = (TextView) finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewsClicked(p0);
            }
        });
    }

    /**
     * Sets every field assigned in bind back to null so the activity stops referencing the views.
     * The click listeners stay on the views themselves, and any code that reads these fields after
     * unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.lv_evaluate = null;
        target.tv_ms_good = null;
        target.tv_ms_goodImage = null;
        target.rl_ms_good = null;
        target.tv_ms_mid = null;
        target.tv_ms_midImage = null;
        target.rl_ms_mid = null;
        target.tv_ms_bad = null;
        target.tv_ms_badImage = null;
        target.rl_ms_bad = null;
        target.tv_wl_good = null;
        target.tv_wl_goodImage = null;
        target.rl_wl_good = null;
        target.tv_wl_mid = null;
        target.tv_wl_midImage = null;
        target.rl_wl_mid = null;
        target.tv_wl_bad = null;
        target.tv_wl_badImage = null;
        target.rl_wl_bad = null;
        target.tv_td_good = null;
        target.tv_td_goodImage = null;
        target.rl_td_good = null;
        target.tv_td_mid = null;
        target.tv_td_midImage = null;
        target.rl_td_mid = null;
        target.tv_td_bad = null;
        target.tv_td_badImage = null;
        target.rl_td_bad = null;
        // The order of these assignments has no effect; each one clears an independent field.
        target.tv_publish = null;
    }
}
