// Stand-in for SoulPermission (com.qw.soul.permission), written for this project: a fragment
// without a view that asks the system for permissions on behalf of its activity, waits for the
// user's answer, then leaves.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public class PermissionFragment extends Fragment {
    private static final int REQUEST_PERMISSIONS = 43;
    private String[] permissions;
    private Runnable onAnswer;

    static void request(Activity activity, String[] permissions, Runnable onAnswer) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.onAnswer = onAnswer;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "soulpermission" + System.identityHashCode(fragment)).commitAllowingStateLoss();
        activity.getFragmentManager().executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onAnswer == null) {
            // Made again by the system after its activity was: nobody waits for this answer.
            leave();
            return;
        }
        requestPermissions(permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || onAnswer == null) {
            return;
        }
        Runnable done = onAnswer;
        onAnswer = null;
        leave();
        done.run();
    }

    private void leave() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
