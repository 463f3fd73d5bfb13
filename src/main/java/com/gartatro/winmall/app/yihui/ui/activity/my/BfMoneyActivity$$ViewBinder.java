/*
 * Binds the activity's listView field to the view with id listView when the layout is bound,
 * casting it to MyListView, and clears the field on unbind.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.five.shop.view.MyListView;

public class BfMoneyActivity$$ViewBinder<T extends BfMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error ButterKnife raises when no view with this id exists.
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference means the activity no longer holds the view after unbinding.
    target.listView = null;
  }
}
