/*
 * Binds the fourteen views of the balance screen to YiHuiNewPerformanceActivity for ButterKnife
 * and attaches its click handlers. bind looks up each id with findRequiredView, so a layout
 * missing any of them fails binding, and casts each view into the matching target field. The
 * tv_right and additional_information views also get a DebouncingOnClickListener that forwards to
 * target.click, where the view's id picks the action. unbind clears every field that bind set.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class YiHuiNewPerformanceActivity$$ViewBinder<T extends YiHuiNewPerformanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, so a failed lookup or cast reports which field it
    // was.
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
    // The description names both the field and the click method, since this view serves both.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a double tap
    // starts only one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Hands the clicked view to the activity, whose click method switches on its id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.autonym, "field 'autonym'");
    target.autonym = finder.castView(view, R.id.autonym, "field 'autonym'");
    view = finder.findRequiredView(source, R.id.tvautonym, "field 'tvautonym'");
    target.tvautonym = finder.castView(view, R.id.tvautonym, "field 'tvautonym'");
    // Same pattern as tv_right: store the view, then route its clicks into target.click.
    view = finder.findRequiredView(source, R.id.additional_information, "field 'Addinfo' and method 'click'");
    target.Addinfo = finder.castView(view, R.id.additional_information, "field 'Addinfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only fields are cleared here; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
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
