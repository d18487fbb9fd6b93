package leave;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Reads leave kinds and leave balances as LiveData, stores a batch of kinds and empties the leave
 * kinds table.
 */
public interface LeaveTypeDao {
    LiveData<List<LeaveType>> getAllLeaveTypes();

    /**
     * The balance of each kind of leave (leave_balance), which the profile screen lists as its
     * leave types.
     */
    LiveData<List<LeaveTypeItem>> getLeaveTypes();

    void insertAll(List<LeaveType> leaveTypes);

    void deleteAll();
}
