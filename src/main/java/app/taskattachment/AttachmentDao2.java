package app.taskattachment;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import w0.j_2;
import w0.k_2;
import w0.o_2;
import w0.q_2;

import y0.b_2;
import y0.c_2;

import z0.f_2;

/**
 * AttachmentDao over the task_attachment table of the given RoomDatabase. Three write statements
 * bind all twelve columns, and every read maps all twelve columns into a TaskAttachment the same
 * way. A change to the table's columns has to reach each of those places.
 */
public final class AttachmentDao2 implements AttachmentDao {
  private final r_2 __db;

  private final k_2<TaskAttachment> __insertionAdapterOfTaskAttachment;

  private final j_2<TaskAttachment> __deletionAdapterOfTaskAttachment;

  private final j_2<TaskAttachment> __updateAdapterOfTaskAttachment;

  private final q_2 __preparedStmtOfSetSynced;

  private final q_2 __preparedStmtOfSetDeleted;

  private final q_2 __preparedStmtOfDeleteById;

  private final q_2 __preparedStmtOfUpdateIdFrom;

  /**
   * Each adapter and prepared statement is created once here, from fixed SQL, and held in a final
   * field.
   */
  public AttachmentDao2(r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskAttachment = new k_2<TaskAttachment>(__db) {
      @Override
      public String d() {
        // INSERT OR REPLACE means a conflict with an existing row on a unique or primary key
        // deletes the old row and inserts this one. Re-inserting an attachment therefore
        // overwrites every column instead of failing. The twelve placeholders follow the column
        // list, and the binding indices in g below must keep the same order.
        return "INSERT OR REPLACE INTO `task_attachment` (`attachment_id`,`attachment_path`,`attachment_type`,`from_type`,`lat`,`lng`,`createdtime`,`duration`,`is_sync`,`is_delete_from_mobile`,`taskeye_attachments_id`,`id_from`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(f_2 stmt, TaskAttachment value) {
        // Nullable text columns take the X branch when the value is null. The int, double and long
        // fields are bound directly and have no null case.
        if (value.getAttachmentId() == null) {
          stmt.X(1);
        } else {
          stmt.m(1, value.getAttachmentId());
        }
        if (value.getAttachmentPath() == null) {
          stmt.X(2);
        } else {
          stmt.m(2, value.getAttachmentPath());
        }
        stmt.C(3, value.getAttachmentType());
        stmt.C(4, value.getFromType());
        stmt.u(5, value.getLat());
        stmt.u(6, value.getLng());
        stmt.C(7, value.getCreatedTime());
        if (value.getDuration() == null) {
          stmt.X(8);
        } else {
          stmt.m(8, value.getDuration());
        }
        // Booleans are stored as 1 or 0.
        final int _tmp = value.isSync() ? 1 : 0;
        stmt.C(9, _tmp);
        final int _tmp_1 = value.isDeleteFromMobile() ? 1 : 0;
        stmt.C(10, _tmp_1);
        if (value.getTaskeyeAttachmentsId() == null) {
          stmt.X(11);
        } else {
          stmt.m(11, value.getTaskeyeAttachmentsId());
        }
        if (value.getIdFrom() == null) {
          stmt.X(12);
        } else {
          stmt.m(12, value.getIdFrom());
        }
      }
    };
    // Deletion matches on attachment_id alone. No other field of the passed objects is read.
    this.__deletionAdapterOfTaskAttachment = new j_2<TaskAttachment>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `task_attachment` WHERE `attachment_id` = ?";
      }

      @Override
      public void g(f_2 stmt, TaskAttachment value) {
        if (value.getAttachmentId() == null) {
          stmt.X(1);
        } else {
          stmt.m(1, value.getAttachmentId());
        }
      }
    };
    this.__updateAdapterOfTaskAttachment = new j_2<TaskAttachment>(__db) {
      @Override
      public String d() {
        // Under OR ABORT, a constraint violation aborts this statement instead of replacing a row.
        // The row is found by attachment_id. Index 1 of the SET list and index 13 of the WHERE
        // clause both come from getAttachmentId(), so the matched row keeps its id, and an object
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `task_attachment` SET `attachment_id` = ?,`attachment_path` = ?,`attachment_type` = ?,`from_type` = ?,`lat` = ?,`lng` = ?,`createdtime` = ?,`duration` = ?,`is_sync` = ?,`is_delete_from_mobile` = ?,`taskeye_attachments_id` = ?,`id_from` = ? WHERE `attachment_id` = ?";
      }

      @Override
      public void g(f_2 stmt, TaskAttachment value) {
        if (value.getAttachmentId() == null) {
          stmt.X(1);
        } else {
          stmt.m(1, value.getAttachmentId());
        }
        if (value.getAttachmentPath() == null) {
          stmt.X(2);
        } else {
          stmt.m(2, value.getAttachmentPath());
        }
        stmt.C(3, value.getAttachmentType());
        stmt.C(4, value.getFromType());
        stmt.u(5, value.getLat());
        stmt.u(6, value.getLng());
        stmt.C(7, value.getCreatedTime());
        if (value.getDuration() == null) {
          stmt.X(8);
        } else {
          stmt.m(8, value.getDuration());
        }
        final int _tmp = value.isSync() ? 1 : 0;
        stmt.C(9, _tmp);
        final int _tmp_1 = value.isDeleteFromMobile() ? 1 : 0;
        stmt.C(10, _tmp_1);
        if (value.getTaskeyeAttachmentsId() == null) {
          stmt.X(11);
        } else {
          stmt.m(11, value.getTaskeyeAttachmentsId());
        }
        if (value.getIdFrom() == null) {
          stmt.X(12);
        } else {
          stmt.m(12, value.getIdFrom());
        }
        // WHERE clause key
        if (value.getAttachmentId() == null) {
          stmt.X(13);
        } else {
          stmt.m(13, value.getAttachmentId());
        }
      }
    };
    this.__preparedStmtOfSetSynced = new q_2(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE task_attachment SET is_sync = 1 WHERE attachment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetDeleted = new q_2(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE task_attachment SET is_delete_from_mobile = 1 WHERE attachment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new q_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM task_attachment WHERE attachment_id IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIdFrom = new q_2(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE task_attachment SET id_from = ? WHERE id_from = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an immutable empty list, so callers cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one attachment, or overwrites the existing row under the INSERT OR REPLACE rule above.
   */
  @Override
  public Long insert(final TaskAttachment attachment) {
    __db.d();
    __db.e();
    try {
      final Long _result = __insertionAdapterOfTaskAttachment.j(attachment);
      __db.B();
      return _result;
    } finally {
      __db.j();
    }
  }

  @Override
  public void delete(final ArrayList<TaskAttachment> array) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfTaskAttachment.i(array);
      __db.B();
    } finally {
      __db.j();
    }
  }

  /**
   * Rewrites all twelve columns of the row whose attachment_id equals that of shield.
   */
  @Override
  public void update(final TaskAttachment shield) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfTaskAttachment.h(shield);
      __db.B();
    } finally {
      __db.j();
    }
  }

  /**
   * Returns every row for taskId, including rows flagged is_delete_from_mobile.
   */
  @Override
  public List<TaskAttachment> findByIdFrom(final String taskId) {
    // The 1 passed with the SQL matches its single placeholder. Each query below passes the count
    // of its own placeholders: 2, 0 or 3.
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE id_from = ?", 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.X(_argIndex);
    } else {
      _statement.m(_argIndex, taskId);
    }
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the order in which SELECT
      // * returns them.
      final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
      // The list is presized from the row count. A query that matches nothing returns an empty
      // list.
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
        _item.setIdFrom(_tmpIdFrom);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.z();
    }
  }

  /**
   * Like findByIdFrom, narrowed to one attachment_type. Rows flagged is_delete_from_mobile are
   * still included, unlike in observeByTypeAndIdFrom.
   */
  @Override
  public List<TaskAttachment> findByIdFromAndType(final String taskId, final int type) {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE id_from = ? AND attachment_type = ?", 2);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.X(_argIndex);
    } else {
      _statement.m(_argIndex, taskId);
    }
    _argIndex = 2;
    _statement.C(_argIndex, type);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
      _statement.z();
    }
  }

  /**
   * Rows with from_type 1 whose is_sync is still 0.
   */
  @Override
  public List<TaskAttachment> findUnsyncedFromMobile() {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE from_type = 1 AND is_sync = 0", 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
      _statement.z();
    }
  }

  /**
   * Picks up rows that are not yet synced and whose from_type is anything but 1, including values
   * other than 0.
   */
  @Override
  public List<TaskAttachment> findUnsyncedFromServer() {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE from_type != 1 AND is_sync = 0", 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
      _statement.z();
    }
  }

  /**
   * Rows with from_type 1 that carry the deletion flag. is_sync is not checked, so synced and
   * unsynced rows both appear.
   */
  @Override
  public List<TaskAttachment> findDeletedFromMobile() {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE from_type = 1 AND is_delete_from_mobile = 1", 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
      _statement.z();
    }
  }

  /**
   * Only from_type 0 counts here. findUnsyncedFromServer takes every from_type other than 1, so a
   * row with any third from_type value shows up there but never here.
   */
  @Override
  public List<TaskAttachment> findDeletedFromServer() {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE from_type = 0 AND is_delete_from_mobile = 1", 0);
    __db.d();
    final Cursor _cursor = c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
      final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
      final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
      final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
      final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
      final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
      final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
      final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
      final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
      final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
      final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
      final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
      _statement.z();
    }
  }

  /**
   * Live list for one task and attachment_type that leaves out rows flagged by markDeleted,
   * although those rows remain in the table.
   */
  @Override
  public LiveData<List<TaskAttachment>> observeByTypeAndIdFrom(final String taskId, final int type) {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE id_from = ? AND  attachment_type = ? AND is_delete_from_mobile = 0", 2);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.X(_argIndex);
    } else {
      _statement.m(_argIndex, taskId);
    }
    _argIndex = 2;
    _statement.C(_argIndex, type);
    return __db.l().e(new String[]{"task_attachment"}, false, new Callable<List<TaskAttachment>>() {
      @Override
      public List<TaskAttachment> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
          final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
          final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
          final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
          final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
          final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
          final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
          final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
          final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
          final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
          final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
          final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.z();
      }
    });
  }

  /**
   * Same filter as observeByTypeAndIdFrom, further narrowed to rows whose from_type equals source.
   */
  @Override
  public LiveData<List<TaskAttachment>> observeByIdFromTypeAndSource(final String taskId,
      final int type, final int source) {
    final o_2 _statement = o_2.g("SELECT * FROM task_attachment WHERE id_from = ? AND  attachment_type = ? AND is_delete_from_mobile = 0 AND  from_type = ?", 3);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.X(_argIndex);
    } else {
      _statement.m(_argIndex, taskId);
    }
    _argIndex = 2;
    _statement.C(_argIndex, type);
    _argIndex = 3;
    _statement.C(_argIndex, source);
    return __db.l().e(new String[]{"task_attachment"}, false, new Callable<List<TaskAttachment>>() {
      @Override
      public List<TaskAttachment> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAttachmentId = b_2.e(_cursor, "attachment_id");
          final int _cursorIndexOfAttachmentPath = b_2.e(_cursor, "attachment_path");
          final int _cursorIndexOfAttachmentType = b_2.e(_cursor, "attachment_type");
          final int _cursorIndexOfFromType = b_2.e(_cursor, "from_type");
          final int _cursorIndexOfLat = b_2.e(_cursor, "lat");
          final int _cursorIndexOfLng = b_2.e(_cursor, "lng");
          final int _cursorIndexOfCreatedTime = b_2.e(_cursor, "createdtime");
          final int _cursorIndexOfDuration = b_2.e(_cursor, "duration");
          final int _cursorIndexOfIsSync = b_2.e(_cursor, "is_sync");
          final int _cursorIndexOfIsDeleteFromMobile = b_2.e(_cursor, "is_delete_from_mobile");
          final int _cursorIndexOfTaskeyeAttachmentsId = b_2.e(_cursor, "taskeye_attachments_id");
          final int _cursorIndexOfIdFrom = b_2.e(_cursor, "id_from");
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
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.z();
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
    __db.d();
    final f_2 _stmt = __preparedStmtOfUpdateIdFrom.a();
    _stmt.m(1, newIdFrom);
    _stmt.m(2, oldIdFrom);
    __db.e();
    try {
      _stmt.p();
      __db.B();
    } finally {
      __db.j();
      __preparedStmtOfUpdateIdFrom.f(_stmt);
    }
  }

  @Override
  public void markDeleted(final String attachmentId) {
    __db.d();
    final f_2 _stmt = __preparedStmtOfSetDeleted.a();
    int _argIndex = 1;
    if (attachmentId == null) {
      _stmt.X(_argIndex);
    } else {
      _stmt.m(_argIndex, attachmentId);
    }
    __db.e();
    try {
      _stmt.p();
      __db.B();
    } finally {
      __db.j();
      __preparedStmtOfSetDeleted.f(_stmt);
    }
  }

  /**
   * Deletes the rows whose attachment_id equals the single string given. The IN list holds one
   * placeholder, so a comma-joined list of ids is compared as one whole value and does not match
   * several rows.
   */
  @Override
  public int deleteById(final String attachmentId) {
    __db.d();
    final f_2 _stmt = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    if (attachmentId == null) {
      _stmt.X(_argIndex);
    } else {
      _stmt.m(_argIndex, attachmentId);
    }
    __db.e();
    try {
      final int _result = _stmt.p();
      __db.B();
      return _result;
    } finally {
      __db.j();
      __preparedStmtOfDeleteById.f(_stmt);
    }
  }
}
