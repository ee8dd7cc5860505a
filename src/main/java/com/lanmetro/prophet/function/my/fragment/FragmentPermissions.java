/*
 * Runs MyFragment's runtime-permission flow by hand with PermissionUtils helpers.
 * requestPhonePermission takes one of three paths. If PHONE_PERMISSIONS are already held it calls
 * onPermissionGranted. If the system says an explanation is due it shows the fragment's rationale
 * dialog with a WeakPermissionCallback. Otherwise it asks directly with request code 1. The
 * fragment hands the system's answer back to handlePermissionResult, which dispatches on that
 * code. The static pendingCallback is read and cleared only under request code 0.
 */
package com.lanmetro.prophet.function.my.fragment;

import android.Manifest;
import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FragmentPermissions {
    /**
     * Checked under request code 0 before grantResults is acted on.
     */
    private static final String[] READ_STORAGE_PERMISSIONS =
            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Requested under code 1. The group holds phone-state and external-storage-write together, and
     * hasSelfPermissions counts it as held only when both are granted.
     */
    private static final String[] PHONE_PERMISSIONS =
            new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Static, so it is shared by every fragment instance. It is set back to null after each code-0
     * result that gets past the pre-M check.
     */
    private static GrantableRequest pendingCallback;

    static void requestPhonePermission(MyFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PHONE_PERMISSIONS)) {
            target.onPermissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PHONE_PERMISSIONS)) {
            target.showPermissionRationale(new WeakPermissionCallback(target));
        } else {
            target.requestPermissions(PHONE_PERMISSIONS, 1);
        }
    }

    static void handlePermissionResult(MyFragment target, int requestCode, int[] grantResults) {

        switch (requestCode) {
            case 0:
                // For apps targeting below Android M, the grant state is checked directly. If the
                // storage permissions are missing, the method returns before pendingCallback is
                // touched, so it stays set.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), READ_STORAGE_PERMISSIONS)) {
                    return;
                }
                // verifyPermissions is true only when every entry in grantResults is granted. A
                // refusal skips grant() but still clears pendingCallback below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pendingCallback != null) {
                        pendingCallback.grant();
                    }
                }

                pendingCallback = null;
                break;
            case 1:
                // Same pre-M check as code 0, but against PHONE_PERMISSIONS. Returning here skips
                // both fragment callbacks.
                if (target.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PHONE_PERMISSIONS)) {
                    return;
                }
                // When all permissions are granted, onPermissionGranted runs. Any refusal falls
                // through to the rationale check below.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionGranted();
                } else {
                    // showPermissionDenied runs only when this shouldShowRequestPermissionRationale check is false.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PHONE_PERMISSIONS)) {
                        target.showPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a pending rationale dialog does not keep it alive. proceed() does
     * nothing once the fragment is gone.
     */
    private static final class WeakPermissionCallback implements PermissionRequest {
        private final WeakReference<MyFragment> fragmentRef;

        private WeakPermissionCallback(MyFragment target) {
            this.fragmentRef =
                    new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MyFragment fragment = this.fragmentRef.get();
            if (fragment != null) {
                // Reuses request code 1, so the answer goes through the same branch as a direct
                // request.
                fragment.requestPermissions(FragmentPermissions.PHONE_PERMISSIONS, 1);
            }
        }

        /**
         * Declining in the rationale dialog sends no request, so no result ever reaches
         * handlePermissionResult.
         */
        @Override
        public void cancel() {
        }
    }
}
