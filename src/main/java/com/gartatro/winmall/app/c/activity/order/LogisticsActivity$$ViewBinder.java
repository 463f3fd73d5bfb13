/*
 * Connects the logistics screen's five view fields to views in its inflated layout, and clears
 * them again. bind looks up each id as a required view and casts it to the field's type, so a
 * layout without one of these ids fails during bind with the quoted field name in the message.
 * unbind nulls the same five fields, so the activity stops holding those views.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_no_data, "field 'txtNoData'");
    target.txtNoData = finder.castView(view, R.id.txt_no_data, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.compname, "field 'compname'");
    target.compname = finder.castView(view, R.id.compname, "field 'compname'");
    view = finder.findRequiredView(source, R.id.transportId, "field 'transportId'");
    target.transportId = finder.castView(view, R.id.transportId, "field 'transportId'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  /**
   * Must clear every field that bind assigns; a field added to bind but left out here keeps its
   * view reachable after unbind.
   */
  @Override
  public void unbind(T target) {
    target.txtNoData = null;
    target.listView = null;
    target.compname = null;
    target.transportId = null;
    target.empty = null;
  }
}
