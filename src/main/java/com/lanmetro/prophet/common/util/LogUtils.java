/*
 * Writes debug log lines under one fixed tag; a null message is logged as the text "null".
 */
package com.lanmetro.prophet.common.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "prophet";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
