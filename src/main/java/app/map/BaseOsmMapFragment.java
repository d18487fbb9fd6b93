/*
 * Creates the osmdroid MapView in code as the fragment's whole view and passes the fragment's
 * resume, pause and view teardown on to it. The ready callback must be set before the view is
 * created, or it is never told.
 */
package app.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.osmdroid.views.MapView;

/** Shows an osmdroid MapView and hands it to mapViewReadyCallback once its view is created. */
public class BaseOsmMapFragment extends Fragment {
    private MapViewReadyListener mapViewReadyCallback;
    private MapView mapView;

    public MapViewReadyListener getMapViewReadyCallback() {
        return mapViewReadyCallback;
    }

    public void setMapViewReadyCallback(MapViewReadyListener mapViewReadyCallback) {
        this.mapViewReadyCallback = mapViewReadyCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built from the inflater's context with no layout file. Each view creation makes a new
        // MapView and replaces the field.
        mapView = new MapView(inflater.getContext());
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a callback, the MapView is shown but nothing is handed a reference to it.
        if (mapViewReadyCallback != null) {
            mapViewReadyCallback.onMapViewReady(mapView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map resumes after super.onResume() and pauses before super.onPause(), so it is
        // active only while the fragment itself is resumed.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches the map before the view is destroyed; the next onCreateView assigns a fresh
        // MapView.
        mapView.onDetach();
        super.onDestroyView();
    }
}
