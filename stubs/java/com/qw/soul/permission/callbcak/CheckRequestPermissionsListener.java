// Stand-in for SoulPermission (com.qw.soul.permission), written for this project.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

/** Told, once the user has answered, that every permission is granted, or which ones are not. */
public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
