/*
 * Static builders that return dialogs already set up but not yet shown, so callers can still
 * change them before calling show(). The button texts are fixed in the code, and only the positive
 * buttons take a listener from the caller.
 */
package com.lanmetro.prophet.common.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Builders of the app's alert dialogs.
 */
public class AlertDialogs {

    /**
     * An upgrade that must be taken: only the update button, which runs the listener.
     */
    public static AlertDialog.Builder createForceUpgradeBuilder(Context context, String title, String message,
                                                                DialogInterface.OnClickListener listener) {
        // With setCancelable(false), neither the back key nor a touch outside closes it, so the
        // update button is the only way out; AlertDialog closes after that button's listener runs.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("立即更新", listener);
    }

    /**
     * An upgrade that may be put off: the update button runs the listener, cancel closes.
     */
    public static AlertDialog.Builder createUpgradeBuilder(Context context, String title, String message,
                                                           DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("立即更新", listener)
                .setNegativeButton("取消", null);
    }

    /**
     * OK runs the listener, cancel closes.
     */
    public static AlertDialog.Builder createConfirmBuilder(Context context, String message,
                                                           DialogInterface.OnClickListener listener) {
        // No title is set, so only the message and the two buttons show.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null);
    }

    public static ProgressDialog createProgress(Context context, String message) {
        // Made but not shown; indeterminate means a spinning indicator with no progress value.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage(message);
        progress.setIndeterminate(true);
        return progress;
    }
}
