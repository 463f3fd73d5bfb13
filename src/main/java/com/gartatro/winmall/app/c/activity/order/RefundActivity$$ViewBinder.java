/*
 * Binds the refund screen's four views from the inflated layout into RefundActivity's public
 * fields and routes taps on the refund button to its viewsClicked method. Each lookup goes through
 * findRequiredView, which fails with the given description when the id is absent, and castView
 * then converts the view to the field's type; unbind clears the same four fields.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

public class RefundActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.order.RefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tv_orderId'");
    target.tv_orderId = finder.castView(view, R.id.tv_orderId, "field 'tv_orderId'");
    view = finder.findRequiredView(source, R.id.lv_refund, "field 'lv_refund'");
    target.lv_refund = finder.castView(view, R.id.lv_refund, "field 'lv_refund'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'et_reason'");
    target.et_reason = finder.castView(view, R.id.et_reason, "field 'et_reason'");
    // The description names both the field and the click method, so a missing button is reported
    // against both bindings.
    view = finder.findRequiredView(source, R.id.bt_refund, "field 'bt_refund' and method 'viewsClicked'");
    target.bt_refund = finder.castView(view, R.id.bt_refund, "field 'bt_refund'");
    // The debouncing listener filters rapid repeat taps before forwarding the view to
    // viewsClicked, which adds its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewsClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.tv_orderId = null;
    target.lv_refund = null;
    target.et_reason = null;
    target.bt_refund = null;
  }
}
