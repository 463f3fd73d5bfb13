/*
 * Answers whether any of the given permissions is still missing by checking each one in turn
 * against the application context.
 */
package com.gartatro.winmall.app.c.util.Permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 权限检测
 */
public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        // The application context is kept, so the checker holds no activity.
        this.context = context.getApplicationContext();
    }

    /**
     * True when at least one of the permissions is not granted.
     */
    public boolean lacksPermissions(String... permissions) {
        // The loop stops at the first permission not granted. With no arguments it does nothing,
        // and the method returns false, meaning nothing is lacking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
