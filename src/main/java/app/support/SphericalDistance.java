package app.support;

import com.google.android.gms.maps.model.LatLng;

public class SphericalDistance {
    /**
     * Result is the angle in radians; both points are given in degrees.
     */
    static double centralAngle(LatLng latLng, LatLng latLng2) {
        return haversine(Math.toRadians(latLng.latitude), Math.toRadians(latLng.longitude), Math.toRadians(latLng2.latitude), Math.toRadians(latLng2.longitude));
    }

    // Central angle scaled by the mean Earth radius in meters.
    public static double distanceMeters(LatLng latLng, LatLng latLng2) {
        // For example, an angle of 0.001 rad gives about 6371 meters.
        return centralAngle(latLng, latLng2) * 6371009.0d;
    }

    private static double haversine(double d, double d2, double d3, double d4) {
        // Parameters arrive as lat, lng, lat, lng but are passed as both latitudes, then the
        // longitude difference.
        return SphericalMath.inverseHaversine(SphericalMath.haversineDistance(d, d3, d2 - d4));
    }
}
