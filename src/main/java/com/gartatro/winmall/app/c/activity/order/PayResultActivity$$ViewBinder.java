/*
 * Butter Knife binder that fills PayResultActivity's six public TextView fields: bind looks each
 * view up in the source by id, casts it and stores it, and unbind clears the same six fields. The
 * activity's display code reads these fields, so bind must run before it.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;

public class PayResultActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.order.PayResultActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout without one of these ids fails here with an
     * error naming the field in the quoted description. No null is stored.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.order_paystatuss, "field 'order_paystatuss'");
        target.order_paystatuss = finder.castView(view, R.id.order_paystatuss, "field 'order_paystatuss'");
        view = finder.findRequiredView(source, R.id.order_code, "field 'order_code'");
        target.order_code = finder.castView(view, R.id.order_code, "field 'order_code'");
        view = finder.findRequiredView(source, R.id.order_paytype, "field 'order_paytype'");
        target.order_paytype = finder.castView(view, R.id.order_paytype, "field 'order_paytype'");
        view = finder.findRequiredView(source, R.id.order_paymoney, "field 'order_paymoney'");
        target.order_paymoney = finder.castView(view, R.id.order_paymoney, "field 'order_paymoney'");
        view = finder.findRequiredView(source, R.id.order_paytime, "field 'order_paytime'");
        target.order_paytime = finder.castView(view, R.id.order_paytime, "field 'order_paytime'");
        view = finder.findRequiredView(source, R.id.order_paystatus, "field 'order_paystatus'");
        target.order_paystatus = finder.castView(view, R.id.order_paystatus, "field 'order_paystatus'");
    }

    /**
     * Sets every field that bind assigned back to null, so the activity no longer holds the views
     * after teardown.
     */
    @Override public void unbind(T target) {
        target.order_paystatuss = null;
        target.order_code = null;
        target.order_paytype = null;
        target.order_paymoney = null;
        target.order_paytime = null;
        target.order_paystatus = null;
    }
}
