/*
 * Base list adapter backed by either a List or a deprecated JSONArray, with sourceType recording
 * which setResouce call was made last so getCount and getItem read the matching source. Subclasses
 * override getView and use getItemView to recycle rows, findViewById to cache children in the
 * row's tag, and displayImage to delegate to the image loader. appendToList and appendToArray
 * splice new data in at an index and call setResouce again, but nothing here calls
 * notifyDataSetChanged.
 */
package com.eldero.library_v3.adapter;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eldero.library_v3.image.LoadImageFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 实现了基本的方法的适配器
 */

@SuppressWarnings("unused")
public class SimpleBaseAdapter<T> extends BaseAdapter {
    protected List<T> list = new ArrayList<T>(0);
    protected Context context;
    protected View.OnClickListener listener;
    protected LayoutInflater inflater;
    @Deprecated
    protected JSONArray jsonArray;
    private SourceStatus sourceType;

    public SimpleBaseAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setResouce(List<T> list) {
        // Stores the caller's list itself, so appendToList and cleanAll change that same list.
        this.list = list;
        sourceType = SourceStatus.LIST;
    }

    public void setResouce(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        sourceType = SourceStatus.JSON_ARRAY;
    }

    @Override
    public int getCount() {
        // Before any setResouce call there is no source, so the count is 0.
        if (sourceType == null) {
            return 0;
        }
        switch (sourceType) {
            case LIST: {
                return list != null ? list.size() : 0;
            }
            case JSON_ARRAY: {
                return jsonArray != null ? jsonArray.length() : 0;
            }
            default:
                return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        try {
            // With no source set, the switch throws NullPointerException; the catch turns that
            // into a null item, as it does for an out-of-range position.
            switch (sourceType) {
                case LIST:
                    return list.get(position);
                case JSON_ARRAY:
                    return jsonArray.getJSONObject(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SimpleBaseAdapter", e.getMessage(), e);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 样例adapter item view 获取方法
     */
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Returns the recycled view unchanged, which is null on first use; subclasses override
        // this to build their rows.
        return v;
    }

    /**
     * 复用已有的item view，没有时加载布局
     */
    protected View getItemView(View convertView, int id) {
        // Inflating with a null root means the layout's own root layout parameters are not
        // applied.
        return convertView == null ? inflater.inflate(id, null) : convertView;
    }

    /**
     * 缓存ID的子View
     */
    @SuppressWarnings({"unchecked"})
    protected static <T extends View> T findViewById(View convertView, int id) {
        // The row's tag holds the child cache, so a view whose tag already holds another type,
        // such as a BaseViewHolder, fails this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * 显示图片
     */
    protected void displayImage(String url, ImageView view, boolean isRoundCorner,
                                int loddingImg, int failedImg) {
        LoadImageFactory.getInstance().displayImage(url, view, isRoundCorner, loddingImg, failedImg);
    }

    /**
     * 显示图片 圆角形式
     */
    protected void displayImage(String url, ImageView view, int roundPixel,
                                int loddingImg, int failedImg) {
        LoadImageFactory.getInstance().displayImage(url, view, roundPixel, loddingImg, failedImg);
    }

    /**
     * sourceType stays as it was; getCount still returns 0 afterwards because the list is empty or
     * the array is null.
     */
    public void cleanAll() {
        if (list != null) {
            list.clear();
        }
        jsonArray = null;
    }

    /**
     * 往集合中追加数据
     */
    public void appendToList(int index, List src) {
        if (src == null || src.size() == 0) return;

        // Drops everything from index onward before adding src: list [a,b,c,d], index 2, src [x,y]
        // gives [a,b,x,y]; an index above the size throws.
        list.subList(index, list.size()).clear();
        list.addAll(src);
        setResouce(list);
    }

    /**
     * 往JSONArray中追加数据
     */
    @Deprecated
    public void appendToArray(int index, JSONArray src) {
        try {
            if (src == null || src.length() == 0) return;
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            for (int i = 0; i < src.length(); i++) {
                // put overwrites from index onward without removing later entries: [a,b,c,d],
                // index 1, src [x] gives [a,x,c,d].
                jsonArray.put(index + i, src.optJSONObject(i));
            }
            setResouce(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SimpleBaseAdapter", e.getMessage(), e);
        }
    }

    protected enum SourceStatus {
        LIST, //List集合
        @Deprecated
        JSON_ARRAY //JSONArray 集合，不推荐
    }
}
