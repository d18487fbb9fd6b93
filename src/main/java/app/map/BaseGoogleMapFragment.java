/*
 * Lets a screen receive the Google map by setting a listener before the fragment's view is
 * created. A listener set after onViewCreated has run is never called.
 */
package app.map;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

/** A Google map fragment that hands its map to mapReadyListener once the map is ready. */
public class BaseGoogleMapFragment extends SupportMapFragment {
    private MapReadyListener mapReadyListener;

    public MapReadyListener getMapReadyListener() {
        return mapReadyListener;
    }

    public void setMapReadyListener(MapReadyListener mapReadyListener) {
        this.mapReadyListener = mapReadyListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no listener, getMapAsync is never called and nothing receives the map.
        if (mapReadyListener != null) {
            getMapAsync(mapReadyListener);
        }
    }
}
