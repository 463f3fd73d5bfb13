/*
 * Binds the eight row views of MyFavariteAdapter.MyViewHolder from a layout source and releases
 * them again. bind looks up each view by id and stores it in the holder field of the same name.
 * unbind sets those fields to null, so a holder should be bound before use and unbound when its
 * views go away.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;

/**
 * Generic over the holder type so it can fill any MyViewHolder subclass; it writes the fields
 * directly, which needs them to be visible from this package.
 */
public class MyFavariteAdapter$MyViewHolder$$ViewBinder<T extends MyFavariteAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source; the quoted text names the
        // field in that error message.
        view = finder.findRequiredView(source, R.id.tv_goodName, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.tv_goodName, "field 'tvGoodName'");
        view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
        target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
        view = finder.findRequiredView(source, R.id.tv_goodsPrice, "field 'tvGoodPrice'");
        target.tvGoodPrice = finder.castView(view, R.id.tv_goodsPrice, "field 'tvGoodPrice'");
        view = finder.findRequiredView(source, R.id.item_cart_goodsPriced, "field 'tvOldPrice'");
        target.tvOldPrice = finder.castView(view, R.id.item_cart_goodsPriced, "field 'tvOldPrice'");
        view = finder.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
        target.layoutPro = finder.castView(view, R.id.layout_pro, "field 'layoutPro'");
        view = finder.findRequiredView(source, R.id.iv_isUp, "field 'iv_isUp'");
        target.iv_isUp = finder.castView(view, R.id.iv_isUp, "field 'iv_isUp'");
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_cart, "field 'tvCart'");
        target.tvCart = finder.castView(view, R.id.tv_cart, "field 'tvCart'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field bind set drops the holder's references to the views.
        target.tvGoodName = null;
        target.tvDes = null;
        target.tvGoodPrice = null;
        target.tvOldPrice = null;
        target.layoutPro = null;
        target.iv_isUp = null;
        target.ivImage = null;
        target.tvCart = null;
    }
}
