// Stand-in for SoulPermission (com.qw.soul.permission), written for this project: the library is
// not served by any registry. It answers with the real permission state (ContextCompat.
// checkSelfPermission) and asks the user for missing permissions through the activity on screen;
// a check made while none is on screen (as from onCreate) asks as soon as one is resumed.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Each check first compares the asked permissions with the app's current grants. When all are
 * granted, or the Application could not be found, it reports at once; with no Application every
 * permission reports as denied. Otherwise the request runs now through the resumed activity, or is
 * queued until the lifecycle callback sees an activity resume. At that point it checks again what
 * is still missing, asks only for those through a PermissionFragment, and after the user answers
 * reports the current state of every permission that was asked for.
 */
public class SoulPermission {
    private static SoulPermission instance;
    /** The app, found through the framework since callers pass no context; null if it cannot be. */
    private final Application application;
    private Activity resumedActivity;
    private final List<Runnable> waiting = new ArrayList<>();

    private SoulPermission(Application application) {
        this.application = application;
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                List<Runnable> asks = new ArrayList<>(waiting);
                waiting.clear();
                for (Runnable ask : asks) {
                    ask.run();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static synchronized SoulPermission getInstance() {
        if (instance == null) {
            Application application;
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                application = null;
            }
            instance = new SoulPermission(application);
        }
        return instance;
    }

    public void checkAndRequestPermissions(Permissions permissions, final CheckRequestPermissionsListener listener) {
        final String[] names = permissions.getPermissionsString();
        if (application == null || missing(names).length == 0) {
            report(names, listener);
            return;
        }
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                String[] stillMissing = missing(names);
                if (stillMissing.length == 0) {
                    report(names, listener);
                    return;
                }
                PermissionFragment.request(resumedActivity, stillMissing, new Runnable() {
                    @Override
                    public void run() {
                        report(names, listener);
                    }
                });
            }
        };
        if (resumedActivity != null) {
            ask.run();
        } else {
            waiting.add(ask);
        }
    }

    private boolean granted(String name) {
        return application != null
                && ContextCompat.checkSelfPermission(application, name) == PackageManager.PERMISSION_GRANTED;
    }

    private String[] missing(String[] names) {
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (!granted(name) && !missing.contains(name)) {
                missing.add(name);
            }
        }
        return missing.toArray(new String[0]);
    }

    /** Tells the listener the state of every permission asked for, as it is now. */
    private void report(String[] names, CheckRequestPermissionsListener listener) {
        Permission[] all = new Permission[names.length];
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            all[i] = new Permission(names[i], granted(names[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (all[i].grantResult != PackageManager.PERMISSION_GRANTED) {
                refused.add(all[i]);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all);
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
