/*
 * Leave kinds go through NamedRowDao on table leave_type, keyed by id. The one hand-written query
 * reads leave_balance instead, so the same DAO covers two tables.
 */
package leave;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welratec.technician.roomdatabase.NamedRowDao;

import java.util.ArrayList;
import java.util.List;

public final class LeaveTypeDaoImpl extends NamedRowDao<LeaveType> implements LeaveTypeDao {
  public LeaveTypeDaoImpl(final RoomDatabase __db) {
    super(__db, "leave_type", "id", LeaveType::getId, LeaveType::getName, LeaveType::new);
  }

  @Override
  public LiveData<List<LeaveType>> getAllLeaveTypes() {
    return observeAll();
  }

  @Override
  public LiveData<List<LeaveTypeItem>> getLeaveTypes() {
    // The statement is kept and rerun each time leave_balance changes, since it has no parameters
    // to rebind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leave_balance", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"leave_balance"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indices are looked up once, before the loop; a missing column throws.
        final int _cursorIndexOfRemain = CursorUtil.getColumnIndexOrThrow(_cursor, "remain");
        final int _cursorIndexOfLeaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_type");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final List<LeaveTypeItem> _result = new ArrayList<LeaveTypeItem>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // The constructor takes name, total, remaining, which is not the column order. A row
          // with remain 8, leave_type Annual and total 20 becomes an item with count 20 and 8
          // remaining.
          _result.add(new LeaveTypeItem(_cursor.getString(_cursorIndexOfLeaveType),
              _cursor.getInt(_cursorIndexOfTotal), _cursor.getInt(_cursorIndexOfRemain)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public void insertAll(final List<LeaveType> leaveTypes) {
    insertRows(leaveTypes);
  }
}
