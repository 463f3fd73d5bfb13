/*
 * Binds the nine mediation-detail views of the activity to its fields by resource id, and unbind
 * sets each of them back to null. No click listeners are attached here.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.WrapHeightGridView;

public class MediateDetailActivity$$ViewBinder<T extends MediateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the field in the description, when the id is missing from the
   * layout.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
    target.tvServiceId = finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.tv_goodName, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_goodName, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_attribute, "field 'tvAttribute'");
    target.tvAttribute = finder.castView(view, R.id.tv_attribute, "field 'tvAttribute'");
    view = finder.findRequiredView(source, R.id.tv_goodPrice, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_goodPrice, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    // The photo grid is bound here, and the activity gives it an adapter once the detail data
    // arrives.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
  }

  /**
   * Clears every field set in bind, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvServiceId = null;
    target.tvResult = null;
    target.ivGood = null;
    target.tvGoodName = null;
    target.tvAttribute = null;
    target.tvGoodPrice = null;
    target.tvCount = null;
    target.tvReason = null;
    target.gvPhoto = null;
  }
}
