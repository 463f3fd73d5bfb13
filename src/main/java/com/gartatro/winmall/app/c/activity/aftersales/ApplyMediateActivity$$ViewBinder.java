/*
 * Binds the mediation form views to the activity's fields by resource id and routes clicks on the
 * apply button to viewsClicked. unbind nulls the same five fields.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class ApplyMediateActivity$$ViewBinder<T extends ApplyMediateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in the description, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
    target.tvServiceId = finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'viewsClicked'");
    target.tvApply = finder.castView(view, R.id.tv_apply, "field 'tvApply'");
    // The debouncing listener drops clicks that come too quickly after the previous one, in
    // addition to the ClickUtil check inside viewsClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.viewsClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_title_textview, "field 'titlebar_title_textview'");
    target.titlebar_title_textview = finder.castView(view, R.id.titlebar_title_textview, "field 'titlebar_title_textview'");
  }

  /**
   * Nulls every bound field so the activity stops holding view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvServiceId = null;
    target.tvOrderId = null;
    target.etReason = null;
    target.tvApply = null;
    target.titlebar_title_textview = null;
  }
}
