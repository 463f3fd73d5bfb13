/*
 * Wires a refund row holder to its views with ButterKnife. bind looks up each of the six TextViews
 * by resource id in the given source and stores it in the matching holder field. unbind clears
 * those same six fields. The fields assigned here must stay in step with the @Bind fields of
 * RefundManageAdapter.MyViewHolder.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class RefundManageAdapter$MyViewHolder$$ViewBinder<T extends RefundManageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field takes two steps. findRequiredView fails with an error naming the quoted field
        // if the id is absent from source, and castView then converts the found View to the
        // field's TextView type.
        view = finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
        target.tvServiceId = finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
        view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
        target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
        view = finder.findRequiredView(source, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
        target.tvDetailedGoodName = finder.castView(view, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
        view = finder.findRequiredView(source, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
        target.tvDetailedGoodNum = finder.castView(view, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
        view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund'");
        target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
        view = finder.findRequiredView(source, R.id.tv_refundState, "field 'tvRefundState'");
        target.tvRefundState = finder.castView(view, R.id.tv_refundState, "field 'tvRefundState'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views once they are
        // unbound.
        target.tvServiceId = null;
        target.tvOrderId = null;
        target.tvDetailedGoodName = null;
        target.tvDetailedGoodNum = null;
        target.tvRefund = null;
        target.tvRefundState = null;
    }
}
