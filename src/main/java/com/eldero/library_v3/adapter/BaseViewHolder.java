/*
 * Wraps one inflated list-item view together with a per-id cache of its child views, so an adapter
 * can reuse rows without repeated lookups. getHolder either inflates a fresh row or takes the
 * holder stored in a recycled view's tag and updates its position. Setters fetch children through
 * getViewById and return the holder so calls chain, and image setters pass the work to the
 * LoadImageFactory singleton.
 */
package com.eldero.library_v3.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;

public class BaseViewHolder {
    /**
     * 判断是否是首次创建view
     */
    private boolean isFirst = true;
    /**
     * 绑定到的view
     */
    private SparseArray<View> mViews;

    private int mPosition;
    private View mConvertView;
    private Context mContext;

    /**
     * 初始化得到一个holder
     */
    public BaseViewHolder(Context context, ViewGroup parent, int layoutId,
                          int position) {
        this.mPosition = position;
        this.mContext = context;
        this.mViews = new SparseArray<View>();
        //不需要再直接绑定到viewGroup中，否则会直接在addview的时候抛出异常。因为我们在holder后就要add到里面去了。
        mConvertView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        // 设置tag
        mConvertView.setTag(this);
    }


    /**
     * 拿到一个ViewHolder对象
     */
    public static BaseViewHolder getHolder(Context context, View convertView,
                                           ViewGroup parent, int layoutId, int position) {
        // A null convertView means there is no row to recycle, so a new holder is inflated;
        // otherwise the stored holder is reused with its child cache intact, which assumes the
        // recycled view was built from the same layoutId.
        if (convertView == null) {
            return new BaseViewHolder(context, parent, layoutId, position);
        } else {
            BaseViewHolder hoder = (BaseViewHolder) convertView.getTag();
            // Only this reused holder is marked as no longer freshly created.
            hoder.isFirst = false;
            hoder.mPosition = position;
            return hoder;
        }

    }

    /**
     * 拿到一个映射到item中性的View,这里使用了泛型，
     * 所以我们不需要再去强转了
     */
    public <T extends View> T getViewById(int viewId) {

        // Checks the cache first and calls findViewById only on a miss; the cast to T is
        // unchecked, so asking for the wrong widget type fails with ClassCastException where the
        // caller assigns the result.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 返回当前view
     */
    public View getConvertView() {
        return mConvertView;
    }

    /**
     * textView 赋值
     */
    public BaseViewHolder setTextView(int viewId, String text) {

        TextView tv = getViewById(viewId);
        tv.setText(text);
        return this;
    }

    /**
     * textView 赋值
     */
    public BaseViewHolder setTextView(int viewId, int textId) {

        TextView tv = getViewById(viewId);
        // The int overload of setText treats textId as a string resource id, not as a number to
        // display.
        tv.setText(textId);
        return this;
    }

    /**
     * textView 赋值 设置颜色
     */
    public BaseViewHolder setTextView(int viewId, int textId, int colorId) {

        TextView tv = getViewById(viewId);
        tv.setText(textId);
        tv.setTextColor(ContextCompat.getColor(mContext, colorId));
        return this;
    }

    /**
     * imageView赋值
     */
    public BaseViewHolder setImageView(int viewId, int picId) {

        ImageView iv = getViewById(viewId);
        iv.setImageResource(picId);
        return this;
    }

    /**
     * imageView赋值
     */
    public BaseViewHolder setImageView(int viewId, String url) {

        ImageView iv = getViewById(viewId);
        // These arguments select the int roundPixel overload, where 0 gives the plain, unrounded
        // displayer; 0 is also passed for the loading and failure images.
        LoadImageFactory.getInstance().displayImage(url, iv, 0, 0, 0);
        return this;
    }

    /**
     * imageView赋值
     */
    public BaseViewHolder setImageView(int viewId, String url, int failedImg) {

        ImageView iv = getViewById(viewId);
        LoadImageFactory.getInstance().displayImage(url, iv, 0, 0, failedImg);
        return this;
    }


    /**
     * 设置圆角显示的imageview
     */
    public BaseViewHolder setRoundImageView(int viewId, String url, int failedImg) {

        ImageView iv = getViewById(viewId);
        // The url is kept in the ImageView's tag, so when a recycled view arrives with a different
        // url its old bitmap is cleared first and does not stay visible while the new image loads.
        if (iv.getTag() != null && !((String) (iv.getTag())).equals(url)) {
            iv.setImageBitmap(null);
        }

        LoadImageFactory.getInstance().displayImage(url, iv, true, failedImg, failedImg);
        iv.setTag(url);
        return this;
    }

    /**
     * True only for holders made by the constructor; false once getHolder has reused one.
     */
    public boolean isFirstCreateView() {
        return isFirst;
    }

}
