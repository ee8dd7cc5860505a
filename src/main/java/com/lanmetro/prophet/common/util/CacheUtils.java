/*
 * Walks the cache folders recursively. For the size report it sums file lengths; for the clear it
 * deletes children bottom-up. The folders themselves are kept.
 */
package com.lanmetro.prophet.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: the internal one and the external one when there is one.
 */
public class CacheUtils {

    /**
     * Their size in megabytes as text, e.g. "1.52M", or "0M".
     */
    public static String getTotalCacheSize(Context context) {
        // A missing external cache folder is null and counts as 0 bytes.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Locale.US gives a dot as the decimal mark, which the pattern below relies on.
        String megabytes = String.format(Locale.US, "%.2f", size / 1024.0 / 1024.0);
        // Strips trailing zeros and a bare dot. For example, "1.50" becomes "1.5M", "2.00" becomes
        // "2M" and "0.00" becomes "0M".
        return megabytes.replaceAll("\\.?0+$", "") + "M";
    }

    /**
     * Deletes everything in them.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null folder or a plain file has no children, so nothing happens.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first, because a folder can only be deleted once it is
                // empty. A failed delete is ignored.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
