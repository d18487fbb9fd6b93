package app.map;

import com.google.android.gms.maps.OnMapReadyCallback;

/** Told by BaseGoogleMapFragment when its Google map is ready: onMapReady(GoogleMap). */
public interface MapReadyListener extends OnMapReadyCallback {
}
