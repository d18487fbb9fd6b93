/*
 * Stores and reads expense records in the expense_detail table of a Room database. Every read
 * turns a cursor row into an ExpenseDetail the same way, column by column. Writes go through one
 * shared INSERT OR REPLACE adapter or one shared UPDATE statement, each inside its own
 * transaction. Two blocking queries pick rows by the sign of task_expense_id plus the flag
 * columns, and updateTaskExpenseId moves a row to a new id while marking it synced. Two observing
 * queries return LiveData that the invalidation tracker reruns whenever expense_detail changes.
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

public final class ExpenseDetailDaoImpl implements ExpenseDetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExpenseDetail> __insertionAdapterOfExpenseDetail;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskExpenseId;

  public ExpenseDetailDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per store and shared by saveDetail and saveAllDetails; each entity is bound into
    // the same compiled statement.
    this.__insertionAdapterOfExpenseDetail = new EntityInsertionAdapter<ExpenseDetail>(__db) {
      @Override
      public String createQuery() {
        // The column order here must match the bind indices below, from 1 task_expense_id to 10
        // is_sync. OR REPLACE means a save that clashes on a key replaces the stored row instead
        // of adding a copy.
        return "INSERT OR REPLACE INTO `expense_detail` (`task_expense_id`,`mobile_expense_id`,`technician_id`,`expense_amount`,`expense_category`,`expense_date`,`description`,`expense_category_id`,`is_edit_from_mobile`,`is_sync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExpenseDetail value) {
        stmt.bindLong(1, value.getTaskExpenseId());
        // Nullable strings get bindNull rather than a null passed to bindString; columns 5 and 7
        // follow the same pattern.
        if (value.getMobileExpenseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMobileExpenseId());
        }
        stmt.bindLong(3, value.getTechnicianId());
        stmt.bindDouble(4, value.getExpenseAmount());
        if (value.getExpenseCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExpenseCategory());
        }
        stmt.bindLong(6, value.getExpenseDate());
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        stmt.bindLong(8, value.getExpenseCategoryId());
        // Booleans are stored as 0/1 integers
        final int _tmp;
        // The reads below treat any nonzero value as true, and this bind only ever writes 0 or 1.
        _tmp = value.isEditFromMobile() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSync() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    // One UPDATE is shared by updateTaskExpenseId; acquire hands out the compiled statement and
    // release returns it for the next call.
    this.__preparedStmtOfUpdateTaskExpenseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Besides changing the id, this clears is_edit_from_mobile and sets is_sync, so the row
        // drops out of both getUnsyncedDetails and getEditedFromMobile. Parameter 1 is the new id
        // and parameter 2 is the old one.
        final String _query = "UPDATE expense_detail SET task_expense_id = ?, is_edit_from_mobile = 0, is_sync = 1 WHERE task_expense_id = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed: booleans are mapped to integers by hand, and every other field
   * is a primitive or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ExpenseDetail> getUnsyncedDetails() {
    // Picks rows with a negative id that are not marked synced. For example, id -2 with is_sync 0
    // is returned, but id -2 with is_sync 1, or id 7 with is_sync 0, is not.
    final String _sql = "SELECT * FROM expense_detail WHERE task_expense_id < 0 AND is_sync = 0";
    // The query takes no arguments. It is borrowed from Room's pool and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking read while a suspending transaction is open; the read runs on the
    // calling thread until every row is mapped.
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor up front, so the cursor stays open until the
    // finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException here, so a renamed column fails at the first read instead of
      // filling the wrong fields.
      final int _cursorIndexOfTaskExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_expense_id");
      final int _cursorIndexOfMobileExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_expense_id");
      final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_amount");
      final int _cursorIndexOfExpenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category");
      final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
      final int _cursorIndexOfEditFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edit_from_mobile");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      // The list is sized to the row count, so no match gives an empty list, never null.
      final List<ExpenseDetail> _result = new ArrayList<ExpenseDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseDetail _item;
        _item = new ExpenseDetail();
        final int _tmpTaskExpenseId;
        // Only the three string columns are checked for NULL; numeric columns are read straight
        // into primitives.
        _tmpTaskExpenseId = _cursor.getInt(_cursorIndexOfTaskExpenseId);
        _item.setTaskExpenseId(_tmpTaskExpenseId);
        final String _tmpMobileExpenseId;
        // A stored NULL sets the field to null, which replaces the empty-string default the new
        // ExpenseDetail started with.
        if (_cursor.isNull(_cursorIndexOfMobileExpenseId)) {
          _tmpMobileExpenseId = null;
        } else {
          _tmpMobileExpenseId = _cursor.getString(_cursorIndexOfMobileExpenseId);
        }
        _item.setMobileExpenseId(_tmpMobileExpenseId);
        final int _tmpTechnicianId;
        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
        _item.setTechnicianId(_tmpTechnicianId);
        final double _tmpExpenseAmount;
        _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
        _item.setExpenseAmount(_tmpExpenseAmount);
        final String _tmpExpenseCategory;
        if (_cursor.isNull(_cursorIndexOfExpenseCategory)) {
          _tmpExpenseCategory = null;
        } else {
          _tmpExpenseCategory = _cursor.getString(_cursorIndexOfExpenseCategory);
        }
        _item.setExpenseCategory(_tmpExpenseCategory);
        final long _tmpExpenseDate;
        _tmpExpenseDate = _cursor.getLong(_cursorIndexOfExpenseDate);
        _item.setExpenseDate(_tmpExpenseDate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpExpenseCategoryId;
        _tmpExpenseCategoryId = _cursor.getInt(_cursorIndexOfExpenseCategoryId);
        _item.setExpenseCategoryId(_tmpExpenseCategoryId);
        final boolean _tmpEditFromMobile;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEditFromMobile);
        // Any nonzero value reads as true: 1 and 2 both give true, and only 0 gives false.
        _tmpEditFromMobile = _tmp != 0;
        _item.setEditFromMobile(_tmpEditFromMobile);
        final boolean _tmpSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp_1 != 0;
        _item.setSync(_tmpSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the observing queries, this one-shot read returns its statement to the pool at
      // once.
      _statement.release();
    }
  }

  @Override
  public void updateTaskExpenseId(int oldId, int newId) {
    __db.assertNotSuspendingTransaction();
    // The new id binds to 1 and the old id to 2, matching SET then WHERE. For example, oldId -3
    // and newId 42 turn row -3 into row 42 with is_edit_from_mobile 0 and is_sync 1. If no row has
    // id -3, nothing changes and no error is raised.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaskExpenseId.acquire();
    _stmt.bindLong(1, newId);
    _stmt.bindLong(2, oldId);
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so callers cannot tell whether oldId matched
      // anything.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally after endTransaction, so the statement returns to the pool even
      // when the update throws.
      __preparedStmtOfUpdateTaskExpenseId.release(_stmt);
    }
  }

  @Override
  public LiveData<ExpenseDetail> observeDetail(int taskExpenseId) {
    // Only the first matching row is read, so one record per id is expected.
    final String _sql = "SELECT * FROM expense_detail WHERE task_expense_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and the LiveData keeps watching that same id for its whole life;
    // watching another id needs a new call.
    _statement.bindLong(_argIndex, taskExpenseId);
    // Any write to expense_detail reruns this, including writes to other rows, so observers may
    // get an unchanged record again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expense_detail"}, false, new Callable<ExpenseDetail>() {
      @Override
      public ExpenseDetail call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The index lookup and row mapping repeat those in getUnsyncedDetails; keep every copy
          // in step when the table gains a column.
          final int _cursorIndexOfTaskExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_expense_id");
          final int _cursorIndexOfMobileExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_expense_id");
          final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
          final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_amount");
          final int _cursorIndexOfExpenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category");
          final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_date");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
          final int _cursorIndexOfEditFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edit_from_mobile");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final ExpenseDetail _result;
          // With no matching row the result is null, not an empty record. Observers get null when
          // the id does not exist, when its row is deleted, and after updateTaskExpenseId moves
          // the row to a new id.
          if(_cursor.moveToFirst()) {
            _result = new ExpenseDetail();
            final int _tmpTaskExpenseId;
            _tmpTaskExpenseId = _cursor.getInt(_cursorIndexOfTaskExpenseId);
            _result.setTaskExpenseId(_tmpTaskExpenseId);
            final String _tmpMobileExpenseId;
            if (_cursor.isNull(_cursorIndexOfMobileExpenseId)) {
              _tmpMobileExpenseId = null;
            } else {
              _tmpMobileExpenseId = _cursor.getString(_cursorIndexOfMobileExpenseId);
            }
            _result.setMobileExpenseId(_tmpMobileExpenseId);
            final int _tmpTechnicianId;
            _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
            _result.setTechnicianId(_tmpTechnicianId);
            final double _tmpExpenseAmount;
            _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
            _result.setExpenseAmount(_tmpExpenseAmount);
            final String _tmpExpenseCategory;
            if (_cursor.isNull(_cursorIndexOfExpenseCategory)) {
              _tmpExpenseCategory = null;
            } else {
              _tmpExpenseCategory = _cursor.getString(_cursorIndexOfExpenseCategory);
            }
            _result.setExpenseCategory(_tmpExpenseCategory);
            final long _tmpExpenseDate;
            _tmpExpenseDate = _cursor.getLong(_cursorIndexOfExpenseDate);
            _result.setExpenseDate(_tmpExpenseDate);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final int _tmpExpenseCategoryId;
            _tmpExpenseCategoryId = _cursor.getInt(_cursorIndexOfExpenseCategoryId);
            _result.setExpenseCategoryId(_tmpExpenseCategoryId);
            final boolean _tmpEditFromMobile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEditFromMobile);
            _tmpEditFromMobile = _tmp != 0;
            _result.setEditFromMobile(_tmpEditFromMobile);
            final boolean _tmpSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_1 != 0;
            _result.setSync(_tmpSync);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused on every rerun, so it is released only when this callable
        // is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public void saveDetail(ExpenseDetail expenseDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Saving even one record runs in a transaction. The write commits at endTransaction, and if
      // insert throws it rolls back because setTransactionSuccessful is never reached.
      __insertionAdapterOfExpenseDetail.insert(expenseDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ExpenseDetail>> observeByDateRange(long startDate, long lastDate,
      int technicianId) {
    // Both bounds are inclusive, only the given technician's rows match, and rows come newest
    // first. With startDate 100 and lastDate 200, dates 100 and 200 are included and 201 is not.
    // If startDate is greater than lastDate, the list is empty.
    final String _sql = "SELECT * FROM expense_detail WHERE expense_date >= ? AND expense_date <= ? AND technician_id=? ORDER BY expense_date DESC";
    // The three placeholders are bound in SQL order: start date, last date, then technician id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, technicianId);
    // The bounds are fixed when this is called. Changes to expense_detail rerun the same range,
    // and a different range needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"expense_detail"}, false, new Callable<List<ExpenseDetail>>() {
      @Override
      public List<ExpenseDetail> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The mapping matches observeDetail, except that every row is read rather than only the
          // first.
          final int _cursorIndexOfTaskExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_expense_id");
          final int _cursorIndexOfMobileExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_expense_id");
          final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
          final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_amount");
          final int _cursorIndexOfExpenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category");
          final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_date");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
          final int _cursorIndexOfEditFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edit_from_mobile");
          final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          // When nothing falls in range, observers get an empty list, never null.
          final List<ExpenseDetail> _result = new ArrayList<ExpenseDetail>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseDetail _item;
            _item = new ExpenseDetail();
            final int _tmpTaskExpenseId;
            _tmpTaskExpenseId = _cursor.getInt(_cursorIndexOfTaskExpenseId);
            _item.setTaskExpenseId(_tmpTaskExpenseId);
            final String _tmpMobileExpenseId;
            if (_cursor.isNull(_cursorIndexOfMobileExpenseId)) {
              _tmpMobileExpenseId = null;
            } else {
              _tmpMobileExpenseId = _cursor.getString(_cursorIndexOfMobileExpenseId);
            }
            _item.setMobileExpenseId(_tmpMobileExpenseId);
            final int _tmpTechnicianId;
            _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
            _item.setTechnicianId(_tmpTechnicianId);
            final double _tmpExpenseAmount;
            _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
            _item.setExpenseAmount(_tmpExpenseAmount);
            final String _tmpExpenseCategory;
            if (_cursor.isNull(_cursorIndexOfExpenseCategory)) {
              _tmpExpenseCategory = null;
            } else {
              _tmpExpenseCategory = _cursor.getString(_cursorIndexOfExpenseCategory);
            }
            _item.setExpenseCategory(_tmpExpenseCategory);
            final long _tmpExpenseDate;
            _tmpExpenseDate = _cursor.getLong(_cursorIndexOfExpenseDate);
            _item.setExpenseDate(_tmpExpenseDate);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final int _tmpExpenseCategoryId;
            _tmpExpenseCategoryId = _cursor.getInt(_cursorIndexOfExpenseCategoryId);
            _item.setExpenseCategoryId(_tmpExpenseCategoryId);
            final boolean _tmpEditFromMobile;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEditFromMobile);
            _tmpEditFromMobile = _tmp != 0;
            _item.setEditFromMobile(_tmpEditFromMobile);
            final boolean _tmpSync;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
            _tmpSync = _tmp_1 != 0;
            _item.setSync(_tmpSync);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in observeDetail, the statement stays bound for reruns and is released only when the
        // callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<ExpenseDetail> getEditedFromMobile() {
    // Picks rows flagged as edited whose id is positive. Id 5 with the flag set is returned, while
    // id -4 with the flag set is not, and id 0 never matches this query or getUnsyncedDetails.
    final String _sql = "SELECT * FROM expense_detail WHERE is_edit_from_mobile = 1 AND task_expense_id > 0";
    // The query takes no arguments and is released in finally like the other one-shot read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups and the loop below copy getUnsyncedDetails line for line; any change to one
      // mapping must be made in every copy.
      final int _cursorIndexOfTaskExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_expense_id");
      final int _cursorIndexOfMobileExpenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_expense_id");
      final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
      final int _cursorIndexOfExpenseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_amount");
      final int _cursorIndexOfExpenseCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category");
      final int _cursorIndexOfExpenseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_date");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
      final int _cursorIndexOfEditFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_edit_from_mobile");
      final int _cursorIndexOfSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      // No match gives an empty list, not null.
      final List<ExpenseDetail> _result = new ArrayList<ExpenseDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseDetail _item;
        _item = new ExpenseDetail();
        final int _tmpTaskExpenseId;
        _tmpTaskExpenseId = _cursor.getInt(_cursorIndexOfTaskExpenseId);
        _item.setTaskExpenseId(_tmpTaskExpenseId);
        final String _tmpMobileExpenseId;
        if (_cursor.isNull(_cursorIndexOfMobileExpenseId)) {
          _tmpMobileExpenseId = null;
        } else {
          _tmpMobileExpenseId = _cursor.getString(_cursorIndexOfMobileExpenseId);
        }
        _item.setMobileExpenseId(_tmpMobileExpenseId);
        final int _tmpTechnicianId;
        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
        _item.setTechnicianId(_tmpTechnicianId);
        final double _tmpExpenseAmount;
        _tmpExpenseAmount = _cursor.getDouble(_cursorIndexOfExpenseAmount);
        _item.setExpenseAmount(_tmpExpenseAmount);
        final String _tmpExpenseCategory;
        if (_cursor.isNull(_cursorIndexOfExpenseCategory)) {
          _tmpExpenseCategory = null;
        } else {
          _tmpExpenseCategory = _cursor.getString(_cursorIndexOfExpenseCategory);
        }
        _item.setExpenseCategory(_tmpExpenseCategory);
        final long _tmpExpenseDate;
        _tmpExpenseDate = _cursor.getLong(_cursorIndexOfExpenseDate);
        _item.setExpenseDate(_tmpExpenseDate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final int _tmpExpenseCategoryId;
        _tmpExpenseCategoryId = _cursor.getInt(_cursorIndexOfExpenseCategoryId);
        _item.setExpenseCategoryId(_tmpExpenseCategoryId);
        final boolean _tmpEditFromMobile;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEditFromMobile);
        _tmpEditFromMobile = _tmp != 0;
        _item.setEditFromMobile(_tmpEditFromMobile);
        final boolean _tmpSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSync);
        _tmpSync = _tmp_1 != 0;
        _item.setSync(_tmpSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is returned to the pool after the cursor closes, whether mapping finished or
      // threw.
      _statement.release();
    }
  }

  @Override
  public List<Long> saveAllDetails(ArrayList<ExpenseDetail> expenseDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch is written in one transaction, returning one row id per input in input
      // order. If any insert throws, endTransaction rolls back every row of the batch and the
      // exception propagates.
      List<Long> _result=__insertionAdapterOfExpenseDetail.insertAndReturnIdsList(expenseDetail);
      __db.setTransactionSuccessful();
      // The list is returned from inside try, but the commit itself happens in the finally block
      // through endTransaction.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
