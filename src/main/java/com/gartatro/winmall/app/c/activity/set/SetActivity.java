/*
 * Settings screen. initData reads the installed package info, shows its versionName, runs a silent
 * server version check and restores the push switch from preferences. viewsClicked routes taps on
 * the bound rows to the password screen, the about screen, cache clearing, Bugly's upgrade check
 * or logout. The version check posts the installed versionCode. A failure callback with code 250
 * opens a non-cancellable download dialog; a success with a download URL can hand that URL to
 * DownloadManager through updateApp. Cache clearing runs on a worker thread and reports back
 * through handler, which shows the toast on the main thread.
 */
package com.gartatro.winmall.app.c.activity.set;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.JsonUtil;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.tencent.bugly.beta.Beta;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.userinfo.UpdatePwdActivity;
import com.gartatro.winmall.app.c.bean.AppUpdateBean;
import com.gartatro.winmall.app.c.bean.UpdateBean;
import com.gartatro.winmall.app.c.net.DownloadTask;
import com.gartatro.winmall.app.c.util.DataCleanManager;
import com.gartatro.winmall.app.c.view.ProgressDialog;

public class SetActivity extends BaseActivity {

    /**
     * Message codes that the cleaning thread sends to handler; the two values only need to differ
     * from each other.
     */
    private final int CLEAN_SUC = 1001;
    private final int CLEAN_FAIL = 1002;
    /**
     * Set to true when a checkVersion request starts, and reset in both callbacks and in the
     * exception path.
     */
    boolean isCheckingUpdate = false;
    /**
     * Holds the last successful check response that had a non-empty URL; updateApp and
     * showUpdateDialog read its URL, so they need one stored first.
     */
    private AppUpdateBean appUpdateInfo = null;
    private PackageManager manager;
    private PackageInfo info;
    /**
     * Created in init; dismissProgressDialog checks it for null.
     */
    ProgressDialog progressDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    public void initTitle() {
        setTitleText(getString(R.string.settings));
        setDefBackBtn();
    }

    @Override
    protected void init() {
        super.init();
        progressDialog = new ProgressDialog(this);
    }

    @Bind(R.id.versionCodeTv)
    TextView tv_newVwesion;

    @Bind(R.id.jPushTogBtn)
    ToggleButton jPushTogBtn;

    @Override
    public void initData() {
        manager = getPackageManager();
        try {
            // Flags 0 asks only for the basic package fields, which include versionName and
            // versionCode. If the lookup throws, info stays null.
            info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
        // With isFirst true, a check that finds nothing stays silent: no toast and no dialog
        // dismissal.
        ckeckUpdate(true);

        // The saved switch defaults to false when the key is missing. It is applied before the
        // listener is attached, so restoring it does not write the value back.
        jPushTogBtn.setChecked(SPUtil.get("JPUSH_SWITCH", false, this));
        jPushTogBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SPUtil.put("JPUSH_SWITCH", true, SetActivity.this);
                } else {
                    SPUtil.put("JPUSH_SWITCH", false, SetActivity.this);
                }
            }
        });

        tv_newVwesion.setText(info.versionName);
    }

    @OnClick({R.id.updatePwdLayout, R.id.cleancacheLayout, R.id.checkVersionLayout, R.id.aboutOurLayout, R.id.logout_button})
    void viewsClicked(View view) {
        switch (view.getId()) {
            case R.id.updatePwdLayout://修改密码
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            case R.id.aboutOurLayout://关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.cleancacheLayout://清除缓存
                // Only the one-argument confirm, which belongs to the single button in the array,
                // starts clearAppCache; the two-argument confirm and cancel do nothing.
                CustomDialog.showAlertView(this, R.drawable.dialog_icon, "清理缓存", "是否清理缓存", "取消", new String[]{
                        "确定"}, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {
                        clearAppCache();
                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
            case R.id.checkVersionLayout://检查更新
                // Manual update checks go through Bugly's Beta.checkUpgrade, not through
                // ckeckUpdate.
                Beta.checkUpgrade();
                break;
            case R.id.logout_button://注销
                CustomDialog.showAlertView(this, R.drawable.dialog_icon, "注销", "是否退出当前账户", "取消", new String[]{
                        "确定"}, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {
                        // After logout(), the login flag and the store name in the "user"
                        // preferences are cleared, each in its own committed edit, and the
                        // JMessage IM session is ended.
                        logout();
                        SharedPreferences sp = getSharedPreferences("user", MODE_APPEND);
                        sp.edit().putBoolean("isloginMMD", false).commit();
                        sp.edit().putString("StoreName","").commit();
                        JMessageClient.logout();
                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }

                    @Override
                    public void cancel() {
                    }
                });
                break;
        }
    }

    /**
     * 检查版本更新
     *
     * @param isFirst 是否是第一次检查更新
     */
    private void ckeckUpdate(final boolean isFirst) {
        try {
            isCheckingUpdate = true;
            JsonObject jsObject = new JsonObject();
            // The server compares the integer versionCode, not the versionName shown on screen.
            jsObject.addProperty("version", info.versionCode);
            sendNewRequest("https://mall.example/mallservice/checkVersion", jsObject, new ResponseCallback<AppUpdateBean>(this) {
                @Override
                public void onRequestFailed(int id, String msg) {
                    // A failure with id 250 is handled as a required update. msg is parsed as
                    // UpdateBean JSON and its URL is offered in a dialog that cannot be cancelled.
                    if (250 == id) {
                        final UpdateBean updateBean = JsonUtil.json2Entity(msg, UpdateBean.class);
                        Log.d("zcz", updateBean.getNew_Url());

                        // The builder is only created and shown while the field is null, and
                        // nothing here resets it, so this dialog appears at most once per activity
                        // instance.
                        if (alertDialogBuiler == null) {
                            alertDialogBuiler = new AlertDialog.Builder(SetActivity.this);
                            alertDialogBuiler.setCancelable(false);

                            alertDialogBuiler.setTitle("更新APP");
                            alertDialogBuiler.setMessage("因为APP升级，需要更新");

                            alertDialogBuiler.setPositiveButton("更新APP", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //更新
                                    DownloadTask downloadTask = new DownloadTask(SetActivity.this);
                                    // This path downloads through DownloadTask, not through
                                    // updateApp's DownloadManager request.
                                    downloadTask.execute(updateBean.getNew_Url());
                                }
                            });
                            alertDialogBuiler.show();
                        }
                    }
                    // Runs for every failure id, 250 included; only a non-first check dismisses
                    // the progress dialog and shows the toast.
                    isCheckingUpdate = false;
                    if (!isFirst) {
                        dismissProgressDialog();
                        showToast("没有检查到更新信息");
                    }
                }

                @Override
                public void onRequestSuccessful(AppUpdateBean response) {//Update only if version update
                    isCheckingUpdate = false;
                    // A null response or an empty URL ends the callback silently, even on a manual
                    // check, and leaves appUpdateInfo unchanged.
                    if (response == null || TextUtils.isEmpty(response.getNew_Url()))
                        return;
                    appUpdateInfo = response;
                    // Any isUpdated other than 1 starts the download, but only on a non-first
                    // check. For example, isUpdated 0 with isFirst false shows the toast and then
                    // calls updateApp; with isFirst true the response is only stored.
                    if (response.getIsUpdated() != 1) {
                        if (!isFirst) {
                            dismissProgressDialog();
                            showToast("正在升级，请稍后");
                            updateApp();//更新app
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while building or sending the request land here; the
            // callbacks run later, outside this try.
            isCheckingUpdate = false;
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
    }

    /**
     * 弹出更新框
     */
    private void showUpdateDialog() {
        // Nothing happens in either confirm callback; the cancel callback is the one that starts
        // updateApp with the stored appUpdateInfo URL.
        CustomDialog.showAlertViewOrMod(true, this, 0, null, "有新版本，是否更新？", "去更新", new String[]{
                "取消"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String result) {

            }

            @Override
            public void confirm(String result, String pwd) {

            }

            @Override
            public void cancel() {
                updateApp();//更新app
            }
        });
    }

    /**
     * 更新
     */
    private void updateApp() {
        /**
         * 获取系统DownloadManager服务
         */

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        /**
         * 配置文件下载地址
         */

        Uri resource = Uri.parse(appUpdateInfo.getNew_Url());
        // The request targets the URL stored by the last successful version check.
        DownloadManager.Request request = new DownloadManager.Request(resource);
        //设置可用的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // Both Wi-Fi and mobile data are allowed, but not roaming.
        request.setAllowedOverRoaming(false);
        //文件类型可以根据文件的URL自动判断该文件是什么类型，但也有出问题的时候，某些文件URL不是以文件类型结尾
        //对于这种情况，要知道文件的类型，可以向服务器发送一个HEAD请求（这个URL地址是可以直接在浏览器显示的），询问文件信息，而不用下载文件内容
        //不过HEAD请求并不是所有服务器都支持
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // getFileExtensionFromUrl reads the extension from the end of the URL path. This guessed
        // type is replaced by the fixed APK MIME type set further down, which wins because it is
        // set later.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(appUpdateInfo.getNew_Url()));
        request.setMimeType(mimeString);

        /**
         * 在通知栏中显示下载请求的界面
         */

        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        /**
         * sdcard的目录下的下载路径
         */
        String url = appUpdateInfo.getNew_Url();
        // The file name is everything after the last slash; for example, a URL ending in
        // "/app/mall-2.apk" gives "mall-2.apk".
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The file is saved under the "HSB" folder in the root of external public storage.
        request.setDestinationInExternalPublicDir("HSB", fileName);
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        // DownloadManager.Request.VISIBILITY_HIDDEN请求必须添加访问系统下载管理器的权限<uses-permission android:name="android.permission.DOWNLOAD_WITHOUT_NOTIFICATION" />
        request.setVisibleInDownloadsUi(true);
        /**
         * 将下载请求加入下载队列，加入下载队列后会给该任务返回一个long型的id，通过该id可以取消任务，重启任务等等
         */

        long refernece = downloadManager.enqueue(request);
        SharedPreferences sPreferences = getSharedPreferences("downloadplato", Context.MODE_PRIVATE);

        // The id is saved under "plato" in the "downloadplato" preferences, where it outlives this
        // activity; each new enqueue overwrites the previous id.
        sPreferences.edit().putLong("plato", refernece).commit();
    }

    protected void showProgressDialog(String msg) {
        // The message and title are set again on every call, so one dialog instance serves all
        // callers.
        progressDialog.setMessage(msg);
        progressDialog.setTitle("提示");
        progressDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The handler is created with the activity on the main thread, so handleMessage and its toasts
     * run there even though messages come from the cleaning thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAN_SUC:
                    Toast.makeText(SetActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    break;
                case CLEAN_FAIL:
                    Toast.makeText(SetActivity.this, "清除失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    public void clearAppCache() {
        new Thread() {
            @Override
            public void run() {
                // what is set to CLEAN_SUC only after the whole cleanup returns. Any exception,
                // including one from the image caches, reports CLEAN_FAIL instead.
                Message msg = new Message();
                try {
                    myclearaAppCache();
                    msg.what = CLEAN_SUC;
                } catch (Exception e) {
                    msg.what = CLEAN_FAIL;
                    e.printStackTrace();
                    LogUtils.d(TAG, e);
                }
                handler.sendMessage(msg);
            }
        }.start();
    }

    public void myclearaAppCache() {
        DataCleanManager.cleanInternalCache(this);
        // External cache clearing runs only on SDK versions newer than FROYO.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            DataCleanManager.cleanExternalCache(this);
        }
        // The image loader's disk and memory caches are cleared after the file caches. An
        // exception in an earlier step skips these calls.
        LoadImageFactory.getInstance().clearDiskCache();
        LoadImageFactory.getInstance().clearMemoryCache();
    }
}
