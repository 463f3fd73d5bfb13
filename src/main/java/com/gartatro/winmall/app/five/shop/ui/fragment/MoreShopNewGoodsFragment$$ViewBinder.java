/*
 * Copies seven views from an inflated layout into the matching fields of a
 * MoreShopNewGoodsFragment, and clears them again on unbind. Each lookup is a find-then-cast pair,
 * and unbind nulls the same seven fields.
 */
package com.gartatro.winmall.app.five.shop.ui.fragment;

import android.view.View;

import com.gartatro.winmall.app.c.R;

public class MoreShopNewGoodsFragment$$ViewBinder<T extends com.gartatro.winmall.app.five.shop.ui.fragment.MoreShopNewGoodsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView locates each view by id and uses the quoted field description in its error
   * when the view is absent. castView then converts the result to the field's declared type, so a
   * layout view of the wrong class fails here, not later in the fragment.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView_s, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView_s, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.titlebar_back_mybtn_s, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.titlebar_back_mybtn_s, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.treeListView, "field 'treeListView'");
    target.treeListView = finder.castView(view, R.id.treeListView, "field 'treeListView'");
    view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
    target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
    view = finder.findRequiredView(source, R.id.radio_btn02, "field 'rbSales'");
    target.rbSales = finder.castView(view, R.id.radio_btn02, "field 'rbSales'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.main_list, "field 'mMainList'");
    target.mMainList = finder.castView(view, R.id.main_list, "field 'mMainList'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment keeps no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.searchView = null;
    target.backBtn = null;
    target.treeListView = null;
    target.rgSort = null;
    target.rbSales = null;
    target.refreshLayout = null;
    target.mMainList = null;
  }
}
