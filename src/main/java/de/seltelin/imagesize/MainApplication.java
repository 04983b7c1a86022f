/*
 * Application entry point that registers an ActivityLifecycleTracker for every activity's
 * lifecycle callbacks once the process starts.
 */
package de.seltelin.imagesize;

import android.app.Application;

import unnamed.ActivityLifecycleTracker;

public class MainApplication extends Application {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }
}
