/*
 * Shows toasts from any thread using the application context, so a caller needs neither an
 * activity nor a check of which thread it is on.
 */
package com.lanmetro.prophet.common.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseApplication;

public class ToastUtils {

    /**
     * Shows the text on the application context; empty text shows nothing. From another thread
     * the toast is posted to the main thread.
     */
    public static void showToast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Comparing loopers finds the main thread; a worker thread with no looper gets null from
        // myLooper and takes the posting path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
        } else {
            // A new Handler bound to the main looper is made for each call, and the final text and
            // duration are captured for the posted task.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
                }
            });
        }
    }
}
