/*
 * Shows one task on a map with a summary panel chosen by the task's status. onMapSetupComplete
 * reads the Task passed as the "taskData" extra, keeps its estimated time and duration, then
 * observes the stored task. Each emission goes through bindTask and showTask, which clear
 * panelMain, inflate the layout for that status and, once the views are laid out, place a status
 * marker and centre the camera on it. Only upcoming tasks read the device location, draw the
 * geofence circle and turn on the my-location layer. A receiver registered between onResume and
 * onPause closes the screen when a "taskDelete" broadcast arrives.
 */
package com.welratec.technician.ui.activity.task;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.stgmobile.stgtechnicien.R;

import java.util.Locale;

import app.map.BaseMapActivity;
import app.marker.MarkerBitmaps;
import app.support.SphericalDistance;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTimeUtils;
import app.util.DialogHelper;
import app.util.LocationTracker;

public class TaskSummaryActivity extends BaseMapActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.panel_main)
    ViewGroup panelMain;
    /**
     * Both location permissions, requested together under request code 1;
     * onRequestPermissionsResult reads their results by position, fine at index 0 and coarse at
     * index 1, in this order.
     */
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private Task task;
    private LocationTracker locationHelper;
    /**
     * Last known device position, set only after a permission check passes; while null, navigation
     * sends an empty origin and the status shows the plain upcoming label instead of a distance.
     */
    private LatLng currentLocation;
    /**
     * Set in showTask from the task's coordinates before any binding method runs, so the marker,
     * the camera and navigation all use the same point.
     */
    private LatLng taskLatLng;
    /**
     * Time and duration from the intent's Task, written back in bindTask over every database
     * emission so the screen shows the passed values, not the stored ones.
     */
    private long taskTime;
    private String taskDuration;

    private void loadTask(int taskId) {
        // The observation is tied to this activity's lifecycle, so bindTask runs again each time
        // the stored task changes and the panel is rebuilt.
        getDatabase().taskDetailDao().getTaskById(taskId).observe(this, task -> bindTask(task));
    }

    private final BroadcastReceiver taskDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // matches reads the literal as a regular expression; with no special characters
                // this amounts to an exact comparison with the action.
                if (intent.getAction().matches("taskDelete")) {

                    showShortToast(getString(R.string.task_deleted));
                    // Leaves the screen, since the task it shows no longer exists.
                    TaskSummaryActivity.this.onBackPressed();
                }
            }
        }
    };

    @Override
    protected int getMapContainerId() {
        return R.id.map_container;
    }

    @Override
    public void onMapSetupComplete() {
        // Loading starts here rather than in onCreate, so the marker and circle calls in showTask
        // come after the map setup has completed.
        if (getIntent() != null) {
            task = (Task) getIntent().getSerializableExtra("taskData");
            // With no Task extra nothing is loaded and the panel stays empty.
            if (task != null) {
                taskTime = task.getEstimatedTaskTime();
                taskDuration = task.getTaskDuration();
                loadTask(task.getTaskId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // iv_navigate gets this listener only in bindUpcomingTask, so navigation is offered for
        // upcoming tasks alone.
        switch (v.getId()) {
            case R.id.iv_more:
                Intent detailIntent = new Intent(TaskSummaryActivity.this, TaskDetailActivity.class);
                detailIntent.putExtra("taskData", task);
                startActivity(detailIntent);
                break;
            case R.id.iv_navigate:
                // With no known location the origin stays empty and the URL carries only a
                // destination, e.g. "?saddr=&daddr=48.85,2.35".
                String origin = "";
                if (currentLocation != null)
                    origin = currentLocation.latitude + "," + currentLocation.longitude;
                // taskLatLng is set in showTask before this button gets its listener.
                String destination = taskLatLng.latitude + "," + taskLatLng.longitude;
                // Construct the URL
                String nav = "https://maps.google.com" + "?saddr=" + origin + "&daddr=" + destination;
                Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse(nav));
                // Targets the maps app explicitly; when resolveActivity finds no handler the tap
                // does nothing instead of throwing ActivityNotFoundException.
                navigation.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                navigation.setPackage("com.google.android.apps.maps");
                if (navigation.resolveActivity(getPackageManager()) != null) {
                    startActivity(navigation);
                }
                break;
        }
    }

    private boolean isOnTime() {
        return true;
    }

    private String formatDistance() {
        // Both values come from the same helper, the first converted to kilometres. For example,
        // 850 m gives "850.00" with the meter label and 2500 m gives "2.50" with the km label; the
        // decimal separator follows the default locale.
        double distance = SphericalDistance.distanceMeters(currentLocation, taskLatLng) / 1000;
        double distanceInMeter = SphericalDistance.distanceMeters(currentLocation, taskLatLng);
        String value;
        if (distanceInMeter < 1000) {
            value = String.format(Locale.getDefault(), "%.2f", distanceInMeter);
            value += " ";
            value += getString(R.string.meter);
        } else {
            value = String.format(Locale.getDefault(), "%.2f", distance);
            value += " ";
            value += getString(R.string.km);
        }
        return value;
    }

    private void showTask(Task task) {
        mToolbar.setTitle(task.getTaskName());
        taskLatLng = new LatLng(task.getTaskLat(), task.getTaskLng());
        // Clearing first lets a repeated database emission replace the previous summary instead of
        // stacking a second one under it.
        if (panelMain != null)
            panelMain.removeAllViews();
        boolean isLocationEnabled = true;
        // status: 0 upcoming, 1 completed, 4 incomplete, 2 missed
        if (task.getTaskStatus() == 0) {
            bindUpcomingTask(task);
        } else {
            if (task.getTaskStatus() == 1) {
                bindCompletedTask(task);
            } else if (task.getTaskStatus() == 4) {
                bindIncompletedTask(task);
            } else if (task.getTaskStatus() == 2) {
                bindMissedTask(task);
            }
            // Every status except upcoming turns off the my-location layer; a status matching none
            // of the branches also leaves the panel empty and places no marker.
            isLocationEnabled = false;
        }
        enableMyLocation(isLocationEnabled);
    }

    private void bindCompletedTask(Task task) {
        View summary = LayoutInflater.from(this).inflate(R.layout.lay_completed_task_summary, panelMain, false);
        AppCompatTextView tv_task_duration = summary.findViewById(R.id.tv_task_duration);
        AppCompatTextView tv_task_time_unit = summary.findViewById(R.id.tv_task_time_unit);
        AppCompatTextView tv_task_category = summary.findViewById(R.id.tv_task_category);
        AppCompatTextView tv_task_location = summary.findViewById(R.id.tv_task_location);
        try {
            // Keeps the text before the first occurrence of the localised hours word, e.g. "3.5
            // hrs" becomes "3.5" when that string is "hrs"; the catch covers a null duration, so
            // the rest of the panel is still filled.
            tv_task_duration.setText(task.getTaskDuration().split(getString(R.string.hrs))[0].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_task_category.setText(task.getTaskCategory());
        tv_task_location.setText(task.getTaskLocation());
        tv_task_time_unit.setText(getString(R.string.hrs));
        AppCompatImageView iv_more = summary.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        panelMain.addView(summary);
        showStatus(getString(isOnTime() ? R.string.on_time : R.string.delayed));
    }

    private void bindIncompletedTask(Task task) {
        // Same steps as bindCompletedTask, using the incomplete-task layout.
        View summary = LayoutInflater.from(this).inflate(R.layout.lay_incompleted_task_summary, panelMain, false);
        AppCompatTextView tv_task_duration = summary.findViewById(R.id.tv_task_duration);
        AppCompatTextView tv_task_time_unit = summary.findViewById(R.id.tv_task_time_unit);
        AppCompatTextView tv_task_category = summary.findViewById(R.id.tv_task_category);
        AppCompatTextView tv_task_location = summary.findViewById(R.id.tv_task_location);
        try {
            tv_task_duration.setText(task.getTaskDuration().split(getString(R.string.hrs))[0].trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_task_category.setText(task.getTaskCategory());
        tv_task_location.setText(task.getTaskLocation());
        tv_task_time_unit.setText(getString(R.string.hrs));
        AppCompatImageView iv_more = summary.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        panelMain.addView(summary);
        showStatus(getString(isOnTime() ? R.string.on_time : R.string.delayed));
    }

    private void bindMissedTask(Task task) {
        View summary = LayoutInflater.from(this).inflate(R.layout.lay_missed_task_summary, panelMain, false);
        AppCompatTextView tv_task_time = summary.findViewById(R.id.tv_task_time);
        AppCompatTextView tv_task_time_unit = summary.findViewById(R.id.tv_task_time_unit);
        // The time uses the pattern derived from the user's "timeFormat" setting; the unit view
        // shows the lowercase AM/PM marker from pattern "a" and is hidden when that pattern is the
        // 24-hour "HH:mm".
        tv_task_time.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(
                getDataHelper().getValue("timeFormat"), false), task.getEstimatedTaskTime()));
        tv_task_time_unit.setText(DateTimeUtils.formatMillisWithPattern("a", task.getEstimatedTaskTime()).toLowerCase());
        if (AppUtils.getTimeFormatPattern(getDataHelper().getValue("timeFormat"), false).equals("HH:mm")) {
            tv_task_time_unit.setVisibility(View.GONE);
        } else {
            tv_task_time_unit.setVisibility(View.VISIBLE);
        }
        AppCompatTextView tv_task_category = summary.findViewById(R.id.tv_task_category);
        AppCompatTextView tv_task_location = summary.findViewById(R.id.tv_task_location);
        tv_task_category.setText(task.getTaskCategory());
        tv_task_location.setText(task.getTaskLocation());
        AppCompatImageView iv_more = summary.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        panelMain.addView(summary);
        showStatus(getString(R.string.missed));
    }

    private void bindUpcomingTask(Task task) {
        // Location is read or requested before the panel is built, so currentLocation may already
        // be set when the status text is chosen below; if permission has to be asked first, the
        // upcoming label stays until the next database emission rebuilds the panel.
        initLocation();
        View summary = LayoutInflater.from(this).inflate(R.layout.lay_upcoming_task_summary, panelMain, false);
        AppCompatTextView tv_task_time = summary.findViewById(R.id.tv_task_time);
        AppCompatTextView tv_task_time_unit = summary.findViewById(R.id.tv_task_time_unit);
        // A tap anywhere on the summary outside its two buttons opens the arrival screen for this
        // task.
        summary.setOnClickListener((v) -> {
            openTaskReached(task, v);
        });
        tv_task_time.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(
                getDataHelper().getValue("timeFormat"), false), task.getEstimatedTaskTime()));
        tv_task_time_unit.setText(DateTimeUtils.formatMillisWithPattern("a", task.getEstimatedTaskTime()).toLowerCase());
        if (AppUtils.getTimeFormatPattern(getDataHelper().getValue("timeFormat"), false).equals("HH:mm")) {
            tv_task_time_unit.setVisibility(View.GONE);
        } else {
            tv_task_time_unit.setVisibility(View.VISIBLE);
        }
        AppCompatTextView tv_task_category = summary.findViewById(R.id.tv_task_category);
        AppCompatTextView tv_task_location = summary.findViewById(R.id.tv_task_location);
        tv_task_category.setText(task.getTaskCategory());
        tv_task_location.setText(task.getTaskLocation());
        AppCompatImageView iv_more = summary.findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        AppCompatImageView iv_navigate = summary.findViewById(R.id.iv_navigate);
        iv_navigate.setOnClickListener(this);
        panelMain.addView(summary);
        // The distance replaces the "upcoming" label only when both points are known.
        showStatus(currentLocation != null && taskLatLng != null ? formatDistance() : getString(R.string.upcoming));
        drawGeofence(task);
    }

    private void openTaskReached(Task task, View v) {
        Intent intent = new Intent(TaskSummaryActivity.this, TaskReachedAtLocationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes only the task id, unlike the "taskData" extra the detail screen receives.
        intent.putExtra("isMultipleTask", false);
        intent.putExtra("taskId", task.getTaskId());
        startActivity(intent);
    }


    private void showStatus(String status) {

        // Posting defers the marker until the toolbar and panel have been measured, so their
        // heights are real values when they become the map's top and bottom padding.
        panelMain.post(() -> showTaskMarker(status));
    }

    private void showTaskMarker(String status) {
        setMapPadding(0, mToolbar.getHeight(), 0, panelMain.getHeight());
        // Anchor 0.5, 0.5 centres the bitmap on the task point; the padding is set first, so the
        // camera move at zoom 17 takes it into account.
        addMarker(taskLatLng, MarkerBitmaps.createTaskMarker(this, status, AppUtils.getTaskStatus(task),isOnTime()), .5f, .5f, 0);
        moveCamera(taskLatLng, 17);
    }

    private void drawGeofence(Task task) {
        // The radius is the task's POI tolerance when positive and 100 otherwise, e.g. a tolerance
        // of 0 draws a circle of radius 100 around the task point.
        addCircle(new LatLng(task.getTaskLat(), task.getTaskLng()), task.getTaskPoiTolerance() > 0 ? task.getTaskPoiTolerance() : 100,
                ContextCompat.getColor(this, R.color.colorBlueGeoFenceStroke),
                ContextCompat.getColor(this, R.color.colorBlueGeoFenceFill), 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_summary);
        // Must follow setContentView, because the binding looks up the toolbar and panel in the
        // inflated layout.
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#ffffff");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The action bar title is hidden; showTask later sets the toolbar title from the task
            // name.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationIcon(R.drawable.ic_black_back_arrow);
    }

    private void bindTask(Task task) {
        if (task != null) {
            this.task = task;
            // Writes the intent values over the database ones on every emission, so a refresh
            // never brings back different time or duration text.
            task.setEstimatedTaskTime(taskTime);
            task.setTaskDuration(taskDuration);
            showTask(task);
        }
    }

    private void initLocation() {
        // When permission is missing, a dialog asks the user and its confirm action reaches the
        // runtime request through retryLocation. Otherwise a tracker is created and the last
        // cached position is taken at once, without waiting for a fresh fix.
        boolean hasPermissions = AppUtils.hasPermissions(getApplicationContext(), locationPermissions);
        if (!hasPermissions) {
            DialogHelper.Companion.showDialog(this, getString(R.string.gps_location_permission),
                    getString(R.string.you_must_enable_current_location_permission), getString(R.string.enable), true, () -> {
                        retryLocation();
                    });
        } else {
            locationHelper = new LocationTracker(this);
            currentLocation = LocationTracker.getLastLatLng();
        }
    }

    private void retryLocation() {
        requestLocation();
    }

    /**
     * Negative-button action of the rationale dialog: opens the app settings, then closes the
     * dialog.
     */
    private void retryPermission(DialogInterface dialog, int which) {
        openAppSettings();
        dialog.dismiss();

    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Handles the toolbar back arrow; the call below still passes the item on to the
                // superclass.
                super.onBackPressed();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the one used in requestLocation.
        if (requestCode == 1) {

            // Location is read only when both entries are granted. Any denial shows either a
            // rationale dialog, when the system reports one should be shown for fine location, or
            // a dialog pointing to settings.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                locationHelper = new LocationTracker(this);
                currentLocation = LocationTracker.getLastLatLng();
            } else if (grantResults.length > 0
                    && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {


                //show hint
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.permission_denied));
                    builder.setMessage(getResources().getString(R.string.without_gps_permission));
                    builder.setPositiveButton(getResources().getString(R.string.im_sure), (dialog, which) -> {
                        dismissDialog(dialog, which);

                    });
                    builder.setNegativeButton(getResources().getString(R.string.re_try), (dialog, which) -> {
                        retryPermission(dialog, which);
                    });
                    builder.show();

                } else {
                    showSettingsDialog(getResources().getString(R.string.unable_load_location), getResources().getString(R.string.location_permission_denied));

                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for the plain action string "taskDelete".
        registerReceiver(taskDeleteReceiver, new IntentFilter("taskDelete"));
    }

    @Override
    protected void onPause() {
        // Paired with onResume, so the receiver is held once, and only while the screen shows.
        unregisterReceiver(taskDeleteReceiver);
        super.onPause();
    }

    private void requestLocation() {
        // Requests permission only when neither fine nor coarse is granted, so holding either one
        // is enough to read the location.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, locationPermissions, 1);
            return;
        }
        locationHelper = new LocationTracker(this);
        currentLocation = LocationTracker.getLastLatLng();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // locationHelper stays null when permission was never granted, hence the check before
        // pausing tracking.
        if (locationHelper != null)
            locationHelper.pause();
    }
}
