// Stand-in for EasyAdapter (com.yuyh.easyadapter), written for this project: the library is not
// served by any registry. A RecyclerView adapter over the caller's own list: it inflates the item
// layout for each new holder and has onBindData bind each item through it.
package com.yuyh.easyadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class EasyRVAdapter<T> extends RecyclerView.Adapter<EasyRVHolder> {
    private final Context context;
    private final List<T> list;
    private final int layoutId;

    /** The list is kept, not copied: change it and call notifyDataSetChanged. */
    public EasyRVAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public EasyRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EasyRVHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(EasyRVHolder holder, int position) {
        onBindData(holder, position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    protected abstract void onBindData(EasyRVHolder holder, int position, T item);
}
