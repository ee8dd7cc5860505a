package com.lanmetro.prophet.function.my.fragment;

import android.content.DialogInterface;

/**
 * Positive-button handler for the rationale dialog. It forwards the click to callback.a().
 */
final class RetryPermissionListener implements DialogInterface.OnClickListener {

    private final b.a.b_2 callback;

    private RetryPermissionListener(b.a.b_2 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(b.a.b_2 callback) {
        return new RetryPermissionListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a();
    }
}
