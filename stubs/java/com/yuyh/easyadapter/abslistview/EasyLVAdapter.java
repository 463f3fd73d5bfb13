// Stand-in for EasyAdapter (com.yuyh.easyadapter), written for this project: the library is not
// served by any registry. A ListView adapter over the caller's own list: it inflates the item
// layout once per row and has convert bind each item through the row's holder.
package com.yuyh.easyadapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class EasyLVAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> list;
    private final int layoutId;

    /** The list is kept, not copied: change it and call notifyDataSetChanged. */
    public EasyLVAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyLVHolder holder;
        if (convertView == null) {
            holder = new EasyLVHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        } else {
            holder = (EasyLVHolder) convertView.getTag();
        }
        convert(holder, position, list.get(position));
        return holder.getConvertView();
    }

    public abstract void convert(EasyLVHolder holder, int position, T t);
}
