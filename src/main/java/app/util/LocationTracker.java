/*
 * Tracks the device's position with the fused location provider and keeps the newest fix in static
 * fields, which getLastLatLng reads. Construction reads the last-known location and connects a
 * GoogleApiClient; once it is connected, high-accuracy updates are requested. Fixes are kept only
 * while the "isUserLogin" preference is true, and inaccurate ones trigger fresh requests. The
 * client, the request and the locations are static and shared by every instance, while the
 * callback and the counter belong to each instance.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import app.prefs.Preferences;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
   private double latitude = 0.0;
   private double longitude = 0.0;
   private FusedLocationProviderClient fusedClient;
   private Preferences settings;
   private int inaccurateCount = 0;
   private long lastUpdateTime;
   /**
    * Null until createLocationRequest first runs, so getLocationRequest returns null before then.
    */
   private static LocationRequest locationRequest;
   private LocationCallbackImpl locationCallback;
   /**
    * Stays null until a non-null last-known location arrives.
    */
   private static Location lastLocation;
   private static Location lastReceivedLocation;
   private static GoogleApiClient locationClient;
   private final Activity activity;

   public LocationTracker(Activity activity) {
      this.activity = activity;
      this.lastUpdateTime = System.currentTimeMillis();
      initLocation();
   }

   /** The newest fix, the last-known one or a later update; null until one arrives. */
   public static LatLng getLastLatLng() {
      return lastReceivedLocation != null ? new LatLng(lastReceivedLocation.getLatitude(), lastReceivedLocation.getLongitude()) : null;
   }

   public static LocationRequest getLocationRequest() {
      return locationRequest;
   }

   /**
    * connectClient must run first, because locationClient is read below. Without either location
    * permission this returns after the connection has started, and the permission check in
    * requestLocationUpdates then refuses the later request.
    */
   private void initLocation() {
      settings = new Preferences(activity);
      connectClient();
      fusedClient = LocationServices.getFusedLocationProviderClient(activity);
      if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         return;
      } else {
         fusedClient.getLastLocation().addOnSuccessListener(location -> updateLocation(location));

         // connect is asynchronous, so when the client is not yet connected, onConnected makes the
         // request later.
         if (locationClient.isConnected()) {
            createLocationRequest();
         } else {
            locationClient.connect();
         }
      }
   }

   /**
    * A null last-known location is ignored, and the earlier values are kept.
    */
   private void updateLocation(Location location) {
      if (location != null) {
         lastReceivedLocation = location;
         lastUpdateTime = location.getTime();
         lastLocation = location;
         latitude = location.getLatitude();
         longitude = location.getLongitude();
      }
   }

   /**
    * Builds a new client on each call, replacing the shared static one.
    */
   protected synchronized void connectClient() {
      locationClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
      locationClient.connect();
   }

   /**
    * Each call stops the previous callback's updates and creates a new callback, so
    * stopLocationUpdates removes the only one. Smallest displacement is 5 metres.
    */
   protected void createLocationRequest() {
      stopLocationUpdates();
      locationCallback = new LocationCallbackImpl();
      locationRequest = LocationRequest.create();
      locationRequest.setInterval(5000L);
      locationRequest.setFastestInterval(3000L);
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.setSmallestDisplacement(5f);
      requestLocationUpdates();
   }

   public void stopLocationUpdates() {
      if (fusedClient != null && locationCallback != null) {
         fusedClient.removeLocationUpdates(locationCallback);
      }
   }

   /**
    * Reconnects only while a user is logged in.
    */
   @Override
   public void onConnectionSuspended(int cause) {
      if (settings.getBoolean("isUserLogin")) {
         connectClient();
      }
   }

   /**
    * Reconnects only while a user is logged in, building a fresh client.
    */
   @Override
   public void onConnectionFailed(ConnectionResult connectionResult) {
      if (settings.getBoolean("isUserLogin")) {
         connectClient();
      }
   }

   /**
    * The callback uses this to drop its registration just before requesting updates again.
    */
   public void removeCallback() {
      fusedClient.removeLocationUpdates(locationCallback);
   }

   /**
    * Every connection, including one after a reconnect, replaces the request and the callback.
    */
   @Override
   public void onConnected(Bundle connectionHint) {
      createLocationRequest();
   }

   public class LocationCallbackImpl extends LocationCallback {
      @Override
      public void onLocationAvailability(LocationAvailability locationAvailability) {
         super.onLocationAvailability(locationAvailability);
      }

      @Override
      public void onLocationResult(LocationResult locationResult) {
         // Results are ignored entirely while no user is logged in; fixes accurate to within 100
         // metres are accepted directly.
         if (settings.getBoolean("isUserLogin")) {
            for (Location location : locationResult.getLocations()) {
               if (location.getAccuracy() <= 100.0) {
                  lastReceivedLocation = location;
               } else {
                  // Re-request updates on inaccurate fixes; accept the third one anyway
                  inaccurateCount++;
                  // Accurate fixes do not reset inaccurateCount, so it counts across them. Fixes
                  // of 150 m, 40 m, 150 m and 150 m give a re-request, then acceptance of the 40 m
                  // fix, another re-request, and finally acceptance of the last 150 m fix with the
                  // counter reset to 0.
                  if (inaccurateCount < 3) {
                     removeCallback();
                     requestLocationUpdates();
                  }
                  if (inaccurateCount == 3) {
                     inaccurateCount = 0;
                     lastReceivedLocation = location;
                  }
               }
            }
         }
      }
   }


   /**
    * locationRequest and locationCallback must already be set, which createLocationRequest does
    * first. Updates arrive on the looper of the calling thread.
    */
   public void requestLocationUpdates() {
      if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
         return;
      }
      fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
   }


   /**
    * Stops updates without disconnecting the client; a later onConnected or createLocationRequest
    * call starts them again.
    */
   public void pause() {
      stopLocationUpdates();
   }
}
