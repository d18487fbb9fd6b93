package app.taskattachment;

import com.google.gson.annotations.SerializedName;

/**
 * A photo or signature attached to a task or an expense (table task_attachment). id_from is the
 * id of the task or expense, from_type says which of the two it is.
 */
public class TaskAttachment {
    @SerializedName("attachment_id")
    private String attachmentId;
    @SerializedName("attachment_path")
    private String attachmentPath;
    @SerializedName("attachment_type")
    private int attachmentType;
    @SerializedName("from_type")
    private int fromType;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("createdtime")
    private long createdTime;
    @SerializedName("duration")
    private String duration;
    @SerializedName("taskeye_attachments_id")
    private String taskeyeAttachmentsId;
    @SerializedName("id_from")
    private String idFrom;

    public String getAttachmentId() {
        return attachmentId;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public String getIdFrom() {
        return idFrom;
    }
}
