/*
 * Hosts the technician's main screen: a five-slot bottom tab bar whose selection swaps fragments
 * into main_container, with the centre slot driven by the separate ivTabTrack image. On creation
 * it applies the stored language, asks for location permission (and notification permission on API
 * 33+), builds the tabs and selects the centre one. When online it also downloads reference lists
 * (expense, fault, reason, leave and device types, task attachments) on the io scheduler into the
 * local database. onResume fetches technician settings and stores profile, shift and map-provider
 * values, or rebuilds the map provider from cached JSON when offline. A HIDE_LOADING broadcast,
 * registered in onCreate and unregistered in onDestroy, hides the progress panel.
 */
package com.welratec.technician.ui.activity.startup;

import constants.Actions;
import locale.LocaleHelper;
import common.MainViewModel;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.extra.BaseApplication;
import com.welratec.technician.ui.activity.task.TaskStartedActivity;
import com.welratec.technician.ui.fragment.DashboardFragment;
import com.welratec.technician.ui.fragment.ExpenseFragment;
import com.welratec.technician.ui.fragment.LeaveFragment;
import com.welratec.technician.ui.fragment.LogFragment;
import com.welratec.technician.ui.fragment.TaskFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.api.ApiResponse;
import app.taskattachment.TaskAttachment;
import app.map.BaseActivity;
import app.map.BaseObserver;
import app.fragment.SupportFragmentHolder;
import devicetype.DeviceType;
import app.expense.ExpenseCategory;
import fault.FaultCategory;
import app.map.MapProvider;
import app.model.MapConfig;
import notification.NotificationHelper;
import reason.ReasonItem;
import leave.LeaveType;
import session.helper.SessionHelper;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTimeUtils;
import app.util.DialogHelper;
import app.util.LocationTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the tab listener in onCreate, so onTabSelected is the single place where the
 * container fragment is replaced.
 */
public class MainActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.panel_progressbar)
    ViewGroup panelProgressbar;
    @BindView(R.id.bottom_tab_layout)
    TabLayout bottomTabLayout;
    @BindView(R.id.iv_tab_track)
    AppCompatImageView ivTabTrack;
    @BindView(R.id.lay_main)
    public ViewGroup layMain;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private static final String logTag = MainActivity.class.getSimpleName();

    /**
     * Both entries are requested together under request code 1, so the code-1 branch of
     * onRequestPermissionsResult reads grantResults[0] as fine location and grantResults[1] as
     * coarse location.
     */
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private SupportFragmentHolder fragmentHolder;
    /**
     * Created only once location permission is held (checkLocationPermission,
     * requestLocationPermission or a granted code-1 result) and stays null otherwise, which is why
     * onStop checks it before pausing.
     */
    private LocationTracker locationTracker;
    /**
     * Starts as the stored code or "en"; applyAppLanguage may trim or rewrite it and then writes
     * the final value back to the data helper.
     */
    private String appLanguage;
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // String.matches treats the constant as a regular expression that must cover the
                // whole action string; any other action is ignored.
                if (intent.getAction().matches(Actions.HIDE_LOADING)) {
                    hideLoading();
                }
            }
        }
    };
    //The array lengths of icons and titles must be equal
    private static final int[] selectedTabIcons = {R.drawable.ic_task_selected, R.drawable.ic_expense_selected, R.drawable.ic_tab_empty, R.drawable.ic_poi_selected, R.drawable.ic_profile_selected};
    /**
     * Position 2 is an empty placeholder in both icon arrays and in tabTitles; the visible centre
     * control is ivTabTrack, whose image onTabSelected swaps on its own.
     */
    private static final int[] unselectedTabIcons = {R.drawable.ic_task_unselected, R.drawable.ic_expense_unselected, R.drawable.ic_tab_empty, R.drawable.ic_poi_unselected, R.drawable.ic_profile_unselected};

    /**
     * Indexed by tab position; the empty string at position 2 leaves the centre slot without a
     * label.
     */
    private static final int[] tabTitles = {R.string.task, R.string.expense, R.string.empty_string, R.string.log, R.string.profile};
    /**
     * Filled in index order by setupTabs, so list index equals tab position; updateTabIcons picks
     * from this list or unselectedTabViews by that index.
     */
    private ArrayList<View> selectedTabViews;
    private ArrayList<View> unselectedTabViews;
    private SessionHelper helper;
    /**
     * Its initialized flag is set in onResume, either when the settings request is subscribed or,
     * on the offline path, after the cached map data has been applied.
     */
    private MainViewModel mainViewModel;
    /**
     * Starts true and is cleared the first time position 2 is selected; position 0 only commits a
     * TaskFragment once it is false. TabLayout auto-selects the first tab added, which fires
     * onTabSelected(0) during setupTabs while this is still true, so no TaskFragment is committed
     * at start-up.
     */
    private boolean canOpenTaskTab = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView so the @BindView fields and the click handler find
        // their views in the inflated layout.
        ButterKnife.bind(this);

        fragmentHolder = new SupportFragmentHolder(this);
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The progress panel is shown only when online; it is hidden when the HIDE_LOADING
        // broadcast arrives.
        if (isNetworkAvailable())
            showProgress();
        String language = getDataHelper().getString("appLanguage");
        // An empty stored value falls back to "en" before applyAppLanguage normalises it.
        if (language.equals("")) {
            language = "en";
        }
        appLanguage = language;
        applyAppLanguage();
        selectedTabViews = new ArrayList<>();
        unselectedTabViews = new ArrayList<>();
        helper = new SessionHelper(this);
        checkLocationPermission();
        // The listener is attached before setupTabs adds the tabs, so the automatic first-tab
        // selection already reaches onTabSelected; performClick then routes through onClick to
        // select position 2 and show DashboardFragment.
        bottomTabLayout.addOnTabSelectedListener(this);
        setupTabs();
        ivTabTrack.performClick();
        // When a running task screen is flagged, TaskStartedActivity is opened on top, with the
        // stored geofenceId passed as its taskId extra.
        if (getDataHelper().getBoolean("taskRunningScreen")) {
            Intent intent = new Intent(this, TaskStartedActivity.class);
            intent.putExtra("taskId", getDataHelper().getInt("geofenceId"));
            Log.e("id main", "" + getDataHelper().getInt("geofenceId"));
            startActivity(intent);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Actions.HIDE_LOADING);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        registerReceiver(actionReceiver, intentFilter);


        loadInitialData();

        // A notificationCategory extra of "task" (any case) selects position 0; any other extras,
        // including a bundle without that key, select position 4, the LeaveFragment tab.
        if (getIntent().getExtras() != null) {
            if ("task".equalsIgnoreCase(getIntent().getExtras().getString("notificationCategory"))) {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            } else {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(4);
                if (tab != null) {
                    tab.select();
                }
            }
        }

        // Runs whether or not the network is available, because it only reads and updates the
        // local task table.
        refreshTasks();
        String strDevice="Old";
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so it is requested there
        // under request code 2 when checkPermission reports it missing; a denial is handled in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            strDevice="TIRAMISU 33";
            if (!checkPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
            }
        }
        Log.e("Build.VERSION",strDevice);
    }

    /**
     * Offline, every download and the notification setup are skipped. Each request subscribes on
     * its own io thread and replaces its own table, so their completion order is not fixed.
     */
    private void loadInitialData() {
        if (isNetworkAvailable()) {
            loadExpenseCategories();
            loadFaultCategories();
            loadReasonItems();
            loadTechnicianLeaveTypes();
            loadDeviceTypes();
            startSync();
            loadTaskAttachments();
        }
    }

    /**
     * If AppUtils.hasPermissions reports the location pair as not held, a dialog is shown whose
     * Enable action leads to requestLocationPermission; otherwise the tracker starts at once.
     */
    private void checkLocationPermission() {

        if (!AppUtils.hasPermissions(this, locationPermissions))
            DialogHelper.Companion.showAlertDialog(this, getString(R.string.gps_location_permission),
                    getString(R.string.you_must_enable_current_location_permission), getString(R.string.enable), true, () -> {
                        onEnableLocationClicked();
                    });
        else {
            locationTracker = new LocationTracker(this);
        }
    }

    /**
     * Converts the server's time_format into the stored index: 12 gives 0, and any other value,
     * such as 24, gives 1.
     */
    private int getTimeFormatIndex(int timeFormat) {
        return timeFormat == 12 ? 0 : 1;
    }

    /**
     * Each tab starts with its unselected view; updateTabIcons later swaps in the selected view.
     * Must run after both view lists are filled, or get(i) fails.
     */
    private void addTabs() {
        for (int i = 0; i < selectedTabIcons.length; i++) {
            TabLayout.Tab tab = bottomTabLayout.newTab();
            tab.setCustomView(unselectedTabViews.get(i));
            bottomTabLayout.addTab(tab);
        }
    }

    /**
     * Builds the selected and unselected view for every position before any tab is added, keeping
     * list index equal to tab position.
     */
    private void setupTabs() {

        if (bottomTabLayout != null) {
            for (int i = 0; i < selectedTabIcons.length; i++) {
                createSelectedTabView(i);
                createUnselectedTabView(i);
            }
            addTabs();
        }
    }

    /**
     * Gets the start and end of the task time's day from DateTimeUtils.getDayBounds, passes both
     * to getShiftedMillis, and reports the task as expired when the current time is past that
     * result.
     */
    private boolean isDateExpired(long estimatedTaskTime) {
        long shiftedDayEnd = DateTimeUtils.getShiftedMillis(this, DateTimeUtils.getDayBounds(this, estimatedTaskTime)[0], DateTimeUtils.getDayBounds(this, estimatedTaskTime)[1]);
        return System.currentTimeMillis() > shiftedDayEnd;
    }

    /**
     * onErrorReturn turns any request error into ApiResponse.failure(), so the chain still reaches
     * saveTaskAttachments, which then stores nothing. The bare subscribe() drops the result.
     */
    private void loadTaskAttachments() {
        getApiService().getTaskAttachments(getDataHelper().getInt("technicianId"))
                .onErrorReturn(MainActivity::taskAttachmentErrorFallback)
                .flatMap(this::saveTaskAttachments)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private static <T> ApiResponse<T> taskAttachmentErrorFallback(final Throwable throwable) {
        return ApiResponse.failure();
    }

    /**
     * Marks every downloaded attachment as synced and inserts it row by row; unlike the other save
     * methods it does not clear the table first.
     */
    private ObservableSource saveTaskAttachments(ApiResponse response) {
        if (response.isSuccess() && response.getData() != null) {
            ArrayList<TaskAttachment> taskAttachmentsList = (ArrayList<TaskAttachment>) response.getData();
            for (int i = 0; i < taskAttachmentsList.size(); i++) {
                TaskAttachment taskAttachment = taskAttachmentsList.get(i);
                taskAttachment.setSynced(true);
                getDatabase().taskAttachmentDao().insert(taskAttachment);
            }
        }
        return Observable.just(response);
    }

    /**
     * The observer's onSuccess is empty, so the database write inside saveFaultCategories is the
     * only effect of this call.
     */
    public void loadFaultCategories() {
        int technicianId = getDataHelper().getInt("technicianId");
        getApiService().getFaultCategories(technicianId)
                .onErrorReturn(MainActivity::faultCategoryErrorFallback)
                .flatMap(this::saveFaultCategories)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ApiResponse<ArrayList<FaultCategory>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<FaultCategory>> t) {

                    }
                });
    }

    private static <T> ApiResponse<T> faultCategoryErrorFallback(final Throwable throwable) {
        return ApiResponse.failure();
    }

    /**
     * The table is cleared and refilled only for a successful reply with non-null data, so a
     * failed reply or one with null data keeps the previous categories; a failed reply is logged.
     */
    private ObservableSource saveFaultCategories(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            if (apiResponse.getData() != null) {
                getDatabase().faultCategoryDao().deleteAll();
                getDatabase().faultCategoryDao().insertAll((ArrayList<FaultCategory>) apiResponse.getData());
            }
        } else {
            Log.e(logTag, "getAllExpenseCategoryFromServer-->" + apiResponse);
        }
        return Observable.just(apiResponse);
    }

    /**
     * Keyed by the stored userId, while the fault and expense requests use technicianId.
     */
    public void loadDeviceTypes() {
        int userId = getDataHelper().getInt("userId");

        getApiService().getDeviceTypes(userId)
                .onErrorReturn(MainActivity::deviceTypeErrorFallback)
                .flatMap(this::saveDeviceTypes)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ApiResponse<ArrayList<DeviceType>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<DeviceType>> t) {

                    }
                });

    }

    private static <T> ApiResponse<T> deviceTypeErrorFallback(final Throwable throwable) {
        return ApiResponse.failure();
    }

    /**
     * Same replace-on-success rule as the other save methods: deleteAll then insertAll only when
     * the reply succeeded and carries data.
     */
    private ObservableSource saveDeviceTypes(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            if (apiResponse.getData() != null) {
                getDatabase().deviceTypeDao().deleteAll();
                getDatabase().deviceTypeDao().insertAll((ArrayList<DeviceType>) apiResponse.getData());
            }
        } else {
            Log.e(logTag, "device Data-->" + apiResponse);
        }
        return Observable.just(apiResponse);
    }

    /**
     * Sends both the stored technicianId and reseller_id with the request.
     */
    public void loadExpenseCategories() {
        int technicianId = getDataHelper().getInt("technicianId");
        int reseller_id = getDataHelper().getInt("reseller_id");
        getApiService().getExpenseCategories(technicianId, reseller_id)
                .onErrorReturn(MainActivity::expenseCategoryErrorFallback)
                .flatMap(this::saveExpenseCategories)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseObserver<ApiResponse<ArrayList<ExpenseCategory>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<ExpenseCategory>> t) {

                    }
                });
    }

    private static <T> ApiResponse<T> expenseCategoryErrorFallback(final Throwable throwable) {
        return ApiResponse.failure();
    }

    /**
     * A failure reply leaves the stored expense categories untouched and is only logged.
     */
    private ObservableSource saveExpenseCategories(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            if (apiResponse.getData() != null) {
                getDatabase().expenseCategoryDao().deleteAll();
                getDatabase().expenseCategoryDao().insertAll((ArrayList<ExpenseCategory>) apiResponse.getData());
            }
        } else {
            Log.e(logTag, "getAllExpenseCategoryFromServer-->" + apiResponse);
        }
        return Observable.just(apiResponse);
    }

    /**
     * Only calls NotificationHelper.setup with this activity; since it runs from loadInitialData,
     * an offline launch skips it.
     */
    public void startSync() {

        NotificationHelper.setup(this);

    }

    /**
     * Takes no id, unlike the category and device-type requests.
     */
    public void loadReasonItems() {
        getApiService().getReasonItems()
                .onErrorReturn(MainActivity::reasonAndLeaveTypeErrorFallback)
                .flatMap(this::saveReasonItems)
                .subscribeOn(Schedulers.io()).subscribe(new BaseObserver<ApiResponse<ArrayList<ReasonItem>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<ReasonItem>> t) {

                    }
                });
    }

    /**
     * Shared by the reason-item and leave-type requests; like the others it swaps any error for a
     * failure reply.
     */
    private static <T> ApiResponse<T> reasonAndLeaveTypeErrorFallback(final Throwable throwable) {
        return ApiResponse.failure();
    }

    private ObservableSource saveReasonItems(ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            if (apiResponse.getData() != null) {
                getDatabase().reasonItemDao().deleteAll();
                getDatabase().reasonItemDao().insertAll((ArrayList<ReasonItem>) apiResponse.getData());
            }
        } else {
            Log.e(logTag, "getAllExpenseCategoryFromServer-->" + apiResponse);
        }
        return Observable.just(apiResponse);
    }

    // The kinds of leave that AddLeaveActivity offers.
    public void loadTechnicianLeaveTypes() {
        // Subscribed without an observer, so the saved list is the only result and nothing is
        // reported back.
        getApiService().getTechnicianLeaveTypes()
                .onErrorReturn(MainActivity::reasonAndLeaveTypeErrorFallback)
                .flatMap(this::saveTechnicianLeaveTypes)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Typed reply, so no cast is needed; a failed reply is neither stored nor logged.
     */
    private ObservableSource saveTechnicianLeaveTypes(ApiResponse<ArrayList<LeaveType>> apiResponse) {
        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
            getDatabase().leaveTypeDao().deleteAll();
            getDatabase().leaveTypeDao().insertAll(apiResponse.getData());
        }
        return Observable.just(apiResponse);
    }

    @OnClick
    void onClick(View view) {
        // Selecting position 2 is what shows the dashboard; onCreate reaches this handler through
        // ivTabTrack.performClick().
        if (view.getId() == R.id.iv_tab_track) {
            if (bottomTabLayout != null) {

                TabLayout.Tab tab = bottomTabLayout.getTabAt(2);
                if (tab != null) {
                    tab.select();
                }

            }
        }
    }

    private void onEnableLocationClicked() {
        requestLocationPermission();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Keeps only the part before the first hyphen, e.g. "en-US" becomes "en", and rewrites "he" to
     * "iw", the legacy code java.util.Locale uses for Hebrew. English is applied directly; any
     * other code is checked with AppUtils.isLocaleAvailable and replaced by "en", with a toast,
     * when it is not available. The final code is applied through LocaleHelper and saved. Any
     * exception is printed, and the saved code is then left unchanged.
     */
    public void applyAppLanguage() {
        try {
            String[] data = appLanguage.split("-");
            if (data.length > 1) {
                appLanguage = data[0];
            }
            if (appLanguage.equals("he")) {
                appLanguage = "iw";
            }
            if (appLanguage.equals("en")) {
                LocaleHelper localeHelper = new LocaleHelper();
                localeHelper.setLocale(this, appLanguage);
                getDataHelper().putString("appLanguage", appLanguage);
            } else {
                boolean isSupportLanguage = AppUtils.isLocaleAvailable(appLanguage);
                if (!isSupportLanguage) {
                    appLanguage = "en";
                    showShortToast(getString(R.string.selected_language_is_not_support_by_your_mobile));
                }
                LocaleHelper localeHelper = new LocaleHelper();
                localeHelper.setLocale(this, appLanguage);
                getDataHelper().putString("appLanguage", appLanguage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions map to Task, Expense, Dashboard, Log and Leave fragments in that order, each
     * replacing main_container with a new instance. Position 0 commits nothing until
     * canOpenTaskTab is cleared.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (bottomTabLayout != null) {
            if (tab != null) {
                switch (tab.getPosition()) {
                    case 0:
                        if (!canOpenTaskTab) {
                            TaskFragment taskFragment = new TaskFragment();
                            fragmentTransaction.replace(R.id.main_container, taskFragment).commit();
                        }
                        break;
                    case 1:
                        ExpenseFragment expenseFragment = new ExpenseFragment();
                        fragmentTransaction.replace(R.id.main_container, expenseFragment).commit();
                        break;
                    case 2:
                        canOpenTaskTab = false;
                        DashboardFragment dashboardFragment = new DashboardFragment();
                        fragmentTransaction.replace(R.id.main_container, dashboardFragment).commit();
                        break;
                    case 3:
                        LogFragment logFragment = new LogFragment();
                        fragmentTransaction.replace(R.id.main_container, logFragment).commit();
                        // Opening the Log tab from the bar resets the isFromTask flag stored in
                        // the data helper.
                        getDataHelper().putBoolean("isFromTask", false);
                        break;
                    case 4:
                        LeaveFragment leaveFragment = new LeaveFragment();
                        fragmentTransaction.replace(R.id.main_container, leaveFragment).commit();
                        break;
                }
                // ivTabTrack shows its selected image only while position 2 is the current tab.
                ivTabTrack.setImageResource(tab.getPosition() == 2 ? R.drawable.ic_tab_task_selected : R.drawable.ic_tab_task_unselected);
                updateTabIcons(tab.getPosition());

            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the default back handling runs.
        AppUtils.hideKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    /**
     * Applies the same notificationCategory routing as onCreate, reading the new intent directly;
     * getIntent() is not replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            if ("task".equalsIgnoreCase(intent.getExtras().getString("notificationCategory"))) {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                }
            } else {
                TabLayout.Tab tab = bottomTabLayout.getTabAt(4);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }

    /**
     * Code 1 is the paired location request and code 2 the notification request. An empty result
     * array, as on a cancelled request, matches no branch and changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    locationTracker = new LocationTracker(this);
                } else {
                    if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED)) {

                        // shouldShowRequestPermissionRationale returns false when the user chose
                        // not to be asked again, so that case falls through to the settings dialog
                        // instead of the explanation.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            //Show permission explanation dialog...
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(getResources().getString(R.string.permission_denied));
                            builder.setMessage(getResources().getString(R.string.without_gps_permission));
                            builder.setPositiveButton(getResources().getString(R.string.im_sure), (dialog, which) -> dismissDialog(dialog, which));
                            builder.setNegativeButton(getResources().getString(R.string.re_try), (dialog, which) -> openSettingsAndDismiss(dialog, which));
                            builder.show();
                        } else {
                            showSettingsDialog(getResources().getString(R.string.unable_load_location), getResources().getString(R.string.location_permission_denied));
                        }
                    }
                }
                break;
            }
            case 2: {
                // Only POST_NOTIFICATIONS is requested with this code, so there is a single result
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // A denial only leads to checkNotificationsEnabled, which offers the app
                    // settings when notifications are off.
                    checkNotificationsEnabled();
                }
                break;
            }
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openSettingsAndDismiss(DialogInterface dialog, int which) {
        openAppSettings();
        dialog.dismiss();
    }

    /**
     * Each tab's custom view is cleared before the view for its new state is set, so the view
     * previously attached to that tab is detached first. The selected view is used only at
     * selectedPosition.
     */
    private void updateTabIcons(int selectedPosition) {
        for (int i = 0; i < selectedTabIcons.length; i++) {
            TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
            if (bottomTabLayout != null && tab != null) {
                tab.setCustomView(null);
                View tabView = (i == selectedPosition) ? selectedTabViews.get(i) : unselectedTabViews.get(i);
                tab.setCustomView(tabView);
            }
        }
    }

    private void createSelectedTabView(int position) {
        // Inflated without a parent, so the TabLayout supplies the layout params when the view
        // becomes a tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_selected_tab_icon, null);
        TextView tvTabTitle = view.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(tabTitles[position]);
        ImageView iv_tab_icon = view.findViewById(R.id.iv_tab_icon);
        iv_tab_icon.setImageResource(selectedTabIcons[position]);
        selectedTabViews.add(view);
    }

    private void createUnselectedTabView(int position) {
        // Same construction as createSelectedTabView but with the unselected layout and icon
        // array; both must be called for every position.
        View view = LayoutInflater.from(this).inflate(R.layout.lay_unselected_tab_icon, null);
        TextView tvTabTitle = view.findViewById(R.id.tv_tab_title);
        tvTabTitle.setText(tabTitles[position]);
        ImageView iv_tab_icon = view.findViewById(R.id.iv_tab_icon);
        iv_tab_icon.setImageResource(unselectedTabIcons[position]);
        unselectedTabViews.add(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The settings request runs only online and once a non-zero technician id is stored; every
        // other case uses the cached map data.
        if (isNetworkAvailable() && getDataHelper().getTechnicianId() != 0) {

            getApiService().getTechnicianSettings(getDataHelper().getTechnicianId(), getDataHelper().getString("technicianMobile"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ApiResponse<JsonObject>>(this) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The initialized flag is set as soon as the request is subscribed,
                            // before any reply arrives.
                            mainViewModel.setInitialized(true);

                        }

                        @Override
                        public void onSuccess(ApiResponse<JsonObject> apiResponse) {

                            try {
                                JsonObject jsonObject = apiResponse.getData();
                                // The whole settings object is kept as JSON under new_rules before
                                // its individual fields are read.
                                getDataHelper().putString("new_rules", jsonObject.toString());
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(DateTimeUtils.getDateRange(getApplicationContext())[0]);
                                calendar.set(Calendar.HOUR_OF_DAY, 0);
                                calendar.set(Calendar.MINUTE, 0);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                saveTechnicianProfile(jsonObject);
                                if (jsonObject.has("is_help_video")) {
                                    getDataHelper().putBoolean("showHelpVideo", jsonObject.get("is_help_video").getAsBoolean());
                                }
                                // Shift settings are stored only while the session manager reports
                                // shifts as enabled.
                                if (getSessionManager().isShiftEnabled()) {
                                    saveShiftSettings(jsonObject);
                                }
                                // Without a maps array, MAP_PROVIDER_GOOGLE is forced and a fixed
                                // placeApiKey string is stored.
                                if (jsonObject.has("maps")) {
                                    saveMapProviderData(jsonObject);
                                } else {
                                    BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
                                    getDataHelper().putString("placeApiKey", "YOUR_GOOGLE_MAPS_API_KEY");
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception in the steps above, such as a reply without data,
                                // leaves the app on MAP_PROVIDER_OSM.
                                BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
                            }


                        }
                    });
        } else {
            // Offline, the cached maps array is wrapped back under a "maps" key so
            // saveMapProviderData can read it the same way as a fresh reply; without a cache,
            // MAP_PROVIDER_OSM is used.
            if (getDataHelper().getString("mapProviderData") != null && !getDataHelper().getString("mapProviderData").isEmpty()) {
                JsonObject jsonObject = new JsonObject();
                JsonArray jsonArray = new Gson().fromJson(getDataHelper().getString("mapProviderData"), JsonArray.class);
                jsonObject.add("maps", jsonArray);
                saveMapProviderData(jsonObject);
            } else {
                BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
            }

            mainViewModel.setInitialized(true);
        }
    }

    /**
     * Caches the maps array, then keeps the previously chosen map if its id is still offered. For
     * example, with offered ids [1, 2] and a saved selection of id 2, mapType becomes 2 and the
     * provider OSM; with a saved id of 3 or no saved selection, applyMapSettings chooses from the
     * list instead. Map id 1 always means MAP_PROVIDER_GOOGLE and every other id means OSM.
     */
    private void saveMapProviderData(JsonObject jsonObject) {
        String jsonArray = new Gson().toJson(jsonObject.getAsJsonArray("maps"));
        getDataHelper().putString("mapProviderData", jsonArray);
        if (getDataHelper().getString("mapProviderData") != null && !getDataHelper().getString("mapProviderData").isEmpty()) {
            ArrayList<MapConfig> mapProviderModelArrayList = new Gson().fromJson(getDataHelper().getString("mapProviderData"), new TypeToken<ArrayList<MapConfig>>() {
            }.getType());
            // Gson returns null for a null string, so a missing selectedMapData leads to
            // applyMapSettings.
            MapConfig mapConfig = new Gson().fromJson(getDataHelper().getString("selectedMapData"), MapConfig.class);
            ArrayList<Integer> mapTypeIdArrayList = new ArrayList<>();
            for (MapConfig mapType : mapProviderModelArrayList) {
                mapTypeIdArrayList.add(mapType.getMapId());
            }
            if (mapConfig != null) {
                if (mapTypeIdArrayList.contains(mapConfig.getMapId())) {
                    getDataHelper().putString("mapTypeName", mapConfig.getMapName());
                    getDataHelper().putInt("mapType", mapConfig.getMapId());
                    if (mapConfig.getMapId() == 1) {
                        BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
                        // An empty app key is replaced by a fixed placeApiKey string.
                        if (!mapConfig.getKeys().getAppKey().equalsIgnoreCase(""))
                            getDataHelper().putString("placeApiKey", mapConfig.getKeys().getAppKey());
                        else
                            getDataHelper().putString("placeApiKey", "YOUR_GOOGLE_MAPS_API_KEY");
                    } else {
                        BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
                    }
                } else {
                    applyMapSettings(mapProviderModelArrayList);
                }
            } else {
                applyMapSettings(mapProviderModelArrayList);
            }

        } else {
            BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
        }
    }

    /**
     * A list with exactly one entry makes that entry the default. Every id-1 entry reached writes
     * placeApiKey, and the first default entry is saved as selectedMapData, sets mapType and the
     * provider, and ends the loop. For example, [id 2 default, id 1] stores id 2 with OSM and
     * never reaches the id-1 key. If no entry is default, mapType and the provider stay unchanged.
     */
    private void applyMapSettings(ArrayList<MapConfig> mapProviderModelArrayList) {
        for (MapConfig mapConfig : mapProviderModelArrayList) {
            if (mapProviderModelArrayList.size() == 1)
                mapConfig.setDefaultMap(true);

            if (mapConfig.getMapId() == 1) {

                if (!mapConfig.getKeys().getAppKey().equalsIgnoreCase(""))
                    getDataHelper().putString("placeApiKey", mapConfig.getKeys().getAppKey());
                else
                    getDataHelper().putString("placeApiKey", "YOUR_GOOGLE_MAPS_API_KEY");

            }
            if (mapConfig.isDefaultMap()) {

                getDataHelper().putString("mapTypeName", mapConfig.getMapName());

                getDataHelper().putInt("mapType", mapConfig.getMapId());
                String selectedMapDataInJson = new Gson().toJson(mapConfig);
                getDataHelper().putString("selectedMapData", selectedMapDataInJson);
                if (mapConfig.getMapId() == 1) {
                    BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_GOOGLE);
                } else {
                    BaseApplication.instance.setMapProvider(MapProvider.MAP_PROVIDER_OSM);
                }
                break;
            }
        }
    }

    /**
     * no_shift, working_day, valid_from and valid_to are required; a missing one throws, is
     * printed, and every later step, including refreshTasks, is skipped. Working days [1, 2, 5]
     * are stored as "1,2,5" after the trailing comma is cut; an empty array leaves the previous
     * workingDays untouched.
     */
    private void saveShiftSettings(JsonObject jsonObject) {
        try {

            getDataHelper().putBoolean("noShift", jsonObject.get("no_shift").getAsBoolean());
            JsonArray workingDayJArray = jsonObject.get("working_day").getAsJsonArray();
            StringBuilder workingDaysStringBuffer = new StringBuilder();
            for (int i = 0; i < workingDayJArray.size(); i++) {
                int day = workingDayJArray.get(i).getAsInt();

                workingDaysStringBuffer.append(day).append(",");
            }
            if (workingDayJArray.size() > 0)
                getDataHelper().putString("workingDays", workingDaysStringBuffer.substring(0, workingDaysStringBuffer.length() - 1));

            getDataHelper().putLong("shiftValidFrom", jsonObject.get("valid_from").getAsLong());
            getDataHelper().putLong("shiftValidTo", jsonObject.get("valid_to").getAsLong());
            if (jsonObject.has("emergency_contact_number"))
                getDataHelper().putLong("emergencyContactNumber", jsonObject.get("emergency_contact_number").getAsLong());
            // Holidays are joined the same way as working days, and are left unchanged when the
            // key is absent or the array is empty.
            if (jsonObject.has("holiday")) {
                JsonArray holidayJArray = jsonObject.get("holiday").getAsJsonArray();
                StringBuilder holidaysStringBuffer = new StringBuilder();
                for (int i = 0; i < holidayJArray.size(); i++) {
                    holidaysStringBuffer.append(holidayJArray.get(i).getAsLong()).append(",");
                }
                if (holidayJArray.size() > 0)
                    getDataHelper().putString("holidays", holidaysStringBuffer.substring(0, holidaysStringBuffer.length() - 1));
            }
            // Expired tasks are re-checked after new shift values are stored, since isDateExpired
            // works through DateTimeUtils with this context.
            refreshTasks();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads pending tasks and updates expired ones entirely on the io scheduler, so the database
     * is never touched on the main thread here.
     */
    private void refreshTasks() {
        Observable.fromCallable(this::getPendingTasks)
                .flatMap(this::updateExpiredTasks)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * task_auto_start, technician_id, password and is_expense_allow are required; if one is
     * missing, the values stored before it remain and the rest are skipped. technician_name falls
     * back to "" and time_format to 12, which is stored as index 0.
     */
    private void saveTechnicianProfile(JsonObject jsonObject) {
        try {

            getDataHelper().putBoolean("taskAutoStart", jsonObject.get("task_auto_start").getAsBoolean());
            int technicianId = jsonObject.get("technician_id").getAsInt();
            String technicianName;
            if (jsonObject.has("technician_name"))
                technicianName = jsonObject.get("technician_name").getAsString();
            else
                technicianName = "";

            String password = jsonObject.get("password").getAsString();
            getDataHelper().putBoolean("is_expense_allow", jsonObject.get("is_expense_allow").getAsBoolean());
            getDataHelper().putInt("technicianId", technicianId);

            getDataHelper().putString("technicianName", technicianName);
            getDataHelper().putString("password", password);
            getDataHelper().putBoolean("isUserRegidtered", true);

            int timeFormat = jsonObject.has("time_format") ? jsonObject.get("time_format").getAsInt() : 12;

            getDataHelper().putInt("timeFormat", getTimeFormatIndex(timeFormat));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the current time and the stored technician id to the DAO, which chooses which tasks
     * count as pending.
     */
    private List<Task> getPendingTasks() {
        long technicianId = getDataHelper().getTechnicianId();
        return getDatabase().taskDetailDao().getPendingTasks(System.currentTimeMillis(), technicianId);
    }

    /**
     * Each task whose day has expired gets status 2 and the synced flag and is written back; an
     * empty list returns at once with nothing updated.
     */
    private ObservableSource updateExpiredTasks(List<Task> tasks) {

        if (tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                Task task = tasks.get(i);
                if (isDateExpired(task.getEstimatedTaskTime())) {
                    task.setSynced(true);
                    task.setTaskStatus(2);
                    getDatabase().taskDetailDao().update(task);
                }
            }
        }
        return Observable.just(tasks);
    }

    /**
     * Offers a dialog only when notifications are disabled for the app; its dismiss callback opens
     * the app settings.
     */
    private void checkNotificationsEnabled() {

        try{
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            boolean areNotificationsEnabled = notificationManager.areNotificationsEnabled();
            if (!areNotificationsEnabled) {
                DialogHelper.Companion.showAlertDialog(
                        this,
                        "Notification is Disabled",
                        "We detect that notification is disable,to enable click on Enable button",
                        getString(R.string.enable),true, new DialogHelper.Companion.DialogCallback() {
                            @Override
                            public void onDismiss() {
                                openAppSettings();
                            }
                        });
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Requests both location permissions under code 1 only when neither is granted; if either one
     * is already held, the tracker starts without a request.
     */
    private void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, locationPermissions, 1);

        } else {
            locationTracker = new LocationTracker(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tracker exists only after permission was granted, so it is paused only when it was
        // created.
        if (locationTracker != null) {
            locationTracker.pause();
        }
    }

}
