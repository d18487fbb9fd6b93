/*
 * Checks that a LocationTracker built for an activity picks up fixes reported by the
 * Robolectric-shadowed LocationManager and exposes the newest one through its static
 * getLastLatLng. It also checks that pause() stops further updates, even after a connection
 * suspension has been handled. Each fix advances the main looper's clock by ten seconds before it
 * is reported and idles the looper afterwards, so the delivery has run by the time a test reads
 * the point.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import app.prefs.Preferences;

import com.google.android.gms.maps.model.LatLng;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationTrackerTest {

    /** A screen of a logged-in technician who granted the location permission. */
    private static Activity screen() {
        // Builds an activity that has gone through its lifecycle up to resumed; the tracker is
        // given this activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tracker needs fine location granted on the application before it can ask for
        // updates.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sets the logged-in flag the tracker is run with.
        new Preferences(activity).putBoolean("isUserLogin", true);
        return activity;
    }

    /** The device's location manager reports a fix, ten seconds after the previous one. */
    private static void fix(Activity activity, double latitude, double longitude) {
        // Advancing the clock first gives each fix a later time than the one before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        // Sets the fix's elapsed-realtime stamp as well as its wall-clock time.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Runs the location callbacks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As the dashboard does: make a tracker for the screen, then read the tracker's newest point, also once the device moved. */
    @Test
    public void aFixOfTheDevicesLocationManagerReachesTheLastLatLng() {
        Activity activity = screen();
        // This fix is reported before any tracker exists, yet after the tracker is created and the
        // looper idled, getLastLatLng returns it.
        fix(activity, 48.8566, 2.3522);

        new LocationTracker(activity);
        shadowOf(Looper.getMainLooper()).idle();

        LatLng point = LocationTracker.getLastLatLng();
        assertEquals(48.8566, point.latitude, 1e-9);
        assertEquals(2.3522, point.longitude, 1e-9);

        // A later fix about 0.01° further north replaces the stored point without any further call
        // on the tracker.
        fix(activity, 48.8666, 2.3522);
        assertEquals(48.8666, LocationTracker.getLastLatLng().latitude, 1e-9);
    }

    /** A paused tracker hears no more fixes, also when Play services reconnected it before the pause. */
    @Test
    public void pauseStopsTheUpdatesAlsoAfterAReconnect() {
        Activity activity = screen();
        LocationTracker tracker = new LocationTracker(activity);
        shadowOf(Looper.getMainLooper()).idle();
        fix(activity, 51.5072, -0.1276);
        // Handles a connection suspension (cause 1). The next fix still arrives, so updates carry
        // on after it.
        tracker.onConnectionSuspended(1);
        shadowOf(Looper.getMainLooper()).idle();
        fix(activity, 51.5172, -0.1276);
        assertEquals(51.5172, LocationTracker.getLastLatLng().latitude, 1e-9);

        // After pause, the fix at 51.5272 is ignored and the last point stays at 51.5172.
        tracker.pause();
        fix(activity, 51.5272, -0.1276);
        assertEquals(51.5172, LocationTracker.getLastLatLng().latitude, 1e-9);
    }
}
