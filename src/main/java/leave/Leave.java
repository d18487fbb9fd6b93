package leave;

import com.google.gson.annotations.SerializedName;

/**
 * One leave application (table leave_detail). A leave made on the device has a negative id until
 * the server returns its own.
 */
public class Leave {
    @SerializedName("technician_leave_id")
    private int leaveId;
    @SerializedName("technician_id")
    private int technicianId;
    @SerializedName("leave_type_id")
    private int leaveTypeId;
    @SerializedName("leave_type")
    private String leaveType;
    @SerializedName("from_date")
    private long fromDate;
    @SerializedName("to_date")
    private long toDate;
    @SerializedName("total_day")
    private int totalDays;
    @SerializedName("reason")
    private String reason;
    @SerializedName("reject_reason")
    private String rejectReason;
    @SerializedName("status")
    private int status;

    public int getLeaveId() {
        return leaveId;
    }

    public int getTechnicianId() {
        return technicianId;
    }

    public int getLeaveTypeId() {
        return leaveTypeId;
    }

    public long getFromDate() {
        return fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public String getReason() {
        return reason;
    }
}
