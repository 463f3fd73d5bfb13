/*
 * Lists four fixed time-range labels and marks the one at selectIndex by showing its image view.
 * setSelected moves the mark and redraws the list, and getSelectIndex reports it.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.gartatro.winmall.app.c.R;

import java.util.ArrayList;
import java.util.List;

public class DropdownAdapter extends MyBaseAdapter<String, DropdownAdapter.DropViewHolder> {

    /**
     * A value of -1 means nothing is selected, so every row hides its image until setSelected is
     * called.
     */
    private int selectIndex = -1;

    public DropdownAdapter(Context context) {
        super(context);
        this.dataList = getData();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void onBindViewHolder(DropViewHolder holder, int position) {
        holder.textView.setText(getItem(position));
        // Only the row whose position equals selectIndex shows the image; every other row sets it
        // to GONE, so the image takes no space there.
        if (selectIndex == position) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Any index is stored as given; one outside 0 to 3, such as -1, leaves every mark hidden.
     */
    public void setSelected(int selectedIndex) {
        selectIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public DropViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dropdown, parent, false);
        return new DropViewHolder(view);
    }

    /**
     * Returns a new list on each call, with labels for all, within a week, within a month and
     * within three months at indices 0 to 3.
     */
    public List<String> getData(){
        List<String> list = new ArrayList<String>();
        list.add("全部");
        list.add("一周内");
        list.add("一个月内");
        list.add("三个月内");
        return list;
    }


    protected static class DropViewHolder extends ViewHolder {
        @Bind(R.id.textView)
        public TextView textView;
        @Bind(R.id.imageView)
        public ImageView imageView;

        public DropViewHolder(View itemView) {
            super(itemView);
        }
    }

}
