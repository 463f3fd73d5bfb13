/*
 * Generated ButterKnife binder that connects the refund detail screen's views to the activity's
 * fields and later releases them. bind finds each view by its resource ID in the given source,
 * casts it to the field's declared type and assigns it. unbind nulls the same nine fields, so the
 * activity must not use them after unbinding.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.WrapHeightListView;

public class RefundDetailActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.aftersales.RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if the layout lacks one of these IDs, the finder fails with an
   * exception that quotes the field description string. The layout must therefore contain all nine
   * views before bind runs, and a view's type must match its field or the cast fails.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_refundChannel, "field 'tvRefundChannel'");
    target.tvRefundChannel = finder.castView(view, R.id.tv_refundChannel, "field 'tvRefundChannel'");
    view = finder.findRequiredView(source, R.id.tv_refundTime, "field 'tvRefundTime'");
    target.tvRefundTime = finder.castView(view, R.id.tv_refundTime, "field 'tvRefundTime'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lvGoods'");
    target.lvGoods = finder.castView(view, R.id.lv_goods, "field 'lvGoods'");
    view = finder.findRequiredView(source, R.id.tv_refundCharge, "field 'tvRefundCharge'");
    target.tvRefundCharge = finder.castView(view, R.id.tv_refundCharge, "field 'tvRefundCharge'");
    view = finder.findRequiredView(source, R.id.tv_applyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tv_applyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Clearing each field drops the activity's references to the views. The order mirrors bind but
   * carries no meaning.
   */
  @Override public void unbind(T target) {
    target.tvState = null;
    target.tvRefundChannel = null;
    target.tvRefundTime = null;
    target.tvOrderId = null;
    target.lvGoods = null;
    target.tvRefundCharge = null;
    target.tvApplyTime = null;
    target.tvReason = null;
    target.tvRemark = null;
  }
}
