/*
 * Holds one task's data as a plain record that Gson reads and writes through the annotated fields,
 * using the snake_case names as JSON keys. The four booleans synced, archived, closed and active
 * have no @Expose or @SerializedName, so a Gson set to require @Expose leaves them out and they
 * hold local state only. The getters and setters only read and write fields. clone makes a
 * field-by-field copy through Object.clone.
 */
package app.task;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementing Cloneable is what lets super.clone in clone succeed rather than throw
 * CloneNotSupportedException.
 */
public class Task implements Serializable, Cloneable {
    @Expose
    @SerializedName("comment")
    private String comment;
    /**
     * Most String fields start as empty strings, so a new Task reads "" for them until they are
     * set. comment, taskCategory, taskDuration, objectNo, taskName, taskLocation, taskDesc and
     * objectName start as null instead. When Gson builds a Task through the no-arg constructor,
     * keys missing from the JSON keep these defaults.
     */
    @Expose
    @SerializedName("branch_contact_name")
    private String branchContactName = "";
    @Expose
    @SerializedName("branch_contact_number")
    private String branchContactNumber = "";

    @Expose
    @SerializedName("branch_id")
    private int branchId;
    @Expose
    @SerializedName("location_name")
    private String locationName = "";
    /**
     * Defaults to 1, not 0, so a task read without a task_category_id key reports category 1.
     */
    @Expose
    @SerializedName("task_category_id")
    private int taskCategoryId = 1;
    @Expose
    @SerializedName("company_id")
    private int companyId;
    @Expose
    @SerializedName("company_name")
    private String companyName = "";
    @Expose
    @SerializedName("object_id")
    private int objectId = 0;
    @Expose
    @SerializedName("task_category")
    private String taskCategory;
    @Expose
    @SerializedName("project_id")
    private int projectId;
    @Expose
    @SerializedName("device_type")
    private String deviceType = "";

    /**
     * The three time fields are longs that stay 0 until set; this class fixes no unit for them.
     */
    @Expose
    @SerializedName("task_end_time")
    private long taskEndTime;
    /**
     * The duration is kept as text, set on its own. It is not computed from the start and end
     * times anywhere in this class.
     */
    @Expose
    @SerializedName("task_duration")
    private String taskDuration;

    @Expose
    @SerializedName("auth_person")
    private String authPerson = "";
    @Expose
    @SerializedName("object_no")
    private String objectNo;

    @Expose
    @SerializedName("estimated_task_time")
    private long estimatedTaskTime;
    @Expose
    @SerializedName("resolution")
    private String resolution = "";

    @Expose
    @SerializedName("technician_id")
    private int technicianId;
    @Expose
    @SerializedName("sim_no")
    private String simNo = "";
    @Expose
    @SerializedName("imei_no")
    private String imeiNo = "";
    @Expose
    @SerializedName("sim_provider")
    private String simProvider = "";
    @Expose
    @SerializedName("fault_type")
    private String faultType = "";
    @Expose
    @SerializedName("task_id")
    private int taskId;
    @Expose
    @SerializedName("task_maintenance_status")
    private String taskMaintenanceStatus = "";
    @Expose
    @SerializedName("task_start_time")
    private long taskStartTime;
    @Expose
    @SerializedName("task_status")
    private int taskStatus;
    @Expose
    @SerializedName("reason")
    private String reason = "";
    @Expose
    @SerializedName("description")
    private String description = "";
    /**
     * The deletion flag is an int, not a boolean. It is written by setDeleted and read by
     * getIsDeleted, so the accessor names do not pair the usual way.
     */
    @Expose
    @SerializedName("is_deleted")
    private int isDeleted;

    @Expose
    @SerializedName("task_name")
    private String taskName;
    @Expose
    @SerializedName("task_location")
    private String taskLocation;
    /**
     * Coordinates default to 0.0 until setTaskLat and setTaskLng are called.
     */
    @Expose
    @SerializedName("task_lat")
    private double taskLat;
    @Expose
    @SerializedName("task_lng")
    private double taskLng;
    @Expose
    @SerializedName("task_desc")
    private String taskDesc;
    @Expose
    @SerializedName("task_priority")
    private int taskPriority;
    @Expose
    @SerializedName("poi_id")
    private int poiId;
    @Expose
    @SerializedName("task_poi_tolerance")
    private int taskPoiTolerance;
    @Expose
    @SerializedName("reason_for_incomplete_task")
    private String reasonForIncompleteTask = "";

    /**
     * All four flags start false, so a new Task counts as unsynced, unarchived, open and inactive
     * until a setter changes it.
     */
    private boolean synced;
    private boolean archived;
    private boolean closed;
    private boolean active;

    public String getTaskCategory() { return taskCategory; }

    public void setTaskCategoryId(int taskCategoryId) {
        this.taskCategoryId = taskCategoryId;
    }

    public int getTaskCategoryId() {
        return taskCategoryId;
    }

    public void setComment(String comment) { this.comment = comment; }

    public String getComment() { return comment; }

    public void setTaskDesc(String taskDesc) { this.taskDesc = taskDesc; }

    public String getTaskDesc() { return taskDesc; }

    public void setTaskDuration(String taskDuration) { this.taskDuration = taskDuration; }

    public String getTaskDuration() { return taskDuration; }

    public void setTaskEndTime(long taskEndTime) { this.taskEndTime = taskEndTime; }

    public long getTaskEndTime() { return taskEndTime; }

    public void setEstimatedTaskTime(long estimatedTaskTime) { this.estimatedTaskTime = estimatedTaskTime; }

    public long getEstimatedTaskTime() { return estimatedTaskTime; }

    public void setTaskId(int taskId) { this.taskId = taskId; }

    public int getTaskId() { return taskId; }

    public void setTaskLat(double taskLat) { this.taskLat = taskLat; }

    public void setTaskLng(double taskLng) { this.taskLng = taskLng; }

    public double getTaskLat() { return taskLat; }

    public void setTaskLocation(String taskLocation) { this.taskLocation = taskLocation; }

    public double getTaskLng() { return taskLng; }

    /**
     * This setter and setTaskMaintenanceStatus both write taskMaintenanceStatus, so either name
     * has the same effect.
     */
    public void setMaintenanceStatus(String taskMaintenanceStatus) { this.taskMaintenanceStatus = taskMaintenanceStatus; }

    public void setTaskMaintenanceStatus(String taskMaintenanceStatus) { this.taskMaintenanceStatus = taskMaintenanceStatus; }

    public String getTaskLocation() { return taskLocation; }

    public void setTaskName(String taskName) { this.taskName = taskName; }

    public String getTaskMaintenanceStatus() { return taskMaintenanceStatus; }

    public void setPoiId(int poiId) { this.poiId = poiId; }

    public void setTaskPoiTolerance(int taskPoiTolerance) { this.taskPoiTolerance = taskPoiTolerance; }

    public String getTaskName() { return taskName; }

    public void setTaskPriority(int taskPriority) { this.taskPriority = taskPriority; }

    public int getPoiId() { return poiId; }

    public void setArchived(boolean archived) { this.archived = archived; }

    public int getTaskPoiTolerance() { return taskPoiTolerance; }

    public void setTaskStartTime(long taskStartTime) { this.taskStartTime = taskStartTime; }

    public int getTaskPriority() { return taskPriority; }

    public void setTaskStatus(int taskStatus) { this.taskStatus = taskStatus; }

    public void setTechnicianId(int technicianId) { this.technicianId = technicianId; }

    public long getTaskStartTime() { return taskStartTime; }

    public int getTaskStatus() { return taskStatus; }

    public int getTechnicianId() { return technicianId; }

    public boolean isSynced() {
        return synced;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isActive() {
        return active;
    }

    public String getAuthPerson() {
        return authPerson;
    }

    public boolean isArchived() {
        return archived;
    }

    public String getBranchContactName() { return branchContactName; }

    public void setAuthPerson(String authPerson) {
        this.authPerson = authPerson;
    }

    public void setBranchContactName(String branchContactName) {
        this.branchContactName = branchContactName;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies each field by value. The copy shares the original's String
        // instances, which cannot change, and every other field is a primitive. Because the class
        // implements Cloneable, the declared exception is not thrown here.
        return super.clone();
    }

    public String getBranchContactNumber() {
        return branchContactNumber;
    }

    public void setBranchContactNumber(String branchContactNumber) {
        this.branchContactNumber = branchContactNumber;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setLocationName(String locationName) { this.locationName = locationName; }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setCompanyId(int companyId) { this.companyId = companyId; }

    public int getCompanyId() { return companyId; }

    public void setCompanyName(String companyName) { this.companyName = companyName; }

    public String getCompanyName() {
        return companyName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public void setImeiNo(String imeiNo) {
        this.imeiNo = imeiNo;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setDeleted(int deleted) {
        isDeleted = deleted;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * objectName is declared at the end of the class; a method body may refer to a field declared
     * later in the text.
     */
    public String getObjectName() {
        return objectName;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getObjectNo() {
        return objectNo;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setObjectNo(String objectNo) {
        this.objectNo = objectNo;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonForIncompleteTask() {
        return reasonForIncompleteTask;
    }

    public void setReasonForIncompleteTask(String reasonForIncompleteTask) {
        this.reasonForIncompleteTask = reasonForIncompleteTask;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSimNo() {
        return simNo;
    }

    public void setSimNo(String simNo) {
        this.simNo = simNo;
    }

    public String getSimProvider() {
        return simProvider;
    }

    public void setSimProvider(String simProvider) {
        this.simProvider = simProvider;
    }

    public void setTaskCategory(String taskCategory) {
        this.taskCategory = taskCategory;
    }

    /**
     * This field is exposed and serialized under object_name like the others; its position after
     * the methods has no effect.
     */
    @Expose
    @SerializedName("object_name")
    private String objectName;
}
