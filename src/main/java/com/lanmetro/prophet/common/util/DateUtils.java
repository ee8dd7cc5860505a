/*
 * A stateless singleton that formats epoch milliseconds as text.
 */
package com.lanmetro.prophet.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static final DateUtils INSTANCE = new DateUtils();

    private DateUtils() {
    }

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Milliseconds as local date and time, e.g. "2024-05-01 08:30:00".
     */
    public String formatTimestamp(long millis) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the
        // device's default time zone, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
