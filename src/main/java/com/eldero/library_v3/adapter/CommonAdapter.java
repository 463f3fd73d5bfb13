/*
 * Feeds one list of items to an AdapterView through one row layout. getView takes a reused or new
 * row holder from BaseViewHolder, then hands it and the item at that position to the subclass's
 * convert. convert runs on every getView call, whether the row is recycled or not. The adapter
 * reads and changes the list it holds directly, and every method that changes the list calls
 * notifyDataSetChanged so the rows redraw.
 */
package com.eldero.library_v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用adapter：每行加载同一个布局，由BaseViewHolder缓存子View，子类只需实现convert绑定数据。
 * The list passed in is kept itself, not copied, so the caller's list, getmDatas() and the rows
 * always show the same items.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    private int layoutId;

    public CommonAdapter(Context mContext, List<T> mDatas, int layoutId) {
        this.mContext = mContext;
        // A null list becomes an empty ArrayList, so the other methods can use mDatas without a
        // null check.
        this.mDatas = mDatas != null ? mDatas : new ArrayList<T>();
        this.mInflater = LayoutInflater.from(mContext);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed on, so a recycled row keeps the child views its holder already
        // cached.
        BaseViewHolder holder = BaseViewHolder.getHolder(mContext, convertView, parent, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * 绑定一行的数据
     */
    public abstract void convert(BaseViewHolder holder, T item, int position);

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * 替换数据源（保留调用者的list本身）
     */
    public void setResouce(List<T> list) {
        this.mDatas = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void cleanAll() {
        if (mDatas != null) {
            // Clears the held list itself, so the list object the caller passed in is emptied too.
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 往集合中追加数据：保留前index条，其后换成src。
     * For example, 10 items, index 5 and 3 new items give 8. An index past the end appends.
     */
    public void appendToList(int index, List<T> src) {
        if (src == null || src.size() == 0) return;
        // keep is clamped into 0..size, so a negative index keeps nothing and a large one keeps
        // every item.
        int keep = Math.max(0, Math.min(index, mDatas.size()));
        // Removing the tail through a subList view changes the held list in place before src is
        // added.
        mDatas.subList(keep, mDatas.size()).clear();
        mDatas.addAll(src);
        notifyDataSetChanged();
    }
}
