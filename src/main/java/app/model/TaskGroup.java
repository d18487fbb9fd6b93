package app.model;

import app.task.Task;
import app.task.TaskEvent;

import java.util.ArrayList;

public class TaskGroup
{
  private Task task;
  private ArrayList<TaskEvent> files;

  /**
   * Keeps the given task and list by reference.
   */
  public TaskGroup(Task task, ArrayList<TaskEvent> files)
  {
    this.task = task;
    this.files = files;
  }

  public ArrayList<TaskEvent> getFiles()
  {
    return files;
  }

  public Task getTask()
  {
    return task;
  }
}
