/*
 * Keeps at most one wait dialog in a static field. showWait first dismisses the previous one, then
 * makes a new progress dialog and remembers it, and dismiss closes it and forgets it.
 */
package com.lanmetro.prophet.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one wait dialog of the app: a small progress dialog with a message.
 */
public class WaitDialog {
    /**
     * Shared by every screen: the last dialog made, or null after dismiss.
     */
    private static Dialog dialog;

    /**
     * Closes any wait dialog still open and shows a new one with the message.
     */
    public static Dialog showWait(Context context, String message, boolean cancelable) {
        dismiss();
        ProgressDialog progress = new ProgressDialog(context);
        // A null message falls back to a fixed default text.
        progress.setMessage(message == null ? "加载中..." : message);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        // Touches outside never close it, even when cancelable lets the back key close it.
        progress.setCanceledOnTouchOutside(false);
        dialog = progress;
        // A finishing activity has no window left to show in, so the dialog is made and remembered
        // but not shown; any other context, activity or not, shows it.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            progress.show();
        }
        return progress;
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // Its window went with its screen.
            }
            // Cleared even when dismiss threw, so the next showWait starts fresh.
            dialog = null;
        }
    }
}
