package com.lanmetro.prophet.function.my.fragment;

import android.content.DialogInterface;

/**
 * Positive-button handler for the rationale dialog. It forwards the click to callback.proceed().
 */
final class RetryPermissionListener implements DialogInterface.OnClickListener {

    private final permissions.dispatcher.PermissionRequest callback;

    private RetryPermissionListener(permissions.dispatcher.PermissionRequest callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(permissions.dispatcher.PermissionRequest callback) {
        return new RetryPermissionListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.proceed();
    }
}
