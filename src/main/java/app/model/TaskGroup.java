/*
 * Pairs one Task with its list of TaskEvent entries. Both are stored as given and returned by
 * reference.
 */
package app.model;

import app.task.Task;
import app.task.TaskEvent;

import java.util.ArrayList;

public class TaskGroup
{
  private Task task;
  private ArrayList<TaskEvent> events;

  public TaskGroup(Task task, ArrayList<TaskEvent> events)
  {
    this.task = task;
    this.events = events;
  }

  public ArrayList<TaskEvent> getEvents()
  {
    return events;
  }

  public Task getTask()
  {
    return task;
  }
}
