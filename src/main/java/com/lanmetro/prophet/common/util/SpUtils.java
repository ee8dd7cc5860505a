/*
 * Reads and writes string, boolean and long values in one private preferences file, giving fixed
 * defaults when a key is missing: an empty string, false and 0.
 */
package com.lanmetro.prophet.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, all in one SharedPreferences file.
 */
public class SpUtils {
    private static final String FILE_NAME = "prophet";

    /**
     * Every call looks the file up by name; the platform hands back the same instance for the same
     * name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() saves to disk in the background without waiting, and a read made right after
        // already sees the new value in memory.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key and a stored false both read as false.
        return prefs(context).getBoolean(key, false);
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0, so a stored 0 cannot be told apart from no value.
        return prefs(context).getLong(key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
