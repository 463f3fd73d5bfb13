/*
 * Wires the five entry rows of the user-center screen for ButterKnife. Each row is looked up by id
 * and given a click listener that forwards the clicked view to viewsClicked, which switches on the
 * view's id.
 */
package com.gartatro.winmall.app.c.activity.uc;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartatro.winmall.app.c.R;

public class UCActivity$$ViewBinder<T extends com.gartatro.winmall.app.c.activity.uc.UCActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.uc_favLayout, "method 'viewsClicked'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap is handled as one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewsClicked(p0);
        }
      });
    // Every row shares the same handler; these ids must stay in line with the @OnClick list and
    // the switch cases for each tap to reach its screen.
    view = finder.findRequiredView(source, R.id.uc_browerLayout, "method 'viewsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewsClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_evaluateLayout, "method 'viewsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewsClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_uponLayout, "method 'viewsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewsClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uc_compalintLayout, "method 'viewsClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.viewsClicked(p0);
        }
      });
  }

  /**
   * Only listeners were set and no fields were bound, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
