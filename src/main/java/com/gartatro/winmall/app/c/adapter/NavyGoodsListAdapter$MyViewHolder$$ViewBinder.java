/*
 * ButterKnife view binder for NavyGoodsListAdapter.MyViewHolder. bind looks up each of the six
 * views by id in the source and assigns it to the matching holder field, and unbind sets the same
 * fields back to null. The field descriptions are what ButterKnife puts in its error when a
 * required view is missing from the layout.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;

public class NavyGoodsListAdapter$MyViewHolder$$ViewBinder<T extends NavyGoodsListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a row layout without iv_goods makes binding fail instead of leaving the
    // field null. The same holds for each id below.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    // castView casts to the field's declared type, so a layout view of a different class fails
    // here.
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
    target.layoutPro = finder.castView(view, R.id.layout_pro, "field 'layoutPro'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_priced, "field 'tvPriced'");
    target.tvPriced = finder.castView(view, R.id.tv_priced, "field 'tvPriced'");
    view = finder.findRequiredView(source, R.id.btn_cart, "field 'btnCart'");
    target.btnCart = finder.castView(view, R.id.btn_cart, "field 'btnCart'");
  }

  /**
   * Clears every field set in bind so the holder stops holding the views.
   */
  @Override public void unbind(T target) {
    target.ivGoods = null;
    target.tvName = null;
    target.layoutPro = null;
    target.tvPrice = null;
    target.tvPriced = null;
    target.btnCart = null;
  }
}
