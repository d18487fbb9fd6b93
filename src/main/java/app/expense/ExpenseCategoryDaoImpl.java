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

public final class ExpenseCategoryDaoImpl implements ExpenseCategoryDao {
  private final r_2 __db;

  private final k_2<ExpenseCategory> __insertionAdapterOfExpenseCategory;

  private final q_2 __preparedStmtOfDeleteAll;

  public ExpenseCategoryDaoImpl(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpenseCategory = new k_2<ExpenseCategory>(__db) {
      @Override
      public String d() {
        // A row that clashes on a unique key is replaced, not rejected, so re-inserting a category
        // overwrites it.
        return "INSERT OR REPLACE INTO `expense_category` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void g(f_2 stmt, ExpenseCategory value) {
        // Placeholder indexes follow the column order in the SQL above: 1 is id, 2 is name.
        stmt.C(1, value.getId());
        // A null name is stored as SQL NULL and read back as null.
        if (value.getName() == null) {
          stmt.X(2);
        } else {
          stmt.m(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new q_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM expense_category";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<ExpenseCategory>> observeAll() {
    final String _sql = "SELECT * FROM expense_category";
    final o_2 _statement = o_2.g(_sql, 0);
    // The table list names what this query reads; keep it in step with the SQL if the query
    // changes.
    return __db.l().e(new String[]{"expense_category"}, false, new Callable<List<ExpenseCategory>>() {
      @Override
      public List<ExpenseCategory> call() {
        // Every run of call() reuses the same captured statement, so it must stay usable until the
        // callable itself is collected.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          // Presized to the row count; no rows gives an empty list, never null.
          final List<ExpenseCategory> _result = new ArrayList<ExpenseCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseCategory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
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
        _statement.z();
      }
    });
  }

  @Override
  public void insertAll(ArrayList<ExpenseCategory> expenseCategories) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfExpenseCategory.h(expenseCategories);
      __db.B();
    } finally {
      __db.j();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.p();
      __db.B();
    } finally {
      // Runs whether or not the delete threw, so the statement is always handed back.
      __db.j();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }
}
