package com.lanmetro.prophet.function.my.fragment;

import android.content.DialogInterface;

/**
 * Negative-button handler for the rationale dialog. It forwards the click to callback.b().
 */
final class CancelPermissionListener implements DialogInterface.OnClickListener {

    private final b.a.b_2 callback;

    private CancelPermissionListener(b.a.b_2 callback) {
        this.callback = callback;
    }

    public static DialogInterface.OnClickListener create(b.a.b_2 callback) {
        return new CancelPermissionListener(callback);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.b();
    }
}
