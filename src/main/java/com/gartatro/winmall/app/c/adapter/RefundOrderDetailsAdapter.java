/*
 * Fills each row of a goods list from an order's details. convert sets the name, a "×"-prefixed
 * buy count, and an image from the goods URL into the views of the layout passed as itemResId.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.OrderDetailsBean;

import java.util.List;

public class RefundOrderDetailsAdapter extends CommonAdapter<OrderDetailsBean.Goods> {
    public RefundOrderDetailsAdapter(Context mContext, List<OrderDetailsBean.Goods> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderDetailsBean.Goods goods, int position) {
        holder.setTextView(R.id.tv_goodName, goods.getGoodsName());
        // A buy count of 2 shows as "×2".
        holder.setTextView(R.id.tv_count, "×" + goods.getBuyNum());
        holder.setImageView(R.id.iv_image, goods.getGoodsUrl());
    }
}
