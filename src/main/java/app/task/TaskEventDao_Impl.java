/*
 * Implements TaskEventDao on a Room database, mapping TaskEvent to the task_event table with
 * columns id, task_id, event_type, event_time and is_sync. Writes use statements set up once in
 * the constructor, and each runs in its own transaction that is ended in finally, so a failure
 * before setTransactionSuccessful rolls back. Reads bind their arguments to a pooled
 * RoomSQLiteQuery, copy each cursor row into a new TaskEvent, and then close the cursor and
 * release the query. Every method first asserts it is not inside a suspending transaction.
 */
package app.task;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskEventDao_Impl implements TaskEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TaskEvent> __insertionAdapterOfTaskEvent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTaskId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEventsByTask;

  private final SharedSQLiteStatement __preparedStmtOfMarkEventsSynced;

  public TaskEventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEvent = new EntityInsertionAdapter<TaskEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns a new key. With OR
        // REPLACE, any other id overwrites the row that has it. For example, an event with id 0 is
        // added fresh, while one with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `task_event` (`id`,`task_id`,`event_type`,`event_time`,`is_sync`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TaskEvent entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTaskId());
        statement.bindLong(3, entity.getEventType());
        statement.bindLong(4, entity.getEventTime());
        // The boolean is stored as 1 for synced and 0 for unsynced.
        final int _tmp = entity.isSync() ? 1 : 0;
        statement.bindLong(5, _tmp);
      }
    };
    // Moves events between tasks: the first argument is the new task_id, the second is the task_id
    // to match.
    this.__preparedStmtOfUpdateTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task_event SET task_id = ? WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventsByTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_event WHERE task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkEventsSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task_event SET is_sync = 1 WHERE task_id = ?";
        return _query;
      }
    };
  }

  // Returns no type converters, since every column maps directly to an int, long or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertEvent(final TaskEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new or replacing row.
      final long _result = __insertionAdapterOfTaskEvent.insertAndReturnId(event);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TaskEvent> getEventsByTask(final int taskId) {
    final String _sql = "SELECT * FROM task_event WHERE task_id = ? ORDER BY event_time ASC";
    // The second argument is the number of bind parameters, one here. The query is returned to
    // Room's pool by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, taskId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not first copied into memory, and null means no cancellation
    // signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of producing wrong values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      // The list is presized to the row count. When no rows match, an empty list is returned,
      // never null.
      final List<TaskEvent> _result = new ArrayList<TaskEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEvent _item;
        _item = new TaskEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final long _tmpEventTime;
        _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        _item.setEventTime(_tmpEventTime);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        // Any nonzero stored value reads as synced.
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEventsByTask(final int taskId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and must be given back. The finally block releases it
    // after the transaction ends, even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventsByTask.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventsByTask.release(_stmt);
    }
  }

  @Override
  public void markEventsSynced(final int taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkEventsSynced.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, taskId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkEventsSynced.release(_stmt);
    }
  }

  @Override
  public List<TaskEvent> getUnsyncedEvents() {
    // Returns only unsynced events whose task_id is positive, ordered by task_id. Rows with
    // task_id 0 or below are left out, and the query sets no order among events of the same task.
    final String _sql = "SELECT * FROM task_event WHERE is_sync = 0 AND task_id > 0 ORDER BY task_id";
    // Takes no bind parameters, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "event_type");
      final int _cursorIndexOfEventTime = CursorUtil.getColumnIndexOrThrow(_cursor, "event_time");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final List<TaskEvent> _result = new ArrayList<TaskEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskEvent _item;
        _item = new TaskEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpTaskId;
        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final int _tmpEventType;
        _tmpEventType = _cursor.getInt(_cursorIndexOfEventType);
        _item.setEventType(_tmpEventType);
        final long _tmpEventTime;
        _tmpEventTime = _cursor.getLong(_cursorIndexOfEventTime);
        _item.setEventTime(_tmpEventTime);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
