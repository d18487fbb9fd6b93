/*
 * Shows a technician's tasks for the current date range, either on a map or as a grouped list,
 * along with counts of upcoming and completed tasks and the total travel distance. onCreateView
 * starts a server fetch whose result is written into the local database on an io thread. Once the
 * map is ready, the fragment observes that database, and each emission recomputes the counts,
 * redraws the markers and refills the list adapter. Travel distance is read from the
 * totalTravelDistance preference whenever a broadcast or the shared view model signals a change. A
 * Google API client connection leads to a location settings check, and a banner for a minimised
 * task appears when a preference flag asks for it.
 */
package com.welratec.technician.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiResponse;
import constants.Actions;
import app.common.SharedViewModel;
import app.map.BaseMapFragment;
import app.map.BaseObserver;
import app.marker.MarkerBitmaps;
import app.model.HeaderTaskItem;
import notification.NotificationHelper;
import app.task.Task;
import app.tasks.TaskGrouping;
import app.util.AppUtils;
import app.util.DateTimeUtils;
import app.util.LocationTracker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.HeaderTaskListAdapter;
import com.welratec.technician.ui.activity.task.TaskReachedAtLocationActivity;
import com.welratec.technician.ui.activity.task.TaskSummaryActivity;


import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Relies on the map base class for marker, camera and bounds calls, and listens to the Google API
 * client so that a successful connection triggers the location settings check.
 */
public class DashboardFragment extends BaseMapFragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    private GoogleApiClient googleApiClient;
    /**
     * Reset to zero on every task list emission, together with completedTaskCount; status 0 counts
     * as upcoming and status 1 as completed.
     */
    private int upcomingTaskCount;
    private int completedTaskCount;
    private HeaderTaskListAdapter taskListAdapter;
    /**
     * Replaced by the list the database observer delivers; it starts empty so the empty-view check
     * and marker drawing can run before the first load.
     */
    private ArrayList<Task> taskList;
    /**
     * Positions already given to a marker in the current drawing pass, used by uniqueLatLng to
     * keep markers apart; emptied on every redraw.
     */
    private ArrayList<LatLng> markerLatLngs;
    /**
     * Handles returned by addTaskMarker, kept so the next redraw can remove the old markers from
     * the map.
     */
    private ArrayList<Object> markerObjects;
    private LocationTracker locationHelper;

    @BindView(R.id.tv_upcoming_task)
    AppCompatTextView tvUpcomingTask;
    @BindView(R.id.tv_completed_task)
    AppCompatTextView tvCompletedTask;
    @BindView(R.id.lay_map_or_list)
    ViewGroup layMapOrList;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.iv_map_or_list)
    AppCompatImageView ivMapOrList;
    @BindView(R.id.tv_travel_distance)
    AppCompatTextView tvTravelDistance;
    @BindView(R.id.bottom_shadow)
    View bottomShadow;
    @BindView(R.id.lay_minimize_task)
    ViewGroup layMinimizeTask;
    @BindView(R.id.tv_minimize_task_name)
    AppCompatTextView tvMinimizeTaskName;
    @BindView(R.id.tv_minimize_task_time)
    AppCompatTextView tvMinimizeTaskTime;
    @BindView(R.id.iv_emp_profile_image)
    CircleImageView ivEmpProfileImage;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.lay_fragment_dashboard)
    ViewGroup layFragmentDashboard;

    @Override
    protected int getMapContainerId() {
        return R.id.map_container;
    }

    /**
     * =============================================================
     * MAP LISTENER
     * =============================================================
     */
    @Override
    public void onMapReady() {
        // The marker listener is set before tasks load, so the markers drawn from the first
        // emission already open the task summary on tap.
        setMarkerDataListener(this::onMarkerClicked);
        loadTodayTasks();
        enableMyLocation(true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("DashBoard", cause + "");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection is retried at once by calling connect again.
        googleApiClient.connect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Posted rather than run now, so notification setup happens after onCreateView has
        // returned.
        scheduleMapInit();
        // The fetch starts before the view exists because it only writes the database; the screen
        // is updated later by the database observer registered in onMapReady.
        fetchDashboardData();

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Fields annotated with BindView stay null until this bind, so every view access below
        // must come after it.
        ButterKnife.bind(this, view);
        // The view model is scoped to the activity, so refresh and distance events posted by other
        // screens of the same activity reach this fragment.
        SharedViewModel viewModel = new ViewModelProvider(getBaseActivity()).get(SharedViewModel.class);
        // Observed with the view's lifecycle, so no refresh arrives after onDestroyView.
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), this::onRefreshFlagChanged);
        locationHelper = new LocationTracker(getActivity());
        taskList = new ArrayList<>();
        markerLatLngs = new ArrayList<>();
        markerObjects = new ArrayList<>();
        AppUtils.setStatusBarColor(getBaseActivity(), "#ffffff");
        // Connecting leads to onConnected, which runs the location settings check.
        googleApiClient = new GoogleApiClient.Builder(getBaseActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        googleApiClient.connect();
        viewModel.getDistanceEvent().observe(getViewLifecycleOwner(), this::onTravelDistanceChanged);
        taskListAdapter = new HeaderTaskListAdapter();
        rvTaskList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvTaskList.setAdapter(taskListAdapter);
        // Initialize Task Counts
        tvCompletedTask.setText(formatCount(0));
        tvUpcomingTask.setText(formatCount(0));
        // initialize Total Travel Distance
        tvTravelDistance.setText(formatKilometers(getPreferences().getFloat("totalTravelDistance")));
        // Register Broadcast Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(Actions.ACTION_DISTANCE_CHANGED);
        filter.addAction(Actions.ACTION_STATUS_CHANGED);
        filter.addAction(Actions.ACTION_DISTANCE_REFRESH);
        // Registered here and unregistered in onDestroyView, so every view creation is paired with
        // one unregister.
        getBaseActivity().registerReceiver(travelDistanceReceiver, filter);
        setupMapFragment();
        // Observes with the view lifecycle owner, so it must run after inflation.
        showMinimizedTask();

        return view;
    }

    // The banner of the task minimised on the reached-at-location screen; its tap reopens the task.
    private void showMinimizedTask() {
        // The banner is considered only when the minimizeByUser preference is set, and the task id
        // comes from the geofenceId preference.
        if (getPreferences().getBoolean("minimizeByUser")) {
            getDatabase().taskDao().observeTaskById(getPreferences().getInt("geofenceId"))
                    .observe(getViewLifecycleOwner(), this::onMinimizedTaskLoaded);
        }
    }

    private void onMinimizedTaskLoaded(Task task) {
        // A null emission leaves the banner's visibility unchanged.
        if (task != null) {
            tvMinimizeTaskName.setText(task.getTaskName());
            tvMinimizeTaskTime.setText(DateTimeUtils.formatTime(task.getEstimatedTaskTime(), getActivity()));
            layMinimizeTask.setVisibility(View.VISIBLE);
        }
    }

    // Observer of the refresh flag LiveData
    private void onRefreshFlagChanged(Boolean isRefreshed) {
        // The Boolean value is ignored; any emission triggers refresh.
        refresh();
    }

    private final BroadcastReceiver travelDistanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // DISTANCE_CHANGED and DISTANCE_REFRESH both re-read the stored total, while
                // STATUS_CHANGED, though registered, leads to no update here.
                if (intent.getAction().matches(Actions.ACTION_DISTANCE_CHANGED)) {
                    tvTravelDistance.setText(formatKilometers(getPreferences().getFloat("totalTravelDistance")));
                } else if (!intent.getAction().matches(Actions.ACTION_STATUS_CHANGED)) {
                    if (intent.getAction().matches(Actions.ACTION_DISTANCE_REFRESH)) {
                        tvTravelDistance.setText(formatKilometers(getPreferences().getFloat("totalTravelDistance")));
                    }
                }
            }
        }
    };

    // Get travel Distance as KILOMETERS and Update Distance
    private void onTravelDistanceChanged(Boolean updateDistance) {
        // A false value leaves the shown distance as it is.
        if (updateDistance) {
            tvTravelDistance.setText(formatKilometers(getPreferences().getFloat("totalTravelDistance")));
        }
    }

    private void scheduleMapInit() {
        // The Handler uses the calling thread's looper, which here is the main thread running
        // onCreateView.
        new Handler().post(this::initMapServices);
    }

    private void initMapServices() {
        // A dashboard replaced before the post runs (a tapped notification selects its tab) has no activity.
        if (getActivity() == null) {
            return;
        }
        NotificationHelper.initChannel(getBaseActivity());
        NotificationHelper.initNotifications(getBaseActivity());
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Only runs the location settings check built from the tracker's location request.
        requestLocationUpdates();
    }

    private void openTaskSummary(Task taskSummary) {
        Intent taskSummaryIntent = new Intent(getBaseActivity(), TaskSummaryActivity.class);
        // The whole Task is put in the intent as an extra, so it has to be Parcelable or
        // Serializable for putExtra to accept it.
        taskSummaryIntent.putExtra("taskData", taskSummary);
        startActivity(taskSummaryIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in onCreateView; unregistering a receiver that is not
        // registered throws, so the two calls must stay paired.
        getBaseActivity().unregisterReceiver(travelDistanceReceiver);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            // Pauses the tracker created in onCreateView before the superclass teardown.
            locationHelper.pause();
        }
        super.onDestroy();
    }


    private void requestLocationUpdates() {
        LocationRequest mLocationRequest = LocationTracker.getLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        // The result arrives asynchronously in handleLocationSettings.
        LocationServices.getSettingsClient(getBaseActivity())
                .checkLocationSettings(builder.build())
                .addOnCompleteListener(this::handleLocationSettings);
    }

    private void handleLocationSettings(com.google.android.gms.tasks.Task<LocationSettingsResponse> task) {
        try {
            // All location settings are satisfied.
            LocationSettingsResponse response = task.getResult(ApiException.class);
        } catch (ApiException exception) {
            // Status 6 tries to start the resolution dialog with request code 1, 8502 is only
            // logged, and any other status is ignored.
            switch (exception.getStatusCode()) {
                case 6:
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // The outcome reaches the host activity's result callback under request
                        // code 1.
                        resolvable.startResolutionForResult(getBaseActivity(), 1);
                    } catch (IntentSender.SendIntentException e) {

                    } catch (ClassCastException e) {

                    }
                    break;
                case 8502:
                    Log.d("---Api", "SETTINGS_CHANGE_UNAVAILABLE");
                    break;
            }
        }

    }


    @OnClick({R.id.tv_upcoming_task, R.id.lay_map_or_list, R.id.lay_minimize_task})
    void onClick(View view) {
        // tv_upcoming_task is wired to this method but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.lay_map_or_list:
                toggleMapOrList();
                break;


            case R.id.lay_minimize_task:
                // The flag is cleared first, so showMinimizedTask will not bring the banner back
                // on a later view creation.
                getPreferences().putBoolean("minimizeByUser", false);
                // A geofenceId of 0 is treated as no task, and in that case the banner is simply
                // hidden.
                if (getPreferences().getInt("geofenceId") != 0) {
                    // Opens the reached-at-location screen for the geofence task
                    Intent intent = new Intent(getBaseActivity(), TaskReachedAtLocationActivity.class);
                    intent.putExtra("taskId", getPreferences().getInt("geofenceId"));
                    intent.putExtra("isMultipleTask", true);
                    startActivity(intent);
                } else {
                    layMinimizeTask.setVisibility(View.GONE);
                    AppUtils.setStatusBarColor(getBaseActivity(), "#ffffff");
                }
                break;
        }
    }

    private void toggleMapOrList() {
        // isMap is true while the list is showing, which means this toggle switches to the map:
        // the icon then offers the list, and the shadow and list are hidden.
        boolean isMap = rvTaskList.getVisibility() == View.VISIBLE;
        ivMapOrList.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(),
                isMap ? R.drawable.ic_task_list : R.drawable.ic_map_view));
        bottomShadow.setVisibility(isMap ? View.GONE : View.VISIBLE);
        rvTaskList.setVisibility(isMap ? View.GONE : View.VISIBLE);
        // Rechecked after every switch because the no-data text applies only in list mode.
        updateEmptyView();
    }

    /**
     * =============================================================
     * SHOW ON EMPTY VIEW
     * =============================================================
     */
    private void updateEmptyView() {
        // Visible only when the list is shown and holds no tasks; on the map it is always hidden,
        // whatever the count.
        tvNoData.setVisibility((rvTaskList.getVisibility() == View.VISIBLE &&
                taskList.size() <= 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * =============================================================
     * LOAD TASKS
     * =============================================================
     */
    private void loadTodayTasks() {
        // The query takes the range start, a value from getShiftedMillis over start and end, and
        // the technician id; because the view lifecycle owner is used, each new emission re-runs
        // onTasksLoaded until the view is destroyed.
        getDatabase()
                .taskDetailDao()
                .getTasks(DateTimeUtils.getDateRange(getContext())[0],
                        DateTimeUtils.getShiftedMillis(getContext(), DateTimeUtils.getDateRange(getContext())[0], DateTimeUtils.getDateRange(getContext())[1]), getPreferences().getTechnicianId())
                .observe(
                        getViewLifecycleOwner(),
                        this::onTasksLoaded
                );
    }

    /**
     * =============================================================
     * UPDATE TASK UI
     * =============================================================
     */

    private void onTasksLoaded(List taskList) {
        // A null emission changes nothing on screen.
        if (taskList != null) {
            upcomingTaskCount = 0;
            completedTaskCount = 0;
            // The raw List must be an ArrayList at runtime, or this cast throws
            // ClassCastException.
            this.taskList = (ArrayList<Task>) taskList;

            // Counting order does not matter, and statuses other than 0 and 1 count toward neither
            // total; for example, statuses 0, 1, 0, 2 give upcoming 02 and completed 01.
            for (int i = this.taskList.size() - 1; i >= 0; i--) {
                Task task = this.taskList.get(i);
                if (task.getTaskStatus() == 0) {
                    upcomingTaskCount++;
                } else if (task.getTaskStatus() == 1) {
                    completedTaskCount++;
                }
            }
            updateTaskCounts();
            // Markers are drawn from this.taskList, so the field has to be replaced before this
            // call.
            drawTaskMarkers();
            ArrayList<HeaderTaskItem> groupedTasks = TaskGrouping.groupTasksByHeader(this.taskList, -1);
            taskListAdapter.setTasks(groupedTasks);

            // Offline, every emission toggles between map and list, so consecutive offline
            // emissions alternate the mode.
            if (!isNetworkAvailable()) {
                toggleMapOrList();
            }

        }
    }

    /**
     * =============================================================
     * TASK COUNTS
     * =============================================================
     */

    // Format distance in meters as whole kilometers with two digits
    private String formatKilometers(float meters) {
        // Rounds to whole kilometres and pads to two digits: 1499 m gives 1.499, then 1, then
        // "01"; 12600 m gives "13"; 123456 m gives "123".
        return String.format(Locale.getDefault(), "%02d", Math.round(meters / 1000.0F));
    }

    // Format task count to two digit
    private String formatCount(int count) {
        // Pads to at least two digits: 0 gives "00", 7 gives "07", and 120 stays "120".
        return String.format(Locale.getDefault(), "%02d", count);
    }

    private void updateTaskCounts() {
        tvUpcomingTask.setText(formatCount(upcomingTaskCount));
        tvCompletedTask.setText(formatCount(completedTaskCount));
    }

    /**
     * =============================================================
     * FETCH TASK LIST
     * =============================================================
     */
    private void fetchDashboardData() {
        // Offline, nothing is fetched and the screen relies on what the database already holds.
        if (isNetworkAvailable()) {
            getApiService()
                    .getTechnicianTasks(getPreferences().getTechnicianId(), DateTimeUtils.getDateRange(getContext())[0], DateTimeUtils.getDateRange(getContext())[1], System.currentTimeMillis(), "")
                    .onErrorReturn(DashboardFragment::toEmptyResult)
                    .flatMap(this::handleDashboardResult)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseObserver<ApiResponse<ArrayList<Task>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<ArrayList<Task>> data) {
                            // Tasks are saved in handleDashboardResult
                        }
                    });
        }
    }

    private static <T> ApiResponse<T> toEmptyResult(Throwable throwable) {
        // The Throwable is dropped; only the fact of failure reaches the chain.
        return ApiResponse.failure();
    }

    private ObservableSource handleDashboardResult(ApiResponse response) {
        // Only a successful response with data touches the database; anything else passes through
        // unchanged.
        if (response.isSuccess() && response.getData() != null) {
            ArrayList<Task> taskList = (ArrayList<Task>) response.getData();
            // The running task and the tasks changed offline, not yet uploaded by the task sync,
            // are written back over the server's copies, as TaskSyncWorker keeps the active task.
            List<Task> keptTasks = getDatabase().taskDao().getOfflineTasks();
            // Both reads happen before insertTasks, so the local copies are captured before the
            // server list is stored.
            Task activeTask = getDatabase().taskDao().getActiveTask();
            getDatabase().taskDao().insertTasks(taskList);
            for (Task task : keptTasks) {
                // Offline-changed tasks are restored first and the active task is written last, so
                // the active task's local copy is the final write.
                getDatabase().taskDao().updateTask(task);
            }
            if (activeTask != null) {
                getDatabase().taskDao().updateTask(activeTask);
            }
        }
        // Both outcomes are wrapped unchanged and passed on to the observer.
        return Observable.just(response);
    }

    /**
     * =============================================================
     * DRAW MULTIPLE MARKERS
     * =============================================================
     */

    private void drawTaskMarkers() {
        // Removes the previous markers and empties the used-position list before drawing from the
        // current taskList.
        clearTaskMarkers();
        // May be null; when present, this position joins the bounds so it stays in view.
        LatLng driverLatLng = LocationTracker.getLastLatLng();
        int markerCount = 0;
        ArrayList<LatLng> allMarkerLatLng = new ArrayList<>();

        if (taskList.size() > 0) {
            for (Task task : taskList) {
                // Each task's position is made unique first, and it enters the bounds and the
                // count even when its status then skips the marker.
                LatLng latLng = uniqueLatLng(new LatLng(task.getTaskLat(), task.getTaskLng()));
                allMarkerLatLng.add(latLng);
                markerCount++;
                Bitmap markerBitmap;
                if (task.getTaskStatus() == 1) {
                    markerBitmap = MarkerBitmaps.createCompletedMarker(getBaseActivity());
                } else if (task.getTaskStatus() == 0) {
                    prepareTaskMarker(task);
                    markerBitmap = MarkerBitmaps.createUpcomingMarker(
                            getBaseActivity(),
                            DateTimeUtils.formatTime(task.getEstimatedTaskTime(), getActivity())
                    );
                } else {
                    // A task with a status other than 0 or 1 gets no marker.
                    continue;
                }
                // The marker is anchored at the centre of the bitmap with no rotation, and the
                // returned handle is kept for later removal.
                Object marker = addTaskMarker(task, latLng, markerBitmap, 0.5f, 0.5f, 0f);
                markerObjects.add(marker);
            }
        } else if (driverLatLng != null) {
            // With no tasks, the camera centres on the driver at zoom 17.
            moveCamera(driverLatLng, 17.0f);
        }

        updateTaskCounts();

        if (driverLatLng != null) {
            allMarkerLatLng.add(driverLatLng);
            markerCount++;
        }

        if (markerCount > 0) {
            try {
                // Padding 200 is tried first; if fitting throws, it is retried with padding 30.
                fitBounds(200, allMarkerLatLng, false);
            } catch (Exception e) {
                fitBounds(30, allMarkerLatLng, false);
            }
        }
    }

    private void clearTaskMarkers() {
        markerLatLngs.clear();
        for (Object marker : markerObjects) {
            removeMarker(marker);
        }
        markerObjects.clear();
    }

    /**
     * =============================================================
     * CUSTOM MARKER
     * =============================================================
     */
    private void prepareTaskMarker(Task task) {

    }

    // Shifts a position already in use so that markers do not overlap
    private LatLng uniqueLatLng(LatLng latLng) {
        // If the position is already used, longitude is shifted by 0.0001 and checked again; for
        // example, a third task at (10, 20) is stored as (10, 20.0002) after (10, 20) and (10,
        // 20.0001).
        if (markerLatLngs.contains(latLng)) {
            latLng = new LatLng(latLng.latitude, latLng.longitude + 0.0001);
            uniqueLatLng(latLng);
        } else {
            markerLatLngs.add(latLng);
        }
        // Returns the last stored position, which is the one the chain of calls has just added.
        return markerLatLngs.get(markerLatLngs.size() - 1);
    }

    /**
     * =============================================================
     * MARKER CLICK DATA
     * =============================================================
     */

    private Unit onMarkerClicked(Object marker, Task data) {
        // Null data ignores the tap; otherwise the task is matched by id against the current list,
        // and each matching entry opens a summary with the list's copy.
        if (data != null) {
            for (int i = 0; i < taskList.size(); i++) {
                if (data.getTaskId() == taskList.get(i).getTaskId()) {
                    openTaskSummary(taskList.get(i));
                }
            }
        }
        // Unit.INSTANCE satisfies the Kotlin function type that setMarkerDataListener expects.
        return Unit.INSTANCE;
    }
}
