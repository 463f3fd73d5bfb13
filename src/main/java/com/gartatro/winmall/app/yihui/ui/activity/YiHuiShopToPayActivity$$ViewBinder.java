/*
 * Connects the pay screen's widgets to the activity's fields. bind looks up each view by resource
 * id through the ButterKnife finder and casts it into the matching field of the target. For the
 * two clear icons, the score checkbox, the confirm button and the title-bar back button, it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. unbind nulls the same
 * fourteen fields so the activity drops its references to those views.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class YiHuiShopToPayActivity$$ViewBinder<T extends com.gartatro.winmall.app.yihui.ui.activity.YiHuiShopToPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each view is fetched, stored in its field
    // and, where needed, given a listener before the next lookup replaces it.
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and the quoted
    // description names the field or method in that error.
    view = finder.findRequiredView(source, R.id.ed_money, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.ed_money, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.iv_moneyX, "field 'ivMoneyX' and method 'onClick'");
    target.ivMoneyX = finder.castView(view, R.id.iv_moneyX, "field 'ivMoneyX'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so onClick never runs twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_used, "field 'cbUsed' and method 'onClick'");
    target.cbUsed = finder.castView(view, R.id.cb_used, "field 'cbUsed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tvUsed'");
    target.tvUsed = finder.castView(view, R.id.tv_used, "field 'tvUsed'");
    view = finder.findRequiredView(source, R.id.ll_use_score, "field 'llUseScore'");
    target.llUseScore = finder.castView(view, R.id.ll_use_score, "field 'llUseScore'");
    view = finder.findRequiredView(source, R.id.ed_score, "field 'edScore'");
    target.edScore = finder.castView(view, R.id.ed_score, "field 'edScore'");
    view = finder.findRequiredView(source, R.id.iv_scoreX, "field 'ivScoreX' and method 'onClick'");
    target.ivScoreX = finder.castView(view, R.id.iv_scoreX, "field 'ivScoreX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_score_state, "field 'llScoreState'");
    target.llScoreState = finder.castView(view, R.id.ll_score_state, "field 'llScoreState'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tvGive'");
    target.tvGive = finder.castView(view, R.id.tv_give, "field 'tvGive'");
    view = finder.findRequiredView(source, R.id.tv_mine_fen, "field 'tvMineFen'");
    target.tvMineFen = finder.castView(view, R.id.tv_mine_fen, "field 'tvMineFen'");
    view = finder.findRequiredView(source, R.id.tv_fen_money, "field 'tvFenMoney'");
    target.tvFenMoney = finder.castView(view, R.id.tv_fen_money, "field 'tvFenMoney'");
    view = finder.findRequiredView(source, R.id.tv_end_money, "field 'tvEndMoney'");
    target.tvEndMoney = finder.castView(view, R.id.tv_end_money, "field 'tvEndMoney'");
    // The field is maxFen although the id is tv_max_use_fen, so the activity's field name and the
    // layout id must be changed together.
    view = finder.findRequiredView(source, R.id.tv_max_use_fen, "field 'maxFen'");
    target.maxFen = finder.castView(view, R.id.tv_max_use_fen, "field 'maxFen'");
    // The back button gets only a click listener and no field, which is why unbind has nothing to
    // null for it.
    view = finder.findRequiredView(source, R.id.titlebar_back_mybtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind; a field added to bind must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.edMoney = null;
    target.ivMoneyX = null;
    target.cbUsed = null;
    target.tvUsed = null;
    target.llUseScore = null;
    target.edScore = null;
    target.ivScoreX = null;
    target.llScoreState = null;
    target.btnOk = null;
    target.tvGive = null;
    target.tvMineFen = null;
    target.tvFenMoney = null;
    target.tvEndMoney = null;
    target.maxFen = null;
  }
}
