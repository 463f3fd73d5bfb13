package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CodeBean;

import java.util.List;

/**
 * 提货码列表适配器：提货码文字和提货二维码图片
 */
public class CodeAdapter extends BaseAdapter {
    private List<CodeBean> datas;
    private LayoutInflater mInflater;

    public CodeAdapter(Context context, List<CodeBean> datas) {
        this.datas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The screen passes null when its intent has no list; that shows an empty list.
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
        HolderView holderView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_get_code, parent, false);
            holderView = new HolderView();
            holderView.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            holderView.ivCode = (ImageView) convertView.findViewById(R.id.iv_code);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        CodeBean bean = datas.get(position);
        holderView.tvCode.setText("提货码：" + (bean.getDrawCode() == null ? "" : bean.getDrawCode()));
        LoadImageFactory.getInstance().displayImage(bean.getDrawUrl(), holderView.ivCode, 0, 0, R.drawable.default_goods);
        return convertView;
    }

    static class HolderView {
        TextView tvCode;
        ImageView ivCode;
    }
}
