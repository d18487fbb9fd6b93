/*
 * A single-method callback, so a lambda can serve as BaseOsmMapFragment's ready callback.
 */
package app.map;

import org.osmdroid.views.MapView;

/** Told by BaseOsmMapFragment when its osmdroid MapView is in place. */
public interface MapViewReadyListener {
    void onMapViewReady(MapView mapView);
}
