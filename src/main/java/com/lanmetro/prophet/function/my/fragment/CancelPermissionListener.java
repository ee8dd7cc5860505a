package com.lanmetro.prophet.function.my.fragment;

import android.content.DialogInterface;

/**
 * Negative-button handler for the rationale dialog. It forwards the click to callback.cancel().
 */
final class CancelPermissionListener implements DialogInterface.OnClickListener {

    private final permissions.dispatcher.PermissionRequest callback;

    private CancelPermissionListener(permissions.dispatcher.PermissionRequest callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(permissions.dispatcher.PermissionRequest callback) {
        return new CancelPermissionListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
