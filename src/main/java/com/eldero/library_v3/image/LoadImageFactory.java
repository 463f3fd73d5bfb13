/*
 * Lazily created singleton image loader that adds shared setup helpers and two displayImage
 * shortcuts. getImageLoaderConfiguration only returns a configured builder; building it and
 * passing it to init is left to the caller. Both shortcuts reuse one DisplayImageOptions.Builder
 * held in a field, resetting its displayer and placeholder images on every call before building
 * options for the inherited displayImage.
 */
package com.eldero.library_v3.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("static-access")
public class LoadImageFactory extends ImageLoader {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile LoadImageFactory instance = null;
    private DisplayImageOptions.Builder builder;

    private LoadImageFactory() {

    }

    /**
     * 获取LoadImageFactory单例
     */
    public static LoadImageFactory getInstance() {
        if (instance == null) {
            synchronized (LoadImageFactory.class) {
                if (instance == null) {
                    instance = new LoadImageFactory();
                }
            }
        }
        return instance;
    }


    /**
     * ImageLoader公用图片ImageLoaderConfiguration设置
     */
    public ImageLoaderConfiguration.Builder getImageLoaderConfiguration(
            Context context, String localCachePath) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        try {
            // 50 * 1024 * 1024 is 52,428,800 bytes; cache file names are MD5 hashes of the image
            // uri.
            config.diskCache(new LruDiskCache(new File(localCachePath), new Md5FileNameGenerator(),
                    50 * 1024 * 1024));
        } catch (IOException e) {
            // Falls back to the default disk cache, limited by diskCacheSize below.
        }
        config.threadPriority(Thread.NORM_PRIORITY);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 缓存文件名使用md5
        config.diskCacheSize(50 * 1024 * 1024);
        // LIFO makes the most recently queued load start first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs(); /* Remove for release app */
        return config;
    }

    /**
     * ImageLoader公用图片显示选项builder设置选项
     */
    public DisplayImageOptions.Builder getDisplayBuilder() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.considerExifParams(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        return builder;
    }


    /**
     * 显示图片
     *
     * @param url        图片链接
     * @param rounded    是否显示圆角图
     */
    public void displayImage(String url, ImageView view, boolean rounded, int loddingImg,
                             int failedImg) {

        // 255 is the largest radius the int overload accepts, so rounded means maximum rounding.
        int roundedValue = rounded ? 255 : 0;
        displayImage(url, view, roundedValue, loddingImg, failedImg);
    }


    /**
     * 显示图片
     *
     * @param url        图片链接
     * @param roundPixel >=1表示圆角像素度数(最大255),小于1表示一度都没有
     */
    public void displayImage(String url, ImageView view, int roundPixel, int loddingImg,
                             int failedImg) {
        // The builder is created once and then changed by every call; each call sets the displayer
        // and all three placeholder images, so nothing from a previous call carries over.
        if (builder == null) {
            builder = LoadImageFactory.getInstance().getDisplayBuilder();
        }
        // Examples: 12 rounds corners by 12, 300 is clamped to 255, and 0 or any negative value
        // uses the plain displayer.
        if (roundPixel >= 1) {
            if (roundPixel > 255) {
                roundPixel = 255;
            }
            builder.displayer(new RoundedBitmapDisplayer(roundPixel));
        } else {
            builder.displayer(new SimpleBitmapDisplayer());
        }
        builder.showImageForEmptyUri(failedImg);
        builder.showImageOnFail(failedImg);
        builder.showImageOnLoading(loddingImg);

        displayImage(url, view, builder.build());
    }
}
