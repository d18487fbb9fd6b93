/*
 * Runs the Room database for a technician app's local store. It hands out one lazily built object
 * for each of twelve DAO interfaces, empties every table on request, and supplies the open
 * callback that creates, drops, migrates around and checks the version 4 schema. Opening starts in
 * createOpenHelper(). The configured factory builds a helper whose RoomOpenHelper callback creates
 * tables on a new file, checks the schema with onValidateSchema() when asked, and then runs
 * onOpen(). onOpen() stores the connection in mDatabase and starts invalidation tracking. The same
 * eleven table names recur in createAllTables(), dropAllTables(), clearAllTables(),
 * createInvalidationTracker() and onValidateSchema(), so a schema change must touch all five.
 */
package com.welratec.technician.roomdatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import devicetype.DeviceItemDao;
import devicetype.DeviceItemDaoImpl;

import app.expense.ExpenseCategoryDao;
import app.expense.ExpenseCategoryDaoImpl;
import app.expense.ExpenseDetailDao;
import app.expense.ExpenseDetailDaoImpl;

import fault.FaultCategoryDao;
import fault.FaultCategoryDaoImpl;

import leave.LeaveBalanceDao;
import leave.LeaveBalanceDaoImpl;
import leave.LeaveDao;
import leave.LeaveDaoImpl;
import leave.LeaveTypeDao;
import leave.LeaveTypeDaoImpl;

import reason.ReasonDao;
import reason.ReasonDaoImpl;

import app.task.TaskDao;
import task.TaskDetailDaoImpl;

import app.taskattachment.AttachmentDao;
import app.taskattachment.AttachmentDao_Impl;

import taskdetail.TaskDetailDao;
import app.task.TaskDaoImpl;
import app.task.TaskEventDao;
import app.task.TaskEventDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;

/**
 * Room database with eleven tables. Each DAO getter builds its implementation on first use and then
 * returns that same instance. clearAllTables() empties every table. The open callback built in
 * createOpenHelper() creates, drops and checks the schema.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the TaskDetailDaoImpl built by getTaskDetailDao() and stays null until that first call.
   * It is volatile so that the getter's unlocked null check sees a fully constructed object
   * written by another thread.
   */
  private volatile TaskDetailDao _taskDetailDao;

  /**
   * Filled once by getTaskEventDao() with a TaskEventDao_Impl. The getter's fast path reads it
   * without the lock, which is why it is volatile.
   */
  private volatile TaskEventDao _taskEventDao;

  /**
   * Backs getExpenseDao() and holds an ExpenseDetailDaoImpl once created. Nothing in this class
   * sets it back to null.
   */
  private volatile ExpenseDetailDao _expenseDetailDao;

  /**
   * Cache for getExpenseCategoryDao(), written only inside that getter's synchronized block.
   */
  private volatile ExpenseCategoryDao _expenseCategoryDao;

  /**
   * Cache for getFaultCategoryDao(). Like every DAO field here, it is written under the lock on
   * this database instance.
   */
  private volatile FaultCategoryDao _faultCategoryDao;

  /**
   * Cache for the DeviceItemDaoImpl returned by getDeviceItemDao().
   */
  private volatile DeviceItemDao _deviceItemDao;

  /**
   * Cache for the TaskDaoImpl returned by getTaskDao().
   */
  private volatile TaskDao _taskDao;

  /**
   * Cache for the AttachmentDao_Impl returned by getAttachmentDao().
   */
  private volatile AttachmentDao _attachmentDao;

  /**
   * Cache for the LeaveTypeDaoImpl returned by getLeaveTypeDao().
   */
  private volatile LeaveTypeDao _leaveTypeDao;

  /**
   * Cache for the LeaveDaoImpl returned by getLeaveDao().
   */
  private volatile LeaveDao _leaveDao;

  /**
   * Cache for the LeaveBalanceDaoImpl returned by getLeaveBalanceDao().
   */
  private volatile LeaveBalanceDao _leaveBalanceDao;

  /**
   * Cache for the ReasonDaoImpl returned by getReasonDao().
   */
  private volatile ReasonDao _reasonDao;

  /**
   * Uses double-checked lazy creation. Once the field is set, the first read returns it without
   * locking. Otherwise the thread takes the lock on this instance and checks again. Every DAO
   * getter here locks the same object, so first calls to different getters also wait on each
   * other.
   */
  @Override
  public AttachmentDao getAttachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        // The second check matters when two threads race on the first call. The thread that waited
        // for the lock finds the field already set by the other and skips construction, so both
        // callers get one shared AttachmentDao_Impl.
        if(_attachmentDao == null) {
          // AttachmentDao_Impl is the same class that getRequiredTypeConverters() registers for
          // AttachmentDao. Change both places together.
          _attachmentDao = new AttachmentDao_Impl(this);
        }
        // The return sits inside the block, so the caller gets the value seen under the lock,
        // whichever thread wrote it.
        return _attachmentDao;
      }
    }
  }

  /**
   * Follows the same locking pattern as getAttachmentDao(). It hands out one TaskDaoImpl bound to
   * this database, whose converters getRequiredTypeConverters() lists under TaskDao.class.
   */
  @Override
  public TaskDao getTaskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  /**
   * Same locking pattern. The ExpenseCategoryDaoImpl built here is the class whose converters are
   * keyed under ExpenseCategoryDao.class.
   */
  @Override
  public ExpenseCategoryDao getExpenseCategoryDao() {
    if (_expenseCategoryDao != null) {
      return _expenseCategoryDao;
    } else {
      synchronized(this) {
        if(_expenseCategoryDao == null) {
          _expenseCategoryDao = new ExpenseCategoryDaoImpl(this);
        }
        return _expenseCategoryDao;
      }
    }
  }

  /**
   * This getter is named getExpenseDao but returns an ExpenseDetailDao. getRequiredTypeConverters()
   * keys that DAO under ExpenseDetailDao.class.
   */
  @Override
  public ExpenseDetailDao getExpenseDao() {
    // Fast path: after the first successful call, no lock is taken.
    if (_expenseDetailDao != null) {
      return _expenseDetailDao;
    } else {
      synchronized(this) {
        if(_expenseDetailDao == null) {
          _expenseDetailDao = new ExpenseDetailDaoImpl(this);
        }
        return _expenseDetailDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one FaultCategoryDaoImpl on first use.
   */
  @Override
  public FaultCategoryDao getFaultCategoryDao() {
    if (_faultCategoryDao != null) {
      return _faultCategoryDao;
    } else {
      synchronized(this) {
        if(_faultCategoryDao == null) {
          _faultCategoryDao = new FaultCategoryDaoImpl(this);
        }
        return _faultCategoryDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one LeaveBalanceDaoImpl on first use.
   */
  @Override
  public LeaveBalanceDao getLeaveBalanceDao() {
    if (_leaveBalanceDao != null) {
      return _leaveBalanceDao;
    } else {
      synchronized(this) {
        if(_leaveBalanceDao == null) {
          _leaveBalanceDao = new LeaveBalanceDaoImpl(this);
        }
        return _leaveBalanceDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one LeaveDaoImpl on first use.
   */
  @Override
  public LeaveDao getLeaveDao() {
    if (_leaveDao != null) {
      return _leaveDao;
    } else {
      synchronized(this) {
        if(_leaveDao == null) {
          _leaveDao = new LeaveDaoImpl(this);
        }
        return _leaveDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one LeaveTypeDaoImpl on first use.
   */
  @Override
  public LeaveTypeDao getLeaveTypeDao() {
    if (_leaveTypeDao != null) {
      return _leaveTypeDao;
    } else {
      synchronized(this) {
        if(_leaveTypeDao == null) {
          _leaveTypeDao = new LeaveTypeDaoImpl(this);
        }
        return _leaveTypeDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one DeviceItemDaoImpl on first use.
   */
  @Override
  public DeviceItemDao getDeviceItemDao() {
    if (_deviceItemDao != null) {
      return _deviceItemDao;
    } else {
      synchronized(this) {
        if(_deviceItemDao == null) {
          _deviceItemDao = new DeviceItemDaoImpl(this);
        }
        return _deviceItemDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one ReasonDaoImpl on first use.
   */
  @Override
  public ReasonDao getReasonDao() {
    if (_reasonDao != null) {
      return _reasonDao;
    } else {
      synchronized(this) {
        if(_reasonDao == null) {
          _reasonDao = new ReasonDaoImpl(this);
        }
        return _reasonDao;
      }
    }
  }

  /**
   * Same locking pattern. The TaskDetailDaoImpl built here is keyed under TaskDetailDao.class in
   * getRequiredTypeConverters().
   */
  @Override
  public TaskDetailDao getTaskDetailDao() {
    if (_taskDetailDao != null) {
      return _taskDetailDao;
    } else {
      synchronized(this) {
        if(_taskDetailDao == null) {
          _taskDetailDao = new TaskDetailDaoImpl(this);
        }
        return _taskDetailDao;
      }
    }
  }

  /**
   * Same locking pattern, creating one TaskEventDao_Impl on first use.
   */
  @Override
  public TaskEventDao getTaskEventDao() {
    if (_taskEventDao != null) {
      return _taskEventDao;
    } else {
      synchronized(this) {
        if(_taskEventDao == null) {
          _taskEventDao = new TaskEventDao_Impl(this);
        }
        return _taskEventDao;
      }
    }
  }

  /**
   * Deletes every row from the same eleven tables that createInvalidationTracker() lists and the
   * open callback creates. A table added to the schema must also be added here, or its rows survive
   * the wipe. None of the tables declares a foreign key, so the delete order carries no constraint.
   */
  @Override
  public void clearAllTables() {
    // Room throws here if this is called on the main thread, unless the configuration allows
    // main-thread queries. The deletes and the VACUUM below block the caller.
    super.assertNotMainThread();
    // Getting the writable connection may open the file first. That runs the open callback from
    // createOpenHelper() before any DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Room transactions nest on one connection. If the caller is already inside a transaction,
      // these deletes are committed only when that outer transaction is.
      super.beginTransaction();
      // These run after super.beginTransaction() and before super.setTransactionSuccessful(). If
      // one of them throws, super.setTransactionSuccessful() is skipped and control goes straight
      // to the finally block.
      _db.execSQL("DELETE FROM `task_detail`");
      // DELETE FROM empties a table but keeps its definition, so nothing needs to be created or
      // checked again afterwards. task_event's id is AUTOINCREMENT, so SQLite keeps the highest id
      // used in sqlite_sequence, and events inserted after the wipe keep numbering above the
      // deleted ones.
      _db.execSQL("DELETE FROM `task_event`");
      _db.execSQL("DELETE FROM `expense_detail`");
      _db.execSQL("DELETE FROM `expense_category`");
      _db.execSQL("DELETE FROM `device_item`");
      _db.execSQL("DELETE FROM `fault_category`");
      _db.execSQL("DELETE FROM `task_attachment`");
      _db.execSQL("DELETE FROM `leave_detail`");
      _db.execSQL("DELETE FROM `leave_balance`");
      _db.execSQL("DELETE FROM `reason`");
      _db.execSQL("DELETE FROM `leave_type`");
      // Marking success is the last step in the try. Only then does endTransaction() commit, so
      // either all eleven tables are emptied or, after an exception, none are.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and on failure alike. It calls super.endTransaction()
      // first, then the checkpoint, then the VACUUM check.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the pages freed by the deletes are released. Skipping it
        // while an outer transaction is still open keeps the whole method usable from inside one.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The table names here must match the CREATE statements in createAllTables() and the DELETEs in
   * clearAllTables(), eleven in all. Both maps are empty because the schema creates only plain
   * tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
    // Room's tracker watches only the tables named here, and queries observing a table left out of
    // this list would not be told of writes to it. The names are plain strings, so a misspelling
    // is not caught at compile time.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTablesMap, "task_detail","task_event","expense_detail","expense_category","device_item","fault_category","task_attachment","leave_detail","leave_balance","reason","leave_type");
  }

  /**
   * Builds the helper that opens the file. All the schema callbacks live in the anonymous Delegate
   * passed to RoomOpenHelper, and the two strings after it go to RoomOpenHelper unchanged.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 4
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      // RoomOpenHelper calls this for a new file, and again after dropAllTables() in a destructive
      // migration. It creates the eleven tables in the same order as the other table lists, then
      // the identity table and its row.
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The key is task_id without AUTOINCREMENT, so rows carry ids supplied by the caller.
        // Columns declared NOT NULL here must also be marked true in the check in
        // onValidateSchema() below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_detail` (`task_id` INTEGER NOT NULL, `task_name` TEXT, `task_location` TEXT, `task_lat` REAL NOT NULL, `task_lng` REAL NOT NULL, `task_desc` TEXT, `task_category_id` INTEGER NOT NULL, `task_category` TEXT, `task_status` INTEGER NOT NULL, `task_priority` INTEGER NOT NULL, `poi_id` INTEGER NOT NULL, `task_poi_tolerance` INTEGER NOT NULL, `task_start_time` INTEGER NOT NULL, `estimated_task_time` INTEGER NOT NULL, `task_end_time` INTEGER NOT NULL, `task_duration` TEXT, `object_name` TEXT, `object_id` INTEGER NOT NULL, `device_type` TEXT, `task_comment` TEXT, `is_deleted` INTEGER NOT NULL, `change_from_mobile` INTEGER NOT NULL, `is_task_running` INTEGER NOT NULL, `is_object_added` INTEGER NOT NULL, `is_error` INTEGER NOT NULL, `object_no` TEXT, `auth_person` TEXT, `resolution` TEXT, `sim_no` TEXT, `imei_no` TEXT, `sim_provider` TEXT, `fault_type` TEXT, `task_maintenance_status` TEXT, `reason` TEXT, `Project_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, `description` TEXT, `reason_for_incomplete_task` TEXT, `company_name` TEXT, `location_name` TEXT, `branch_contact_name` TEXT, `branch_contact_number` TEXT, PRIMARY KEY(`task_id`))");
        // task_event is the only table here whose key is declared AUTOINCREMENT, so SQLite never
        // reuses an id from a deleted event.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `event_time` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        // task_expense_id alone is the key. mobile_expense_id is a separate nullable TEXT column
        // with no unique index, so two rows may share a value there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expense_detail` (`task_expense_id` INTEGER NOT NULL, `mobile_expense_id` TEXT, `technician_id` INTEGER NOT NULL, `expense_amount` REAL NOT NULL, `expense_category` TEXT, `expense_date` INTEGER NOT NULL, `description` TEXT, `expense_category_id` INTEGER NOT NULL, `is_edit_from_mobile` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`task_expense_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `expense_category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // device_item's key column is named value, and onValidateSchema() expects that name at key
        // position 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_item` (`value` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`value`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fault_category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // attachment_id is TEXT NOT NULL and the key, so each row needs a distinct, non-null
        // string id before it can be inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_attachment` (`attachment_id` TEXT NOT NULL, `attachment_path` TEXT, `attachment_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `createdtime` INTEGER NOT NULL, `duration` TEXT, `is_sync` INTEGER NOT NULL, `is_delete_from_mobile` INTEGER NOT NULL, `taskeye_attachments_id` TEXT, `id_from` TEXT, PRIMARY KEY(`attachment_id`))");
        // The key technician_leave_id is the fifth column. onValidateSchema() records key position
        // 1 for it because that position counts key columns, not column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_detail` (`status` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `leave_type_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, `technician_leave_id` INTEGER NOT NULL, `leave_type` TEXT, `to_date` INTEGER NOT NULL, `from_date` INTEGER NOT NULL, `reason` TEXT, `reject_reason` TEXT, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`technician_leave_id`))");
        // Keyed by the leave_type string, so the table holds at most one row per distinct value.
        // SQLite's default comparison for TEXT is case-sensitive, so values that differ only in
        // case count as different keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_balance` (`remain` INTEGER NOT NULL, `leave_type` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`leave_type`))");
        // The table and one of its columns are both named reason. Backtick quoting keeps each
        // identifier unambiguous.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reason` (`id` INTEGER NOT NULL, `reason` TEXT, `description` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leave_type` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // IF NOT EXISTS on this and every CREATE above means that running createAllTables() against
        // a file that already has some of these tables does not fail on them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the primary key and the insert uses OR REPLACE, so the table holds one row with
        // this id and each run overwrites its hash. The hash literal is the same as the first
        // string passed after the callback at the end of createOpenHelper(). A change to one
        // without the other leaves them out of step.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad2cce8d7bd5d82688b8e1972372f574')");
      }

      // Drops every table the schema creates, then calls onDestructiveMigration(_db) on each entry
      // of mCallbacks in list order. The loop is skipped when mCallbacks is null.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // room_master_table is not in this list, so its identity row survives until
        // createAllTables() overwrites it.
        _db.execSQL("DROP TABLE IF EXISTS `task_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `task_event`");
        _db.execSQL("DROP TABLE IF EXISTS `expense_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `expense_category`");
        _db.execSQL("DROP TABLE IF EXISTS `device_item`");
        _db.execSQL("DROP TABLE IF EXISTS `fault_category`");
        _db.execSQL("DROP TABLE IF EXISTS `task_attachment`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_detail`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_balance`");
        _db.execSQL("DROP TABLE IF EXISTS `reason`");
        _db.execSQL("DROP TABLE IF EXISTS `leave_type`");
        // The size is read once before looping. The loop assumes mCallbacks does not change length
        // while it runs.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs this for a newly created file after createAllTables(), so each
      // registered callback can seed rows into tables that already exist.
      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before internalInitInvalidationTracker(_db) runs and before the
      // entries of mCallbacks are called, so any of them that reads mDatabase already sees this
      // connection.
      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty, so nothing extra runs after a migration.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run. None of the eleven
        // tables is created as an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table, in creation order, against what TableInfo.read reads from the open
      // database. It returns at the first table that differs, with a message naming the table, its
      // entity class, and the expected and found descriptions. Tables after that one are not
      // checked. It returns true only when all eleven match.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column takes a name, the declared type, a not-null flag, the primary-key position
        // (1 for the key column, 0 otherwise) and a default value, which is null throughout this
        // method. For example, task_id is ("INTEGER", true, 1), matching "task_id INTEGER NOT
        // NULL" plus PRIMARY KEY(task_id), while task_name is ("TEXT", false, 0) because it lacks
        // NOT NULL. The capacity 44 equals the column count and only sizes the map.
        final HashMap<String, TableInfo.Column> _columnsTaskDetail = new HashMap<String, TableInfo.Column>(44);
        _columnsTaskDetail.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_name", new TableInfo.Column("task_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_location", new TableInfo.Column("task_location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_lat", new TableInfo.Column("task_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_lng", new TableInfo.Column("task_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_desc", new TableInfo.Column("task_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_category_id", new TableInfo.Column("task_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_category", new TableInfo.Column("task_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_status", new TableInfo.Column("task_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_priority", new TableInfo.Column("task_priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_poi_tolerance", new TableInfo.Column("task_poi_tolerance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_start_time", new TableInfo.Column("task_start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("estimated_task_time", new TableInfo.Column("estimated_task_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_end_time", new TableInfo.Column("task_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_duration", new TableInfo.Column("task_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("object_name", new TableInfo.Column("object_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("object_id", new TableInfo.Column("object_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_comment", new TableInfo.Column("task_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("change_from_mobile", new TableInfo.Column("change_from_mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("is_task_running", new TableInfo.Column("is_task_running", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("is_object_added", new TableInfo.Column("is_object_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("is_error", new TableInfo.Column("is_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("object_no", new TableInfo.Column("object_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("auth_person", new TableInfo.Column("auth_person", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("sim_no", new TableInfo.Column("sim_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("imei_no", new TableInfo.Column("imei_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("sim_provider", new TableInfo.Column("sim_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("fault_type", new TableInfo.Column("fault_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("task_maintenance_status", new TableInfo.Column("task_maintenance_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("Project_id", new TableInfo.Column("Project_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("company_id", new TableInfo.Column("company_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("branch_id", new TableInfo.Column("branch_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("technician_id", new TableInfo.Column("technician_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("reason_for_incomplete_task", new TableInfo.Column("reason_for_incomplete_task", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("company_name", new TableInfo.Column("company_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("location_name", new TableInfo.Column("location_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("branch_contact_name", new TableInfo.Column("branch_contact_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskDetail.put("branch_contact_number", new TableInfo.Column("branch_contact_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets describe a table with no foreign keys and no indices. An index added to
        // the table in SQL but not listed here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskDetail = new TableInfo("task_detail", _columnsTaskDetail, _foreignKeysTaskDetail, _indicesTaskDetail);
        // TableInfo.read asks the open connection for the table's columns, foreign keys and
        // indices. A table that does not exist reads as having no columns, so the comparison below
        // fails for it.
        final TableInfo _existingTaskDetail = TableInfo.read(_db, "task_detail");
        if (!_infoTaskDetail.equals(_existingTaskDetail)) {
          // Returning here ends the check. RoomOpenHelper treats a false result as a failed schema
          // check and reports this text.
          return new RoomOpenHelper.ValidationResult(false, "task_detail(com.welratec.technician.roomdatabase.task.TaskDetail).\n"
                  + " Expected:\n" + _infoTaskDetail + "\n"
                  + " Found:\n" + _existingTaskDetail);
        }
        // No Column argument records AUTOINCREMENT. id is described only as an INTEGER, not-null
        // key at position 1.
        final HashMap<String, TableInfo.Column> _columnsTaskEvent = new HashMap<String, TableInfo.Column>(5);
        _columnsTaskEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskEvent.put("task_id", new TableInfo.Column("task_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskEvent.put("event_type", new TableInfo.Column("event_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskEvent.put("event_time", new TableInfo.Column("event_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskEvent.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskEvent = new TableInfo("task_event", _columnsTaskEvent, _foreignKeysTaskEvent, _indicesTaskEvent);
        final TableInfo _existingTaskEvent = TableInfo.read(_db, "task_event");
        if (!_infoTaskEvent.equals(_existingTaskEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "task_event(com.welratec.technician.roomdatabase.task.TaskEventItem).\n"
                  + " Expected:\n" + _infoTaskEvent + "\n"
                  + " Found:\n" + _existingTaskEvent);
        }
        // expense_amount is expected as REAL with not-null set, matching its "REAL NOT NULL"
        // declaration. The nullable TEXT columns here carry false.
        final HashMap<String, TableInfo.Column> _columnsExpenseDetail = new HashMap<String, TableInfo.Column>(10);
        _columnsExpenseDetail.put("task_expense_id", new TableInfo.Column("task_expense_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("mobile_expense_id", new TableInfo.Column("mobile_expense_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("technician_id", new TableInfo.Column("technician_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("expense_amount", new TableInfo.Column("expense_amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("expense_category", new TableInfo.Column("expense_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("expense_date", new TableInfo.Column("expense_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("expense_category_id", new TableInfo.Column("expense_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("is_edit_from_mobile", new TableInfo.Column("is_edit_from_mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseDetail.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpenseDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenseDetail = new TableInfo("expense_detail", _columnsExpenseDetail, _foreignKeysExpenseDetail, _indicesExpenseDetail);
        final TableInfo _existingExpenseDetail = TableInfo.read(_db, "expense_detail");
        if (!_infoExpenseDetail.equals(_existingExpenseDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "expense_detail(com.welratec.technician.roomdatabase.expense.ExpenseDetail).\n"
                  + " Expected:\n" + _infoExpenseDetail + "\n"
                  + " Found:\n" + _existingExpenseDetail);
        }
        // expense_category, fault_category and leave_type have the same expected shape, an id key
        // plus a nullable name, but each is read and compared on its own.
        final HashMap<String, TableInfo.Column> _columnsExpenseCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsExpenseCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExpenseCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpenseCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExpenseCategory = new TableInfo("expense_category", _columnsExpenseCategory, _foreignKeysExpenseCategory, _indicesExpenseCategory);
        final TableInfo _existingExpenseCategory = TableInfo.read(_db, "expense_category");
        if (!_infoExpenseCategory.equals(_existingExpenseCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "expense_category(com.welratec.technician.roomdatabase.expense.ExpenseCategory).\n"
                  + " Expected:\n" + _infoExpenseCategory + "\n"
                  + " Found:\n" + _existingExpenseCategory);
        }
        // The key here is the column named value, at position 1.
        final HashMap<String, TableInfo.Column> _columnsDeviceItem = new HashMap<String, TableInfo.Column>(2);
        _columnsDeviceItem.put("value", new TableInfo.Column("value", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceItem = new TableInfo("device_item", _columnsDeviceItem, _foreignKeysDeviceItem, _indicesDeviceItem);
        final TableInfo _existingDeviceItem = TableInfo.read(_db, "device_item");
        if (!_infoDeviceItem.equals(_existingDeviceItem)) {
          return new RoomOpenHelper.ValidationResult(false, "device_item(com.welratec.technician.roomdatabase.deviceType.DeviceItem).\n"
                  + " Expected:\n" + _infoDeviceItem + "\n"
                  + " Found:\n" + _existingDeviceItem);
        }
        // Same shape as expense_category, compared against fault_category as read from the file.
        final HashMap<String, TableInfo.Column> _columnsFaultCategory = new HashMap<String, TableInfo.Column>(2);
        _columnsFaultCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFaultCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaultCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaultCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaultCategory = new TableInfo("fault_category", _columnsFaultCategory, _foreignKeysFaultCategory, _indicesFaultCategory);
        final TableInfo _existingFaultCategory = TableInfo.read(_db, "fault_category");
        if (!_infoFaultCategory.equals(_existingFaultCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "fault_category(com.welratec.technician.roomdatabase.fault.FaultCategory).\n"
                  + " Expected:\n" + _infoFaultCategory + "\n"
                  + " Found:\n" + _existingFaultCategory);
        }
        // The key is TEXT rather than INTEGER. Only attachment_id has position 1, and the nine
        // INTEGER and REAL columns are all not-null.
        final HashMap<String, TableInfo.Column> _columnsTaskAttachment = new HashMap<String, TableInfo.Column>(12);
        _columnsTaskAttachment.put("attachment_id", new TableInfo.Column("attachment_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("attachment_path", new TableInfo.Column("attachment_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("attachment_type", new TableInfo.Column("attachment_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("from_type", new TableInfo.Column("from_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("createdtime", new TableInfo.Column("createdtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("is_delete_from_mobile", new TableInfo.Column("is_delete_from_mobile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("taskeye_attachments_id", new TableInfo.Column("taskeye_attachments_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskAttachment.put("id_from", new TableInfo.Column("id_from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskAttachment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskAttachment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskAttachment = new TableInfo("task_attachment", _columnsTaskAttachment, _foreignKeysTaskAttachment, _indicesTaskAttachment);
        final TableInfo _existingTaskAttachment = TableInfo.read(_db, "task_attachment");
        if (!_infoTaskAttachment.equals(_existingTaskAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "task_attachment(com.welratec.technician.roomdatabase.attachment.AttachmentItem).\n"
                  + " Expected:\n" + _infoTaskAttachment + "\n"
                  + " Found:\n" + _existingTaskAttachment);
        }
        // HashMap order does not affect the comparison, so listing technician_leave_id fifth with
        // position 1 still matches its PRIMARY KEY clause.
        final HashMap<String, TableInfo.Column> _columnsLeaveDetail = new HashMap<String, TableInfo.Column>(11);
        _columnsLeaveDetail.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("total_day", new TableInfo.Column("total_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("leave_type_id", new TableInfo.Column("leave_type_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("technician_id", new TableInfo.Column("technician_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("technician_leave_id", new TableInfo.Column("technician_leave_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("leave_type", new TableInfo.Column("leave_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("to_date", new TableInfo.Column("to_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("from_date", new TableInfo.Column("from_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("reject_reason", new TableInfo.Column("reject_reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveDetail.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveDetail = new TableInfo("leave_detail", _columnsLeaveDetail, _foreignKeysLeaveDetail, _indicesLeaveDetail);
        final TableInfo _existingLeaveDetail = TableInfo.read(_db, "leave_detail");
        if (!_infoLeaveDetail.equals(_existingLeaveDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "leave_detail(com.welratec.technician.roomdatabase.leave.LeaveDetailItem).\n"
                  + " Expected:\n" + _infoLeaveDetail + "\n"
                  + " Found:\n" + _existingLeaveDetail);
        }
        // Here leave_type is TEXT, not-null and the key at position 1. In leave_detail above, the
        // column of the same name is nullable and not a key.
        final HashMap<String, TableInfo.Column> _columnsLeaveBalance = new HashMap<String, TableInfo.Column>(3);
        _columnsLeaveBalance.put("remain", new TableInfo.Column("remain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveBalance.put("leave_type", new TableInfo.Column("leave_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveBalance.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveBalance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveBalance = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveBalance = new TableInfo("leave_balance", _columnsLeaveBalance, _foreignKeysLeaveBalance, _indicesLeaveBalance);
        final TableInfo _existingLeaveBalance = TableInfo.read(_db, "leave_balance");
        if (!_infoLeaveBalance.equals(_existingLeaveBalance)) {
          return new RoomOpenHelper.ValidationResult(false, "leave_balance(com.welratec.technician.roomdatabase.leave.LeaveBalanceItem).\n"
                  + " Expected:\n" + _infoLeaveBalance + "\n"
                  + " Found:\n" + _existingLeaveBalance);
        }
        // A column named reason sits inside the table named reason. The two are distinct entries
        // in this map and in the check.
        final HashMap<String, TableInfo.Column> _columnsReason = new HashMap<String, TableInfo.Column>(3);
        _columnsReason.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReason.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReason.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReason = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReason = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReason = new TableInfo("reason", _columnsReason, _foreignKeysReason, _indicesReason);
        final TableInfo _existingReason = TableInfo.read(_db, "reason");
        if (!_infoReason.equals(_existingReason)) {
          return new RoomOpenHelper.ValidationResult(false, "reason(com.welratec.technician.roomdatabase.reason.Reason).\n"
                  + " Expected:\n" + _infoReason + "\n"
                  + " Found:\n" + _existingReason);
        }
        // leave_type is the last table checked. Reaching the final return means all eleven
        // compared equal.
        final HashMap<String, TableInfo.Column> _columnsLeaveType = new HashMap<String, TableInfo.Column>(2);
        _columnsLeaveType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaveType.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveType = new TableInfo("leave_type", _columnsLeaveType, _foreignKeysLeaveType, _indicesLeaveType);
        final TableInfo _existingLeaveType = TableInfo.read(_db, "leave_type");
        if (!_infoLeaveType.equals(_existingLeaveType)) {
          return new RoomOpenHelper.ValidationResult(false, "leave_type(com.welratec.technician.roomdatabase.leave.LeaveTypeItem).\n"
                  + " Expected:\n" + _infoLeaveType + "\n"
                  + " Found:\n" + _existingLeaveType);
        }
        // A true result with a null message lets RoomOpenHelper go on opening the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ad2cce8d7bd5d82688b8e1972372f574", "daab6eb85c4083c72ccca5d2bb284880");
    // Combines config.context, config.name and the open callback above. The helper returned below
    // is built from that by config.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the DatabaseConfiguration. This method supplies only the context, the
    // name and the callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Maps each DAO interface to the converter list reported by its implementation class. There is
   * one entry per getter above. The implementation named for each key must be the class that the
   * getter instantiates, as with AttachmentDao and AttachmentDao_Impl.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on each call. Room reads it to check that the converter classes each DAO
    // reports were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is paired with the implementation that its getter instantiates. Here TaskDetailDao
    // goes with TaskDetailDaoImpl, as in getTaskDetailDao().
    _typeConvertersMap.put(TaskDetailDao.class, TaskDetailDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskEventDao.class, TaskEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseDetailDao.class, ExpenseDetailDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseCategoryDao.class, ExpenseCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FaultCategoryDao.class, FaultCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceItemDao.class, DeviceItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LeaveTypeDao.class, LeaveTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaveDao.class, LeaveDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaveBalanceDao.class, LeaveBalanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReasonDao.class, ReasonDaoImpl.getRequiredConverters());
    // Holds twelve entries with distinct keys, so no put overwrote another.
    return _typeConvertersMap;
  }
}
