/*
 * Stores the application object in a static field when it is created, so getAppContext is null
 * only before onCreate has run.
 */
package com.lanmetro.prophet.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application class; gives code without a screen the application context.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }
}
