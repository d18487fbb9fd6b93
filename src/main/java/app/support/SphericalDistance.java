/*
 * Computes the great-circle distance between two LatLng points. Coordinates are converted to
 * radians and passed through the SphericalMath haversine helpers to get a central angle, which
 * distanceMeters then scales to meters.
 */
package app.support;

import com.google.android.gms.maps.model.LatLng;

public class SphericalDistance {
    static double centralAngle(LatLng from, LatLng to) {
        return haversine(Math.toRadians(from.latitude), Math.toRadians(from.longitude), Math.toRadians(to.latitude), Math.toRadians(to.longitude));
    }

    // Central angle scaled by the mean Earth radius in meters.
    public static double distanceMeters(LatLng from, LatLng to) {
        return centralAngle(from, to) * 6371009.0d;
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        // The longitude difference is passed as one argument, after the two latitudes.
        return SphericalMath.inverseHaversine(SphericalMath.haversineDistance(lat1, lat2, lng1 - lng2));
    }
}
