package app.expense;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import w0.k_2;
import w0.o_2;
import w0.q_2;
import y0.b_2;
import y0.c_2;
import z0.f_2;

public final class ExpenseDetailDaoImpl implements ExpenseDetailDao {
  private final r_2 __db;

  private final k_2<ExpenseDetail> __insertionAdapterOfExpenseDetail;

  private final q_2 __updateAdapterOfExpenseDetail;

  public ExpenseDetailDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseDetail = new k_2<ExpenseDetail>(__db) {
      @Override
      public String d() {
        // A clash on a unique key replaces the existing row, so saving a detail with an existing
        // id overwrites it. The ten placeholders map in order to the ten columns listed.
        return "INSERT OR REPLACE INTO `expense_detail` (`task_expense_id`,`mobile_expense_id`,`technician_id`,`expense_amount`,`expense_category`,`expense_date`,`description`,`expense_category_id`,`is_edit_from_mobile`,`is_sync`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, ExpenseDetail value) {
        // Indexes must match the column order in the SQL above. Moving a column there means
        // renumbering every bind below.
        stmt.C(1, value.getTaskExpenseId());
        // A null mobile id is bound as SQL NULL rather than the field's empty-string default.
        if (value.getMobileExpenseId() == null) {
          stmt.X(2);
        } else {
          stmt.m(2, value.getMobileExpenseId());
        }
        stmt.C(3, value.getTechnicianId());
        stmt.u(4, value.getExpenseAmount());
        if (value.getExpenseCategory() == null) {
          stmt.X(5);
        } else {
          stmt.m(5, value.getExpenseCategory());
        }
        // The long date goes into an integer slot, so no precision is lost.
        stmt.C(6, value.getExpenseDate());
        if (value.getDescription() == null) {
          stmt.X(7);
        } else {
          stmt.m(7, value.getDescription());
        }
        stmt.C(8, value.getExpenseCategoryId());
        // Booleans are stored as 0/1 integers
        final int _tmp;
        _tmp = value.isEditFromMobile() ? 1 : 0;
        stmt.C(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSync() ? 1 : 0;
        stmt.C(10, _tmp_1);
      }
    };
    this.__updateAdapterOfExpenseDetail = new q_2(__db) {
      @Override
      public String d() {
        // SET and WHERE use separate placeholders. Setting is_edit_from_mobile to 0 and is_sync to
        // 1 takes the row out of both getUnsyncedDetails and getEditedFromMobile. If no row has
        // the old id, nothing changes.
        final String _query = "UPDATE expense_detail SET task_expense_id = ?, is_edit_from_mobile = 0, is_sync = 1 WHERE task_expense_id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ExpenseDetail> getUnsyncedDetails() {
    // Both conditions are needed. A row with id 0 matches neither this query nor
    // getEditedFromMobile, which requires an id above 0.
    final String _sql = "SELECT * FROM expense_detail WHERE task_expense_id < 0 AND is_sync = 0";
    final o_2 _statement = o_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Indexes are looked up by name, so the column order of SELECT * does not matter.
      final int _cursorIndexOfTaskExpenseId = b_2.e(_cursor, "task_expense_id");
      final int _cursorIndexOfMobileExpenseId = b_2.e(_cursor, "mobile_expense_id");
      final int _cursorIndexOfTechnicianId = b_2.e(_cursor, "technician_id");
      final int _cursorIndexOfExpenseAmount = b_2.e(_cursor, "expense_amount");
      final int _cursorIndexOfExpenseCategory = b_2.e(_cursor, "expense_category");
      final int _cursorIndexOfExpenseDate = b_2.e(_cursor, "expense_date");
      final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
      final int _cursorIndexOfExpenseCategoryId = b_2.e(_cursor, "expense_category_id");
      final int _cursorIndexOfEditFromMobile = b_2.e(_cursor, "is_edit_from_mobile");
      final int _cursorIndexOfSync = b_2.e(_cursor, "is_sync");
      final List<ExpenseDetail> _result = new ArrayList<ExpenseDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ExpenseDetail _item;
        _item = new ExpenseDetail();
        final int _tmpTaskExpenseId;
        _tmpTaskExpenseId = _cursor.getInt(_cursorIndexOfTaskExpenseId);
        _item.setTaskExpenseId(_tmpTaskExpenseId);
        final String _tmpMobileExpenseId;
        // A NULL column stays null here; the field's empty-string default is overwritten.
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
        // Any non-zero stored value reads as true.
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
      // This one-shot query has no callable holding the statement, so both the cursor and the
      // statement are finished with here. Both steps run even if reading a row throws.
      _cursor.close();
      _statement.z();
    }
  }

  @Override
  public void updateTaskExpenseId(int oldId, int newId) {
    __db.d();
    final f_2 _stmt = __updateAdapterOfExpenseDetail.a();
    // Placeholder 1 is the new id in SET and 2 is the old id in WHERE. For example, oldId -3 and
    // newId 57 turn the row keyed -3 into 57, marked synced. Swapping the binds would re-key the
    // wrong row.
    _stmt.C(1, newId);
    _stmt.C(2, oldId);
    __db.e();
    try {
      _stmt.p();
      __db.B();
    } finally {
      // Both closing steps run whether or not the update threw.
      __db.j();
      __updateAdapterOfExpenseDetail.f(_stmt);
    }
  }

  @Override
  public LiveData<ExpenseDetail> observeDetail(int taskExpenseId) {
    final String _sql = "SELECT * FROM expense_detail WHERE task_expense_id = ?";
    final o_2 _statement = o_2.g(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here, and every later run of call() queries that same id.
    _statement.C(_argIndex, taskExpenseId);
    return __db.l().e(new String[]{"expense_detail"}, false, new Callable<ExpenseDetail>() {
      @Override
      public ExpenseDetail call() {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskExpenseId = b_2.e(_cursor, "task_expense_id");
          final int _cursorIndexOfMobileExpenseId = b_2.e(_cursor, "mobile_expense_id");
          final int _cursorIndexOfTechnicianId = b_2.e(_cursor, "technician_id");
          final int _cursorIndexOfExpenseAmount = b_2.e(_cursor, "expense_amount");
          final int _cursorIndexOfExpenseCategory = b_2.e(_cursor, "expense_category");
          final int _cursorIndexOfExpenseDate = b_2.e(_cursor, "expense_date");
          final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
          final int _cursorIndexOfExpenseCategoryId = b_2.e(_cursor, "expense_category_id");
          final int _cursorIndexOfEditFromMobile = b_2.e(_cursor, "is_edit_from_mobile");
          final int _cursorIndexOfSync = b_2.e(_cursor, "is_sync");
          final ExpenseDetail _result;
          // Only the first matching row is read. When no row matches, the emitted value is null,
          // so observers must handle null.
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
        // Deferred to finalize because call() may run many times over the life of the LiveData.
        _statement.z();
      }
    });
  }

  @Override
  public void saveDetail(ExpenseDetail expenseDetail) {
    __db.d();
    __db.e();
    try {
      // Replaces any existing row that clashes on a unique key.
      __insertionAdapterOfExpenseDetail.i(expenseDetail);
      __db.B();
    } finally {
      __db.j();
    }
  }

  @Override
  public LiveData<List<ExpenseDetail>> observeByDateRange(long startDate, long lastDate,
      int technicianId) {
    // Both ends are inclusive. With start 1000 and last 2000, rows dated exactly 1000 and 2000 are
    // included. A start after the last date yields an empty list.
    final String _sql = "SELECT * FROM expense_detail WHERE expense_date >= ? AND expense_date <= ? AND technician_id=? ORDER BY expense_date DESC";
    final o_2 _statement = o_2.g(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the placeholders: start date, last date, then technician id.
    _statement.C(_argIndex, startDate);
    _argIndex = 2;
    _statement.C(_argIndex, lastDate);
    _argIndex = 3;
    _statement.C(_argIndex, technicianId);
    return __db.l().e(new String[]{"expense_detail"}, false, new Callable<List<ExpenseDetail>>() {
      @Override
      public List<ExpenseDetail> call() {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskExpenseId = b_2.e(_cursor, "task_expense_id");
          final int _cursorIndexOfMobileExpenseId = b_2.e(_cursor, "mobile_expense_id");
          final int _cursorIndexOfTechnicianId = b_2.e(_cursor, "technician_id");
          final int _cursorIndexOfExpenseAmount = b_2.e(_cursor, "expense_amount");
          final int _cursorIndexOfExpenseCategory = b_2.e(_cursor, "expense_category");
          final int _cursorIndexOfExpenseDate = b_2.e(_cursor, "expense_date");
          final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
          final int _cursorIndexOfExpenseCategoryId = b_2.e(_cursor, "expense_category_id");
          final int _cursorIndexOfEditFromMobile = b_2.e(_cursor, "is_edit_from_mobile");
          final int _cursorIndexOfSync = b_2.e(_cursor, "is_sync");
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
        _statement.z();
      }
    });
  }

  @Override
  public List<ExpenseDetail> getEditedFromMobile() {
    // Only rows that already have a server id (above 0) and were edited locally. Negative-id rows
    // are left to getUnsyncedDetails.
    final String _sql = "SELECT * FROM expense_detail WHERE is_edit_from_mobile = 1 AND task_expense_id > 0";
    final o_2 _statement = o_2.g(_sql, 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTaskExpenseId = b_2.e(_cursor, "task_expense_id");
      final int _cursorIndexOfMobileExpenseId = b_2.e(_cursor, "mobile_expense_id");
      final int _cursorIndexOfTechnicianId = b_2.e(_cursor, "technician_id");
      final int _cursorIndexOfExpenseAmount = b_2.e(_cursor, "expense_amount");
      final int _cursorIndexOfExpenseCategory = b_2.e(_cursor, "expense_category");
      final int _cursorIndexOfExpenseDate = b_2.e(_cursor, "expense_date");
      final int _cursorIndexOfDescription = b_2.e(_cursor, "description");
      final int _cursorIndexOfExpenseCategoryId = b_2.e(_cursor, "expense_category_id");
      final int _cursorIndexOfEditFromMobile = b_2.e(_cursor, "is_edit_from_mobile");
      final int _cursorIndexOfSync = b_2.e(_cursor, "is_sync");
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
      _statement.z();
    }
  }

  @Override
  public List<Long> saveAllDetails(ArrayList<ExpenseDetail> expenseDetail) {
    __db.d();
    __db.e();
    try {
      // The result is produced inside the try, and the finally step still runs before it is
      // returned.
      List<Long> _result=__insertionAdapterOfExpenseDetail.k(expenseDetail);
      __db.B();
      return _result;
    } finally {
      __db.j();
    }
  }
}
