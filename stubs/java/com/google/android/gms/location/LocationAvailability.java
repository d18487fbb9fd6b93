package com.google.android.gms.location;

/**
 * Stand-in for Google Play services' LocationAvailability (not served here): only the type of
 * LocationCallback.onLocationAvailability, which the LocationManager hand-on never calls.
 */
public final class LocationAvailability {
    private LocationAvailability() {
    }
}
