/*
 * Declares the task_detail reads and writes: LiveData lookups by id and by time window, a one-shot
 * RxJava Single fetch, a synchronous update that returns an int, and a blocking list of overdue
 * tasks. getTask and getTasksBetween are default aliases that forward unchanged, so an
 * implementation supplies only the abstract methods.
 */
package taskdetail;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.task.Task;
import io.reactivex.Single;

/**
 * The task_detail queries under the names the screens use (AppDatabase.taskDetailDao()).
 */
public interface TaskDetailDao {
    LiveData<Task> getTaskById(int taskId);

    default LiveData<Task> getTask(int taskId) {
        return getTaskById(taskId);
    }

    /**
     * Every task of the technician whose estimated time lies in [fromTime, toTime], any status.
     */
    LiveData<List<Task>> getTasks(long fromTime, long toTime, int technicianId);

    default LiveData<List<Task>> getTasksBetween(long fromTime, long toTime, int technicianId) {
        return getTasks(fromTime, toTime, technicianId);
    }

    Single<Task> fetchTask(int taskId);

    int update(Task task);

    /**
     * Unstarted tasks whose estimated time is already past.
     */
    List<Task> getPendingTasks(long now, long technicianId);
}
