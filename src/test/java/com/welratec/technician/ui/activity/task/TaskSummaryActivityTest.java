/*
 * Checks the task summary screen under Robolectric for each map provider. Each test saves a task
 * and passes it whole in the launch intent, then polls the screen's map handle until the map has
 * drawn. It then checks what the map shows and which screens the panel's buttons start. The
 * provider is chosen through the static BaseApplication.mapProvider, which must be set before the
 * activity is built. The helpers task, save and until, and the constants LAT and LNG, are
 * inherited from TaskScreenCase.
 */
package com.welratec.technician.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.extra.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.map.MapProvider;
import app.task.Task;

@RunWith(RobolectricTestRunner.class)
public class TaskSummaryActivityTest extends TaskScreenCase {

    /** As a task row or a dashboard marker opens it: the whole task under "taskData". */
    private TaskSummaryActivity open(Task task) throws Exception {
        // The task is stored before launch, so the database holds the row as well as the intent
        // extra.
        save(task);
        Intent intent = new Intent(app, TaskSummaryActivity.class).putExtra("taskData", task);
        // setup() runs create, start and resume, but the map can finish drawing later, which is
        // why the tests poll.
        return Robolectric.buildActivity(TaskSummaryActivity.class, intent).setup().get();
    }

    /**
     * Returns the first overlay of the requested type on an OSM map. It returns null while the
     * handle is not a MapView (still null, or a GoogleMap) or has no such overlay yet, so callers
     * can poll on it.
     */
    private static <T extends Overlay> T overlay(TaskSummaryActivity screen, Class<T> type) {
        if (!(screen.mapHandle instanceof MapView)) {
            return null;
        }
        for (Overlay overlay : ((MapView) screen.mapHandle).getOverlays()) {
            if (type.isInstance(overlay)) {
                return type.cast(overlay);
            }
        }
        return null;
    }

    /** OSM: the upcoming task's marker and geofence; navigate, more and the summary lead on. */
    @Test
    public void anUpcomingTaskShowsItsMarkerAndGeofenceOnTheOsmMapAndLeadsOn() throws Exception {
        // Set before open, so the screen built there uses the OSM provider.
        BaseApplication.mapProvider = MapProvider.MAP_PROVIDER_OSM;
        Task task = task(101, 0, 1, System.currentTimeMillis());
        task.setTaskPoiTolerance(50);
        TaskSummaryActivity screen = open(task);
        // The marker is added after setup returns, so the test waits for it before reading any
        // overlay.
        until(() -> overlay(screen, Marker.class) != null);

        GeoPoint site = overlay(screen, Marker.class).getPosition();
        assertEquals(LAT, site.getLatitude(), 1e-9);
        assertEquals(LNG, site.getLongitude(), 1e-9);
        Polygon geofence = overlay(screen, Polygon.class);
        // distanceToAsDouble is in metres, so a geofence vertex lies within half a metre of the 50
        // set as the task's tolerance.
        assertEquals(50, site.distanceToAsDouble(geofence.getActualPoints().get(0)), 0.5);
        assertEquals(ContextCompat.getColor(app, R.color.colorBlueGeoFenceFill), geofence.getFillPaint().getColor());
        assertEquals(ContextCompat.getColor(app, R.color.colorBlueGeoFenceStroke), geofence.getOutlinePaint().getColor());

        ViewGroup panel = screen.findViewById(R.id.panel_main);
        // Robolectric's package manager starts with no activities, so a maps activity is
        // registered before navigate is tapped.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        panel.findViewById(R.id.iv_navigate).performClick();
        // The expected data has an empty start address and the site as destination, using the same
        // LAT and LNG the marker showed.
        assertEquals("https://maps.google.com?saddr=&daddr=" + LAT + "," + LNG,
                shadowOf(screen).getNextStartedActivity().getDataString());
        panel.findViewById(R.id.iv_more).performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(101, ((Task) more.getSerializableExtra("taskData")).getTaskId());
        // Tapping the panel's first child, the summary row itself, starts the arrival screen for
        // this one task.
        panel.getChildAt(0).performClick();
        Intent reached = shadowOf(screen).getNextStartedActivity();
        assertEquals(TaskReachedAtLocationActivity.class.getName(), reached.getComponent().getClassName());
        assertEquals(101, reached.getIntExtra("taskId", 0));
        // The default of true makes a missing extra fail, as well as a wrong value.
        assertFalse(reached.getBooleanExtra("isMultipleTask", true));
    }

    /** Google: a completed task shows its duration, and the camera goes to it. */
    @Test
    public void aCompletedTaskShowsItsDurationAndTheGoogleCameraGoesToIt() throws Exception {
        BaseApplication.mapProvider = MapProvider.MAP_PROVIDER_GOOGLE;
        TaskSummaryActivity screen = open(task(102, 1, 1, System.currentTimeMillis()));
        // Polling on zoom 17 ensures the assertions read the camera after it has moved to the
        // task, not its starting position.
        until(() -> screen.mapHandle instanceof GoogleMap
                && ((GoogleMap) screen.mapHandle).getCameraPosition().zoom == 17f);

        CameraPosition camera = ((GoogleMap) screen.mapHandle).getCameraPosition();
        assertEquals(LAT, camera.target.latitude, 1e-9);
        assertEquals(LNG, camera.target.longitude, 1e-9);
        ViewGroup panel = screen.findViewById(R.id.panel_main);
        // The completed task's duration, shown as two-digit hours and minutes.
        assertEquals("01:30", ((TextView) panel.findViewById(R.id.tv_task_duration)).getText().toString());
        // A completed task's panel has no navigate view at all: the lookup returns null, not a
        // hidden view.
        assertNull(panel.findViewById(R.id.iv_navigate));
    }
}
