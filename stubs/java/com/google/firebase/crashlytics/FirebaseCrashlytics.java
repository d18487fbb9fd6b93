package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (not served here, and it reports to Google's servers): it
 * records nothing.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
