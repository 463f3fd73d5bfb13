/*
 * Starts the system installer for an APK once DownloadManager reports a finished download. The id
 * in the broadcast is compared with the id stored under "plato" in the "downloadplato"
 * preferences. Only a match makes it ask DownloadManager for the file's Uri and launch a view
 * intent with the APK MIME type. Any exception on this path is caught and logged, so the receiver
 * itself does not crash.
 */
package com.gartatro.winmall.app.c.receiver;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.eldero.library_v3.util.LogUtils;

public class DownLoadBroadcastReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("NewApi")
    public void onReceive(final Context context, Intent intent) {
        try {
            // The defaults differ on purpose in effect: a missing extra gives -1 and a missing
            // saved id gives 0, so two absent values never compare equal.
            long myDownloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            SharedPreferences myDownloadStorage =
                    context.getSharedPreferences("downloadplato", Context.MODE_PRIVATE);
            long savedDownloadReference = myDownloadStorage.getLong("plato", 0);
            // 只处理本应用保存的下载任务，下载完成后打开安装界面
            if (savedDownloadReference == myDownloadReference) {
                DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Intent install = new Intent(Intent.ACTION_VIEW);
                // The content Uri comes from DownloadManager itself, so the installer is handed
                // the file the system recorded for this id.
                Uri downloadFileUri = dManager.getUriForDownloadedFile(myDownloadReference);
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                // The receiver's context is not an Activity, so Android requires NEW_TASK here;
                // without it startActivity throws and the catch below only logs.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            }
        } catch (Exception e) {
            // The same exception goes to three sinks: logcat, stderr and the library logger.
            Log.e("DownLoadBroadcast", "update app throw a exception : " + e.toString());
            e.printStackTrace();
            LogUtils.d("DownLoadBroadcast", e);
        }
    }
}
