/*
 * Binds the four TextView fields of a complaint row holder to their views by id, and clears them
 * again. bind looks up each id in the source, casts the view and stores it on the target; unbind
 * nulls the same four fields.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class MyComplaintAdapter$MyViewHolder$$ViewBinder<T extends MyComplaintAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that error. So after bind every field is non-null.
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
    target.tvServiceId = (TextView) finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
    view = (View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views once it is unbound.
    target.tvTime = null;
    target.tvServiceId = null;
    target.tvState = null;
    target.tvDetail = null;
  }
}
