/*
 * Implements the category store on a Room database using SQL against the expense_category table.
 * The constructor builds one insertion adapter and one shared delete statement, both tied to the
 * same database. The write methods each run their statement inside a transaction. observeAll hands
 * a query to the invalidation tracker, which reruns it whenever expense_category changes and
 * pushes the new list to LiveData observers.
 */
package app.expense;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExpenseCategoryDaoImpl implements ExpenseCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExpenseCategory> __insertionAdapterOfExpenseCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ExpenseCategoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseCategory = new EntityInsertionAdapter<ExpenseCategory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a key is replaced rather than rejected, so
        // inserting a category whose id is already stored overwrites its name.
        return "INSERT OR REPLACE INTO `expense_category` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseCategory value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL instead of passing null to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    // One compiled DELETE is shared across calls; deleteAll borrows it with acquire and hands it
    // back with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expense_category";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<ExpenseCategory>> observeAll() {
    final String _sql = "SELECT * FROM expense_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs the query outside a transaction. The tracker reruns the callable
    // each time expense_category changes, so one bound statement lives as long as the LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expense_category"}, false, new Callable<List<ExpenseCategory>>() {
      @Override
      public List<ExpenseCategory> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<ExpenseCategory> _result = new ArrayList<ExpenseCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // A stored NULL name becomes a category whose name is null, and its spinner text is
            // then null.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new ExpenseCategory(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is reused on every rerun, so it goes back to Room's pool only when this
        // callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(ArrayList<ExpenseCategory> expenseCategories) {
    // Room rejects this blocking write while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch goes in one transaction. If any row throws, endTransaction runs without
      // setTransactionSuccessful and none of the batch is kept.
      __insertionAdapterOfExpenseCategory.insert(expenseCategories);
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
      // Release runs after endTransaction in finally, so the statement returns to the pool even if
      // the delete threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
