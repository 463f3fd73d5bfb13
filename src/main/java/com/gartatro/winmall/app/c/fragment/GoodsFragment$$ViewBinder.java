/*
 * Looks up treeListView, rg_sort and radio_btn02 in the inflated source and stores them in the
 * fragment's treeListView, rgSort and rbSales fields. Each lookup fails through findRequiredView
 * when the view is missing, and unbind sets all three back to null.
 */
package com.gartatro.winmall.app.c.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.TreeListView;

public class GoodsFragment$$ViewBinder<T extends GoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.treeListView, "field 'treeListView'");
    target.treeListView = finder.castView(view, R.id.treeListView, "field 'treeListView'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    // The view with id radio_btn02 is the one stored as rbSales.
    view = finder.findRequiredView(source, R.id.radio_btn02, "field 'rbSales'");
    target.rbSales = finder.castView(view, R.id.radio_btn02, "field 'rbSales'");
  }

  @Override public void unbind(T target) {
    target.treeListView = null;
    target.rgSort = null;
    target.rbSales = null;
  }
}
