package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationRequest (Play services are not served here): the
 * interval, priority and smallest displacement that FusedLocationProviderClient hands on to
 * LocationManager.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000L;
    /** Balanced power and accuracy, the default. */
    private int priority = 102;
    private float smallestDisplacement;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /**
     * Unlike in Play services, a negative interval is not rejected.
     */
    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /**
     * Bounds how often fixes that other apps asked for reach this one; a LocationManager listener
     * gets only its own, so there is nothing to bound.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /**
     * Any value is kept; Play services throws for an unknown priority.
     */
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    long getInterval() {
        return interval;
    }

    int getPriority() {
        return priority;
    }

    float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
