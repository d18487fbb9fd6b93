package com.google.android.gms.maps.model;

/** Stand-in for the Maps SDK's MarkerOptions (Play services are not served here). */
public final class MarkerOptions {
    LatLng position;
    /**
     * Flat, rotation, icon and anchor are stored only, and Marker reads just position and zIndex.
     */
    boolean flat;
    float rotation;
    float zIndex;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }
}
