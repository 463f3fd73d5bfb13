/*
 * Binds the complaints screen's views to its activity. bind looks up each required view in the
 * source and stores the type label and the content editor in the target's fields. Clicks on four
 * views go to the same viewsClicked handler through debouncing listeners, so the handler tells
 * them apart by view id. unbind clears only the two stored fields and leaves the listeners
 * attached to their views.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class PlatformComplaintsActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.more.PlatformComplaintsActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the finder's error text for a missing view; typeTv is
        // both stored and made clickable.
        view = finder.findRequiredView(source, R.id.typeTv, "field 'typeTv' and method 'viewsClicked'");
        target.typeTv = finder.castView(view, R.id.typeTv, "field 'typeTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.viewsClicked(p0);
            }
        });
        // The content editor comes from the edit_newb_phone id, whatever its field name, and gets
        // no click listener.
        view = finder.findRequiredView(source, R.id.edit_newb_phone, "field 'editComplaintContent'");
        target.editComplaintContent = finder.castView(view, R.id.edit_newb_phone, "field 'editComplaintContent'");
        // callImg, typeLable and submitBtn are only given listeners; the activity keeps no field
        // for them.
        view = finder.findRequiredView(source, R.id.callImg, "method 'viewsClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.typeLable, "method 'viewsClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.viewsClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submitBtn, "method 'viewsClicked'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.viewsClicked(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.typeTv = null;
        target.editComplaintContent = null;
    }
}
