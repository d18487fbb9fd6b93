/*
 * Lifecycle observer that writes whether the app is visible into the "isAppForeground" preference:
 * true on ON_START and false on ON_STOP. Which lifecycle it follows depends on where it is
 * registered, and readers see only the last value written.
 */
package com.welratec.technician.widget;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.prefs.Preferences;

public class ForegroundBackgroundListener implements LifecycleObserver {

    public static final String TAG = "ForegroundBackgroundListener";

    private final Context context;

    public ForegroundBackgroundListener(Context context) {
        this.context = context;
    }

    /**
     * Runs on each stop event of the observed lifecycle, so the flag becomes false as soon as it
     * stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackgroundStart() {
        Log.d(TAG, "App is in Background");
        Preferences.getInstance(context).putBoolean("isAppForeground", false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForegroundStart() {
        Log.d(TAG, "App is in Foreground");
        Preferences.getInstance(context).putBoolean("isAppForeground", true);
    }
}
