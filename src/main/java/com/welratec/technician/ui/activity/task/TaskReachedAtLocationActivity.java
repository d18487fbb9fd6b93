/*
 * Shows the name, estimated time, location and description of a task loaded by id from the
 * database, with the id taken from the current intent on every resume. The start button stamps the
 * task with a start time, marks it archived and saves it on an io thread, then opens
 * TaskStartedActivity and closes this screen. The hide button records the minimize, broadcasts it
 * and returns to MainActivity. A list panel lets the user switch to another task. An
 * exitFromTaskGeofence broadcast closes the screen, and isTaskStartPopupOpen stays true while the
 * screen is visible.
 */
package com.welratec.technician.ui.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.UpcomingTaskListAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.startup.MainActivity;

import io.reactivex.Observable;

import app.map.BaseActivity;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import io.reactivex.schedulers.Schedulers;

import constants.Actions;

public class TaskReachedAtLocationActivity extends BaseActivity implements UpcomingTaskListAdapter.TaskClickListener {

    /**
     * Set in startTask and passed to the running-task screen.
     */
    private long startTime;
    @BindView(R.id.panel_single_task)
    ViewGroup panelSingleTask;
    @BindView(R.id.rv_all_upcoming_task)
    RecyclerView rvAllUpcomingTask;
    @BindView(R.id.panel_multiple_task)
    ViewGroup panelMultipleTask;
    @BindView(R.id.tv_task_name)
    AppCompatTextView tvTaskName;
    @BindView(R.id.tv_est_task_time)
    AppCompatTextView tvEstTaskTime;
    @BindView(R.id.tv_task_location)
    AppCompatTextView tvTaskLocation;
    @BindView(R.id.tv_task_description)
    AppCompatTextView tvTaskDescription;
    @BindView(R.id.iv_upcoming_task_list)
    AppCompatImageView ivUpcomingTaskList;

    private UpcomingTaskListAdapter adapter;

    /**
     * Null until the database delivers a row; the click handlers check it before use.
     */
    private Task task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_reached_location);
        ButterKnife.bind(this);
        adapter = new UpcomingTaskListAdapter(this, this);
        rvAllUpcomingTask.setLayoutManager(new LinearLayoutManager(TaskReachedAtLocationActivity.this));
        rvAllUpcomingTask.setAdapter(adapter);
        // Starts with the same blue that showMultipleTaskPanel(false) restores.
        AppUtils.setStatusBarColor(TaskReachedAtLocationActivity.this, "#FF0272F9");
    }

    private void showTaskInfo(Task data) {
        tvTaskName.setText(data.getTaskName());
        tvEstTaskTime.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true), data.getEstimatedTaskTime()).toLowerCase());
        tvTaskLocation.setText(data.getTaskLocation());
        tvTaskDescription.setText(data.getTaskDesc());
    }

    private void loadTaskById(int id) {
        // Observed with this activity as owner, so a later change to the row is shown again
        // through onTaskLoaded.
        AppDatabase.getDatabase(this).getTaskDao().observeTaskById(id)
                .observe(TaskReachedAtLocationActivity.this, task -> onTaskLoaded(task));
    }

    private void showMultipleTaskPanel(boolean show) {
        String color = "#FF0272F9";
        if (show) {
            panelMultipleTask.setVisibility(View.VISIBLE);
            // While the task list panel is open, the status bar turns a translucent black.
            color = "#cc000000";
        } else {
            panelMultipleTask.setVisibility(View.GONE);
        }
        AppUtils.setStatusBarColor(TaskReachedAtLocationActivity.this, color);
    }

    private void onTaskLoaded(Task task) {
        if (task != null) {
            // A null result keeps any earlier task and its text.
            this.task = task;
            showTaskInfo(task);
        }
    }

    private Integer saveTaskRecord() {
        // Runs on the io scheduler when called from startTask, off the main thread.
        return getDatabase().getTaskDao().updateTask(task);
    }

    private void startTaskScreen() {
        // Resets the running-task counter, sets the running-screen flag and stores the task id as
        // geofenceId before the next screen opens.
        getDataHelper().putInt("runningTaskTimerCounter", 0);
        getDataHelper().putBoolean("taskRunningScreen", true);
        Intent intent = new Intent(this, TaskStartedActivity.class);
        intent.putExtra("taskStartTime", startTime);
        intent.putExtra("taskId", task.getTaskId());
        getDataHelper().putInt("geofenceId", task.getTaskId());
        startActivity(intent);
        // Finished so that going back from the running screen does not return here.
        finish();
    }

    private void startTask() {
        // One timestamp is both stored on the task and passed to TaskStartedActivity, so the two
        // match.
        startTime = System.currentTimeMillis();
        task.setTaskStartTime(startTime);
        // The archived flag is saved together with the start time in the same update, and the
        // running screen opens only after that update call returns.
        task.setArchived(true);
        // Save the started task in the background, then open the running-task screen
        Observable.fromCallable(this::saveTaskRecord).doOnComplete(this::startTaskScreen)
                .subscribeOn(Schedulers.io()).subscribe();
    }

    private void handleIntent(Intent intent) {


        // Every handled intent resets the screen to the single-task view and hides the list icon.
        showMultipleTaskPanel(false);

        ivUpcomingTaskList.setVisibility(View.GONE);
        // A missing taskId extra becomes 0.
        loadTaskById(intent.getIntExtra("taskId", 0));
    }

    @Override
    public void onTaskClick(Task task, int position) {
        showMultipleTaskPanel(false);
        // Picking a list entry makes it the current task, with geofenceId updated before the task
        // loads.
        getDataHelper().putInt("geofenceId", task.getTaskId());
        loadTaskById(task.getTaskId());
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @OnClick
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_task_start:
                // Start waits for the task to load; an id that loads no task starts nothing.
                if (task != null) {
                    startTask();
                }
                break;
            case R.id.iv_upcoming_task_list:
                showMultipleTaskPanel(true);
                break;
            case R.id.iv_task_hide:
                // Records that the user minimized this screen before leaving for MainActivity.
                getDataHelper().putBoolean("minimizeByUser", true);
                // The dashboard's banner shows this task and its tap reopens it.
                if (task != null) {
                    getDataHelper().putInt("geofenceId", task.getTaskId());
                }
                sendBroadcast(new Intent(Actions.ACTION_TASK_MINIMIZED));
                // CLEAR_TOP reuses an existing MainActivity and removes the activities above it.
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True from each resume until onStop.
        getDataHelper().putBoolean("isTaskStartPopupOpen", true);
        if (getIntent() != null) {
            // Runs on every resume, so the task is reloaded from the current intent each time the
            // screen comes back.
            handleIntent(getIntent());
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("exitFromTaskGeofence");
        registerReceiver(exitReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        super.onDestroy();
    }

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // String.matches takes a regex, but this literal has no special characters, so it acts
            // as an equality check.
            if (intent.getAction() != null && intent.getAction().matches("exitFromTaskGeofence")) {
                finish();
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        getDataHelper().putBoolean("isTaskStartPopupOpen", false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes the new intent the one onResume reads, since onResume follows
        // onNewIntent.
        setIntent(intent);
        super.onNewIntent(intent);
    }
}
