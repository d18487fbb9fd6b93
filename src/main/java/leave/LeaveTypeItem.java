/*
 * Immutable triple. LeaveBalanceDaoImpl writes leaveCount to the total column and remainingLeave
 * to remain, and LeaveTypeDaoImpl reads them back the same way; the numbers are stored exactly as
 * given.
 */
package leave;

/**
 * The technician's balance of one kind of leave (table leave_balance): leaveCount is the total,
 * remainingLeave what is left.
 */
public class LeaveTypeItem {
    private String leaveType;
    private int leaveCount;
    private int remainingLeave;

    public LeaveTypeItem(String leaveType, int leaveCount, int remainingLeave) {
        this.leaveType = leaveType;
        this.leaveCount = leaveCount;
        this.remainingLeave = remainingLeave;
    }

    public String getLeaveType() { return leaveType; }

    public int getLeaveCount() { return leaveCount; }

    public int getRemainingLeave() { return remainingLeave; }
}
