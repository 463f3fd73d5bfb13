package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CheckBean;

import java.util.List;

/**
 * 取消订单原因列表适配器（单选，选中状态由CheckBean保存）
 */
public class CancelReasonAdapter extends BaseAdapter {
    private List<CheckBean> datas;
    private LayoutInflater mInflater;

    public CancelReasonAdapter(Context context, List<CheckBean> datas) {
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
        HolderView holderView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cancel_reason, parent, false);
            holderView = new HolderView();
            holderView.tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
            holderView.cbReason = (CheckBox) convertView.findViewById(R.id.cb_reason);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        CheckBean bean = datas.get(position);
        holderView.tvReason.setText(bean.getText());
        // The box only shows the state; the list's item click changes it.
        holderView.cbReason.setChecked(bean.isChecked());
        return convertView;
    }

    static class HolderView {
        TextView tvReason;
        CheckBox cbReason;
    }
}
