package leave;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The technician's leaves as the server returns them: the leaves, the balance per leave type, and
 * the ids of leaves deleted on the server.
 */
public class LeaveResponse {
    @SerializedName("leaves")
    private List<Leave> leaves;
    @SerializedName("leave_balance")
    private List<LeaveTypeItem> leaveBalances;
    @SerializedName("deleted_leave_ids")
    private List<Integer> deletedLeaveIds;

    public List<Leave> getLeaves() {
        return leaves;
    }

    public List<LeaveTypeItem> getLeaveBalances() {
        return leaveBalances;
    }

    public List<Integer> getDeletedLeaveIds() {
        return deletedLeaveIds;
    }
}
