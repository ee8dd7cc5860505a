package com.lanmetro.prophet.function.my.fragment;

import android.Manifest;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Request code 1 handles PHONE_PERMISSIONS. Code 0 handles READ_STORAGE_PERMISSIONS and
 * pendingCallback.
 */
final class FragmentPermissions {
    private static final String[] READ_STORAGE_PERMISSIONS =
            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PHONE_PERMISSIONS =
            new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Static, and cleared after every code 0 result, whatever the outcome.
     */
    private static b.a.a_2 pendingCallback;

    static void requestPhonePermission(MyFragment target) {
        if (b.a.c.a((Context) target.getActivity(), PHONE_PERMISSIONS)) {
            target.onPermissionGranted();
        } else if (b.a.c.a(target.getActivity(), PHONE_PERMISSIONS)) {
            target.showPermissionRationale(new WeakPermissionCallback(target));
        } else {
            // Requests through the fragment, so the result returns to
            // MyFragment.onRequestPermissionsResult with code 1.
            target.requestPermissions(PHONE_PERMISSIONS, 1);
        }
    }

    static void handlePermissionResult(MyFragment target, int requestCode, int[] grantResults) {

        switch (requestCode) {
            case 0:
                if (b.a.c.a(target.getActivity()) < 23 && !b.a.c.a((Context) target.getActivity(), READ_STORAGE_PERMISSIONS)) {
                    return;
                }
                if (b.a.c.a(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.c();
                    }
                }

                pendingCallback = null;
                break;
            case 1:
                if (b.a.c.a(target.getActivity()) < 23 && !b.a.c.a((Context) target.getActivity(), PHONE_PERMISSIONS)) {
                    return;
                }
                if (b.a.c.a(grantResults)) {
                    target.onPermissionGranted();
                } else {
                    // showPermissionDenied runs only when this b.a.c.a check is false.
                    if (!b.a.c.a(target.getActivity(), PHONE_PERMISSIONS)) {
                        target.showPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a pending rationale dialog does not keep it alive. a() does
     * nothing once the fragment is gone.
     */
    private static final class WeakPermissionCallback implements b.a.b_2 {
        private final WeakReference<MyFragment> fragmentRef;

        private WeakPermissionCallback(MyFragment target) {
            this.fragmentRef =
                    new WeakReference<>(target);
        }

        @Override
        public void a() {
            MyFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                fragment.requestPermissions(FragmentPermissions.PHONE_PERMISSIONS, 1);
            }
        }

        /**
         * Cancelling needs no action.
         */
        @Override
        public void b() {
        }
    }
}
