/*
 * Empties the app's internal cache directory and, when storage is mounted, its external one,
 * walking each tree depth first. The directories themselves stay in place, and failed deletions
 * are ignored.
 */
package com.gartatro.winmall.app.c.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除本应用的缓存目录
 */
public class DataCleanManager {

    /**
     * 清除内部缓存 /data/data/包名/cache
     */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /**
     * 清除外部缓存 /mnt/sdcard/Android/data/包名/cache，外部存储未挂载时不处理
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir but keeps dir itself. A null or missing dir is ignored.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, and the directory is then left as it is.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete removes a directory only when it
                // is empty. A file that cannot be deleted therefore leaves its parent directories
                // in place too.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
