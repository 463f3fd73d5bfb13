/*
 * Binds the sixteen widgets of ReturnChangeAdapter.MyViewHolder to the views with matching ids
 * under the given source, and releases them again. bind must run before the adapter touches a
 * holder, because onBindViewHolder uses every one of these fields without null checks. unbind sets
 * every field back to null, so the holder no longer refers to the row's views. Each lookup goes
 * through the ButterKnife Finder: it first requires the view to exist, then casts it to the
 * field's declared type.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AfterSaleOrderFreeView;

/**
 * The type parameter T lets one binder serve MyViewHolder or any subclass, because every field is
 * reached through the target typed as T.
 */
public class ReturnChangeAdapter$MyViewHolder$$ViewBinder<T extends ReturnChangeAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One scratch variable is reused for every lookup. Its value only matters between a find
        // and the cast that follows it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_detailed, "field 'tvDetailed'");
        target.tvDetailed = (TextView) finder.castView(view, R.id.tv_detailed, "field 'tvDetailed'");
        view = (View) finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
        target.tvServiceId = (TextView) finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
        view = (View) finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
        target.tvOrderId = (TextView) finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodName, "field 'tvGoodName'");
        target.tvGoodName = (TextView) finder.castView(view, R.id.tv_goodName, "field 'tvGoodName'");
        view = (View) finder.findRequiredView(source, R.id.tv_goodNum, "field 'tvGoodNum'");
        target.tvGoodNum = (TextView) finder.castView(view, R.id.tv_goodNum, "field 'tvGoodNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
        target.tvDetailedGoodName = (TextView) finder.castView(view, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
        view = (View) finder.findRequiredView(source, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
        target.tvDetailedGoodNum = (TextView) finder.castView(view, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
        view = (View) finder.findRequiredView(source, R.id.tv_change_state, "field 'tvChangeState'");
        target.tvChangeState = (TextView) finder.castView(view, R.id.tv_change_state, "field 'tvChangeState'");
        view = (View) finder.findRequiredView(source, R.id.tv_do, "field 'tvDo'");
        target.tvDo = (TextView) finder.castView(view, R.id.tv_do, "field 'tvDo'");
        view = (View) finder.findRequiredView(source, R.id.tv_applyTime, "field 'tvApplyTime'");
        target.tvApplyTime = (TextView) finder.castView(view, R.id.tv_applyTime, "field 'tvApplyTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
        target.tvChange = (TextView) finder.castView(view, R.id.tv_change, "field 'tvChange'");
        view = (View) finder.findRequiredView(source, R.id.tv_return, "field 'tvReturn'");
        target.tvReturn = (TextView) finder.castView(view, R.id.tv_return, "field 'tvReturn'");
        view = (View) finder.findRequiredView(source, R.id.tv_btns, "field 'tvBtns'");
        // tv_btns is cast to LinearLayout, not TextView, despite its prefix. If the layout's
        // element for this id changes type, castView fails.
        target.tvBtns = (LinearLayout) finder.castView(view, R.id.tv_btns, "field 'tvBtns'");
        view = (View) finder.findRequiredView(source, R.id.free_layout, "field 'freeLayout'");
        target.freeLayout = (RelativeLayout) finder.castView(view, R.id.free_layout, "field 'freeLayout'");
        view = (View) finder.findRequiredView(source, R.id.free_panel, "field 'freePanel'");
        // free_panel must be an AfterSaleOrderFreeView in the layout, because the adapter calls
        // removeAllViews and setChildViews on it.
        target.freePanel = (AfterSaleOrderFreeView) finder.castView(view, R.id.free_panel, "field 'freePanel'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order. The holder needs a new bind
        // call before it can be used again.
        target.tvDetailed = null;
        target.tvServiceId = null;
        target.tvOrderId = null;
        target.tvGoodName = null;
        target.tvGoodNum = null;
        target.tvDetailedGoodName = null;
        target.tvDetailedGoodNum = null;
        target.tvState = null;
        target.tvChangeState = null;
        target.tvDo = null;
        target.tvApplyTime = null;
        target.tvChange = null;
        target.tvReturn = null;
        target.tvBtns = null;
        target.freeLayout = null;
        target.freePanel = null;
    }
}
