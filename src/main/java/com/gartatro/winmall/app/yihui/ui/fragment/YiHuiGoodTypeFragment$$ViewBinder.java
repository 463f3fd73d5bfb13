/*
 * Binds the type-grid fragment's RecyclerView and SearchView fields to the views with the matching
 * ids, and clears both on unbind.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.SearchView;

public class YiHuiGoodTypeFragment$$ViewBinder<T extends YiHuiGoodTypeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so the layout
   * must contain both listView and searchView_s.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.searchView_s, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView_s, "field 'searchView'");
  }

  /**
   * Nulling the fields releases the view references when the fragment's views go away.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.searchView = null;
  }
}
