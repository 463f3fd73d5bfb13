/*
 * doInBackground builds the download request, enqueues it and stores the returned id, all off the
 * main thread. onPostExecute then turns that id into a success or a failure toast on the main
 * thread. The value -1 marks failure, both for a missing or empty URL and for any exception.
 */
package com.gartatro.winmall.app.c.net;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.gartatro.winmall.app.c.util.ToastUtil;

/**
 * 下载新版本安装包：交给系统DownloadManager在后台下载，并保存下载id，
 * 下载完成后由DownLoadBroadcastReceiver按该id打开安装界面。
 */
public class DownloadTask extends AsyncTask<String, Void, Long> {

    /** SharedPreferences file and key that DownLoadBroadcastReceiver reads the id from. */
    private static final String PREFS_NAME = "downloadplato";
    private static final String KEY_DOWNLOAD_ID = "plato";

    private final Context context;

    public DownloadTask(Context context) {
        // Holding the application context lets the task run on after the screen that started it,
        // without keeping that screen.
        this.context = context.getApplicationContext();
    }

    /**
     * Queues the download of params[0]; returns its id, or -1 when nothing was queued.
     */
    @Override
    protected Long doInBackground(String... params) {
        // With no argument, or an empty one, nothing is queued.
        String url = params.length > 0 ? params[0] : null;
        if (TextUtils.isEmpty(url)) {
            return -1L;
        }
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The download may use Wi-Fi or mobile data but not roaming, and the system shows a
            // notification while it runs and after it completes.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file name is the text after the last slash, so a URL ending in /app/v2.apk saves
            // v2.apk. A URL ending in a slash gives an empty name, which falls back to update.apk,
            // and a URL with no slash keeps the whole string.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(fileName)) {
                fileName = "update.apk";
            }
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            long id = downloadManager.enqueue(request);
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putLong(KEY_DOWNLOAD_ID, id).commit();
            return id;
        } catch (Exception e) {
            // Any exception ends in -1, so the user sees the failure toast instead of a crash.
            e.printStackTrace();
            return -1L;
        }
    }

    @Override
    protected void onPostExecute(Long id) {
        // An id of 0 or more counts as queued, while -1 from either early exit shows the failure
        // text.
        ToastUtil.setToast(id >= 0 ? "正在后台下载新版本" : "下载失败，请稍后重试");
    }
}
