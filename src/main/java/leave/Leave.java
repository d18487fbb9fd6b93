/*
 * Plain data holder whose fields map to leave_detail columns in LeaveDaoImpl, with id stored as
 * technician_leave_id. Several members are aliases: getLeaveId returns id, getDescription returns
 * reason, setNoOfDays sets totalDays and setLeaveTypeName sets leaveType.
 */
package leave;

/**
 * One leave application (table leave_detail). status: 0 pending, 1 approved, 2 rejected.
 * updatedTime and userId come with the server's answer and the form but have no column. A leave
 * the server sends is synced; the add-leave form marks its own as not yet.
 */
public class Leave {
    private int id;
    private int status;
    private int totalDays;
    private int leaveTypeId;
    private int technicianId;
    private String leaveType;
    /**
     * Both dates are longs; the DAO orders leaves by fromDate, newest first.
     */
    private long toDate;
    private long fromDate;
    private String reason;
    private String rejectReason;
    /**
     * Starts true, so any Leave built without setSynced(false) is stored with is_sync 1 and is
     * never picked up as unsynced.
     */
    private boolean synced = true;
    /**
     * Has a getter, but nothing here sets it, so it stays 0 unless it is filled from outside.
     */
    private long updatedTime;
    /**
     * Set only; no getter reads it back.
     */
    private int userId;

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public int getLeaveId() { return id; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public int getTotalDays() { return totalDays; }

    public void setNoOfDays(int totalDays) { this.totalDays = totalDays; }

    public int getLeaveTypeId() { return leaveTypeId; }

    public void setLeaveTypeId(int leaveTypeId) { this.leaveTypeId = leaveTypeId; }

    public int getTechnicianId() { return technicianId; }

    public void setTechnicianId(int technicianId) { this.technicianId = technicianId; }

    public String getLeaveType() { return leaveType; }

    public void setLeaveTypeName(String leaveType) { this.leaveType = leaveType; }

    public long getToDate() { return toDate; }

    public void setToDate(long toDate) { this.toDate = toDate; }

    public long getFromDate() { return fromDate; }

    public void setFromDate(long fromDate) { this.fromDate = fromDate; }

    public String getReason() { return reason; }

    public void setReason(String reason) { this.reason = reason; }

    public String getDescription() { return reason; }

    public String getRejectReason() { return rejectReason; }

    public void setRejectReason(String rejectReason) { this.rejectReason = rejectReason; }

    public boolean isSynced() { return synced; }

    public void setSynced(boolean synced) { this.synced = synced; }

    public long getUpdatedTime() { return updatedTime; }

    public void setUserId(int userId) { this.userId = userId; }
}
