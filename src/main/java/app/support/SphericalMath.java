/*
 * Pure static functions with no state; the private constructor prevents instances. Combined as
 * inverseHaversine(haversineDistance(lat1, lat2, dLng)), they give the central angle between two
 * points in radians.
 */
package app.support;

/** Haversine helpers for SphericalDistance; all angles in radians. */
final class SphericalMath {
    private SphericalMath() {
    }

    /** hav(x) = sin²(x / 2). */
    static double haversine(double x) {
        // x = 0 gives 0, and x = π gives sin(π/2)² = 1, the largest value.
        double sinHalf = Math.sin(x * 0.5d);
        return sinHalf * sinHalf;
    }

    /** The haversine of the central angle between two points, from their latitudes and the longitude difference. */
    static double haversineDistance(double lat1, double lat2, double dLng) {
        // For two points on the equator 90° apart, the latitude term is 0, both cosines are 1, and
        // hav(π/2) = 0.5 is the result.
        return haversine(lat1 - lat2) + haversine(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    /** The angle whose haversine is h: 2·asin(√h). */
    static double inverseHaversine(double h) {
        // h must lie in [0, 1]. For h = 0.5, 2·asin(√0.5) = 2·π/4 = π/2, a quarter circle. Above
        // 1, Math.asin returns NaN.
        return 2.0d * Math.asin(Math.sqrt(h));
    }
}
