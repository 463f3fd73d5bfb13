/*
 * Binds the five views of a NewGoodsFragment layout to the fragment's fields and clears them
 * again. bind looks up each view in source by resource id and casts it to the field's type, and
 * unbind sets every field back to null.
 */
package com.gartatro.winmall.app.c.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.TreeListView;

public class NewGoodsFragment$$ViewBinder<T extends NewGoodsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an absent id fails binding with an error whose text
   * names the field. The casts rely on the layout declaring each id with the matching widget type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Nulling the fields drops the fragment's references to the views; the fragment must not use
   * them again until bind runs.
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
