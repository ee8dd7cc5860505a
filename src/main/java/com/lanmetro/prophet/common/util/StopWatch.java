/*
 * Measures milliseconds on the elapsed-realtime clock, which keeps counting through deep sleep and
 * ignores changes to the wall clock.
 */
package com.lanmetro.prophet.common.util;

import android.os.SystemClock;

/**
 * Starts when made.
 */
public class StopWatch {
    private final long start = SystemClock.elapsedRealtime();

    /**
     * Milliseconds since it was made.
     */
    public long elapsed() {
        return SystemClock.elapsedRealtime() - start;
    }
}
