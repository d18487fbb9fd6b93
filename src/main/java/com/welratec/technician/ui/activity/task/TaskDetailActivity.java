/*
 * Shows one task passed in the launching intent as a serialized Task. It adds a single detail
 * panel, chosen by the task's status, and tints the status bar to match. Only the completed panel
 * goes further: it formats the estimated, start and end times with the stored time-format
 * preference, observes the task's attachment count and opens the gallery when its images row is
 * tapped. The task and its id are read once in onCreate and are then shared by the panel builders,
 * the count query and the click handler.
 */
package com.welratec.technician.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.gallery.GalleryActivity;

import java.util.List;

import app.map.BaseActivity;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTimeUtils;

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.panel_main)
    ViewGroup panelMain;

    /**
     * Copied from task in onCreate; used by the attachment query and as the gallery extra.
     */
    private int taskId;
    private Task task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_white_back_arrow);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));

        if (getIntent() != null) {
            // The taskData extra must hold a Task, since its id and name are read from it straight
            // away.
            task = (Task) getIntent().getSerializableExtra("taskData");
            taskId = task.getTaskId();
            mToolbar.setTitle(task.getTaskName());
            addDetailByStatus();

        }
        mToolbar.setNavigationIcon(R.drawable.ic_white_back_arrow);
    }

    private void loadImageCount(AppCompatTextView tvCountImage) {
        // Observed with this activity as owner, so the count refreshes whenever the matching
        // attachment rows change and stops when the activity is destroyed.
        getDatabase().getAttachmentDao().getAttachments(String.valueOf(taskId), 0).observe(this, attachments -> showImageCount(tvCountImage, attachments));
    }

    private static void showImageCount(AppCompatTextView tvCountImage, List attachments) {
        // A null result leaves the previous count text unchanged.
        if (attachments != null)
            tvCountImage.setText(String.valueOf(attachments.size()));
    }

    private void addCompletedDetail() {

        AppUtils.setStatusBarColor(this, "#21c6a8");
        final View detailView = LayoutInflater.from(this).inflate(R.layout.lay_completed_task_detail, panelMain, false);
        AppCompatTextView tvDate = detailView.findViewById(R.id.tv_date);
        // The date shown comes from the estimated time, not from the start or end time.
        tvDate.setText(DateTimeUtils.formatMillisWithPattern("dd MMM yyyy", task.getEstimatedTaskTime()));
        AppCompatTextView tvEstTaskTime = detailView.findViewById(R.id.tv_task_est_time);
        // Each time uses the pattern built from the stored timeFormat value, and the text is
        // lowercased so any AM/PM marker reads am/pm.
        tvEstTaskTime.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true), task.getEstimatedTaskTime()).toLowerCase());
        AppCompatTextView tvActualTaskTime = detailView.findViewById(R.id.tv_task_act_time);
        tvActualTaskTime.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true), task.getTaskStartTime()).toLowerCase());
        AppCompatTextView tvCompleteTaskTime = detailView.findViewById(R.id.tv_task_complete_time);
        tvCompleteTaskTime.setText(DateTimeUtils.formatMillisWithPattern(AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true), task.getTaskEndTime()).toLowerCase());
        AppCompatTextView tvDuration = detailView.findViewById(R.id.tv_duration);
        tvDuration.setText(task.getTaskDuration());
        AppCompatTextView tvComment = detailView.findViewById(R.id.tv_task_comment);
        tvComment.setText(task.getComment());
        AppCompatTextView tvTaskDesc = detailView.findViewById(R.id.tv_task_description);
        tvTaskDesc.setText(task.getTaskDesc());
        AppCompatTextView tvCountImage = detailView.findViewById(R.id.tv_count_image);
        // Only this panel wires its images row to onClick, so only completed tasks can open the
        // gallery from here.
        detailView.findViewById(R.id.lay_images).setOnClickListener(this);
        loadImageCount(tvCountImage);
        // The view was inflated with attachToRoot false, so it is attached only here, taking
        // panelMain's layout params.
        panelMain.addView(detailView);
    }

    private void addIncompleteDetail() {
        AppUtils.setStatusBarColor(this, "#DE9300");
        final View detailView = LayoutInflater.from(this).inflate(R.layout.lay_incomplete_task_detail, panelMain, false);
        AppCompatTextView tvTaskDetail = detailView.findViewById(R.id.tvReason);
        tvTaskDetail.setText(task.getReasonForIncompleteTask());
        panelMain.addView(detailView);
    }

    private void addMissedDetail() {
        AppUtils.setStatusBarColor(this, "#EC8181");
        final View detailView = LayoutInflater.from(this).inflate(R.layout.lay_missed_task_detail, panelMain, false);
        AppCompatTextView tvDescriptionData = detailView.findViewById(R.id.tv_description_data);
        tvDescriptionData.setText(task.getTaskDesc());
        panelMain.addView(detailView);
    }

    private void addDetailByStatus() {
        // Status 0 gives the upcoming panel, 1 completed, 2 missed and 4 incomplete; any other
        // value, such as 3, adds no panel and leaves the status bar color unchanged.
        switch (task.getTaskStatus()) {
            case 0:
                addUpcomingDetail();
                break;
            case 1:
                addCompletedDetail();
                break;
            case 2:
                addMissedDetail();
                break;
            case 4:
                addIncompleteDetail();
                break;
        }
    }

    private void addUpcomingDetail() {
        AppUtils.setStatusBarColor(this, "#5677EF");
        final View detailView = LayoutInflater.from(this).inflate(R.layout.lay_upcoming_task_detail, panelMain, false);
        AppCompatTextView tvDescriptionData = detailView.findViewById(R.id.tv_description_data);
        tvDescriptionData.setText(task.getTaskDesc());
        panelMain.addView(detailView);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no menu items; only the toolbar's back arrow is handled below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar back arrow arrives as android.R.id.home and is treated like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_images) {
            // The gallery gets the task id plus two flags set to true, for viewing a completed
            // task's images.
            startActivity(new Intent(this, GalleryActivity.class)
                    .putExtra("taskId", taskId)
                    .putExtra("isFromView", true)
                    .putExtra("isFromCompletedTask", true));
        }
    }
}
