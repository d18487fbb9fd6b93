package leave;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface LeaveDao {
    Long insert(Leave leave);

    void insertAll(ArrayList<Leave> leaves);

    List<Leave> getAllLeaves();

    List<Leave> getUnsyncedLeaves();

    LiveData<List<Leave>> getLeaves(int status);

    LiveData<Integer> getCountByStatus(int status);

    /**
     * Re-keys a leave with the server's id and marks it synced; leave_detail has no column for
     * the updated time.
     */
    void updateLeaveId(int oldId, int newId, long updatedTime);

    void deleteLeaves(List<Integer> leaveIds);
}
