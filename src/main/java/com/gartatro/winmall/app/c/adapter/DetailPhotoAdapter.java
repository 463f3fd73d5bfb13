/*
 * Shows each photo URL of an after-sales or complaint detail as one image item.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;

import java.util.List;

/**
 * 售后、投诉详情的照片墙适配器，数据为图片地址
 */
public class DetailPhotoAdapter extends CommonAdapter<String> {

    public DetailPhotoAdapter(Context context, List<String> datas) {
        super(context, datas, R.layout.item_detail_photo);
    }

    @Override
    public void convert(BaseViewHolder holder, String url, int position) {
        // Each item is the URL itself, so the list passed in holds plain image addresses with no
        // bean around them.
        LoadImageFactory.getInstance().displayImage(url, holder.getViewById(R.id.iv_photo), 0, R.drawable.default_goods, R.drawable.default_goods);
    }
}
