/*
 * Shows the technician's task log for the current date range as a list, with a two-digit count of
 * completed tasks and a details panel for server verification of one task. onCreateView binds the
 * views, sets up the adapter and starts observing the database query. Every emission of that query
 * goes through showTaskLogs, which recounts completions and refreshes the list and labels. Item
 * clicks open a summary screen. The verify action calls the API and fills the panel, which stays
 * visible until the cancel button hides it.
 */
package com.welratec.technician.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiResponse;
import app.map.BaseFragment;
import app.model.DataRecord;
import app.task.Task;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.TaskLogAdapter;
import com.welratec.technician.ui.activity.task.TaskSummaryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogFragment extends BaseFragment implements TaskLogAdapter.ItemClickListener, TaskLogAdapter.VerifyListener {

    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    /**
     * Holds the list last delivered by the database query; it starts empty before the first
     * emission.
     */
    private ArrayList<Task> taskList;
    private TaskLogAdapter adapter;
    /**
     * Reset and recounted on each emission, so it never accumulates across updates.
     */
    private int completedCount;
    @BindView(R.id.tv_completed_task)
    AppCompatTextView tvCompletedTask;
    @BindView(R.id.panel_verify_data)
    ViewGroup panelVerifyData;
    @BindView(R.id.tv_data_gen_value)
    AppCompatTextView tvDataGenValue;
    @BindView(R.id.tv_data_rev_value)
    AppCompatTextView tvDataRevValue;
    @BindView(R.id.tv_status_value)
    AppCompatTextView tvStatusValue;
    @BindView(R.id.tv_data_string_value)
    AppCompatTextView tvDataStringValue;
    /**
     * Last verification result shown in the panel, replaced on each successful verify.
     */
    private DataRecord verifyData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        // Binding must come before the adapter setup below, because the view fields are null until
        // then.
        ButterKnife.bind(this, view);
        taskList = new ArrayList<>();

        AppUtils.setStatusBarColor(getBaseActivity(), "#ffffff");

        adapter = new TaskLogAdapter(getBaseActivity(), this, this);
        rvTaskList.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvTaskList.setAdapter(adapter);

        loadTaskLogs();
        return view;
    }

    private void loadTaskLogs() {
        // The range start is used as is, while the end comes from getShiftedMillis applied to both
        // bounds; the observer follows the view lifecycle, so updates stop once the view is
        // destroyed.
        getDatabase()
                .taskDetailDao()
                .getTasksBetween(DateTimeUtils.getDateRange(getContext())[0],
                        DateTimeUtils.getShiftedMillis(getContext(), DateTimeUtils.getDateRange(getContext())[0],
                                DateTimeUtils.getDateRange(getContext())[1]),
                        getDataHelper().getTechnicianId())
                .observe(getViewLifecycleOwner(), this::showTaskLogs);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, Task task) {
        openTaskSummary(task);
    }

    private void showTaskLogs(List list) {
        // A null emission is ignored, so the previous list, count and labels stay in place.
        if (list != null) {
            completedCount = 0;
            // The cast assumes the query delivers an ArrayList.
            taskList = (ArrayList<Task>) list;
            // For tasks with statuses 1, 0, 1 the count ends at 2, which is shown as "02".
            for (int i = taskList.size() - 1; i >= 0; i--) {
                Task task = taskList.get(i);
                // status 1 marks a completed task
                if (task.getTaskStatus() == 1) {
                    ++completedCount;
                }
            }
            adapter.setTasks(taskList);
            updateCompletedText();
            updateNoDataVisibility();
        }
    }

    private void openTaskSummary(Task task) {
        Intent intent = new Intent(getBaseActivity(), TaskSummaryActivity.class);
        intent.putExtra("taskData", task);
        startActivity(intent);
    }

    private void updateCompletedText() {
        tvCompletedTask.setText(formatTwoDigits(completedCount));
    }

    private void updateNoDataVisibility() {
        // The empty message appears only when the list view is visible and holds no tasks;
        // otherwise it is hidden.
        tvNoData.setVisibility(rvTaskList.getVisibility() == View.VISIBLE && taskList.size() <= 0 ?
                View.VISIBLE : View.GONE);
    }

    private String formatTwoDigits(int number) {
        // Pads to at least two digits: 5 gives "05" and 123 stays "123"; the default locale
        // decides which digits are used.
        return String.format(Locale.getDefault(), "%02d", number);
    }

    @Override
    public void onVerify(int position, Task task) {

        showProgress();
        // Sends the stored technician id, the task id and the object id as text; the panel is
        // filled only when the HTTP call succeeds, the body reports success and data is present.
        getApiService().verifyTaskData(getDataHelper().getInt("technicianId"), task.getTaskId(), String.valueOf(task.getObjectId())).enqueue(new Callback<ApiResponse<DataRecord>>() {
            @Override
            public void onResponse(Call<ApiResponse<DataRecord>> call, Response<ApiResponse<DataRecord>> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        verifyData = response.body().getData();
                        if (verifyData != null) {
                            panelVerifyData.setVisibility(View.VISIBLE);
                            tvDataGenValue.setText(verifyData.getGeneratedTime());
                            tvDataRevValue.setText(verifyData.getReceivedTime());
                            tvStatusValue.setText(verifyData.getStatus());
                            tvDataStringValue.setText(verifyData.getDataString());
                        } else {
                            showToast(getString(R.string.something_wrong_with_server));
                        }
                    } else {
                        // A body that reports failure shows the server's own message instead of
                        // the generic one.
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast(getString(R.string.something_wrong_with_server));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<DataRecord>> call, Throwable t) {
                hideLoading();
                // Network or conversion failures end here with the generic message.
                showToast(getString(R.string.something_wrong_with_server));
            }
        });
    }

    @OnClick({R.id.btn_completed_dialog_cancel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_completed_dialog_cancel:
                // Only closes the panel; verifyData is kept until the next successful verify.
                panelVerifyData.setVisibility(View.GONE);
                break;
        }
    }
}
