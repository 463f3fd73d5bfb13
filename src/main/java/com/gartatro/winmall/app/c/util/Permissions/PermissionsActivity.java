/*
 * A caller starts this screen through startActivityForResult, and the permission names travel in
 * the intent extra. onCreate reads them back and asks the system once. onRequestPermissionsResult
 * turns the answers into a result code and closes the screen. When no permissions are passed, the
 * screen closes at once with RESULT_CANCELED.
 */
package com.gartatro.winmall.app.c.util.Permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback;
import android.widget.Toast;

/**
 * 权限申请界面：无界面，申请传入的权限后带结果返回。
 * Result: RESULT_OK when all were granted, else RESULT_CANCELED.
 */
public class PermissionsActivity extends Activity implements OnRequestPermissionsResultCallback {

    /**
     * This screen issues only this one request, so any other request code in the callback is
     * ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.gartatro.winmall.app.c.permission.extra_permission";

    private String[] permissions;

    /**
     * Starts the screen for a result delivered to activity.onActivityResult with requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // requestCode is the caller's own code and has nothing to do with PERMISSION_REQUEST_CODE,
        // which is used only between this screen and the system.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Asked only once per screen; after a rotation the answer is still on its way.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // allGranted starts true only when there are answers. An empty grantResults, which the
        // system delivers when the request is interrupted, counts as refused.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            setResult(RESULT_OK);
        } else {
            // Any single refusal shows this toast and cancels the result, even when the other
            // permissions were granted.
            Toast.makeText(this, "缺少必要权限，请在设置中开启", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        // Finishing in both branches delivers the result to the caller's onActivityResult.
        finish();
    }
}
