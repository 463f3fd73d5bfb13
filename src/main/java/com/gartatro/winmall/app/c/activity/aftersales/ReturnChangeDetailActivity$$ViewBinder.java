/*
 * Connects the views of a ReturnChangeDetailActivity layout to the activity's annotated fields
 * through ButterKnife, and clears them again. bind looks up each id in the given source, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same twenty-five
 * fields back to null. Both methods must stay in step with the @Bind fields of the activity: an id
 * or field added there needs a matching lookup here and a matching null assignment in unbind.
 */
package com.gartatro.winmall.app.c.activity.aftersales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AfterSaleOrderFreeView;
import com.gartatro.winmall.app.c.view.WrapHeightGridView;

public class ReturnChangeDetailActivity$$ViewBinder<T extends ReturnChangeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are resolved against source, so the same code works with whatever
   * container the caller passes. Every lookup is required, so a layout that lacks any of these ids
   * makes findRequiredView fail, and the activity never gets a partly bound set of fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view only until it is cast and stored; the next lookup overwrites it.
    View view;
    // The quoted text names the target field and appears only in the error raised when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.titlebar_title_textview, "field 'titlebarTitleTextview'");
    target.titlebarTitleTextview = finder.castView(view, R.id.titlebar_title_textview, "field 'titlebarTitleTextview'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_serviceId, "field 'tvServiceId'");
    target.tvServiceId = finder.castView(view, R.id.tv_serviceId, "field 'tvServiceId'");
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_orderId, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_applyTime, "field 'tvApplyTime'");
    target.tvApplyTime = finder.castView(view, R.id.tv_applyTime, "field 'tvApplyTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The cast target is inferred from the field, so the view with this id must be a
    // WrapHeightGridView or castView fails at bind time.
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gvPhoto'");
    target.gvPhoto = finder.castView(view, R.id.gv_photo, "field 'gvPhoto'");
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
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.tv_tracing, "field 'tvTracing'");
    target.tvTracing = finder.castView(view, R.id.tv_tracing, "field 'tvTracing'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.ll_tracing, "field 'llTracing'");
    target.llTracing = finder.castView(view, R.id.ll_tracing, "field 'llTracing'");
    view = finder.findRequiredView(source, R.id.ll_wrapper, "field 'llWrapper'");
    target.llWrapper = finder.castView(view, R.id.ll_wrapper, "field 'llWrapper'");
    view = finder.findRequiredView(source, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
    target.tvDetailedGoodName = finder.castView(view, R.id.tv_detailed_goodName, "field 'tvDetailedGoodName'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
    target.tvDetailedGoodNum = finder.castView(view, R.id.tv_detailed_goodNum, "field 'tvDetailedGoodNum'");
    // freeLayout is a RelativeLayout and freePanel an AfterSaleOrderFreeView; the views behind
    // these ids must have those types for the casts to succeed.
    view = finder.findRequiredView(source, R.id.free_layout, "field 'freeLayout'");
    target.freeLayout = finder.castView(view, R.id.free_layout, "field 'freeLayout'");
    view = finder.findRequiredView(source, R.id.free_panel, "field 'freePanel'");
    target.freePanel = finder.castView(view, R.id.free_panel, "field 'freePanel'");
  }

  /**
   * Drops every reference that bind stored, so the target no longer holds on to the view
   * hierarchy; any field bind sets must also be nulled here. After this call, activity code that
   * touches these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.titlebarTitleTextview = null;
    target.tvState = null;
    target.tvServiceId = null;
    target.tvOrderId = null;
    target.tvApplyTime = null;
    target.tvContent = null;
    target.gvPhoto = null;
    target.ivGood = null;
    target.tvGoodName = null;
    target.tvAttribute = null;
    target.tvGoodPrice = null;
    target.tvCount = null;
    target.tvTime = null;
    target.tvText = null;
    target.tvTracing = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.llTracing = null;
    target.llWrapper = null;
    target.tvDetailedGoodName = null;
    target.tvRemark = null;
    target.tvDetailedGoodNum = null;
    target.freeLayout = null;
    target.freePanel = null;
  }
}
