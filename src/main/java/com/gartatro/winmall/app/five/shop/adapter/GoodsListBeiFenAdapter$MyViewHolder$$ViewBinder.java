/*
 * Binds the six views of a goods-list row holder by resource id and clears them again. bind looks
 * up each id in the source view, casts it to the field's type and stores it on the target. unbind
 * sets every field back to null so the holder no longer keeps the views.
 */
package com.gartatro.winmall.app.five.shop.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;

public class GoodsListBeiFenAdapter$MyViewHolder$$ViewBinder<T extends GoodsListBeiFenAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so every row layout the adapter inflates
        // must contain all six ids; the quoted field name goes into that failure message.
        view = (View) finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
        target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
        target.layoutPro = finder.castView(view, R.id.layout_pro, "field 'layoutPro'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_priced, "field 'tvPriced'");
        target.tvPriced = finder.castView(view, R.id.tv_priced, "field 'tvPriced'");
        view = (View) finder.findRequiredView(source, R.id.btn_cart, "field 'btnCart'");
        target.btnCart = finder.castView(view, R.id.btn_cart, "field 'btnCart'");
    }

    @Override
    public void unbind(T target) {
        target.ivGoods = null;
        target.tvName = null;
        target.layoutPro = null;
        target.tvPrice = null;
        target.tvPriced = null;
        target.btnCart = null;
    }
}
