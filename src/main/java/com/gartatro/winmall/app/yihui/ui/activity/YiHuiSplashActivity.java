/*
 * Splash screen. It fades the root layout in, requests camera, audio and storage permissions once,
 * and once all are granted it waits about a second before routing. On first run it goes to the
 * welcome screen, otherwise to login or home depending on flags in the "user" SharedPreferences.
 * If permission is refused, it opens this app's system settings page and closes.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldero.library_v3.util.SPUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;

import rx.functions.Action1;

public class YiHuiSplashActivity extends Activity {

    /**
     * The delay before routing, in milliseconds.
     */
    private static final int sleepTime = 1000;

    private Boolean isFirstLaunch;

    private RelativeLayout rootLayout;

    /**
     * onStart runs each time the activity becomes visible again, and this flag keeps the
     * permission request to a single one.
     */
    private boolean permissionRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        rootLayout = (RelativeLayout) findViewById(R.id.splash_root);

        // Fades from 30% to full opacity over 500 ms.
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(500);//设置动画持续时间
        rootLayout.startAnimation(animation);

        //拿到存储的数据，判断是否第一次启动
        isFirstLaunch = (Boolean) SPUtil.get("KEY_FIRST_LAUNCH", true, this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (permissionRequested) {
            return;
        }
        permissionRequested = true;
        // With several permissions, this RxPermissions request emits one Boolean, which is true
        // only when all three are granted.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    toNextValid();
                } else {
                    Toast.makeText(YiHuiSplashActivity.this, "请同意软件的权限，才能继续提供服务", Toast.LENGTH_LONG).show();
                    Intent localIntent = new Intent();
                    // The settings page is started in a new task for this package, and the splash
                    // then finishes.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(localIntent);
                    finish();
                }
            }
        });
    }

    /**
     * 延时后进入下一个页面
     */
    private void toNextValid() {
        new Thread(new Runnable() {
            public void run() {
                // costTime is taken right after start, so it is about 0 and the thread sleeps
                // close to the full 1000 ms.
                long start = System.currentTimeMillis();
                long costTime = System.currentTimeMillis() - start;
                if (sleepTime - costTime > 0) {
                    try {
                        Thread.sleep(sleepTime - costTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // "first" defaults to true, so a fresh install goes to the welcome screen and the
                // flag is cleared with a synchronous commit. Later launches go to login unless
                // "isloginMMD" is true, and to home otherwise.
                SharedPreferences sp = getSharedPreferences("user", MODE_APPEND);
                boolean isLogin = sp.getBoolean("isloginMMD", false);
                boolean isFirst = sp.getBoolean("first", true);
                if (isFirst) {
                    startActivity(new Intent(YiHuiSplashActivity.this, YiHuiWelcomActivity.class));
                    sp.edit().putBoolean("first", false).commit();
                    finish();
                } else if (!isLogin) {
                    // Writes false explicitly, so the key exists after this run.
                    sp.edit().putBoolean("isloginMMD", false).commit();
                    startActivity(new Intent(YiHuiSplashActivity.this, YiHuiLoginActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(YiHuiSplashActivity.this, YiHuiMainHomeActivity.class));
                    finish();
                }
            }
        }).start();
    }

}
