/*
 * Connects NewPerformanceActivity's view fields to its layout and sends two taps to its click
 * method. bind finds each view by id in source, casts it to the field's type and stores it on
 * target. For tv_right and additional_information it also sets a listener that calls target.click
 * with the tapped view. unbind sets the same fourteen fields back to null.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class NewPerformanceActivity$$ViewBinder<T extends NewPerformanceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.total_revenue, "field 'totalRevenue'");
        target.totalRevenue = finder.castView(view, R.id.total_revenue, "field 'totalRevenue'");
        view = finder.findRequiredView(source, R.id.wait_withdraw, "field 'waitWithdraw'");
        target.waitWithdraw = finder.castView(view, R.id.wait_withdraw, "field 'waitWithdraw'");
        view = finder.findRequiredView(source, R.id.sales_commissions, "field 'salesCommissions'");
        target.salesCommissions = finder.castView(view, R.id.sales_commissions, "field 'salesCommissions'");
        view = finder.findRequiredView(source, R.id.team_commissions, "field 'teamCommissions'");
        target.teamCommissions = finder.castView(view, R.id.team_commissions, "field 'teamCommissions'");
        view = finder.findRequiredView(source, R.id.sale, "field 'sale'");
        target.sale = finder.castView(view, R.id.sale, "field 'sale'");
        view = finder.findRequiredView(source, R.id.realname, "field 'realname'");
        target.realname = finder.castView(view, R.id.realname, "field 'realname'");
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
        view = finder.findRequiredView(source, R.id.bankcard, "field 'bankcard'");
        target.bankcard = finder.castView(view, R.id.bankcard, "field 'bankcard'");
        view = finder.findRequiredView(source, R.id.bank_deposit, "field 'bankDeposit'");
        target.bankDeposit = finder.castView(view, R.id.bank_deposit, "field 'bankDeposit'");
        view = finder.findRequiredView(source, R.id.tv_kiting, "field 'tvKiting'");
        target.tvKiting = finder.castView(view, R.id.tv_kiting, "field 'tvKiting'");
        // The description names both a field and a method because this view is stored on target
        // and also wired to click.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // Butter Knife's DebouncingOnClickListener drops clicks that arrive right after one
        // already handled. Passing the view lets click switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.autonym, "field 'autonym'");
        target.autonym = finder.castView(view, R.id.autonym, "field 'autonym'");
        view = finder.findRequiredView(source, R.id.tvautonym, "field 'tvautonym'");
        target.tvautonym = finder.castView(view, R.id.tvautonym, "field 'tvautonym'");
        // Same pattern as tv_right: the row is both stored as Addinfo and routed to click.
        view = finder.findRequiredView(source, R.id.additional_information, "field 'Addinfo' and method 'click'");
        target.Addinfo = finder.castView(view, R.id.additional_information, "field 'Addinfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.totalRevenue = null;
        target.waitWithdraw = null;
        target.salesCommissions = null;
        target.teamCommissions = null;
        target.sale = null;
        target.realname = null;
        target.idcard = null;
        target.bankcard = null;
        target.bankDeposit = null;
        target.tvKiting = null;
        target.tvRight = null;
        target.autonym = null;
        target.tvautonym = null;
        target.Addinfo = null;
    }
}
