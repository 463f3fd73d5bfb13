/*
 * Shows a splash screen that fades in, asks for camera, microphone and storage permissions, and
 * then routes the user to the next screen. onCreate starts the fade animation, and onStart
 * requests the permissions. If they are granted, toNextValid starts a background thread that waits
 * about two seconds, reads flags from the "user" preferences and opens the welcome, login or main
 * home screen. If they are denied, the app settings page opens instead. onStop interrupts that
 * thread, so leaving the splash early cancels the navigation.
 */
package com.gartatro.winmall.app.c.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.SPUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.YiHuiMainHomeActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiWelcomActivity;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiLoginActivity;

import rx.functions.Action1;

public class SplashActivity extends Activity {
	private RelativeLayout rootLayout;

	/**
	 * Delay in milliseconds before navigation, counted from when the permissions are granted. It
	 * is longer than the 1500 ms fade, so the animation finishes first.
	 */
	private final static int sleepTime = 2000; // 启动页显示时间：2秒
	private Boolean isFirstLaunch;
	/**
	 * Kept only so onStop can interrupt the pending navigation. It is nulled there so a later stop
	 * does not interrupt it again.
	 */
	private Thread navThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_splash);
		super.onCreate(savedInstanceState);
		rootLayout = (RelativeLayout) findViewById(R.id.splash_root);
		// 设置动画
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
		// Alpha goes from 0.3 to fully opaque over 1.5 s.
		alphaAnimation.setDuration(1500);
		// 启动
		rootLayout.startAnimation(alphaAnimation);
		isFirstLaunch = SPUtil.get("KEY_FIRST_LAUNCH", true, this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every onStart, so coming back from the settings screen asks again.
		// RxPermissions emits a single combined result, which is true only when all three
		// permissions are granted.
		RxPermissions.getInstance(SplashActivity.this)
				.request(permission.CAMERA, permission.RECORD_AUDIO, permission.WRITE_EXTERNAL_STORAGE)
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean granted) {
						if (granted) {
							toNextValid();
						} else {
							Toast.makeText(SplashActivity.this, "请同意软件的权限，才能继续提供服务", Toast.LENGTH_LONG).show();
							Intent intent = new Intent();
							// NEW_TASK lets the settings screen open in its own task, because this
							// activity finishes right after launching it.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							Uri uri = Uri.fromParts("package", getPackageName(), null);
							intent.setData(uri);
							startActivity(intent);
							finish();
						}
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Interrupting wakes the sleeping thread, which then returns without starting any
		// activity. For example, pressing Home at 1 s into the 2 s wait cancels the navigation.
		if (navThread != null) {
			navThread.interrupt();
			navThread = null;
		}
	}

	private void toNextValid() {

		navThread = new Thread(new Runnable() {
			@Override
			public void run() {
				long start = System.currentTimeMillis();
				// This is measured right after start, so costTime is about 0 and the thread sleeps
				// close to the full 2000 ms.
				long costTime = System.currentTimeMillis() - start;
				if (sleepTime - costTime > 0) {
					try {
						Thread.sleep(sleepTime - costTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
						// Returning here skips every navigation branch, which is how an interrupt
						// from onStop cancels the transition.
						return;
					}
				}
				SharedPreferences sp = getSharedPreferences("user", Context.MODE_APPEND);
				boolean isLogin = sp.getBoolean("isloginMMD", false);
				// The checks run in order. A first launch wins over the login state, so a new
				// install always sees the welcome screen before the login screen.
				boolean isFirstLaunch = sp.getBoolean("first", true);// 是否第一次进入应用
				if (isFirstLaunch) {
					startActivity(new Intent(SplashActivity.this, YiHuiWelcomActivity.class));
					// Clearing the flag with a synchronous commit makes every later launch skip
					// the welcome screen.
					sp.edit().putBoolean("first", false).commit();
					finish();
				} else if (!isLogin) {
					// This writes the default false back explicitly, so the key exists even if it
					// was never stored.
					sp.edit().putBoolean("isloginMMD", false).commit();
					startActivity(new Intent(SplashActivity.this, YiHuiLoginActivity.class));
					finish();
				} else {
					startActivity(new Intent(SplashActivity.this, YiHuiMainHomeActivity.class));
					finish();
				}

			}
		});
		navThread.start();
	}

	/**
	 * 获得当前版本号
	 */
	private String getVersion() {
		String st = getResources().getString(R.string.Version_number_is_wrong);
		PackageManager pm = getPackageManager();
		try {
			PackageInfo packinfo = pm.getPackageInfo(getPackageName(), 0);
			return packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			LogUtils.d("SplashActivity", e);
			return st;
		}
	}
}
