/*
 * Writes leave balances with a single prepared insert that Room reuses for each item, all inside
 * one transaction.
 */
package leave;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LeaveBalanceDaoImpl implements LeaveBalanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaveTypeItem> __insertionAdapterOfLeaveTypeItem;

  public LeaveBalanceDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaveTypeItem = new EntityInsertionAdapter<LeaveTypeItem>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing key replaces it rather than failing, so resending
        // the balances updates them.
        return "INSERT OR REPLACE INTO `leave_balance` (`remain`,`leave_type`,`total`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaveTypeItem entity) {
        statement.bindLong(1, entity.getRemainingLeave());
        // bindString rejects null, so every balance needs a leave type name.
        statement.bindString(2, entity.getLeaveType());
        statement.bindLong(3, entity.getLeaveCount());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final ArrayList<LeaveTypeItem> balances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeaveTypeItem.insert(balances);
      // Reached only when every insert succeeded; an exception skips it, and endTransaction then
      // rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
