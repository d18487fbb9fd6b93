/*
 * Declares storage operations for TaskEvent rows. The default methods are alternate names for the
 * abstract ones, and getAllEvents returns only unsynced events.
 */
package app.task;

import java.util.List;

public interface TaskEventDao {

    long insertEvent(TaskEvent event);

    List<TaskEvent> getEventsByTask(int taskId);

    void deleteEventsByTask(int taskId);

    void markEventsSynced(int taskId);

    List<TaskEvent> getUnsyncedEvents();

    default List<TaskEvent> getAllEvents() {
        return getUnsyncedEvents();
    }

    default List<TaskEvent> getEventsByTaskId(int taskId) {
        return getEventsByTask(taskId);
    }

    default void deleteEventsByTaskId(int taskId) {
        deleteEventsByTask(taskId);
    }
}
