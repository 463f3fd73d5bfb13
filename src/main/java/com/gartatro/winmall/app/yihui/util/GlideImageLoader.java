package com.gartatro.winmall.app.yihui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图图片加载（Glide）
 */
public class GlideImageLoader extends ImageLoader {

    /**
     * path is what the banner was given for the page: a URL string, a resource id, a File or a
     * Uri, as Glide accepts them.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
