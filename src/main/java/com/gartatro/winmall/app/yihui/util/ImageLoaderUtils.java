package com.gartatro.winmall.app.yihui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.gartatro.winmall.app.c.R;

/**
 * Glide图片加载：普通图、圆形图、圆形头像
 */
public class ImageLoaderUtils {

    /**
     * Loads url into imageView, with the goods placeholder while loading and on failure.
     */
    public static void display(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_goods)
                .error(R.drawable.default_goods)
                .centerCrop()
                .into(imageView);
    }

    /**
     * Loads url cut to a circle, with the goods placeholder while loading and on failure.
     */
    public static void displayRound(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        intoCircle(Glide.with(context).load(url).asBitmap(), R.drawable.default_goods, imageView);
    }

    /**
     * Shows a drawable resource cut to a circle.
     */
    public static void displayRound(Context context, ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        intoCircle(Glide.with(context).load(resId).asBitmap(), R.drawable.default_goods, imageView);
    }

    /**
     * Loads an avatar cut to a circle, with the default head while loading and on failure.
     */
    public static void displayRoundHead(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        intoCircle(Glide.with(context).load(url).asBitmap(), R.drawable.mmd_df_head, imageView);
    }

    /**
     * Shows a drawable resource as a round avatar.
     */
    public static void displayRoundHead(Context context, ImageView imageView, int resId) {
        if (imageView == null) {
            return;
        }
        intoCircle(Glide.with(context).load(resId).asBitmap(), R.drawable.mmd_df_head, imageView);
    }

    private static void intoCircle(BitmapRequestBuilder<?, Bitmap> request, int placeholder, final ImageView imageView) {
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (resource == null) {
                            return;
                        }
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
