/*
 * Hosts a map in a fragment, either Google Maps or osmdroid depending on the provider the
 * application reports, and offers marker, circle, camera, padding and location helpers that work
 * on whichever map is active. onCreate calls initMapFragment, which installs the fragment and
 * registers this activity as its ready listener. onMapReady or onMapViewReady then stores the map,
 * configures it, routes taps, drags and zoom changes to the optional callback fields, and finally
 * calls the subclass's onMapSetupComplete. Helpers read the provider again on each call and throw
 * an UninitializedPropertyAccessException if used before the matching ready callback has stored
 * its map. Callback fields left unset simply drop their events.
 */
package app.map;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welratec.technician.extra.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.api.IMapController;
import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.MapEventsOverlay;
import org.osmdroid.views.overlay.Polygon;

/**
 * The type Base map activity.
 */
public abstract class BaseMapActivity extends BaseActivity implements MapViewReadyListener, MapReadyListener, GoogleMap.OnMarkerClickListener, MapEventsReceiver, MapListener {
    /**
     * Set through setMapHandle by the ready callbacks to either the GoogleMap or the osmdroid
     * MapView, so a reader must cast it according to the current provider.
     */
    public Object mapHandle;
    /**
     * Subclasses return the id of the container view that initMapFragment fills with the map
     * fragment; it must be present in the layout when onCreate runs.
     */
    protected abstract int getMapContainerId();
    /**
     * Set only by onMapViewReady, so it stays null under the Google provider.
     */
    private MapView osmMap;
    /**
     * Set only by onMapReady, so it stays null under the osmdroid provider.
     */
    private GoogleMap googleMap;
    /**
     * Created in initMapFragment as the fragment that matches the provider.
     */
    private Fragment mapFragment;
    /**
     * Given the clicked Google Marker in onMarkerClick, before its z-index is raised.
     */
    private Function1<Object, Unit> onMarkerClickCallback;
    /**
     * Receives tapped positions from both providers: Google taps through dispatchMapClick and
     * osmdroid taps through singleTapConfirmedHelper.
     */
    private Function1<? super LatLng, Unit> onMapClickCallback;
    /**
     * Pre-incremented on every marker click in onMarkerClick, so successive clicks pass 1, 2, 3 and
     * so on to the clicked marker.
     */
    private int zIndexCounter;
    /**
     * Receives the zoom level on every osmdroid zoom event, and under Google each time the camera
     * goes idle after the map has loaded.
     */
    private Function1<? super Double, Unit> onZoomChangeCallback;
    /**
     * Receives marker positions from the drag listeners: repeatedly during a Google drag, and once
     * at the end of an osmdroid drag.
     */
    private Function1<? super LatLng, Unit> onMarkerSelectedCallback;

    /**
     * Narrows the wildcard type so both drag listeners can pass a LatLng; returns null when no
     * callback is set.
     */
    public final Function1<LatLng, Unit> getMarkerSelectedCallback() {
        return (Function1<LatLng, Unit>) onMarkerSelectedCallback;
    }
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Init map fragment.
     */
    public void initMapFragment() {
        // The provider is read once here and decides which ready callback fires later: onMapReady
        // for Google or onMapViewReady for osmdroid.
        MapProvider mapProvider = BaseApplication.Companion.getMapProvider();
        // On a first call, a provider that matches neither case leaves mapFragment null, so the
        // check below throws instead of committing.
        switch (mapProvider) {
            case MAP_PROVIDER_GOOGLE:
                BaseGoogleMapFragment baseGoogleMapFragment = new BaseGoogleMapFragment();
                mapFragment = baseGoogleMapFragment;
                baseGoogleMapFragment.setMapReadyListener(this);
                break;
            case MAP_PROVIDER_OSM:
                // The osmdroid user agent is set before the fragment is created, so it is in place
                // before the map requests any tiles.
                Configuration.getInstance().setUserAgentValue("com.example.fieldservice");
                BaseOsmMapFragment baseOsmMapFragment = new BaseOsmMapFragment();
                mapFragment = baseOsmMapFragment;
                baseOsmMapFragment.setMapViewReadyCallback(this);
                break;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int containerId = getMapContainerId();
        Fragment fragment = this.mapFragment;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapFragment");
            fragment = null;
        }
        // replace drops any fragment already in the container, and commit is asynchronous, so the
        // map is not ready when this returns; map work belongs in onMapSetupComplete.
        transaction.replace(containerId, fragment).commit();
    }

    /**
     * This method will be invoked when your map has initialized and ready to show means when map has
     * successfully loaded completely
     * <p>
     * you can use this method to add markers, or draw paths, etc
     * </p>
     */
    public abstract void onMapSetupComplete();

    public void enableMyLocation(boolean enable) {
        // Acts only under Google; under osmdroid the call does nothing.
        if (BaseApplication.Companion.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            // Either a fine or a coarse location grant is enough. With neither, the method returns
            // silently before setMyLocationEnabled, which needs one of them.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            GoogleMap googleMap = this.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                googleMap = null;
            }
            // The built-in my-location button is hidden whatever the value of enable, so only the
            // location layer itself is toggled.
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap = this.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                googleMap = null;
            }
            googleMap.setMyLocationEnabled(enable);
        }
    }

    public void setMapHandle(Object mapHandle) {
        // The Kotlin parameter check throws on a null handle before the field is changed.
        Intrinsics.checkNotNullParameter(mapHandle, "<set-?>");
        this.mapHandle = mapHandle;
    }

    @Override
    public void onMapViewReady(MapView map) {
        // A null map throws here, so osmMap is never stored as null.
        Intrinsics.checkNotNullParameter(map, "mapView");
        osmMap = map;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            map = null;
        }
        setMapHandle(map);
        MapView mapView = this.osmMap;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            mapView = null;
        }
        // Zoom is bounded to levels 3 through 18 before any camera move.
        mapView.setMinZoomLevel(3.d);
        mapView = this.osmMap;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            mapView = null;
        }
        mapView.setMaxZoomLevel(18.d);
        mapView = this.osmMap;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            mapView = null;
        }
        // Pinch gestures stay available even though the built-in zoom buttons are hidden next.
        mapView.setMultiTouchControls(true);
        mapView = this.osmMap;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            mapView = null;
        }
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        mapView = this.osmMap;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            mapView = null;
        }
        // This overlay forwards taps to singleTapConfirmedHelper and long presses to
        // longPressHelper.
        mapView.getOverlayManager().add(new MapEventsOverlay(this));
        mapView = this.osmMap;
        if (mapView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
            mapView = null;
        }
        // Routes osmdroid zoom and scroll events to onZoom and onScroll.
        mapView.setMapListener(this);
        // Called last, once the map is stored and configured, so subclass code finds it ready for
        // markers and camera moves.
        onMapSetupComplete();
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        // Only the Google map takes padding; under osmdroid the values are ignored.
        if (BaseApplication.Companion.getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
            GoogleMap googleMap = this.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                googleMap = null;
            }
            googleMap.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Returns the provider's marker as an Object, either a Google Marker or an osmdroid Marker,
     * which the caller keeps in order to move or remove it later.
     */
    public Object addMarker(LatLng latLng, Bitmap image, float anchorX, float anchorY, float rotation) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(image, "image");
        MapProvider mapProvider = BaseApplication.Companion.getMapProvider();
        switch (mapProvider) {
            case MAP_PROVIDER_GOOGLE:
                GoogleMap googleMap = this.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                    googleMap = null;
                }
                // flat keeps the icon lying on the map so it turns with the map's bearing. The
                // anchor is a fraction of the image, so 0.5 and 1 pin the bottom centre to latLng.
                Object marker = googleMap.addMarker(new MarkerOptions().position(latLng).flat(true).rotation(rotation).icon(BitmapDescriptorFactory.fromBitmap(image)).anchor(anchorX, anchorY));
                // Google's addMarker can return null; a plain Object is returned instead so
                // callers never get null, although that object is attached to no map.
                return marker == null ? new Object() : marker;
            case MAP_PROVIDER_OSM:
                MapView mapView = this.osmMap;
                if (mapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
                    mapView = null;
                }
                org.osmdroid.views.overlay.Marker osmMarker = new org.osmdroid.views.overlay.Marker(mapView);
                osmMarker.setPosition(new GeoPoint(latLng.latitude, latLng.longitude));
                osmMarker.setIcon(new BitmapDrawable(getResources(), image));
                osmMarker.setFlat(true);
                // The angle is mirrored as 360 minus rotation, so 90 becomes 270 and 0 becomes
                // 360, which is the same as no turn.
                osmMarker.setRotation(360 - rotation);
                // A null info window means tapping the marker opens no popup.
                osmMarker.setInfoWindow(null);
                osmMarker.setAnchor(anchorX, anchorY);
                // Only the drag end forwards to the selection callback; the others are left empty.
                osmMarker.setOnMarkerDragListener(new org.osmdroid.views.overlay.Marker.OnMarkerDragListener() {
                    @Override
                    public void onMarkerDragEnd(org.osmdroid.views.overlay.Marker marker) {
                        Function1<LatLng, Unit> markerSelectedCallback;
                        // Does nothing when the marker is null or no selection callback is set.
                        if (marker != null && (markerSelectedCallback = getMarkerSelectedCallback()) != null) {
                            markerSelectedCallback.invoke(new LatLng(marker.getPosition().getLatitude(), marker.getPosition().getLongitude()));
                        }
                    }

                    @Override
                    public void onMarkerDrag(org.osmdroid.views.overlay.Marker marker) {
                    }

                    @Override
                    public void onMarkerDragStart(org.osmdroid.views.overlay.Marker marker) {
                    }

                });
                mapView = this.osmMap;
                if (mapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
                    mapView = null;
                }
                // Appended to the overlay list, so it draws above overlays added before it.
                mapView.getOverlays().add(osmMarker);
                return osmMarker;
            default:
                // Reached only for a provider value that neither case names.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Animates the camera to latLng at zoomLevel. Unlike addMarker, this method ignores an unknown
     * provider instead of throwing.
     */
    public void moveCamera(LatLng latLng, float zoomLevel) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        MapProvider mapProvider = BaseApplication.Companion.getMapProvider();
        switch (mapProvider) {
            case MAP_PROVIDER_GOOGLE:
                GoogleMap googleMap = this.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                    googleMap = null;
                }
                // Position and zoom change in a single animation.
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
                return;
            case MAP_PROVIDER_OSM:
                MapView mapView = this.osmMap;
                if (mapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
                    mapView = null;
                }
                IMapController controller = mapView.getController();
                // A missing controller leaves the camera where it is.
                if (controller != null) {
                    controller.animateTo(new GeoPoint(latLng.latitude, latLng.longitude), (double) zoomLevel, 0L);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Called by the MapEventsOverlay on an osmdroid tap; returning true marks the tap as handled
     * even when no callback is set.
     */
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint geoPoint) {
        if (geoPoint != null) {
            Function1<? super LatLng, Unit> callback = this.onMapClickCallback;
            if (callback != null) {
                callback.invoke(new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude()));
            }
        }
        return true;
    }

    /**
     * Long presses are left unhandled so other overlays can receive them.
     */
    @Override
    public boolean longPressHelper(GeoPoint geoPoint) {
        return false;
    }

    /**
     * Sends the new level of each osmdroid zoom event straight to the callback; returning true
     * marks the event as handled.
     */
    @Override
    public boolean onZoom(ZoomEvent event) {
        if (event != null) {
            double zoom = event.getZoomLevel();
            Function1<? super Double, Unit> callback = this.onZoomChangeCallback;
            if (callback != null) {
                callback.invoke(zoom);
            }
        }
        return true;
    }

    /**
     * Scrolling is not handled.
     */
    @Override
    public boolean onScroll(ScrollEvent event) {
        return false;
    }

    /**
     * The fragment is installed right after super.onCreate. When the activity is recreated the
     * call runs again and replaces any restored map fragment with a new one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMapFragment();
    }

    /**
     * Google counterpart of onMapViewReady: stores the map, wires its listeners and then calls
     * onMapSetupComplete.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "googleMap");
        this.googleMap = googleMap;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
            googleMap = null;
        }
        setMapHandle(googleMap);
        GoogleMap map = this.googleMap;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
            map = null;
        }
        // The traffic layer follows the flag stored under "isTrafficLayerEnable" and is on when no
        // value is stored.
        map.setTrafficEnabled(getDataHelper().getBoolean("isTrafficLayerEnable", true));
        // Marker clicks go to onMarkerClick.
        googleMap.setOnMarkerClickListener(this);
        // Taps go through dispatchMapClick, which reads the callback field at tap time, so a
        // callback set later still receives them.
        googleMap.setOnMapClickListener(latLng -> {
            dispatchMapClick(this, latLng);
        });
        // Only onMarkerDrag forwards the marker's position to the selection callback; the start
        // and end take no action.
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
                Intrinsics.checkNotNullParameter(marker, "marker");
                Function1<LatLng, Unit> markerSelectedCallback = getMarkerSelectedCallback();
                if (markerSelectedCallback != null) {
                    LatLng position = marker.getPosition();
                    Intrinsics.checkNotNullExpressionValue(position, "it.position");
                    markerSelectedCallback.invoke(position);
                }
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
                Intrinsics.checkNotNullParameter(marker, "marker");
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                Intrinsics.checkNotNullParameter(marker, "marker");
            }
        });
        // Zoom reporting is wired only once the map has fully loaded; camera moves before that
        // report nothing.
        googleMap.setOnMapLoadedCallback(() -> {
            dispatchMapLoaded(this);
        });
        // Runs before the load callback above fires, so tiles may still be loading when subclass
        // setup begins.
        onMapSetupComplete();
    }

    /**
     * Static helper that takes the activity explicitly; with no callback set, the tap is dropped.
     */
    private static final void dispatchMapClick(BaseMapActivity activity, LatLng latLng) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(latLng, "it");
        Function1<? super LatLng, Unit> callback = activity.onMapClickCallback;
        if (callback != null) {
            callback.invoke(latLng);
        }
    }
    /**
     * Installs the camera-idle listener, replacing any listener set earlier on this map.
     */
    private static final void dispatchMapLoaded(BaseMapActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        GoogleMap.OnCameraIdleListener onFinishCallback = () -> {
            dispatchZoomChange(activity);
        };
        activity.googleMap.setOnCameraIdleListener(onFinishCallback);
    }

    /**
     * Reads the zoom when the camera stops and widens it from float to double, so 15.5f arrives as
     * 15.5.
     */
    private static final void dispatchZoomChange(BaseMapActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Function1<? super Double, Unit> callback = activity.onZoomChangeCallback;
        if (callback != null) {
            GoogleMap googleMap = activity.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                googleMap = null;
            }
            callback.invoke((double) googleMap.getCameraPosition().zoom);
        }
    }

    /**
     * Runs the click callback, then raises the marker's z-index.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "p0");
        Function1<Object, Unit> callback = this.onMarkerClickCallback;
        if (callback != null) {
            callback.invoke(marker);
        }
        // Because the counter only grows, each clicked marker draws above every marker clicked
        // before it; after three clicks, the latest marker holds 3.
        marker.setZIndex(++this.zIndexCounter);
        // Returning false lets the Google map also apply its default click behaviour.
        return false;
    }

    /**
     * Draws a circle with a radius in metres around centerPoint. Returns a Google Circle, or under
     * osmdroid a Polygon that approximates the circle.
     */
    public Object addCircle(LatLng centerPoint, double radius, int strokeColor, int fillColor, float borderThickness) {
        Intrinsics.checkNotNullParameter(centerPoint, "centerPoint");
        MapProvider mapProvider = BaseApplication.Companion.getMapProvider();
        switch (mapProvider) {
            case MAP_PROVIDER_GOOGLE:
                CircleOptions circleOptions = new CircleOptions().center(centerPoint).radius(radius).strokeColor(strokeColor).fillColor(fillColor).strokeWidth(borderThickness);
                Intrinsics.checkNotNullExpressionValue(circleOptions, "CircleOptions()\n        \u2026.strokeWidth(strokeWidth)");
                GoogleMap googleMap = this.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGoogleMap");
                    googleMap = null;
                }
                Circle circle = googleMap.addCircle(circleOptions);
                Intrinsics.checkNotNullExpressionValue(circle, "mGoogleMap.addCircle(circleOptions)");
                return circle;
            case MAP_PROVIDER_OSM:
                Polygon osmCircle = new Polygon();
                // pointsAsCircle builds the ring of points that the polygon follows.
                osmCircle.setPoints(Polygon.pointsAsCircle(new GeoPoint(centerPoint.latitude, centerPoint.longitude), radius));
                osmCircle.setStrokeWidth(borderThickness);
                osmCircle.setFillColor(fillColor);
                osmCircle.setStrokeColor(strokeColor);
                MapView mapView = this.osmMap;
                if (mapView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mOsmMap");
                    mapView = null;
                }
                // Inserted at index 2 of the overlay list (or at its end while it is shorter)
                // instead of appended, so it stays ahead of overlays added later.
                mapView.getOverlayManager().add(Math.min(2, mapView.getOverlayManager().size()), osmCircle);
                return osmCircle;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
