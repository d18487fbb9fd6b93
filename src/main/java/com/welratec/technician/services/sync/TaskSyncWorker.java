/*
 * Runs as a background job that pushes locally changed data to the server and then pulls the
 * technician's tasks back. It works in a fixed sequence of blocking stages on the worker thread,
 * each started from the completion callback of the stage before. First the offline tasks are
 * uploaded one at a time, then the stored task events are grouped per task and uploaded, then the
 * task list for a date window is fetched and merged into the local database, and finally a sync
 * notification is shown. A request that errors does not stop the chain: it becomes a failure
 * response and sets the failed flag, and that flag makes doWork ask for a retry.
 */
package com.welratec.technician.services.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;
import app.model.TaskGroup;
import app.task.Task;
import app.task.TaskEvent;
import app.taskattachment.TaskAttachment;

import com.welratec.technician.roomdatabase.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Action;

import notification.NotificationHelper;

import io.reactivex.schedulers.Schedulers;

import app.prefs.Preferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskSyncWorker extends Worker {

    /**
     * Kept so the database, preferences and API client can be opened each time they are used.
     */
    private final Context context;
    private Preferences prefs;
    /** Set when a request does not reach the server; the run is then retried. */
    private boolean failed;

    public TaskSyncWorker(@NonNull Context context,
                          @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }


    @NonNull
    @Override
    public Result doWork() {
        // Preferences are created per run, before any stage reads the technician id from them.
        prefs = new Preferences(context);
        startSync();
        // startSync returns only after every stage has finished, because each stage uses
        // blockingSubscribe, so failed holds the outcome of the whole run.
        return failed ? Result.retry() : Result.success();
    }

    private AppDatabase getDatabase() {
        return AppDatabase.getDatabase(context);
    }

    private void startSync() {
        // Loads the offline tasks on an io thread and blocks until the upload stage and every
        // stage chained after it have completed.
        Observable.fromCallable(this::loadOfflineTasks)
                .concatMap(this::uploadOfflineTasks)
                .subscribeOn(Schedulers.io())
                .blockingSubscribe();
    }

    private List<Task> loadOfflineTasks() {
        return getDatabase().getTaskDao().getOfflineTasks();
    }

    private ObservableSource<List<Task>> uploadOfflineTasks(List<Task> tasks) {
        ArrayList<Observable<ApiResponse>> requests = uploadTasks((ArrayList<Task>) tasks);

        // concat sends the updates one after another. The event stage starts only after the last
        // update has answered, or at once when there are no offline tasks.
        Observable.concat(requests)
                .subscribeOn(Schedulers.io())
                .doOnComplete(this::onTasksUploaded)
                .blockingSubscribe();
        // The task list is passed on unchanged.
        return Observable.just(tasks);
    }

    private void onTasksUploaded() {
        syncTaskEvents();
    }

    private void syncTaskEvents() {
        ArrayList<TaskEvent> allEvents = (ArrayList<TaskEvent>) getDatabase().getTaskEventDao().getAllEvents();
        ArrayList<TaskGroup> taskGroups = collectTasksWithEvents(allEvents);
        ArrayList<Observable<ApiResponse>> eventRequests = uploadEventsForTasks(taskGroups);

        Observable.concat(eventRequests)
                .doOnComplete(this::onOfflineEventsSynced)
                .subscribeOn(Schedulers.io())
                .blockingSubscribe();
    }

    @SuppressLint("CheckResult")
    private void onOfflineEventsSynced() {
        Log.d("tagSyncTask", "Total task event-->Completed");
        Log.d("tagSyncTask", "Total offline updated Task-->Started");
        fetchTasksFromServer();
    }

    /**
     * Groups events by task in the order each task id first appears: events for tasks 5, 3, 5 give
     * a group for 5 with two events, then a group for 3 with one. Events whose task is no longer
     * in the task table end up in no group and are not uploaded.
     */
    private ArrayList<TaskGroup> collectTasksWithEvents(ArrayList<TaskEvent> allEvents) {
        Set<Integer> taskIds = new LinkedHashSet<>();
        for (TaskEvent event : allEvents) {
            taskIds.add(event.getTaskId());
        }

        List<Integer> uniqueTaskIds = new ArrayList<>(taskIds);
        ArrayList<TaskGroup> groups = new ArrayList<>();

        for (int taskId : uniqueTaskIds) {
            Task task = getDatabase().getTaskDao().getTaskById(taskId);
            if (task != null) {
                ArrayList<TaskEvent> events = new ArrayList<>();
                for (TaskEvent event : allEvents) {
                    if (event.getTaskId() == taskId) {
                        events.add(event);
                    }
                }
                groups.add(new TaskGroup(task, events));
            }
        }
        return groups;
    }

    private ArrayList<Observable<ApiResponse>> uploadEventsForTasks(ArrayList<TaskGroup> groups) {
        ArrayList<Observable<ApiResponse>> requests = new ArrayList<>();

        for (TaskGroup group : groups) {
            // One request per task, sending the task comment and the events as a JSON array
            // string. An error sets failed and yields a failure response, so the remaining groups
            // are still sent.
            requests.add(
                    getApi().addTaskEventData(prefs.getInt("technicianId"),
                                    group.getTask().getTaskId(),
                                    0,
                                    group.getTask().getComment(),
                                    eventsToJson(group.getEvents()))
                            .onErrorReturn(error -> { failed = true; return ApiResponse.failure(); })
                            .concatMap(response -> handleTaskEventUploadResult(group, response))
            );
        }

        return requests;
    }

    private ObservableSource handleTaskEventUploadResult(TaskGroup group, ApiResponse response) {
        if (response.isSuccess()) {
            // Only a successful upload marks the task's events as synced, so the events of a
            // failed upload stay for the next run.
            getDatabase().getTaskEventDao().markEventsSynced(group.getTask().getTaskId());
            Log.d("tagSyncTask", "Single Normal task event-->Completed");
        }

        return Observable.just(response);
    }

    /**
     * Produces one object per event, with its type under "event" and its time under "time". An
     * event whose fields cannot be put is skipped, and an empty list gives "[]".
     */
    private String eventsToJson(ArrayList<TaskEvent> events) {
        JSONArray array = new JSONArray();

        for (TaskEvent event : events) {
            JSONObject object = new JSONObject();
            try {
                object.put("event", event.getEventType());
                object.put("time", event.getEventTime());
                array.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return array.toString();
    }

    /**
     * Builds one update request per offline task, carrying all its editable fields. Nothing is
     * sent until the caller subscribes to the concatenated list.
     */
    private ArrayList<Observable<ApiResponse>> uploadTasks(ArrayList<Task> localTasks) {
        ArrayList<Observable<ApiResponse>> requests = new ArrayList<>();

        for (Task task : localTasks) {
            requests.add(
                    getApi().updateTask(
                                    prefs.getInt("technicianId"),
                                    task.getTaskId(),
                                    task.getFaultType(),
                                    task.getDeviceType(),
                                    task.getImeiNo(),
                                    task.getSimNo(),
                                    task.getSimProvider(),
                                    task.getResolution(),
                                    task.getAuthPerson(),
                                    task.getTaskMaintenanceStatus(),
                                    task.getReason(),
                                    task.getDescription(),
                                    task.getObjectId(),
                                    task.isActive())
                            .onErrorReturn(error -> { failed = true; return ApiResponse.failure(); })
                            .concatMap(response -> handleTaskUploadResult(task, response))
            );
        }

        return requests;
    }

    private ObservableSource handleTaskUploadResult(Task task, ApiResponse response) {
        if (response.isSuccess()) {
            // Only tasks the server accepted lose their offline mark; the others are picked up
            // again by the next run.
            getDatabase().getTaskDao().markTaskSynced(task.getTaskId());
        }

        return Observable.just(response);
    }

    private ApiService getApi() {
        // A new service proxy is created for every request from the client's Retrofit instance.
        return ApiClient.getRetrofit(context).create(ApiService.class);
    }

    @SuppressLint("CheckResult")
    private void fetchTasksFromServer() {
        // An empty string asks for tasks with no updated-since filter; otherwise the time of the
        // last successful fetch is sent.
        String lastUpdate = prefs.getLong("lastTaskUpdatedOn") == 0
                ? ""
                : String.valueOf(prefs.getLong("lastTaskUpdatedOn"));
        // The first sync after an update always requests the full task list
        if (!Preferences.getInstance(context).getBoolean("isUpdated")) {
            // The flag is set before the request is sent, so later runs send the stored timestamp
            // even if this fetch fails.
            Preferences.getInstance(context).putBoolean("isUpdated", true);
            lastUpdate = "";
        }
        // Asks for tasks from three months ago to the end of this month. An error sets failed but
        // still completes the stream, so the notification stage runs in both cases.
        getApi().getTechnicianTasks(
                        prefs.getInt("technicianId"),
                        getThreeMonthsAgoMillis(),
                        getMonthEndMillis(),
                        System.currentTimeMillis(),
                        lastUpdate)
                .onErrorReturn(error -> { failed = true; return ApiResponse.failure(); })
                .concatMap(this::handleTasksResponse)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        Log.d("tagSyncTask", "Get all task from server-->Completed");
                        Log.d("tagSyncTask", "Total Notes-->Started");
                        syncNotes();
                    }
                }).subscribeOn(Schedulers.io()).blockingSubscribe();
    }

    private long getThreeMonthsAgoMillis() {
        Calendar calendar = Calendar.getInstance();
        // Example: a call on 15 May at 14:30 gives 15 February 00:00:00, with the milliseconds
        // left at their current value. Calendar clamps the day, so a call on 31 May gives the last
        // day of February.
        calendar.add(Calendar.MONTH, -3);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    private long getMonthEndMillis() {
        Calendar calendar = Calendar.getInstance();
        // Example: any time in May gives 31 May 23:59:59, with the milliseconds left as they were.
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY,
                calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE,
                calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND,
                calendar.getActualMaximum(Calendar.SECOND));
        return calendar.getTimeInMillis();
    }

    private ObservableSource handleTasksResponse(ApiResponse response) {
        // Without a stored active task, the deletion check compares against this empty Task
        // instead.
        Task activeTask = new Task();

        if (getDatabase().getTaskDao().getActiveTask() != null) {
            activeTask = getDatabase().getTaskDao().getActiveTask();
        }

        if (response.isSuccess()) {
            // The loop walks this copy, so removing entries from the response list does not
            // disturb the iteration.
            ArrayList<Task> tasks = new ArrayList<>((ArrayList<Task>) response.getData());

            // Tasks deleted on the server are removed locally, except the active one
            for (Task task : tasks) {
                if (task.getIsDeleted() == 1) {
                    if (task.getTaskId() != activeTask.getTaskId()) {
                        // Deletes the task, its events and its attachment rows locally, and then
                        // drops the task from the response so that the insert below does not bring
                        // it back.
                        getDatabase().getTaskDao().deleteTask(task);
                        getDatabase().getTaskEventDao().deleteEventsByTaskId(task.getTaskId());
                        ArrayList<TaskAttachment> attachments = (ArrayList<TaskAttachment>) getDatabase().getAttachmentDao()
                                .getAttachmentsByTaskId(String.valueOf(task.getTaskId()));
                        getDatabase().getAttachmentDao().deleteAttachments(attachments);
                        ((ArrayList<Task>) response.getData()).remove(task);
                    }
                }
            }
            // Stamped with device time, and only on success, so a failed fetch sends the previous
            // timestamp again next run.
            prefs.putLong("lastTaskUpdatedOn", Calendar.getInstance().getTimeInMillis());
            getDatabase().getTaskDao().insertTasks((ArrayList<Task>) response.getData());
            if (activeTask != null) {
                // Written after the insert, so the locally held active task is the last version
                // stored for its id.
                getDatabase().getTaskDao().updateTask(activeTask);
            }
        }

        return Observable.just(response);
    }

    @SuppressLint("CheckResult")
    private void syncNotes() {
        // Last stage of the chain; runs after the task fetch completes, whether or not it
        // succeeded.
        NotificationHelper.showSyncNotification(context);
    }

}
