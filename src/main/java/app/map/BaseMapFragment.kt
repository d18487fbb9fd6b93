/*
 * Hosts a map screen that runs on either Google Maps or osmdroid, and checks
 * BaseApplication.mapProvider on each call to pick the branch. setupMapFragment places a child map
 * fragment in the container given by getMapContainerId and registers this class as its callback.
 * The child then calls onMapReady(GoogleMap) or onMapViewReady(MapView), which stores the map,
 * wires click, drag and zoom handlers and then calls the abstract onMapReady(). The marker, camera
 * and bounds helpers use the stored lateinit map, so calling them before that callback throws.
 * Taps on task markers reach markerDataListener with their Task, and Google and OSM map taps both
 * reach mapClickListener as a LatLng.
 */
package app.map

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.task.Task
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.welratec.technician.extra.BaseApplication
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker as OsmMarker

/**
 * Subclasses supply the container id and the no-argument onMapReady hook, which runs once a map of
 * either kind is stored.
 */
abstract class BaseMapFragment : BaseFragment(), MapViewReadyListener, MapReadyListener,
    MapListener, MapEventsReceiver, GoogleMap.OnMarkerClickListener {
    private lateinit var mapFragment: Fragment
    /**
     * Holds the live GoogleMap or osmdroid MapView, depending on which ready callback ran last.
     */
    lateinit var mapInstance: Any
    private lateinit var mOsmMap: org.osmdroid.views.MapView
    private lateinit var mGoogleMap: GoogleMap
    /**
     * Gets the provider's own marker object, a Google Marker or an osmdroid Marker, together with
     * the Task placed on it by addTaskMarker.
     */
    private var markerDataListener: ((marker: Any, task: Task) -> Unit)? = null
    private var infoWindowClickListener: ((latLng: LatLng) -> Unit)? = null
    private var mapClickListener: ((latLng: LatLng) -> Unit)? = null
    private var zoomListener: ((zoom: Double) -> Unit)? = null
    /**
     * Starts at 2, the zIndex that addTaskMarker gives every new Google marker, so the first click
     * raises a marker to 3.
     */
    private var zIndexCounter = 2

    val viewCache = mutableMapOf<Int, View>()
    /**
     * Called from onDestroyView so cached views do not outlive the fragment's view.
     */
    open fun clearViews()
    {
        viewCache.clear()
    }
    /**
     * Returns the provider's marker so callers can later pass it to removeMarker. With Google, the
     * Task goes in the marker tag for onMarkerClick, and a plain Any() is returned if addMarker
     * yields null. With OSM, the Task is held by the marker's own click listener.
     */
    fun addTaskMarker(taskDetail:Task, latLng: LatLng, bitmap: Bitmap, anchorX: Float, anchorY: Float, rotation: Float):Any{
        return when(BaseApplication.mapProvider){
            MapProvider.MAP_PROVIDER_GOOGLE->{
              mGoogleMap.addMarker(
                  MarkerOptions().position(latLng).flat(true).
                      rotation(rotation).zIndex(2f).
                      icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(anchorX,anchorY))?.also{ marker->
                  marker.tag = taskDetail

              } ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM->{
                  OsmMarker(mOsmMap).also{ osmMarker ->
                      osmMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                      osmMarker.icon = BitmapDrawable(resources, bitmap)
                      osmMarker.isFlat = true
                      // The angle is mirrored for osmdroid, so a rotation of 90 becomes 270.
                      osmMarker.rotation = 360f - rotation
                      // With no info window, a tap only runs the click listener below.
                      osmMarker.infoWindow = null
                      osmMarker.setAnchor(anchorX,anchorY)
                      osmMarker.setOnMarkerClickListener { marker, mapView ->
                          markerDataListener?.invoke(marker,taskDetail)
                          // Returning true marks the tap as handled.
                          return@setOnMarkerClickListener true
                      }

                      mOsmMap.overlays.add(osmMarker)
                  }
            }
        }

    }
    /**
     * OSM takes the zoom as a Double, so the Float is widened, and 0L is passed as the animation
     * speed.
     */
    open fun moveCamera(latLng: LatLng,zoom:Float){
        when(BaseApplication.mapProvider){
            MapProvider.MAP_PROVIDER_GOOGLE->{
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoom))
            }
            MapProvider.MAP_PROVIDER_OSM ->{
                mOsmMap.controller?.animateTo(GeoPoint(latLng.latitude,latLng.longitude),
                    zoom.toDouble(),0L)
            }
        }

    }
    /**
     * One pass fills both the Google bounds builder and the osmdroid point list. Lists with fewer
     * than two points leave the camera unchanged on both providers, so a single point gives no
     * zoom.
     */
    open fun fitBounds( padding:Int,data: ArrayList<LatLng>,animated: Boolean){
        val builder = LatLngBounds.Builder()
        val list = java.util.ArrayList<GeoPoint>()
        for (latLng in data) {
            builder.include(latLng)
            list.add(
                GeoPoint(
                    latLng.latitude,
                    latLng.longitude
                )
            )
        }
        when (BaseApplication.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (data.size > 1) {
                    if (animated) {
                        mGoogleMap.animateCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                builder.build(),
                                padding
                            )
                        )
                    } else {
                        mGoogleMap.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                builder.build(),
                                padding
                            )
                        )
                    }

                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                if (data.size > 1) {
                    // The box spans the smallest and largest latitude and longitude of the points.
                    val boundingBox = BoundingBox.fromGeoPointsSafe(list)
                    try {
                        // A map already laid out zooms at once; otherwise the listener removes
                        // itself after its first call, so the zoom happens once per fitBounds call.
                        if (mOsmMap.isLayoutOccurred) mOsmMap.zoomToBoundingBox(boundingBox, animated, padding) else
                        mOsmMap.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // zoom only once the map view has been laid out
                                    mOsmMap.zoomToBoundingBox(boundingBox, animated, padding)
                                    mOsmMap.viewTreeObserver
                                        .removeOnGlobalLayoutListener(this)
                                }
                            })
                    } catch (e: java.lang.Exception) {
                        // The failure is only logged, under the tag "error" and only when it has a
                        // message; the camera stays where it was.
                        e.message?.let { Log.e("error", it) }
                    }
                }
            }
        }

    }

    protected abstract fun getMapContainerId():Int

    fun getInfoWindowClickListener(): ((latLng: LatLng) -> Unit)? {
        return infoWindowClickListener
    }

    /**
     * The callback is set on the new fragment before the transaction commits, so it is in place
     * before the map can report ready. Each call builds a fresh fragment that replaces any earlier
     * one.
     */
    open fun setupMapFragment(){
        when(BaseApplication.mapProvider)
        {
            MapProvider.MAP_PROVIDER_GOOGLE ->{
                mapFragment = BaseGoogleMapFragment().also { fragment->

                    fragment.mapReadyListener = this

                }
            }
            MapProvider.MAP_PROVIDER_OSM->{
                // osmdroid sends this user agent with its tile requests, so it is set before the
                // map view is created.
                Configuration.getInstance().userAgentValue = "com.example.fieldservice"
                mapFragment = BaseOsmMapFragment().also { fragment->

                    fragment.mapViewReadyCallback = this

                }
            }
        }
       childFragmentManager.beginTransaction().replace(getMapContainerId(),mapFragment).commit()
    }
    abstract fun onMapReady()

    open fun removeMarker(marker:Any?)
    {
        when(BaseApplication.mapProvider)
        {
            // With the Google provider, marker must be a Google Marker or the cast throws. With
            // OSM, removing an object that is not in the overlays does nothing.
            MapProvider.MAP_PROVIDER_GOOGLE -> (marker as Marker).remove()
            MapProvider.MAP_PROVIDER_OSM->{
                (mOsmMap.overlays as MutableCollection<Any?>).remove(marker)
            }
        }
    }

    /**
     * Acts only for Google, and returns without changes when neither fine nor coarse location
     * permission is granted. The built-in my-location button stays hidden either way.
     */
    open fun enableMyLocation(status:Boolean) {
        if(BaseApplication.mapProvider == MapProvider.MAP_PROVIDER_GOOGLE){
            if (ContextCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    baseActivity,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
            mGoogleMap?.isMyLocationEnabled = status
        }
    }

    fun setMarkerDataListener(listener: ((marker: Any, task: Task) -> Unit)?)
    {
        markerDataListener = listener
    }

    /**
     * Returning false leaves scroll events to other handlers.
     */
    override fun onScroll(event: ScrollEvent?): Boolean {
        return false
    }

    /**
     * Forwards the new OSM zoom level to zoomListener. For Google, the camera-idle handler does
     * this.
     */
    override fun onZoom(event: ZoomEvent?): Boolean {
        if (event != null) {
            zoomListener?.let { it(event.zoomLevel) }
        }
        return true
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers not made by addTaskMarker have no tag, so they skip the listener but are still
        // raised.
        val taskDetail = marker.tag as Task?
        if (taskDetail != null) {
            markerDataListener?.invoke(marker,taskDetail)
        }
        // Each click gives the clicked marker a z-index one above the previously clicked one, and
        // above the 2 markers start with, so later-clicked markers draw above earlier ones.
        marker.zIndex = (++zIndexCounter).toFloat()
        // Returning false lets Google Maps run its default click behaviour as well.
        return false
    }

    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMap = googleMap
        mapInstance = mGoogleMap
        // Reads the traffic setting from dataHelper, so it is on when the key was never stored.
        mGoogleMap.isTrafficEnabled = dataHelper.getBoolean("isTrafficLayerEnable",true)
        mGoogleMap?.setOnMarkerClickListener(this)

        mGoogleMap.setOnMapClickListener {
            if (mapClickListener != null) {
                mapClickListener?.invoke(it)
            }
        }
        mGoogleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker) {

            }

            override fun onMarkerDrag(marker: Marker) {
                // Each drag step passes the marker's current position to the info-window listener.
                getInfoWindowClickListener()?.invoke(marker.position)
            }

            override fun onMarkerDragEnd(marker: Marker) {

            }

        })


        // Reports the zoom once the camera settles, not on every frame of a gesture.
        googleMap.setOnCameraIdleListener {
            zoomListener?.invoke(mGoogleMap.cameraPosition.zoom.toDouble())
        }
        // Runs the subclass hook only after the Google map is stored and all handlers are
        // attached.
        onMapReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun onMapViewReady(mapView: MapView) {

        mOsmMap = mapView
        mapInstance = mOsmMap
        // Limits OSM zoom to levels 3 through 18.
        mOsmMap.setMinZoomLevel(3.0)
        mOsmMap.setMaxZoomLevel(18.0)
        mOsmMap.setMultiTouchControls(true)
        mOsmMap.getZoomController()
            .setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        // The events overlay sends taps and long presses to singleTapConfirmedHelper and
        // longPressHelper.
        mOsmMap.overlayManager.add(MapEventsOverlay(this))
        mOsmMap.setMapListener(this)
        onMapReady()
    }

    /**
     * Turns the GeoPoint into a LatLng, so mapClickListener gets the same type from both
     * providers. Returns true to consume the tap.
     */
    override fun singleTapConfirmedHelper(geoPoint: GeoPoint?): Boolean {
        if (geoPoint != null) {
            mapClickListener?.let { it(LatLng(geoPoint.latitude, geoPoint.longitude)) }
        }
        return true
    }

    /**
     * Long presses are not handled and pass on to other overlays.
     */
    override fun longPressHelper(geoPoint: GeoPoint?): Boolean {
        return false
    }

}
