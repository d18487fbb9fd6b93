package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Maps SDK's CameraUpdate (Play services are not served here): a point and zoom,
 * or bounds to fit into the map's view less a padding (Web Mercator, 256 px tiles at zoom 0).
 */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target, zoom);
        }
        // Google Maps handles bounds that cross the 180th meridian; here such bounds give a
        // negative span, which is clamped to 1e-9.
        double lngSpan = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-9);
        double ySpan = Math.max(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude), 1e-9);
        double zoomX = log2(Math.max(width - 2 * padding, 1) * 360d / (256d * lngSpan));
        double zoomY = log2(Math.max(height - 2 * padding, 1) * 2 * Math.PI / (256d * ySpan));
        LatLng center = new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        // The zoom is not clamped to the map's zoom range as in Google Maps, so near-point bounds
        // give very large zooms.
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY));
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
