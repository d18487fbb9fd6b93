package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK's CircleOptions (Play services are not served here). */
public final class CircleOptions {
    LatLng center;
    double radius;
    /**
     * Unset stroke colour and width stay 0, not the SDK's black and 10.
     */
    int strokeColor;
    int fillColor;
    float strokeWidth;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }
}
