/*
 * Binds each goods line on the after-sales request screen, setting name, unit price, quantity and
 * picture from the order's GoodsList entry at that position.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.MyOrderListBean;

import java.util.List;

/**
 * 功能描述：
 * 申请售后 商品list
 *
 */
public class RefundAdapter extends CommonAdapter<MyOrderListBean.Body.MyOrderList.GoodsList> {
    public RefundAdapter(Context mContext, List<MyOrderListBean.Body.MyOrderList.GoodsList> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, MyOrderListBean.Body.MyOrderList.GoodsList goodsList, int position) {
        holder.setTextView(R.id.tv_goodName, goodsList.getGoodsName());
        // The unit price is placed after the ¥ sign exactly as the bean holds it, without the
        // money formatting the other goods lists apply.
        holder.setTextView(R.id.tv_goodPrice,"¥"+goodsList.getUnitPrice());
        holder.setTextView(R.id.tv_count, "×" + goodsList.getBuyNum());
        holder.setImageView(R.id.iv_image, goodsList.getGoodsPictureUrl());
    }
}
