package com.gartatro.winmall.app;

import static com.gartatro.winmall.app.AppFlow.app;
import static com.gartatro.winmall.app.AppFlow.click;
import static com.gartatro.winmall.app.AppFlow.nextStarted;
import static com.gartatro.winmall.app.AppFlow.texts;
import static com.gartatro.winmall.app.AppFlow.toastShown;
import static com.gartatro.winmall.app.AppFlow.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.set.SetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen's version check (code 250 and code 1002 force the update),
 * the download through the DownloadManager and the installer opened when it completes.
 */
public class ForcedUpdateTest extends AppTest {

    /** Plays an older build of the app, then opens the settings as the mine tab would. */
    private static SetActivity openSettingsAt(int versionCode) {
        // The version must be patched before the activity is built, because the check runs with no
        // further action from the test.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = versionCode;
        return Robolectric.buildActivity(SetActivity.class, new Intent(app(), SetActivity.class)).setup().get();
    }

    private static Dialog shownDialog() {
        // Both conditions are needed: a dialog can exist before it is shown, and an earlier one
        // may already be dismissed.
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The request of the download the app recorded for DownLoadBroadcastReceiver. */
    private static long recordedDownload(String url) {
        // -1 comes back when the app recorded nothing, so no request is found and the URL check
        // below fails.
        long id = app().getSharedPreferences("downloadplato", Context.MODE_PRIVATE).getLong("plato", -1);
        DownloadManager.Request request = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(url, shadowOf(request).getUri().toString());
        return id;
    }

    @Test
    public void aSkippedForcedReleaseShowsTheUpdateDialogThatDownloadsThePackage() {
        openSettingsAt(35);
        AlertDialog dialog = (AlertDialog) shownDialog();
        // Not cancelable means the back key cannot close it, which is what forces the update.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("因为APP升级，需要更新"));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The toast is awaited so the download id is read only after the app has queued it and
        // stored it.
        waitUntil("the download queued", () -> toastShown("正在后台下载新版本"));
        recordedDownload("http://mall.example/download/winmall-3.3.10.apk");
    }

    @Test
    public void aVersionNoLongerServedGets1002AndItsDownloadOpensTheInstaller() {
        SetActivity first = openSettingsAt(20);
        Dialog dialog = shownDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
        click(AppFlow.withText(dialog.getWindow().getDecorView(), "去更新"));
        long id = recordedDownload("http://mall.example/download/winmall-3.3.10.apk");

        // the system finishes the download
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow request is marked successful before the completion broadcast goes out, so the
        // download reads as finished when that broadcast is handled.
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the queued receiver work on the main looper, so the installer intent exists before
        // nextStarted reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNotNull(install.getData());

        // the screen is left; the next 1002 gets a dialog of the screen that is open then
        first.finish();
        openSettingsAt(20);
        // A new screen must get its own dialog rather than reuse the one tied to the finished
        // activity.
        assertNotSame(dialog, shownDialog());
    }

    @Test
    public void anUpToDateAppShowsNoDialogAndTheCheckButtonAsksBugly() throws Exception {
        SetActivity set = openSettingsAt(41);
        // The flag is private, so it is read by reflection; once it turns false the screen's own
        // check has ended.
        java.lang.reflect.Field checking = SetActivity.class.getDeclaredField("isCheckingUpdate");
        checking.setAccessible(true);
        waitUntil("the version check", () -> {
            try {
                return !checking.getBoolean(set);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Bugly, started by the app; its upgrade server can't be had, so its own check ends inside it and shows nothing
        assertNotNull(com.tencent.bugly.Bugly.applicationContext);
        click(set.findViewById(R.id.checkVersionLayout));
        // Nothing returned means no dialog was created at any point during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
