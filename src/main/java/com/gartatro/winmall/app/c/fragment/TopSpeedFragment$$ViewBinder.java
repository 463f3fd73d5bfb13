/*
 * Looks up the fragment's tree list, sort radio group and sales radio button in the source view
 * and assigns them to the matching fields, then clears those same fields on unbind.
 */
package com.gartatro.winmall.app.c.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.TreeListView;

public class TopSpeedFragment$$ViewBinder<T extends TopSpeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming its target field, so a layout that lacks the id
    // fails with a message that says which field could not be bound.
    view = finder.findRequiredView(source, R.id.treeListView, "field 'treeListView'");
    target.treeListView = finder.castView(view, R.id.treeListView, "field 'treeListView'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = finder.findRequiredView(source, R.id.radio_btn02, "field 'rbSales'");
    target.rbSales = finder.castView(view, R.id.radio_btn02, "field 'rbSales'");
  }

  /**
   * Nulls all three view fields so the fragment keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.treeListView = null;
    target.rgSort = null;
    target.rbSales = null;
  }
}
