package leave;

import java.util.ArrayList;

/**
 * Stores a batch of leave balances in leave_balance.
 */
public interface LeaveBalanceDao {
    void insertAll(ArrayList<LeaveTypeItem> balances);
}
