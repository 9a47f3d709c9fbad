/*
 * Creates one app-wide AppOpenManager at process start and exposes it through a static field.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Application;

public class MyApplication extends Application {
    public static AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
