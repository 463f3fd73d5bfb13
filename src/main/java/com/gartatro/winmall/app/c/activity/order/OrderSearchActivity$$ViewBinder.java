/*
 * Binds the searchView field of the order search screen to its layout view, failing during bind if
 * the id is missing, and nulls the field again on unbind.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.SearchView;

public class OrderSearchActivity$$ViewBinder<T extends OrderSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
  }

  @Override
  public void unbind(T target) {
    target.searchView = null;
  }
}
