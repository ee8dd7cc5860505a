/*
 * Keeps one process-wide list of the open screens so that code without a screen reference can
 * close them all at once. Screens add themselves when created and remove themselves when
 * destroyed, and every list access is synchronized on the single instance.
 */
package com.lanmetro.prophet.common.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The open BaseActivity screens, oldest first.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen.
     */
    public synchronized void finishAll() {
        // Iterates over a copy, so the list can change while screens finish without disturbing the
        // loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here instead of waiting for each screen's onDestroy to call remove, so the list
        // is empty as soon as this returns. A later remove of an already cleared screen finds
        // nothing and does nothing.
        activities.clear();
    }

    /**
     * Finishes every screen and, unless the app is to stay in the background, ends its process.
     */
    public void exitApp(Context context, boolean isBackground) {
        finishAll();
        if (!isBackground) {
            // Ends only this app's own process, and no code after this line runs when isBackground
            // is false.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
