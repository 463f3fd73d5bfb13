/*
 * Binds the courier list view: bind finds the required view by resource id and casts it into the
 * target's field, and unbind clears that field.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class ChooseDHLActivity$$ViewBinder<T extends ChooseDHLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylistView, "field 'listView'");
    target.listView = finder.castView(view, R.id.mylistView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
  }
}
