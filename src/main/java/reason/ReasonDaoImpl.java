/*
 * Implements ReasonDao on a RoomDatabase. The constructor builds two reusable statements, an
 * insert-or-replace adapter and a shared DELETE, and insertAll and deleteAll each run one inside
 * its own transaction. getReasons instead returns LiveData that reruns a SELECT whenever the
 * invalidation tracker reports a change to the reason table. Observers of getReasons are therefore
 * refreshed after each committed insertAll or deleteAll.
 */
package reason;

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

public final class ReasonDaoImpl implements ReasonDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReasonItem> __insertionAdapterOfReasonItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ReasonDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row whose id already exists instead of failing, so inserting
    // the same list twice still leaves one row per id.
    this.__insertionAdapterOfReasonItem = new EntityInsertionAdapter<ReasonItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reason` (`id`,`reason`,`description`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ReasonItem entity) {
        // Placeholders are 1-based in the column order id, reason, description, and a null string
        // is bound as SQL NULL through bindNull.
        statement.bindLong(1, entity.getId());
        if (entity.getReason() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getReason());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
      }
    };
    // SharedSQLiteStatement compiles the DELETE once and lends it out through acquire and release,
    // so repeated deleteAll calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reason";
      }
    };
  }

  /**
   * No type converters are needed because every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<ReasonItem>> getReasons(final int sourceId) {
    // The statement is acquired once per getReasons call and reused by every rerun of the
    // LiveData's query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reason", 0);
    // Watching the reason table makes the LiveData recompute after any write to it; false runs the
    // query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reason"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column indexes are looked up by name on each run, so the column order of SELECT * does
        // not matter, but a missing column throws.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final List<ReasonItem> _result = new ArrayList<ReasonItem>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // The description is not a constructor argument, so it is set afterwards; every nullable
          // column goes through isNull so SQL NULL becomes Java null.
          final ReasonItem _item = new ReasonItem(_cursor.getInt(_cursorIndexOfId),
              _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason));
          _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the cursor even when a column lookup throws.
        _cursor.close();
      }
    });
  }

  @Override
  public void insertAll(final ArrayList<ReasonItem> reasons) {
    // Guards against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction: if any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back every row, while an empty list commits nothing.
      __insertionAdapterOfReasonItem.insert(reasons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete throws.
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
