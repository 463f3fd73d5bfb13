/*
 * Binds the five views of the complaint detail screen for ButterKnife. bind looks up each required
 * view by id in source and casts it into the matching package-visible field of the target, and
 * unbind clears those same fields.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.WrapHeightGridView;

public class MyComplaintDetailActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.uc.MyComplaintDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field in the error reported when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_orderCode, "field 'tvOrderCode'");
    target.tvOrderCode = finder.castView(view, R.id.tv_orderCode, "field 'tvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_complaintTime, "field 'tvComplaintTime'");
    target.tvComplaintTime = finder.castView(view, R.id.tv_complaintTime, "field 'tvComplaintTime'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the screen's view references once it is unbound.
    target.tvOrderCode = null;
    target.tvComplaintTime = null;
    target.tvResult = null;
    target.gvPhoto = null;
    target.tvReason = null;
  }
}
