/*
 * Turns a PermissionRequest into a dialog click listener, so the rationale dialog's negative
 * button reaches the request. The dialog and which arguments are ignored.
 */
package com.lanmetro.prophet.function.my.fragment;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

/**
 * Negative-button handler for the rationale dialog. It forwards the click to callback.cancel().
 */
final class CancelPermissionListener implements DialogInterface.OnClickListener {

    private final PermissionRequest callback;

    private CancelPermissionListener(PermissionRequest callback) {
        this.callback = callback;
    }

    /**
     * Hides the constructor. Each call returns a new listener bound to the given request.
     */
    public static DialogInterface.OnClickListener create(PermissionRequest callback) {
        return new CancelPermissionListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.cancel();
    }
}
