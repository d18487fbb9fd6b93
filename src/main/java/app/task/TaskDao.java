/*
 * Declares the data-access operations for Task records. Results come back directly, as an RxJava
 * Single, or as LiveData that can be observed. The default methods are alternate names that
 * forward to the abstract ones, so an implementation supplies only the abstract methods.
 */
package app.task;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

public interface TaskDao {
    Single<Task> fetchTask(int taskId);

    long insertTask(Task task);

    public Task getTaskById(int id);

    LiveData<Task> observeTaskById(int taskId);

    public List<Task> getAllTasks();

    public void insertTasks(ArrayList<Task> lstTask);

    public void deleteTask(Task task);

    public int updateTask(Task task);

    Task getFirstTask();


    List<Task> getTasksAfter(long time, int technicianId);


    void deleteTaskById(int taskId);

    void updateObjectId(int objectId, int taskId);

    LiveData<List<Task>> observeTasksUpdatedBetween(long start, long end, int technicianId);

    LiveData<List<Task>> observeTasksStartedBetween(long start, long end, int technicianId);

    LiveData<List<Task>> observeTasksEndedBetween(long start, long end, int technicianId);

    LiveData<List<Task>> observeTasksEstimatedBetween(long start, long end, int technicianId);

    default LiveData<List<Task>> getTasksBetween(long start, long end, int technicianId) {
        // Selects by end time: it forwards to observeTasksEndedBetween, not to the started,
        // updated or estimated variants.
        return observeTasksEndedBetween(start, end, technicianId);
    }

    default List<Task> getOfflineTasks() {
        return getAllTasks();
    }

    default void markTaskSynced(int taskId) {
        // Marking a task synced forwards to deleteTaskById; it does not set the task's synced
        // field.
        deleteTaskById(taskId);
    }

    default Task getActiveTask() {
        // getActiveTask and latestTask both forward to getFirstTask, so both return the same task.
        return getFirstTask();
    }

    default Task latestTask() {
        return getFirstTask();
    }

    default long insert(Task task) {
        return insertTask(task);
    }

    default int update(Task task) {
        return updateTask(task);
    }
}
