package fault;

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

public final class FaultCategoryDaoImpl implements FaultCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FaultCategory> __insertionAdapterOfFaultCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FaultCategoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFaultCategory = new EntityInsertionAdapter<FaultCategory>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fault_category` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FaultCategory entity) {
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
        return "DELETE FROM fault_category";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<FaultCategory>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM fault_category", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"fault_category"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<FaultCategory> _result = new ArrayList<FaultCategory>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new FaultCategory(_cursor.getInt(_cursorIndexOfId),
              _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  @Override
  public void insertAll(final ArrayList<FaultCategory> categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFaultCategory.insert(categories);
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
