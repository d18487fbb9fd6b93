package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK's Circle (Play services are not served here): a circle kept by the map. */
public final class Circle {
    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }
}
