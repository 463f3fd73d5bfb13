/*
 * Binds the five TextView fields of a coupon row holder, namely shop name, price, validity, detail
 * and tip, to their views by id. bind looks up, casts and stores each one on the target, and
 * unbind nulls them again.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class MyCouponAdapter$HolderView$$ViewBinder<T extends MyCouponAdapter.HolderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view that is not a TextView makes bind fail, with the quoted field name in
    // the message.
    view = (View) finder.findRequiredView(source, R.id.tv_shopName, "field 'tv_shopName'");
    target.tv_shopName = (TextView) finder.castView(view, R.id.tv_shopName, "field 'tv_shopName'");
    view = (View) finder.findRequiredView(source, R.id.tv_couponPrice, "field 'tv_couponPrice'");
    target.tv_couponPrice = (TextView) finder.castView(view, R.id.tv_couponPrice, "field 'tv_couponPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_validityTime, "field 'tv_validityTime'");
    target.tv_validityTime = (TextView) finder.castView(view, R.id.tv_validityTime, "field 'tv_validityTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the row's views be released once the holder is unbound.
    target.tv_shopName = null;
    target.tv_couponPrice = null;
    target.tv_validityTime = null;
    target.tv_detail = null;
    target.tv_tip = null;
  }
}
