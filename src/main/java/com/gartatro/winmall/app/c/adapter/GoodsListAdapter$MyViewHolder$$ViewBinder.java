/*
 * Wires the six row views of a GoodsListAdapter holder to their fields and clears them again. bind
 * looks up each id in source through the ButterKnife finder and casts the view to the field's
 * declared type. The quoted field name goes into the error the finder raises when an id is missing
 * or holds another view type. unbind nulls the same six fields, so the holder stops referencing
 * those views.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;

public class GoodsListAdapter$MyViewHolder$$ViewBinder<T extends GoodsListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required: one that is absent from the row layout stops binding with an error
   * instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = (ImageView) finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (AutoSplitTextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
    target.layoutPro = (LinearLayout) finder.castView(view, R.id.layout_pro, "field 'layoutPro'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_priced, "field 'tvPriced'");
    target.tvPriced = (TextView) finder.castView(view, R.id.tv_priced, "field 'tvPriced'");
    view = finder.findRequiredView(source, R.id.btn_cart, "field 'btnCart'");
    target.btnCart = (ImageView) finder.castView(view, R.id.btn_cart, "field 'btnCart'");
  }

  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvName = null;
    target.layoutPro = null;
    target.tvPrice = null;
    target.tvPriced = null;
    target.btnCart = null;
  }
}
