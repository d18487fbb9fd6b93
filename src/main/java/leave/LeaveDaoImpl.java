/*
 * Maps Leave to leave_detail by hand. One insertion adapter and one shared update statement are
 * built once in the constructor and reused, and every read goes through readLeaves. Blocking calls
 * assert that they are not inside a suspending transaction and wrap their writes in a transaction.
 * The two LiveData reads rerun their query whenever leave_detail changes. The leave id lives in
 * technician_leave_id, which both the re-key and the delete match on.
 */
package leave;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LeaveDaoImpl implements LeaveDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Leave> __insertionAdapterOfLeave;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLeaveId;

  public LeaveDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeave = new EntityInsertionAdapter<Leave>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a leave whose key already exists overwrites the stored row;
        // updatedTime and userId have no column and are dropped.
        return "INSERT OR REPLACE INTO `leave_detail` (`status`,`total_day`,`leave_type_id`,`technician_id`,`technician_leave_id`,`leave_type`,`to_date`,`from_date`,`reason`,`reject_reason`,`is_sync`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Leave entity) {
        statement.bindLong(1, entity.getStatus());
        statement.bindLong(2, entity.getTotalDays());
        statement.bindLong(3, entity.getLeaveTypeId());
        statement.bindLong(4, entity.getTechnicianId());
        // Leave.id fills technician_leave_id, the column the re-key and delete statements look up.
        statement.bindLong(5, entity.getId());
        bindText(statement, 6, entity.getLeaveType());
        statement.bindLong(7, entity.getToDate());
        statement.bindLong(8, entity.getFromDate());
        bindText(statement, 9, entity.getReason());
        bindText(statement, 10, entity.getRejectReason());
        // SQLite has no boolean type, so synced is stored as 1 or 0.
        statement.bindLong(11, entity.isSynced() ? 1 : 0);
      }
    };
    this.__preparedStmtOfUpdateLeaveId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE leave_detail SET technician_leave_id = ?, is_sync = 1 WHERE technician_leave_id = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * bindString rejects null, so nullable text is bound as NULL explicitly.
   */
  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static String text(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Closes the cursor in finally, so the cursor must not be used after this call. Each column
   * index is looked up again for every row, and a missing column throws. updatedTime and userId
   * are never set and stay 0.
   */
  private static List<Leave> readLeaves(final Cursor _cursor) {
    try {
      final List<Leave> _result = new ArrayList<Leave>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Leave _item = new Leave();
        _item.setStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")));
        _item.setNoOfDays(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "total_day")));
        _item.setLeaveTypeId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "leave_type_id")));
        _item.setTechnicianId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id")));
        _item.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "technician_leave_id")));
        _item.setLeaveTypeName(text(_cursor, "leave_type"));
        _item.setToDate(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "to_date")));
        _item.setFromDate(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "from_date")));
        _item.setReason(text(_cursor, "reason"));
        _item.setRejectReason(text(_cursor, "reject_reason"));
        // Any nonzero value reads back as synced.
        _item.setSynced(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync")) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * For SQL without parameters only; release hands the statement back to Room's pool even when the
   * read throws.
   */
  private List<Leave> query(final String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      return readLeaves(DBUtil.query(__db, _statement, false, null));
    } finally {
      _statement.release();
    }
  }

  @Override
  public Long insert(final Leave leave) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite assigned, boxed into the Long the interface declares.
      final long _result = __insertionAdapterOfLeave.insertAndReturnId(leave);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<Leave> leaves) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeave.insert(leaves);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Leave> getAllLeaves() {
    return query("SELECT * FROM leave_detail ORDER BY from_date DESC");
  }

  @Override
  public List<Leave> getUnsyncedLeaves() {
    // Finds leaves created with setSynced(false); rows received from the server default to synced
    // and never appear here.
    return query("SELECT * FROM leave_detail WHERE is_sync = 0");
  }

  @Override
  public LiveData<List<Leave>> getLeaves(final int status) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leave_detail WHERE status = ? ORDER BY from_date DESC", 1);
    _statement.bindLong(1, status);
    // false means the query is not run in a transaction. The one statement, with its status bound
    // once, is rerun on every change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"leave_detail"}, false,
        () -> readLeaves(DBUtil.query(__db, _statement, false, null)));
  }

  @Override
  public LiveData<Integer> getCountByStatus(final int status) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM leave_detail WHERE status = ?", 1);
    _statement.bindLong(1, status);
    return __db.getInvalidationTracker().createLiveData(new String[]{"leave_detail"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT always yields one row, so the 0 fallback covers only an empty cursor.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public void updateLeaveId(final int oldId, final int newId, final long updatedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLeaveId.acquire();
    // newId fills the SET placeholder and oldId the WHERE one. Re-keying 5 to 120 turns the row
    // with id 5 into id 120 with is_sync 1; if no row has id 5, nothing changes.
    _stmt.bindLong(1, newId);
    _stmt.bindLong(2, oldId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, so the shared statement is free for the next call.
      __preparedStmtOfUpdateLeaveId.release(_stmt);
    }
  }

  @Override
  public void deleteLeaves(final List<Integer> leaveIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _sql = StringUtil.newStringBuilder();
    _sql.append("DELETE FROM leave_detail WHERE technician_leave_id IN (");
    // Adds one placeholder per id: the list [3, 7] gives IN (?,?). An empty list gives IN (),
    // which SQLite accepts and which deletes nothing.
    StringUtil.appendPlaceholders(_sql, leaveIds.size());
    _sql.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql.toString());
    int _argIndex = 1;
    for (Integer _id : leaveIds) {
      // Ids are unboxed for binding, so a null entry throws.
      _stmt.bindLong(_argIndex++, _id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
