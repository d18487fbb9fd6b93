/*
 * Nothing in the class assigns its lists, so each stays null unless filled from outside; callers
 * must expect null for any part the answer omits.
 */
package leave;

import java.util.List;

/**
 * The server's answer to the leave calls: the technician's leaves, balances and the ids of leaves
 * deleted on the server.
 */
public class LeaveResponse {
    private List<Leave> leaves;
    private List<LeaveTypeItem> leaveBalances;
    private List<Integer> deletedLeaveIds;

    public List<Leave> getLeaves() { return leaves; }

    public List<LeaveTypeItem> getLeaveBalances() { return leaveBalances; }

    public List<Integer> getDeletedLeaveIds() { return deletedLeaveIds; }
}
