/*
 * Connects the nine text views of a MediateAdapter row to the holder's fields and releases them.
 * bind finds each id in source with the ButterKnife finder and casts it to TextView. The quoted
 * field name is used in the finder's error when a view is missing or of another type. unbind sets
 * the same nine fields back to null so the holder drops its view references.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class MediateAdapter$MyViewHolder$$ViewBinder<T extends MediateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so mediate_item must contain all nine ids. The goods name and
   * quantity appear twice, as a plain and a detailed id, and each of the pair is bound separately.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
    target.tvServiceId = (TextView) finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = (TextView) finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_goodName, "field 'tvGoodName'");
    target.tvGoodName = (TextView) finder.castView(view, R.id.tv_goodName, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_goodNum, "field 'tvGoodNum'");
    target.tvGoodNum = (TextView) finder.castView(view, R.id.tv_goodNum, "field 'tvGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
    target.tvDetailedGoodName = (TextView) finder.castView(view, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
    view = finder.findRequiredView(source, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
    target.tvDetailedGoodNum = (TextView) finder.castView(view, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_do, "field 'tvDo'");
    target.tvDo = (TextView) finder.castView(view, R.id.tv_do, "field 'tvDo'");
    view = finder.findRequiredView(source, R.id.tv_applyTime, "field 'tvApplyTime'");
    target.tvApplyTime = (TextView) finder.castView(view, R.id.tv_applyTime, "field 'tvApplyTime'");
  }

  /**
   * Clears exactly the fields bind set; a field added to one must be added to the other.
   */
  @Override public void unbind(T target) {
    target.tvServiceId = null;
    target.tvOrderId = null;
    target.tvGoodName = null;
    target.tvGoodNum = null;
    target.tvDetailedGoodName = null;
    target.tvDetailedGoodNum = null;
    target.tvState = null;
    target.tvDo = null;
    target.tvApplyTime = null;
  }
}
