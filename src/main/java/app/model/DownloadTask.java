/*
 * Describes one attachment to download: its id, name, creation time, target File, source type code
 * and two flags. It is a mutable bean with a getter and a setter per field. Nothing is validated,
 * so a field stays null, 0 or false until it is set.
 */
package app.model;

import java.io.File;
import java.io.Serializable;

public class DownloadTask implements Serializable
{
  private String attachmentId;
  private String name;
  private long createdTime;
  /**
   * java.io.File is itself Serializable, so every field here can go through Java serialization
   * with the task.
   */
  private File file;
  /**
   * The attachment's fromType: 1 for an expense's photo.
   */
  private int fromType;
  /**
   * Selected and synced are independent flags, and nothing here stops both being true at once.
   */
  private boolean selected;
  private boolean synced;

  public String getAttachmentId()
  {
    return attachmentId;
  }

  public long getCreatedTime()
  {
    return createdTime;
  }

  public File getFile()
  {
    return file;
  }

  public int getFromType()
  {
    return fromType;
  }

  public String getName()
  {
    return name;
  }

  public boolean isSelected()
  {
    return selected;
  }

  public boolean isSynced()
  {
    return synced;
  }

  public void setAttachmentId(String attachmentId)
  {
    this.attachmentId = attachmentId;
  }

  public void setSelected(boolean selected)
  {
    this.selected = selected;
  }

  public void setCreatedTime(long createdTime)
  {
    this.createdTime = createdTime;
  }

  public void setFile(File file)
  {
    this.file = file;
  }

  public void setFromType(int fromType)
  {
    this.fromType = fromType;
  }

  public void setSynced(boolean synced)
  {
    this.synced = synced;
  }

  public void setName(String name)
  {
    this.name = name;
  }
}
