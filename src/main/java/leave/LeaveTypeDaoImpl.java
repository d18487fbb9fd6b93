package leave;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LeaveTypeDaoImpl implements LeaveTypeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaveType> __insertionAdapterOfLeaveType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LeaveTypeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaveType = new EntityInsertionAdapter<LeaveType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `leave_type` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaveType entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM leave_type";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<LeaveType>> getAllLeaveTypes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leave_type", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"leave_type"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<LeaveType> _result = new ArrayList<LeaveType>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new LeaveType(_cursor.getInt(_cursorIndexOfId),
              _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public LiveData<List<LeaveTypeItem>> getLeaveTypes() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM leave_balance", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"leave_balance"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfRemain = CursorUtil.getColumnIndexOrThrow(_cursor, "remain");
        final int _cursorIndexOfLeaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "leave_type");
        final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
        final List<LeaveTypeItem> _result = new ArrayList<LeaveTypeItem>(_cursor.getCount());
        while (_cursor.moveToNext()) {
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
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeaveType.insert(leaveTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
