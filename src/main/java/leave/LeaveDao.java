package leave;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of leave applications. It inserts one leave or many, reads all leaves or only the
 * unsynced ones, observes lists and counts by status, re-keys a leave with the server's id and
 * deletes leaves by id. getDeletedLeaves is a default method that always returns a new empty list.
 */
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

    /**
     * Leaves deleted on this device and not yet reported. leave_detail has no deleted flag and the
     * app deletes no leave locally, so there are none: the leave sync sends no ids.
     */
    default List<Leave> getDeletedLeaves() {
        return new ArrayList<>();
    }
}
