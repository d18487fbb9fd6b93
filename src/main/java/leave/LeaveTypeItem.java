package leave;

import com.google.gson.annotations.SerializedName;

/**
 * The balance of one leave type (table leave_balance): days remaining of the total.
 */
public class LeaveTypeItem {
    @SerializedName("leave_type")
    private String leaveType;
    @SerializedName("remain")
    private int remain;
    @SerializedName("total")
    private int total;

    public String getLeaveType() {
        return leaveType;
    }

    public int getRemainingLeave() {
        return remain;
    }
}
