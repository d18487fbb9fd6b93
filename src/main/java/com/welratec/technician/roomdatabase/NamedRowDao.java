/*
 * Shared Room access for any table shaped as an integer id column plus a nullable name column. The
 * constructor builds the insert and delete statements from the table and column names. A subclass
 * passes lambdas that read a row's id and name and that build a row back. observeAll re-queries
 * whenever Room marks the table changed, while insertRows and deleteAll each run inside their own
 * transaction.
 */
package com.welratec.technician.roomdatabase;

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
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * The Room code of a table of (id, name) rows (fault_category, device_item, leave_type), in the
 * style of Room's generated DAOs: rows replaced on insert, all rows watched, all rows deleted. Each
 * DAO names its table, its id column, and how a row is read and made.
 */
public abstract class NamedRowDao<T> {
  protected final RoomDatabase __db;

  private final String table;

  private final String idColumn;

  /**
   * Turns an (id, name) pair read from the cursor back into a row; name may be null.
   */
  private final BiFunction<Integer, String, T> newRow;

  private final EntityInsertionAdapter<T> __insertionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  protected NamedRowDao(final RoomDatabase __db, final String table, final String idColumn,
      final ToIntFunction<T> id, final Function<T, String> name, final BiFunction<Integer, String, T> newRow) {
    this.__db = __db;
    this.table = table;
    this.idColumn = idColumn;
    this.newRow = newRow;
    this.__insertionAdapter = new EntityInsertionAdapter<T>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, a row whose id already exists is overwritten. Re-inserting a list
        // therefore updates names instead of failing on duplicates.
        return "INSERT OR REPLACE INTO `" + table + "` (`" + idColumn + "`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final T entity) {
        statement.bindLong(1, id.applyAsInt(entity));
        // A null name is bound as SQL NULL, since bindString does not take null.
        if (name.apply(entity) == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, name.apply(entity));
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        return "DELETE FROM " + table;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  protected LiveData<List<T>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM " + table, 0);
    // The lambda reruns each time the table is invalidated, so observers get a fresh full list
    // after every insert or delete. Passing false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{table}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Throws if the table lacks the id or name column, instead of silently reading the wrong
        // column.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, idColumn);
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<T> _result = new ArrayList<T>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // A NULL name reaches newRow as null, mirroring how insert stores a null name.
          _result.add(newRow.apply(_cursor.getInt(_cursorIndexOfId),
              _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName)));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  protected void insertRows(final List<T> rows) {
    // Room forbids this blocking call inside a suspending (coroutine) transaction and throws
    // there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure part way leaves none of them written.
      __insertionAdapter.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is handed back in finally, so it is released even if the delete
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
