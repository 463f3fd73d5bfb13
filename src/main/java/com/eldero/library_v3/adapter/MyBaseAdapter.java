package com.eldero.library_v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类似RecyclerView.Adapter的ListAdapter：子类创建ViewHolder并绑定数据，行View复用时holder保存在tag中。
 * setDataList keeps the given list; cleanAll and appendToList then work on a new list, so a list
 * the caller passed in (for example a shared empty list) is never changed.
 */
public abstract class MyBaseAdapter<T, VH extends ViewHolder> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList = new ArrayList<T>();
    protected LayoutInflater inflater;

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent);
            convertView = holder.getItemView();
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    /**
     * 设置数据源并刷新
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void cleanAll() {
        dataList = new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 往集合中追加数据：保留前index条，其后换成src。
     * For example, 10 items, index 5 and 3 new items give 8. An index past the end appends.
     */
    public void appendToList(int index, List<T> src) {
        if (src == null || src.size() == 0) return;
        int keep = Math.max(0, Math.min(index, getCount()));
        List<T> merged = new ArrayList<T>(keep + src.size());
        if (keep > 0) {
            merged.addAll(dataList.subList(0, keep));
        }
        merged.addAll(src);
        dataList = merged;
        notifyDataSetChanged();
    }
}
