// Stand-in for RxPermissions 0.7/0.8 (com.tbruyelle.rxpermissions), written for this project:
// a fragment without a view that asks the system for permissions on behalf of its activity and
// takes the answer, then leaves.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_PERMISSIONS = 42;
    private String[] permissions;
    private Callback callback;

    interface Callback {
        void onResult(boolean allGranted);
    }

    static void request(Activity activity, String[] permissions, Callback callback) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "rxpermissions" + System.identityHashCode(fragment)).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Made again by the system after its activity was: nobody waits for this answer.
            leave();
            return;
        }
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || callback == null) {
            return;
        }
        // An interrupted request answers with no results, which grants nothing.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            allGranted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Callback done = callback;
        callback = null;
        leave();
        done.onResult(allGranted);
    }

    private void leave() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
