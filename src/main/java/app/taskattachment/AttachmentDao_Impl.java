/*
 * Runs the attachment SQL against a RoomDatabase. Writes go through adapters and shared statements
 * built once in the constructor, and each write runs inside its own transaction. One-shot reads
 * acquire a pooled query, walk a cursor into new TaskAttachment objects and release both in
 * finally. The two observe methods hand a callable to the invalidation tracker, so their list is
 * re-read after every change to task_attachment. Soft deletion only sets is_delete_from_mobile and
 * leaves the row for the sync queries to find, while delete and deleteById remove rows outright.
 */
package app.taskattachment;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * AttachmentDao over the task_attachment table of the given RoomDatabase. Three write statements
 * bind all twelve columns, and every read maps all twelve columns into a TaskAttachment the same
 * way. A change to the table's columns has to reach each of those places.
 */
public final class AttachmentDao_Impl implements AttachmentDao {
  /**
   * Shared by every method. Each write opens and ends its own transaction on it, and the observe
   * methods also use its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns of one object to the INSERT OR REPLACE statement built in the
   * constructor.
   */
  private final EntityInsertionAdapter<TaskAttachment> __insertionAdapterOfTaskAttachment;

  /**
   * Reads only getAttachmentId() from each object it deletes.
   */
  private final EntityDeletionOrUpdateAdapter<TaskAttachment> __deletionAdapterOfTaskAttachment;

  /**
   * Binds thirteen values: the twelve new column values, plus the attachment_id that finds the
   * row.
   */
  private final EntityDeletionOrUpdateAdapter<TaskAttachment> __updateAdapterOfTaskAttachment;

  /**
   * Sets is_sync to 1 for one attachment_id and touches no other column.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetSynced;

  /**
   * Used by markDeleted. It sets the soft-delete flag and leaves is_sync as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDeleted;

  /**
   * Used by deleteById. Its IN list holds a single placeholder.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Used by updateIdFrom. It rewrites id_from on every row that holds the old value, not on just
   * one row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIdFrom;

  /**
   * Each adapter and prepared statement is created once here, from fixed SQL, and held in a final
   * field.
   */
  public AttachmentDao_Impl(RoomDatabase __db) {
    // Stored first, because every adapter and statement below is built against this same database.
    this.__db = __db;
    this.__insertionAdapterOfTaskAttachment = new EntityInsertionAdapter<TaskAttachment>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a conflict with an existing row on a unique or primary key
        // deletes the old row and inserts this one. Re-inserting an attachment therefore
        // overwrites every column instead of failing. The twelve placeholders follow the column
        // list, and the binding indices in bind below must keep the same order.
        return "INSERT OR REPLACE INTO `task_attachment` (`attachment_id`,`attachment_path`,`attachment_type`,`from_type`,`lat`,`lng`,`createdtime`,`duration`,`is_sync`,`is_delete_from_mobile`,`taskeye_attachments_id`,`id_from`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Indices 1 to 12 follow the column list of the INSERT. If two lines were swapped and both
      // columns take the same SQL type, values would be stored in the wrong columns with no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, TaskAttachment value) {
        // Nullable text columns take the bindNull branch when the value is null. The int, double
        // and long fields are bound directly and have no null case.
        if (value.getAttachmentId() == null) {
          // Index 1 is attachment_id, the key that the delete and update adapters and every by-id
          // statement match on.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttachmentId());
        }
        if (value.getAttachmentPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttachmentPath());
        }
        // attachment_type and from_type are ints widened to long, so every int value fits.
        stmt.bindLong(3, value.getAttachmentType());
        stmt.bindLong(4, value.getFromType());
        // Coordinates are bound as doubles, so this path can never store NULL for them. Whatever
        // the object holds is written.
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLng());
        stmt.bindLong(7, value.getCreatedTime());
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          // duration is stored as text, so it is written and read back unchanged as a String.
          stmt.bindString(8, value.getDuration());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp = value.isSync() ? 1 : 0;
        // For example, isSync() true writes 1 and false writes 0. The reads below turn any
        // non-zero value back into true.
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isDeleteFromMobile() ? 1 : 0;
        // The flag is written from the object. Inserting an object whose flag is true therefore
        // hides it from both observe queries at once.
        stmt.bindLong(10, _tmp_1);
        if (value.getTaskeyeAttachmentsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskeyeAttachmentsId());
        }
        // id_from is the owner key that findByIdFrom, the observe queries and updateIdFrom match
        // on. A null here leaves the row unreachable by those id_from = ? queries, because SQL
        // equality with NULL is never true.
        if (value.getIdFrom() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIdFrom());
        }
      }
    };
    // Deletion matches on attachment_id alone. No other field of the passed objects is read.
    this.__deletionAdapterOfTaskAttachment = new EntityDeletionOrUpdateAdapter<TaskAttachment>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `task_attachment` WHERE `attachment_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskAttachment value) {
        // A null id binds NULL, and attachment_id = NULL matches no row, so such an object deletes
        // nothing.
        if (value.getAttachmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttachmentId());
        }
      }
    };
    // Builds the full-row update used by update().
    this.__updateAdapterOfTaskAttachment = new EntityDeletionOrUpdateAdapter<TaskAttachment>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint violation aborts this statement instead of replacing a row.
        // The row is found by attachment_id. Index 1 of the SET list and index 13 of the WHERE
        // clause both come from getAttachmentId(), so the matched row keeps its id, and an object
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `task_attachment` SET `attachment_id` = ?,`attachment_path` = ?,`attachment_type` = ?,`from_type` = ?,`lat` = ?,`lng` = ?,`createdtime` = ?,`duration` = ?,`is_sync` = ?,`is_delete_from_mobile` = ?,`taskeye_attachments_id` = ?,`id_from` = ? WHERE `attachment_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskAttachment value) {
        // Indices 1 to 12 repeat the insert binding order exactly, so the two blocks must change
        // together.
        if (value.getAttachmentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAttachmentId());
        }
        if (value.getAttachmentPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAttachmentPath());
        }
        stmt.bindLong(3, value.getAttachmentType());
        stmt.bindLong(4, value.getFromType());
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLng());
        stmt.bindLong(7, value.getCreatedTime());
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDuration());
        }
        // Every column is overwritten, flags included. An object loaded earlier and updated later
        // therefore writes its old is_sync and is_delete_from_mobile values over any change made
        // in between, such as one from markDeleted.
        final int _tmp = value.isSync() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isDeleteFromMobile() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getTaskeyeAttachmentsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTaskeyeAttachmentsId());
        }
        if (value.getIdFrom() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIdFrom());
        }
        // WHERE clause key
        if (value.getAttachmentId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAttachmentId());
        }
      }
    };
    // A SharedSQLiteStatement hands out one compiled statement for reuse. It has to be given back
    // through release after each use, which the write methods below do in finally.
    this.__preparedStmtOfSetSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task_attachment SET is_sync = 1 WHERE attachment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task_attachment SET is_delete_from_mobile = 1 WHERE attachment_id = ?";
        return _query;
      }
    };
    // IN (?) with a single placeholder behaves like attachment_id = ?.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_attachment WHERE attachment_id IN (?)";
        return _query;
      }
    };
    // Placeholder 1 takes the new owner id and placeholder 2 the old one, matching the bind order
    // in updateIdFrom.
    this.__preparedStmtOfUpdateIdFrom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE task_attachment SET id_from = ? WHERE id_from = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an immutable empty list, so callers cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is mapped through a String, int, long, double or boolean
    // accessor, with no converter class involved.
    return Collections.emptyList();
  }

  /**
   * Inserts one attachment, or overwrites the existing row under the INSERT OR REPLACE rule above.
   */
  @Override
  public Long insert(final TaskAttachment attachment) {
    // The check comes before beginTransaction, so if it fails, no transaction is left open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned Long is the rowid SQLite reports for the written row. It is not the
      // attachment_id.
      final Long _result = __insertionAdapterOfTaskAttachment.insertAndReturnId(attachment);
      // Marking the transaction successful before endTransaction is what commits it. If the
      // adapter throws, this line is skipped and endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed attachment by its id inside one transaction. Either every delete commits
   * or, if one throws, none does. An empty list runs no statement and commits an empty
   * transaction.
   */
  @Override
  public void delete(final ArrayList<TaskAttachment> attachments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the DELETE once per element, in list order. An id that
      // matches no row simply deletes nothing.
      __deletionAdapterOfTaskAttachment.handleMultiple(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites all twelve columns of the row whose attachment_id equals that of attachment.
   */
  @Override
  public void update(final TaskAttachment attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is discarded, so the caller cannot tell whether attachment_id
      // matched a row. An object that matches no row is not inserted either.
      __updateAdapterOfTaskAttachment.handle(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every row for taskId, including rows flagged is_delete_from_mobile.
   */
  @Override
  public List<TaskAttachment> findByIdFrom(final String taskId) {
    // The 1 passed with the SQL matches its single placeholder. Each query below passes the count
    // of its own placeholders: 2, 0 or 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE id_from = ?", 1);
    // Placeholder indices start at 1.
    int _argIndex = 1;
    // A null taskId binds NULL. Because id_from = NULL is never true in SQL, the result is an
    // empty list, not the rows whose id_from is null.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place rather than copied, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the order in which SELECT
      // * returns them.
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
      // The list is presized from the row count. A query that matches nothing returns an empty
      // list.
      final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once. The query has no
      // ORDER BY, so that order is whatever SQLite returns and is not fixed.
      while(_cursor.moveToNext()) {
        final TaskAttachment _item;
        // A new object is built for each row, so list elements share nothing.
        _item = new TaskAttachment();
        final String _tmpAttachmentId;
        // Each nullable text column is checked with isNull first, so a stored NULL explicitly
        // becomes Java null.
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAttachmentPath;
        if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
          _tmpAttachmentPath = null;
        } else {
          _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
        }
        _item.setAttachmentPath(_tmpAttachmentPath);
        final int _tmpAttachmentType;
        // attachment_type, from_type, lat, lng and createdtime are read with no null check. This
        // matches the writers above, which always bind a primitive value for them.
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        _item.setFromType(_tmpFromType);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        // createdtime comes back as the full long, the same 64-bit value that bind wrote.
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        // Any non-zero value reads back as true, not only 1.
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        final boolean _tmpIsDeleteFromMobile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
        _tmpIsDeleteFromMobile = _tmp_1 != 0;
        _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
        final String _tmpTaskeyeAttachmentsId;
        if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
          _tmpTaskeyeAttachmentsId = null;
        } else {
          _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
        }
        _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
        final String _tmpIdFrom;
        if (_cursor.isNull(_cursorIndexOfIdFrom)) {
          _tmpIdFrom = null;
        } else {
          _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
        }
        // id_from is read back even though the WHERE clause already fixed it, so every item
        // carries its owner id.
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      // The list is a plain ArrayList that the caller owns. It is not live and does not change
      // with later writes.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled query is returned
      // only after its results are no longer read. Both steps run even if mapping throws.
      _cursor.close();
      // After release, the RoomSQLiteQuery may be handed to another caller, so it is not touched
      // again.
      _statement.release();
    }
  }

  /**
   * Like findByIdFrom, narrowed to one attachment_type. Rows flagged is_delete_from_mobile are
   * still included, unlike in observeByTypeAndIdFrom.
   */
  @Override
  public List<TaskAttachment> findByIdFromAndType(final String taskId, final int type) {
    // Two placeholders: the owner id, then attachment_type. A null taskId matches nothing, as in
    // findByIdFrom.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE id_from = ? AND attachment_type = ?", 2);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    // type is bound as a long. An attachment_type with no stored rows yields an empty list.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
      // From here down, the mapping is the same twelve-column copy used in every read. A column
      // added to the table needs an index lookup and a setter line in each of them.
      final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskAttachment _item;
        _item = new TaskAttachment();
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAttachmentPath;
        if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
          _tmpAttachmentPath = null;
        } else {
          _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
        }
        _item.setAttachmentPath(_tmpAttachmentPath);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        _item.setFromType(_tmpFromType);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        final boolean _tmpIsDeleteFromMobile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
        _tmpIsDeleteFromMobile = _tmp_1 != 0;
        _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
        final String _tmpTaskeyeAttachmentsId;
        if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
          _tmpTaskeyeAttachmentsId = null;
        } else {
          _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
        }
        _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
        final String _tmpIdFrom;
        if (_cursor.isNull(_cursorIndexOfIdFrom)) {
          _tmpIdFrom = null;
        } else {
          _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
        }
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows with from_type 1 whose is_sync is still 0.
   */
  @Override
  public List<TaskAttachment> findUnsyncedFromMobile() {
    // No arguments: from_type and is_sync are literals in the SQL, so the count given to acquire
    // is 0 and nothing is bound before the query runs. is_delete_from_mobile is not filtered, so a
    // flagged, unsynced from_type 1 row appears here as well as in findDeletedFromMobile.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE from_type = 1 AND is_sync = 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
      // For example, rows with (from_type 1, is_sync 0), (1, 1) and (0, 0) give a one-element list
      // holding the first row.
      final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskAttachment _item;
        _item = new TaskAttachment();
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAttachmentPath;
        if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
          _tmpAttachmentPath = null;
        } else {
          _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
        }
        _item.setAttachmentPath(_tmpAttachmentPath);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        _item.setFromType(_tmpFromType);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        // Every row returned here reads back with isSync false, because the WHERE clause requires
        // is_sync = 0.
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        final boolean _tmpIsDeleteFromMobile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
        _tmpIsDeleteFromMobile = _tmp_1 != 0;
        _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
        final String _tmpTaskeyeAttachmentsId;
        if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
          _tmpTaskeyeAttachmentsId = null;
        } else {
          _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
        }
        _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
        final String _tmpIdFrom;
        if (_cursor.isNull(_cursorIndexOfIdFrom)) {
          _tmpIdFrom = null;
        } else {
          _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
        }
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      // Rows inserted after the query ran are not in this list. A later call picks them up.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Picks up rows that are not yet synced and whose from_type is anything but 1, including values
   * other than 0.
   */
  @Override
  public List<TaskAttachment> findUnsyncedFromServer() {
    // from_type != 1 is not true for a NULL from_type, but the writers in this class always bind
    // an int, so that case does not arise through them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE from_type != 1 AND is_sync = 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
      // For example, rows with from_type 0, 1 and 2, all with is_sync 0, give the rows with 0 and
      // 2.
      final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskAttachment _item;
        _item = new TaskAttachment();
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAttachmentPath;
        if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
          _tmpAttachmentPath = null;
        } else {
          _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
        }
        _item.setAttachmentPath(_tmpAttachmentPath);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        _item.setFromType(_tmpFromType);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        final boolean _tmpIsDeleteFromMobile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
        _tmpIsDeleteFromMobile = _tmp_1 != 0;
        _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
        final String _tmpTaskeyeAttachmentsId;
        if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
          _tmpTaskeyeAttachmentsId = null;
        } else {
          _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
        }
        _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
        final String _tmpIdFrom;
        if (_cursor.isNull(_cursorIndexOfIdFrom)) {
          _tmpIdFrom = null;
        } else {
          _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
        }
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rows with from_type 1 that carry the deletion flag. is_sync is not checked, so synced and
   * unsynced rows both appear.
   */
  @Override
  public List<TaskAttachment> findDeletedFromMobile() {
    // is_delete_from_mobile = 1 matches the stored value 1. markDeleted writes 1, and an object
    // inserted with the flag true also stores 1, so rows from both paths appear.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE from_type = 1 AND is_delete_from_mobile = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
      final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskAttachment _item;
        _item = new TaskAttachment();
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAttachmentPath;
        if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
          _tmpAttachmentPath = null;
        } else {
          _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
        }
        _item.setAttachmentPath(_tmpAttachmentPath);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        _item.setFromType(_tmpFromType);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        final boolean _tmpIsDeleteFromMobile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
        // Always true for rows from this query, because the WHERE clause requires the flag.
        _tmpIsDeleteFromMobile = _tmp_1 != 0;
        _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
        final String _tmpTaskeyeAttachmentsId;
        if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
          _tmpTaskeyeAttachmentsId = null;
        } else {
          _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
        }
        _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
        final String _tmpIdFrom;
        if (_cursor.isNull(_cursorIndexOfIdFrom)) {
          _tmpIdFrom = null;
        } else {
          _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
        }
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Only from_type 0 counts here. findUnsyncedFromServer takes every from_type other than 1, so a
   * row with any third from_type value shows up there but never here.
   */
  @Override
  public List<TaskAttachment> findDeletedFromServer() {
    // For example, flagged rows with from_type 0, 1 and 2 yield only the first. The from_type 1
    // row belongs to findDeletedFromMobile, and the from_type 2 row to neither query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE from_type = 0 AND is_delete_from_mobile = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
      final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskAttachment _item;
        _item = new TaskAttachment();
        final String _tmpAttachmentId;
        if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
          _tmpAttachmentId = null;
        } else {
          _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
        }
        _item.setAttachmentId(_tmpAttachmentId);
        final String _tmpAttachmentPath;
        if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
          _tmpAttachmentPath = null;
        } else {
          _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
        }
        _item.setAttachmentPath(_tmpAttachmentPath);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFromType;
        _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
        _item.setFromType(_tmpFromType);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLng;
        _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
        _item.setLng(_tmpLng);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        final boolean _tmpIsSync;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp != 0;
        _item.setSync(_tmpIsSync);
        final boolean _tmpIsDeleteFromMobile;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
        _tmpIsDeleteFromMobile = _tmp_1 != 0;
        _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
        final String _tmpTaskeyeAttachmentsId;
        if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
          _tmpTaskeyeAttachmentsId = null;
        } else {
          _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
        }
        _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
        final String _tmpIdFrom;
        if (_cursor.isNull(_cursorIndexOfIdFrom)) {
          _tmpIdFrom = null;
        } else {
          _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
        }
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Live list for one task and attachment_type that leaves out rows flagged by markDeleted,
   * although those rows remain in the table.
   */
  @Override
  public LiveData<List<TaskAttachment>> observeByTypeAndIdFrom(final String taskId, final int type) {
    // Arguments are bound once, now, into the statement that the callable keeps. To watch another
    // task or type, the caller needs a new LiveData from a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE id_from = ? AND  attachment_type = ? AND is_delete_from_mobile = 0", 2);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    // Room re-runs call() after any committed write to task_attachment, whichever task the write
    // touches, so a row flagged by markDeleted drops out on the next run. The false argument means
    // call() is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"task_attachment"}, false, new Callable<List<TaskAttachment>>() {
      @Override
      public List<TaskAttachment> call() throws Exception {
        // Unlike the one-shot reads, only the cursor is closed in the finally below. The bound
        // statement stays with the callable for the next refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
          final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
          final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
          final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskAttachment _item;
            _item = new TaskAttachment();
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _item.setAttachmentId(_tmpAttachmentId);
            final String _tmpAttachmentPath;
            if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
              _tmpAttachmentPath = null;
            } else {
              _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
            }
            _item.setAttachmentPath(_tmpAttachmentPath);
            final int _tmpAttachmentType;
            _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item.setAttachmentType(_tmpAttachmentType);
            final int _tmpFromType;
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            _item.setFromType(_tmpFromType);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _item.setCreatedTime(_tmpCreatedTime);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final boolean _tmpIsSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp != 0;
            _item.setSync(_tmpIsSync);
            final boolean _tmpIsDeleteFromMobile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
            // Always false in these rows, since the SQL requires is_delete_from_mobile = 0.
            _tmpIsDeleteFromMobile = _tmp_1 != 0;
            _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
            final String _tmpTaskeyeAttachmentsId;
            if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
              _tmpTaskeyeAttachmentsId = null;
            } else {
              _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
            }
            _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
            final String _tmpIdFrom;
            if (_cursor.isNull(_cursorIndexOfIdFrom)) {
              _tmpIdFrom = null;
            } else {
              _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
            }
            _item.setIdFrom(_tmpIdFrom);
            _result.add(_item);
          }
          // Each run builds a fresh list, so observers receive a new list object every time, never
          // a changed one.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filter as observeByTypeAndIdFrom, further narrowed to rows whose from_type equals source.
   */
  @Override
  public LiveData<List<TaskAttachment>> observeByIdFromTypeAndSource(final String taskId,
      final int type, final int source) {
    // Three placeholders, in the order id, type, source. For example, taskId T, type 2 and source
    // 1 return T's unflagged type-2 rows whose from_type is 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task_attachment WHERE id_from = ? AND  attachment_type = ? AND is_delete_from_mobile = 0 AND  from_type = ?", 3);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, source);
    // It watches the same single table, so a write to any attachment row triggers a re-read, even
    // when the result for these arguments does not change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"task_attachment"}, false, new Callable<List<TaskAttachment>>() {
      @Override
      public List<TaskAttachment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfAttachmentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_path");
          final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_type");
          final int _cursorIndexOfFromType = CursorUtil.getColumnIndexOrThrow(_cursor, "from_type");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sync");
          final int _cursorIndexOfIsDeleteFromMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "is_delete_from_mobile");
          final int _cursorIndexOfTaskeyeAttachmentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskeye_attachments_id");
          final int _cursorIndexOfIdFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "id_from");
          final List<TaskAttachment> _result = new ArrayList<TaskAttachment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskAttachment _item;
            _item = new TaskAttachment();
            final String _tmpAttachmentId;
            if (_cursor.isNull(_cursorIndexOfAttachmentId)) {
              _tmpAttachmentId = null;
            } else {
              _tmpAttachmentId = _cursor.getString(_cursorIndexOfAttachmentId);
            }
            _item.setAttachmentId(_tmpAttachmentId);
            final String _tmpAttachmentPath;
            if (_cursor.isNull(_cursorIndexOfAttachmentPath)) {
              _tmpAttachmentPath = null;
            } else {
              _tmpAttachmentPath = _cursor.getString(_cursorIndexOfAttachmentPath);
            }
            _item.setAttachmentPath(_tmpAttachmentPath);
            final int _tmpAttachmentType;
            _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item.setAttachmentType(_tmpAttachmentType);
            final int _tmpFromType;
            // For rows from this query, from_type always equals the source argument.
            _tmpFromType = _cursor.getInt(_cursorIndexOfFromType);
            _item.setFromType(_tmpFromType);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final double _tmpLng;
            _tmpLng = _cursor.getDouble(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            _item.setCreatedTime(_tmpCreatedTime);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            final boolean _tmpIsSync;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSync);
            _tmpIsSync = _tmp != 0;
            _item.setSync(_tmpIsSync);
            final boolean _tmpIsDeleteFromMobile;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleteFromMobile);
            _tmpIsDeleteFromMobile = _tmp_1 != 0;
            _item.setDeleteFromMobile(_tmpIsDeleteFromMobile);
            final String _tmpTaskeyeAttachmentsId;
            if (_cursor.isNull(_cursorIndexOfTaskeyeAttachmentsId)) {
              _tmpTaskeyeAttachmentsId = null;
            } else {
              _tmpTaskeyeAttachmentsId = _cursor.getString(_cursorIndexOfTaskeyeAttachmentsId);
            }
            _item.setTaskeyeAttachmentsId(_tmpTaskeyeAttachmentsId);
            final String _tmpIdFrom;
            if (_cursor.isNull(_cursorIndexOfIdFrom)) {
              _tmpIdFrom = null;
            } else {
              _tmpIdFrom = _cursor.getString(_cursorIndexOfIdFrom);
            }
            _item.setIdFrom(_tmpIdFrom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Soft delete. The row stays in the table with is_delete_from_mobile set to 1, and is_sync is
   * left as it was. Both observe queries stop returning it. findDeletedFromMobile returns it if
   * from_type is 1, and findDeletedFromServer returns it if from_type is 0. With any other
   * from_type, no query shown here returns it.
   */
  @Override
  public void updateIdFrom(final String newIdFrom, final String oldIdFrom) {
    // Moves every row whose id_from equals oldIdFrom to newIdFrom, with one statement in one
    // transaction. For example, with rows owned by A, A and B, updateIdFrom(C, A) leaves C, C and
    // B. If no row has oldIdFrom, the update changes nothing and still commits.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and is released in the
    // finally only after the transaction ends, so it is returned even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdFrom.acquire();
    // Index 1 is the SET value and index 2 the WHERE value, so the argument order matters:
    // swapped, the call moves rows the other way. Neither argument has a bindNull branch, so both
    // go to bindString exactly as passed.
    _stmt.bindString(1, newIdFrom);
    _stmt.bindString(2, oldIdFrom);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIdFrom.release(_stmt);
    }
  }

  /**
   * Sets is_delete_from_mobile to 1 on the row with this attachment_id and returns nothing, so an
   * id with no row goes unnoticed. A null id binds NULL, and since attachment_id = NULL is never
   * true, it changes nothing.
   */
  @Override
  public void markDeleted(final String attachmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeleted.acquire();
    int _argIndex = 1;
    if (attachmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attachmentId);
    }
    __db.beginTransaction();
    try {
      // Calling this twice on the same id leaves the flag at 1. The second update changes no
      // value.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDeleted.release(_stmt);
    }
  }

  /**
   * Deletes the rows whose attachment_id equals the single string given. The IN list holds one
   * placeholder, so a comma-joined list of ids is compared as one whole value and does not match
   * several rows.
   */
  @Override
  public int deleteById(final String attachmentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (attachmentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attachmentId);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were removed: 1 for an id that is present, 0 for an absent or null
      // one, and more only if several rows share the id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
