package com.gartatro.winmall.app.c.view.bgaphotopick.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;

/**
 * Description: 图片加载器接口
 */
public abstract class BGAImageLoader {

    /**
     * 显示图片
     *
     * @param activity         所在的Activity
     * @param imageView        显示图片的ImageView
     * @param url              图片路径
     * @param placeholderResId 图片加载之前显示的占位图片
     * @param errorResId       图片加载失败时显示的图片
     * @param deisredWidth     最宽宽度
     * @param deisredHeight    最大高度
     * @param delegate         图片加载监听回调
     */
    public abstract void displayImage(Activity activity, ImageView imageView, String url, @DrawableRes int placeholderResId, @DrawableRes int errorResId, int deisredWidth, int deisredHeight, DisplayDelegate delegate);

    /**
     * 下载图片
     *
     * @param context       上下文对象
     * @param url           图片路径
     * @param downloadDelegate 下载图片监听回调
     */
    public abstract void downloadImage(Context context, String url, DownloadDelegate downloadDelegate);

    protected String getPath(String url) {
        if (url == null) {
            url = "";
        }
        if (url.startsWith("http") || url.startsWith("file")) {
            return url;
        }
        return "file://" + url;
    }

    public interface DisplayDelegate {
        void onSuccess(View view, String url);
    }

    /**
     * Only the download delegate reports failure; the display delegate reports success only.
     */
    public interface DownloadDelegate {
        void onSuccess(String url, Bitmap bitmap);

        void onFailed(String url);
    }


}
