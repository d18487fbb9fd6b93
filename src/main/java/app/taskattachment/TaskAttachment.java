/*
 * Serializable holder for one attachment row. Its alias setters write to the same few fields, so
 * setName, setImageCode and setAttachmentId all set attachmentId, and the last call wins. Likewise
 * setReferenceId and setTaskId both set idFrom, and setEntityType and setImageFor both set
 * fromType. fromType is what tells whether idFrom names a task or an expense.
 */
package app.taskattachment;

import java.io.Serializable;

/**
 * One row of task_attachment: a photo, signature or file of a task or an expense (idFrom is the
 * task or expense id, fromType 1 an expense). The screens name the same fields otherwise; those
 * names follow the table's own accessors.
 */
public class TaskAttachment implements Serializable {
    private String attachmentId;
    private String attachmentPath;
    private int attachmentType;
    private int fromType;
    private double lat;
    private double lng;
    private long createdTime;
    private String duration;
    private boolean sync;
    private boolean deleteFromMobile;
    private String taskeyeAttachmentsId;
    private String idFrom;

    public String getAttachmentId() { return attachmentId; }

    public void setAttachmentId(String attachmentId) { this.attachmentId = attachmentId; }

    public String getAttachmentPath() { return attachmentPath; }

    public void setAttachmentPath(String attachmentPath) { this.attachmentPath = attachmentPath; }

    public int getAttachmentType() { return attachmentType; }

    public void setAttachmentType(int attachmentType) { this.attachmentType = attachmentType; }

    public int getFromType() { return fromType; }

    public void setFromType(int fromType) { this.fromType = fromType; }

    public double getLat() { return lat; }

    public void setLat(double lat) { this.lat = lat; }

    public double getLng() { return lng; }

    public void setLng(double lng) { this.lng = lng; }

    public long getCreatedTime() { return createdTime; }

    public void setCreatedTime(long createdTime) { this.createdTime = createdTime; }

    public String getDuration() { return duration; }

    public void setDuration(String duration) { this.duration = duration; }

    public boolean isSync() { return sync; }

    public void setSync(boolean sync) { this.sync = sync; }

    public boolean isDeleteFromMobile() { return deleteFromMobile; }

    public void setDeleteFromMobile(boolean deleteFromMobile) { this.deleteFromMobile = deleteFromMobile; }

    public String getTaskeyeAttachmentsId() { return taskeyeAttachmentsId; }

    public void setTaskeyeAttachmentsId(String taskeyeAttachmentsId) { this.taskeyeAttachmentsId = taskeyeAttachmentsId; }

    public String getIdFrom() { return idFrom; }

    public void setIdFrom(String idFrom) { this.idFrom = idFrom; }

    /**
     * Alias of setSync and writes the same flag.
     */
    public void setSynced(boolean synced) { setSync(synced); }

    public String getId() { return attachmentId; }

    /**
     * Overwrites attachmentId, as setImageCode does, so a name and an image code cannot be kept
     * side by side.
     */
    public void setName(String name) { setAttachmentId(name); }

    public void setImageCode(String imageCode) { setAttachmentId(imageCode); }

    public String getPath() { return attachmentPath; }

    public String getFilePath() { return attachmentPath; }

    public void setPath(String path) { setAttachmentPath(path); }

    public void setImagePath(String imagePath) { setAttachmentPath(imagePath); }

    /**
     * No separate modified time exists: this, setImageTime and setCreatedTime all overwrite
     * createdTime.
     */
    public void setModifiedTime(long modifiedTime) { setCreatedTime(modifiedTime); }

    public void setImageTime(long imageTime) { setCreatedTime(imageTime); }

    /**
     * setLatitude and setLongitude write lat and lng; the getters keep the short names.
     */
    public void setLatitude(double latitude) { setLat(latitude); }

    public void setLongitude(double longitude) { setLng(longitude); }

    public String getReferenceId() { return idFrom; }

    public void setReferenceId(String referenceId) { setIdFrom(referenceId); }

    /**
     * Stores the id in idFrom only; fromType must be set separately, since idFrom alone does not
     * say whether the id belongs to a task or an expense.
     */
    public void setTaskId(String taskId) { setIdFrom(taskId); }

    public void setEntityType(int entityType) { setFromType(entityType); }

    public void setImageFor(int imageFor) { setFromType(imageFor); }

    /**
     * Shares attachmentType with setImageType, so whichever is called last decides the stored
     * value.
     */
    public void setStatus(int status) { setAttachmentType(status); }

    public void setImageType(int imageType) { setAttachmentType(imageType); }
}
