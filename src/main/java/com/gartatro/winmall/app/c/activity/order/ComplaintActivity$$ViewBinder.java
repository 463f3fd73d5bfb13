/*
 * Binds the complaint screen's four views by id into the target's fields and wires the submit
 * button's click to its handler, while unbind clears the same fields. findRequiredView fails with
 * the quoted description when a view is missing, and castView converts the view to the field's
 * type.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class ComplaintActivity$$ViewBinder<T extends ComplaintActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
    target.tvServiceId = finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tvDo' and method 'viewsClicked'");
    target.tvDo = finder.castView(view, R.id.tv_do, "field 'tvDo'");
    // The debouncing listener forwards clicks to viewsClicked, which then runs its own
    // fast-double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind drops the target's references to the destroyed views.
    target.tvServiceId = null;
    target.tvOrderId = null;
    target.etContent = null;
    target.tvDo = null;
  }
}
