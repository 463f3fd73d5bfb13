// Stand-in for SoulPermission (com.qw.soul.permission), written for this project.
package com.qw.soul.permission.bean;

/** The permissions that one check asks for. */
public class Permissions {
    private final String[] permissions;

    private Permissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions);
    }

    public String[] getPermissionsString() {
        return permissions.clone();
    }
}
