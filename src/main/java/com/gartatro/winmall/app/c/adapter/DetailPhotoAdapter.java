package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;

import java.util.List;

/**
 * 售后、投诉详情的照片墙适配器，数据为图片地址
 */
public class DetailPhotoAdapter extends BaseAdapter {
    private List<String> datas;
    private LayoutInflater mInflater;

    public DetailPhotoAdapter(Context context, List<String> datas) {
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivPhoto;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_detail_photo, parent, false);
            ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            convertView.setTag(ivPhoto);
        } else {
            ivPhoto = (ImageView) convertView.getTag();
        }
        LoadImageFactory.getInstance().displayImage(datas.get(position), ivPhoto, 0, R.drawable.default_goods, R.drawable.default_goods);
        return convertView;
    }
}
