package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' LatLng (Play services are not served here):
 * a point in degrees, with the two public fields the app reads.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
