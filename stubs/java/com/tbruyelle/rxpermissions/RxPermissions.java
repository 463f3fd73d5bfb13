// Stand-in for RxPermissions 0.7/0.8 (com.tbruyelle.rxpermissions), written for this project:
// the library is not served by any registry. The old RxJava 1 API: request(...) emits true when
// every permission is granted (checked with ContextCompat.checkSelfPermission), after asking the
// user for the missing ones through the activity, and false otherwise.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {
    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /** The context should be the activity that asks: only an activity can ask the user. */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty() || !(context instanceof Activity)) {
                    subscriber.onNext(missing.isEmpty());
                    subscriber.onCompleted();
                    return;
                }
                RxPermissionsFragment.request((Activity) context, missing.toArray(new String[0]),
                        new RxPermissionsFragment.Callback() {
                            @Override
                            public void onResult(boolean allGranted) {
                                subscriber.onNext(allGranted);
                                subscriber.onCompleted();
                            }
                        });
            }
        });
    }
}
