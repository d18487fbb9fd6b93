package com.google.android.gms.maps.model;

import java.util.Collection;

/** Stand-in for the Maps SDK's Marker (Play services are not served here): a marker kept by its map. */
public final class Marker {
    private final Collection<Marker> map;
    private final LatLng position;
    private float zIndex;
    private Object tag;

    public Marker(Collection<Marker> map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        map.remove(this);
    }
}
