/*
 * Wires PerformanceActivity to its inflated layout. bind looks up each view by resource ID and
 * casts it into the matching field of the target. It also attaches debounced click listeners that
 * route the withdraw, additional_information and kiting views to the target's single click(View)
 * method. unbind clears the same twelve view fields so the activity no longer holds them; the
 * click listeners set in bind are not removed there.
 */
package com.gartatro.winmall.app.c.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class PerformanceActivity$$ViewBinder<T extends PerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the ID is absent from source, so
    // every one of these IDs must exist in the layout. castView then assigns the view as the
    // field's declared type: ImageView for autonym and TextView for the rest.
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
    view = finder.findRequiredView(source, R.id.autonym, "field 'autonym'");
    target.autonym = finder.castView(view, R.id.autonym, "field 'autonym'");
    view = finder.findRequiredView(source, R.id.tvautonym, "field 'tvautonym'");
    target.tvautonym = finder.castView(view, R.id.tvautonym, "field 'tvautonym'");
    // The three clickable views get separate listener instances, but all call the same
    // target.click, which tells them apart by view ID. DebouncingOnClickListener drops further
    // clicks that arrive before the current one has been handled, so a double tap does not open a
    // screen or dialog twice.
    view = finder.findRequiredView(source, R.id.withdraw, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.additional_information, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kiting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared. Any activity code that touches these fields after unbind
    // gets null, so nothing should read them once this has run.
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
    target.autonym = null;
    target.tvautonym = null;
  }
}
