/*
 * Gives SelfPickPointActivity its list view and refresh layout for ButterKnife. Each id is fetched
 * with findRequiredView, so a layout missing either one fails binding, and the cast view is stored
 * in the target field.
 */
package com.gartatro.winmall.app.yihui.ui.activity.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartatro.winmall.app.c.R;

public class SelfPickPointActivity$$ViewBinder<T extends SelfPickPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Clears the two fields set by bind.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.mRefreshLayout = null;
  }
}
