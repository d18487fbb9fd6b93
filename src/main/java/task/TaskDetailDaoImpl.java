/*
 * Implements TaskDetailDao by passing each call straight to one method of a TaskDaoImpl built on
 * the given database, sometimes under a different name.
 */
package task;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

import app.task.Task;
import app.task.TaskDao;
import app.task.TaskDaoImpl;
import io.reactivex.Single;
import taskdetail.TaskDetailDao;

/**
 * TaskDetailDao over the task_detail statements of TaskDaoImpl.
 */
public final class TaskDetailDaoImpl implements TaskDetailDao {
    private final TaskDao tasks;

    public TaskDetailDaoImpl(RoomDatabase __db) {
        // Each instance owns its own TaskDaoImpl over the supplied database.
        this.tasks = new TaskDaoImpl(__db);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<Task> getTaskById(int taskId) {
        return tasks.observeTaskById(taskId);
    }

    @Override
    public LiveData<List<Task>> getTasks(long fromTime, long toTime, int technicianId) {
        // Bounds and technician id pass through unchanged to observeTasksEndedBetween.
        return tasks.observeTasksEndedBetween(fromTime, toTime, technicianId);
    }

    @Override
    public Single<Task> fetchTask(int taskId) {
        return tasks.fetchTask(taskId);
    }

    @Override
    public int update(Task task) {
        return tasks.updateTask(task);
    }

    @Override
    public List<Task> getPendingTasks(long now, long technicianId) {
        // The cast keeps the low 32 bits, so technicianId 2147483648 arrives as -2147483648.
        return tasks.getTasksAfter(now, (int) technicianId);
    }
}
