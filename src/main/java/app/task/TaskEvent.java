/*
 * Holds one timestamped event recorded against a task. Each event has its own id, points to a task
 * through taskId and carries a flag for whether it has been synced.
 */
package app.task;

import java.io.Serializable;

public class TaskEvent implements Serializable {
    private int id;
    private int taskId;
    private int eventType;
    private long eventTime;
    /**
     * TaskEventDao_Impl writes this as 1 or 0 in the is_sync column and reads any nonzero value
     * back as true.
     */
    private boolean isSync; // 0=unsynced, 1=synced

    public long getEventTime() {
        return eventTime;
    }

    public int getEventType() {
        return eventType;
    }

    public int getId() {
        return id;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSync(boolean sync) {
        this.isSync = sync;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
