/*
 * Binds the fields of an evaluation row holder to their views by id. These are TextViews for
 * product name, comment and shop reply, an ImageView for the product picture, and the
 * RelativeLayout wrapping the reply. unbind nulls all five.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

public class MyEvaluateAdapter$MyViewHolder$$ViewBinder<T extends MyEvaluateAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_goodName, "field 'tvGoodName'");
    target.tvGoodName = (TextView) finder.castView(view, R.id.tv_goodName, "field 'tvGoodName'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = (View) finder.findRequiredView(source, R.id.tv_shopAnswer, "field 'tvShopAnswer'");
    target.tvShopAnswer = (TextView) finder.castView(view, R.id.tv_shopAnswer, "field 'tvShopAnswer'");
    // The rl_shopAnswer view must really be a RelativeLayout, or castView fails with the quoted
    // field name.
    view = (View) finder.findRequiredView(source, R.id.rl_shopAnswer, "field 'rlShopAnswer'");
    target.rlShopAnswer = (RelativeLayout) finder.castView(view, R.id.rl_shopAnswer, "field 'rlShopAnswer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the row's views be released after unbinding.
    target.tvGoodName = null;
    target.tvContent = null;
    target.ivImage = null;
    target.tvShopAnswer = null;
    target.rlShopAnswer = null;
  }
}
