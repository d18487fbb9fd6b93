/*
 * Lists the technician's tasks between the start and end times from the intent, grouped under
 * headers and narrowed to one status. Tasks are observed from the database, and each delivery
 * replaces taskList and reapplies the intent's status through applyStatusFilter and filterTasks.
 * Those methods regroup the list and update the adapter, total count, title and empty message. A
 * filter panel over a blurred snapshot lets the user pick another status, and the toolbar search
 * regroups the same taskList by the typed query.
 */
package com.welratec.technician.ui.activity.task;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.HeaderTaskListAdapter;
import com.welratec.technician.widget.SearchQueryListener;

import java.util.ArrayList;
import java.util.List;

import app.map.BaseActivity;
import app.marker.MarkerBitmaps;
import app.model.HeaderTaskItem;
import app.task.Task;
import app.tasks.TaskGrouping;
import app.util.AppUtils;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.rv_upcoming_task)
    RecyclerView rvUpcomingTaskList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.panel_filter)
    ViewGroup panelFilter;
    @BindView(R.id.tv_task_title)
    AppCompatTextView tvTaskTitle;
    @BindView(R.id.tv_day_label)
    AppCompatTextView tvDayLabel;
    @BindView(R.id.tv_total_task_count)
    AppCompatTextView tvTotalTaskCount;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.lay_task_list)
    ViewGroup layTaskList;
    @BindView(R.id.bg_task_list_dialog_img)
    ImageView bgTaskListDialogImg;

    private HeaderTaskListAdapter adapter;
    /**
     * Status code from the intent: 0 upcoming, 1 completed, 2 missed, 3 partially completed, 4
     * incomplete, anything else all; the search listener always uses this value.
     */
    private int taskStatus;
    /**
     * Replaced, never mutated, on each database delivery; the filters and the search all regroup
     * from it.
     */
    private ArrayList<Task> taskList = new ArrayList<>();
    /**
     * Null until onCreateOptionsMenu runs, so each use checks it first.
     */
    private SearchView searchView;
    private long startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#f3f1f2");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_black_back_arrow);

        // With no extras the range stays 0 to 0 and the status stays 0; with extras but no times,
        // both ends default to now.
        if (getIntent().getExtras() != null) {
            startTime = getIntent().getLongExtra("starttime", System.currentTimeMillis());
            endTime = getIntent().getLongExtra("endtime", System.currentTimeMillis());
            mToolbar.setTitle(getIntent().getStringExtra("dayTitle"));
            taskStatus = getIntent().getExtras().getInt("taskStatus");
        }

        adapter = new HeaderTaskListAdapter();
        rvUpcomingTaskList.setLayoutManager(new LinearLayoutManager(TaskListActivity.this, LinearLayoutManager.VERTICAL, false));
        rvUpcomingTaskList.setAdapter(adapter);

        loadTasks();
    }

    private void applyStatusFilter() {
        String title;
        String status;
        // Maps the code to a title and to the string code filterTasks expects; for example 7 falls
        // to default and gets the all title with code -1.
        switch (taskStatus) {
            case 0:
                title = getString(R.string.upcoming);
                status = "0";
                break;
            case 1:
                title = getString(R.string.completed);
                status = "1";
                break;
            case 2:
                title = getString(R.string.missed);
                status = "2";
                break;
            case 3:
                title = getString(R.string.partial_completed);
                status = "3";
                break;
            case 4:
                title = getString(R.string.in_complete);
                status = "4";
                break;
            default:
                title = getString(R.string.all);
                status = "-1";
                break;
        }
        filterTasks(status, title);
    }

    private void filterTasks(String status, String title) {

        if (searchView != null) {
            searchView.onActionViewCollapsed();
        }
        ArrayList<HeaderTaskItem> items =
                TaskGrouping.groupTasksByHeader(taskList, Integer.parseInt(status));
        adapter.setTasks(items);
        if (adapter.getItemCount() > 0) {
            tvNoData.setVisibility(View.GONE);
            rvUpcomingTaskList.setVisibility(View.VISIBLE);
            // Posted so the scroll runs after the RecyclerView has taken in the new items.
            rvUpcomingTaskList.post(this::scrollToTop);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            setNoDataMessage(status);
            rvUpcomingTaskList.setVisibility(View.GONE);
        }
        panelFilter.setVisibility(View.GONE);
        // The total comes from TaskGrouping over the grouped items, not from the adapter's row
        // count.
        tvTotalTaskCount.setText(String.valueOf(TaskGrouping.countTasks(items)));
        tvTaskTitle.setText(title);
    }

    private void loadTasks() {
        getDatabase().getTaskDao().getTasksBetween(startTime, endTime, getDataHelper().getTechnicianId())
                .observe(TaskListActivity.this, tasks -> onTasksLoaded(tasks));
    }

    private void scrollToTop() {
        rvUpcomingTaskList.scrollToPosition(0);
    }


    private void onTasksLoaded(List<Task> tasks) {
        // A null delivery empties the adapter but keeps the previous taskList.
        adapter.clearTasks();
        if (tasks != null) {
            taskList = new ArrayList<>(tasks);
            applyStatusFilter();

            if (searchView != null) {
                // Re-submits the search view's current text so the query listener regroups the
                // fresh data.
                searchView.setQuery(searchView.getQuery(), true);
            }
        }
    }


    private void setNoDataMessage(String status) {
        // Stays empty for -1 or any unlisted code, so the text is then just the two fixed parts
        // joined.
        String message = "";
        switch (status) {
            case "0":
                message = getString(R.string.upcoming_small_case);
                break;
            case "1":
                message = getString(R.string.completed_small_case);
                break;
            case "2":
                message = getString(R.string.missed_small_case);
                break;
            case "3":
                message = getString(R.string.partial_completed_small_case);
                break;
            case "4":
                message = getString(R.string.in_complete);
                break;

        }
        // For code 2 this joins the no string, missed_small_case and task_available, in that
        // order, with no spaces added here.
        tvNoData.setText(getString(R.string.no).concat(message).concat(getString(R.string.task_available)));
    }

    @OnClick
    void onClick(View v) {
        String title;
        String status;
        switch (v.getId()) {
            case R.id.iv_filter:
                // A blurred bitmap of the current list becomes the filter panel's backdrop.
                Bitmap displayBg = getSessionManager().blurBitmap(TaskListActivity.this,
                        MarkerBitmaps.viewToBitmap(layTaskList, TaskListActivity.this));
                bgTaskListDialogImg.setImageBitmap(displayBg);
                panelFilter.setVisibility(View.VISIBLE);
                AppUtils.hideKeyboard(TaskListActivity.this);
                break;
            case R.id.iv_black_transparent:
                panelFilter.setVisibility(View.GONE);
                break;
            // Each label repeats applyStatusFilter's code and title for its status but leaves
            // taskStatus unchanged.
            case R.id.tv_upcoming:
                title = getString(R.string.upcoming);
                status = "0";
                filterTasks(status, title);
                break;
            case R.id.tv_completed:
                title = getString(R.string.completed);
                status = "1";
                filterTasks(status, title);
                break;
            case R.id.tv_missed:
                title = getString(R.string.missed);
                status = "2";
                filterTasks(status, title);
                break;
            case R.id.tv_partial_completed:
                title = getString(R.string.partial_completed);
                status = "3";
                filterTasks(status, title);
                break;
            case R.id.tv_in_complete:
                title = getString(R.string.in_complete);
                status = "4";
                filterTasks(status, title);
                break;
            case R.id.tv_all:
                title = getString(R.string.all);
                status = "-1";
                filterTasks(status, title);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(TaskListActivity.this);
        super.onBackPressed();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_list_menu, menu);
        final MenuItem item = menu.findItem(R.id.search);
        // If the search item has no action view, no search listener is set up.
        searchView = (SearchView) item.getActionView();

        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener() {
                @Override
                public void onQueryChanged(String query, boolean isSubmit) {

                    if (isSubmit) {
                        searchView.clearFocus();
                    }

                    ArrayList<HeaderTaskItem> items =
                            TaskGrouping.searchGroupedTasks(taskList, query, taskStatus);

                    adapter.setTasks(items);

                    // tvNoData is null only after the bindings are cleared, and the whole update
                    // is skipped then.
                    if (tvNoData != null) {

                        if (adapter.getItemCount() > 0) {
                            tvNoData.setVisibility(View.GONE);
                        } else {
                            setNoDataMessage(String.valueOf(taskStatus));
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                        tvTotalTaskCount.setText(String.valueOf(TaskGrouping.countTasks(items)));

                    }
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


}
