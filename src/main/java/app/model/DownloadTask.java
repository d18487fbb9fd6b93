package app.model;

import java.io.File;
import java.io.Serializable;

/**
 * Serializable so a task can be passed or stored whole; File is Serializable too, so no field
 * needs special handling.
 */
public class DownloadTask implements Serializable
{
  private String title;
  private String name;
  private long size;
  private File file;
  /**
   * Starts at 0 and only changes through the setter, so callers own the counting.
   */
  private int retryCount;
  /**
   * Paused and cancelled are independent flags, and nothing here stops both being true at once.
   */
  private boolean paused;
  private boolean cancelled;

  public String getTitle()
  {
    return title;
  }

  public long getSize()
  {
    return size;
  }

  public File getFile()
  {
    return file;
  }

  public int getRetryCount()
  {
    return retryCount;
  }

  public String getName()
  {
    return name;
  }

  public boolean isPaused()
  {
    return paused;
  }

  public boolean isCancelled()
  {
    return cancelled;
  }

  public void setTitle(String title)
  {
    this.title = title;
  }

  public void setPaused(boolean paused)
  {
    this.paused = paused;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  /** The gallery keeps a photo's time in size. */
  public void setCreatedTime(long createdTime)
  {
    setSize(createdTime);
  }

  public void setFile(File file)
  {
    this.file = file;
  }

  public void setRetryCount(int retryCount)
  {
    this.retryCount = retryCount;
  }

  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
