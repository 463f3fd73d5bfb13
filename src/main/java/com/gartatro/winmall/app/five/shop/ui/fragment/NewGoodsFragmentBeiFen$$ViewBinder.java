/*
 * Looks up the five views the product-list fragment needs inside the source view and stores each
 * in the matching target field; unbind clears those same five fields. Each lookup uses
 * findRequiredView and castView, so a missing id or a view of the wrong type fails inside bind
 * with the quoted field name in the error, not later when the fragment first touches the field.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.TreeListView;

public class NewGoodsFragmentBeiFen$$ViewBinder<T extends com.gartatro.winmall.app.five.shop.ui.fragment.NewGoodsFragmentBeiFen> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns treeListView, rgSort, rbSales, refreshLayout and mMainList in order, reusing the
   * single view variable for each lookup before its cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.treeListView, "field 'treeListView'");
    target.treeListView = (TreeListView) finder.castView(view, R.id.treeListView, "field 'treeListView'");
    view = (View) finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = (RadioGroup) finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = (View) finder.findRequiredView(source, R.id.radio_btn02, "field 'rbSales'");
    target.rbSales = (RadioButton) finder.castView(view, R.id.radio_btn02, "field 'rbSales'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.main_list, "field 'mMainList'");
    target.mMainList = (ListView) finder.castView(view, R.id.main_list, "field 'mMainList'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the old views after its view is
   * torn down.
   */
  @Override
  public void unbind(T target) {
    target.treeListView = null;
    target.rgSort = null;
    target.rbSales = null;
    target.refreshLayout = null;
    target.mMainList = null;
  }
}
