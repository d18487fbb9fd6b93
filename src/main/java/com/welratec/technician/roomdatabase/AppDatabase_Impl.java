package com.welratec.technician.roomdatabase;

import androidx.room.o_2;
import androidx.room.s_2;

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
import task.TaskDaoImpl;

import app.taskattachment.AttachmentDao;
import app.taskattachment.AttachmentDao2;

import taskdetail.TaskDetailDao;
import app.task.TaskDetailDaoImpl;
import app.task.TaskEventDao;
import app.task.TaskEventDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import y0.g_2;

/**
 * Room database with eleven tables. Each DAO getter builds its implementation on first use and
 * then returns that same instance. f() empties every table. The open callback built in i()
 * creates, drops and checks the schema.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile because the getters read it without holding the lock. Without
   * volatile, a thread could see a non-null reference to a DAO that is not yet fully built.
   */
  private volatile TaskDetailDao _taskDetailDao;

  private volatile TaskEventDao _taskEventDao;

  private volatile ExpenseDetailDao _expenseDetailDao;

  private volatile ExpenseCategoryDao _expenseCategoryDao;

  private volatile FaultCategoryDao _faultCategoryDao;

  private volatile DeviceItemDao _deviceItemDao;

  private volatile TaskDao _taskDao;

  private volatile AttachmentDao _attachmentDao;

  private volatile LeaveTypeDao _leaveTypeDao;

  private volatile LeaveDao _leaveDao;

  private volatile LeaveBalanceDao _leaveBalanceDao;

  private volatile ReasonDao _reasonDao;

  /**
   * This double-checked pattern is shared by all eleven getters. The fast path reads the volatile
   * field without a lock. The second null check inside the lock stops two racing threads from each
   * building an instance. All getters lock on this, so building one DAO briefly blocks the first
   * call to any other getter.
   */
  @Override
  public AttachmentDao getAttachmentDao() {
    if (_attachmentDao != null) {
      return _attachmentDao;
    } else {
      synchronized(this) {
        if(_attachmentDao == null) {
          // AttachmentDao2 is the same class that o() registers for AttachmentDao. Change both
          // places together.
          _attachmentDao = new AttachmentDao2(this);
        }
        return _attachmentDao;
      }
    }
  }

  @Override
  public TaskDao getTaskEventDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDetailDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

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
   * This getter is named getExpenseDao but returns an ExpenseDetailDao. o() keys that DAO under
   * ExpenseDetailDao.class.
   */
  @Override
  public ExpenseDetailDao getExpenseDao() {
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

  @Override
  public TaskDetailDao getTaskDao() {
    if (_taskDetailDao != null) {
      return _taskDetailDao;
    } else {
      synchronized(this) {
        if(_taskDetailDao == null) {
          _taskDetailDao = new TaskDaoImpl(this);
        }
        return _taskDetailDao;
      }
    }
  }

  @Override
  public TaskEventDao getTaskDetailDao() {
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
   * Deletes every row from the same eleven tables that h() lists and the open callback creates. A
   * table added to the schema must also be added here, or its rows survive the wipe. None of the
   * tables declares a foreign key, so the delete order carries no constraint.
   */
  @Override
  public void f() {
    super.c();
    // Fetched before the try so that the finally block always has a handle, even when a delete
    // throws.
    final z0.b_2 _db = super.m().L();
    try {
      super.e();
      // These run after super.e() and before super.B(). If one of them throws, super.B() is
      // skipped and control goes straight to the finally block.
      _db.l("DELETE FROM `task_detail`");
      _db.l("DELETE FROM `task_event`");
      _db.l("DELETE FROM `expense_detail`");
      _db.l("DELETE FROM `expense_category`");
      _db.l("DELETE FROM `device_item`");
      _db.l("DELETE FROM `fault_category`");
      _db.l("DELETE FROM `task_attachment`");
      _db.l("DELETE FROM `leave_detail`");
      _db.l("DELETE FROM `leave_balance`");
      _db.l("DELETE FROM `reason`");
      _db.l("DELETE FROM `leave_type`");
      super.B();
    } finally {
      // The finally block runs on success and on failure alike. It calls super.j() first, then the
      // checkpoint, then the VACUUM check.
      super.j();
      _db.M("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction
      if (!_db.b0()) {
        _db.l("VACUUM");
      }
    }
  }

  /**
   * The table names here must match the CREATE statements in a() and the DELETEs in f(), eleven in
   * all. Both maps are empty because the schema creates only plain tables and no views.
   */
  @Override
  protected o_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTablesMap = new HashMap<String, Set<String>>(0);
    return new o_2(this, _shadowTablesMap, _viewTablesMap, "task_detail","task_event","expense_detail","expense_category","device_item","fault_category","task_attachment","leave_detail","leave_balance","reason","leave_type");
  }

  @Override
  protected z0.c_2 i(final androidx.room.i_2 config) {
    // Schema version 4
    final s_2 _openCallback = new s_2(config, new s_2.a_2(4) {
      @Override
      public void a(final z0.b_2 _db) {
        // The key is task_id without AUTOINCREMENT, so rows carry ids supplied by the caller.
        // Columns declared NOT NULL here must also be marked true in the check in g() below.
        _db.l("CREATE TABLE IF NOT EXISTS `task_detail` (`task_id` INTEGER NOT NULL, `task_name` TEXT, `task_location` TEXT, `task_lat` REAL NOT NULL, `task_lng` REAL NOT NULL, `task_desc` TEXT, `task_category_id` INTEGER NOT NULL, `task_category` TEXT, `task_status` INTEGER NOT NULL, `task_priority` INTEGER NOT NULL, `poi_id` INTEGER NOT NULL, `task_poi_tolerance` INTEGER NOT NULL, `task_start_time` INTEGER NOT NULL, `estimated_task_time` INTEGER NOT NULL, `task_end_time` INTEGER NOT NULL, `task_duration` TEXT, `object_name` TEXT, `object_id` INTEGER NOT NULL, `device_type` TEXT, `task_comment` TEXT, `is_deleted` INTEGER NOT NULL, `change_from_mobile` INTEGER NOT NULL, `is_task_running` INTEGER NOT NULL, `is_object_added` INTEGER NOT NULL, `is_error` INTEGER NOT NULL, `object_no` TEXT, `auth_person` TEXT, `resolution` TEXT, `sim_no` TEXT, `imei_no` TEXT, `sim_provider` TEXT, `fault_type` TEXT, `task_maintenance_status` TEXT, `reason` TEXT, `Project_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, `description` TEXT, `reason_for_incomplete_task` TEXT, `company_name` TEXT, `location_name` TEXT, `branch_contact_name` TEXT, `branch_contact_number` TEXT, PRIMARY KEY(`task_id`))");
        // This is the only table with AUTOINCREMENT. Its ids are generated by SQLite and are not
        // reused after deletion.
        _db.l("CREATE TABLE IF NOT EXISTS `task_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `event_time` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
        _db.l("CREATE TABLE IF NOT EXISTS `expense_detail` (`task_expense_id` INTEGER NOT NULL, `mobile_expense_id` TEXT, `technician_id` INTEGER NOT NULL, `expense_amount` REAL NOT NULL, `expense_category` TEXT, `expense_date` INTEGER NOT NULL, `description` TEXT, `expense_category_id` INTEGER NOT NULL, `is_edit_from_mobile` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`task_expense_id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `expense_category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `device_item` (`value` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`value`))");
        _db.l("CREATE TABLE IF NOT EXISTS `fault_category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // The key is a TEXT value, attachment_id, and may not be null.
        _db.l("CREATE TABLE IF NOT EXISTS `task_attachment` (`attachment_id` TEXT NOT NULL, `attachment_path` TEXT, `attachment_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `createdtime` INTEGER NOT NULL, `duration` TEXT, `is_sync` INTEGER NOT NULL, `is_delete_from_mobile` INTEGER NOT NULL, `taskeye_attachments_id` TEXT, `id_from` TEXT, PRIMARY KEY(`attachment_id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `leave_detail` (`status` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `leave_type_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, `technician_leave_id` INTEGER NOT NULL, `leave_type` TEXT, `to_date` INTEGER NOT NULL, `from_date` INTEGER NOT NULL, `reason` TEXT, `reject_reason` TEXT, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`technician_leave_id`))");
        // The key is the leave_type text, so the table holds at most one row per distinct
        // leave_type string.
        _db.l("CREATE TABLE IF NOT EXISTS `leave_balance` (`remain` INTEGER NOT NULL, `leave_type` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`leave_type`))");
        _db.l("CREATE TABLE IF NOT EXISTS `reason` (`id` INTEGER NOT NULL, `reason` TEXT, `description` TEXT, PRIMARY KEY(`id`))");
        _db.l("CREATE TABLE IF NOT EXISTS `leave_type` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // IF NOT EXISTS on this and every CREATE above means that running a() against a file that
        // already has some of these tables does not fail on them.
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is the primary key and the insert uses OR REPLACE, so the table holds one row with
        // this id and each run overwrites its hash. The hash literal is the same as the first
        // string passed after the callback at the end of i(). A change to one without the other
        // leaves them out of step.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad2cce8d7bd5d82688b8e1972372f574')");
      }

      // Drops every table the schema creates, then calls b(_db) on each entry of h in list order.
      // The loop is skipped when h is null.
      @Override
      public void b(final z0.b_2 _db) {
        _db.l("DROP TABLE IF EXISTS `task_detail`");
        _db.l("DROP TABLE IF EXISTS `task_event`");
        _db.l("DROP TABLE IF EXISTS `expense_detail`");
        _db.l("DROP TABLE IF EXISTS `expense_category`");
        _db.l("DROP TABLE IF EXISTS `device_item`");
        _db.l("DROP TABLE IF EXISTS `fault_category`");
        _db.l("DROP TABLE IF EXISTS `task_attachment`");
        _db.l("DROP TABLE IF EXISTS `leave_detail`");
        _db.l("DROP TABLE IF EXISTS `leave_balance`");
        _db.l("DROP TABLE IF EXISTS `reason`");
        _db.l("DROP TABLE IF EXISTS `leave_type`");
        // The size is read once before looping. The loop assumes h does not change length while it
        // runs.
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(final z0.b_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      // a is assigned before u(_db) runs and before the entries of h are called, so any of them
      // that reads a already sees this connection.
      @Override
      public void d(final z0.b_2 _db) {
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.u(_db);
        if (AppDatabase_Impl.this.h != null) {
          final int _size = AppDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final z0.b_2 _db) {
      }

      @Override
      public void f(final z0.b_2 _db) {
        y0.c_2.a(_db);
      }

      // Compares each table, in creation order, against what g_2.a reads from the open database.
      // It returns at the first table that differs, with a message naming the table, its entity
      // class, and the expected and found descriptions. Tables after that one are not checked. It
      // returns true only when all eleven match.
      @Override
      protected s_2.b_2 g(final z0.b_2 _db) {
        // The capacity equals the 44 columns below. new HashMap(44) rounds up to a 64-slot table
        // with a threshold of 48, so all 44 puts fit without a rehash.
        final HashMap<String, g_2.a_2> _columnsTaskDetail = new HashMap<String, g_2.a_2>(44);
        // The third argument mirrors NOT NULL in the DDL. The fourth is 1 only on the PRIMARY KEY
        // column and 0 elsewhere. A column added to the CREATE statement needs a matching put
        // here, or this check fails.
        _columnsTaskDetail.put("task_id", new g_2.a_2("task_id", "INTEGER", true, 1, null, 1));
        _columnsTaskDetail.put("task_name", new g_2.a_2("task_name", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("task_location", new g_2.a_2("task_location", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("task_lat", new g_2.a_2("task_lat", "REAL", true, 0, null, 1));
        _columnsTaskDetail.put("task_lng", new g_2.a_2("task_lng", "REAL", true, 0, null, 1));
        _columnsTaskDetail.put("task_desc", new g_2.a_2("task_desc", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("task_category_id", new g_2.a_2("task_category_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("task_category", new g_2.a_2("task_category", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("task_status", new g_2.a_2("task_status", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("task_priority", new g_2.a_2("task_priority", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("poi_id", new g_2.a_2("poi_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("task_poi_tolerance", new g_2.a_2("task_poi_tolerance", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("task_start_time", new g_2.a_2("task_start_time", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("estimated_task_time", new g_2.a_2("estimated_task_time", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("task_end_time", new g_2.a_2("task_end_time", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("task_duration", new g_2.a_2("task_duration", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("object_name", new g_2.a_2("object_name", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("object_id", new g_2.a_2("object_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("device_type", new g_2.a_2("device_type", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("task_comment", new g_2.a_2("task_comment", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("is_deleted", new g_2.a_2("is_deleted", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("change_from_mobile", new g_2.a_2("change_from_mobile", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("is_task_running", new g_2.a_2("is_task_running", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("is_object_added", new g_2.a_2("is_object_added", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("is_error", new g_2.a_2("is_error", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("object_no", new g_2.a_2("object_no", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("auth_person", new g_2.a_2("auth_person", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("resolution", new g_2.a_2("resolution", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("sim_no", new g_2.a_2("sim_no", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("imei_no", new g_2.a_2("imei_no", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("sim_provider", new g_2.a_2("sim_provider", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("fault_type", new g_2.a_2("fault_type", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("task_maintenance_status", new g_2.a_2("task_maintenance_status", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("reason", new g_2.a_2("reason", "TEXT", false, 0, null, 1));
        // Project_id is capitalised in the same way in the CREATE statement. Keep the spelling
        // identical in both places.
        _columnsTaskDetail.put("Project_id", new g_2.a_2("Project_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("company_id", new g_2.a_2("company_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("branch_id", new g_2.a_2("branch_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("technician_id", new g_2.a_2("technician_id", "INTEGER", true, 0, null, 1));
        _columnsTaskDetail.put("description", new g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("reason_for_incomplete_task", new g_2.a_2("reason_for_incomplete_task", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("company_name", new g_2.a_2("company_name", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("location_name", new g_2.a_2("location_name", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("branch_contact_name", new g_2.a_2("branch_contact_name", "TEXT", false, 0, null, 1));
        _columnsTaskDetail.put("branch_contact_number", new g_2.a_2("branch_contact_number", "TEXT", false, 0, null, 1));
        // Both sets are empty, matching the DDL, which declares no foreign keys and no indices for
        // this table or any other.
        final HashSet<g_2.b_2> _foreignKeysTaskDetail = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTaskDetail = new HashSet<g_2.d_2>(0);
        final g_2 _infoTaskDetail = new g_2("task_detail", _columnsTaskDetail, _foreignKeysTaskDetail, _indicesTaskDetail);
        final g_2 _existingTaskDetail = g_2.a(_db, "task_detail");
        if (!_infoTaskDetail.equals(_existingTaskDetail)) {
          return new s_2.b_2(false, "task_detail(com.welratec.technician.roomdatabase.task.TaskDetail).\n"
                  + " Expected:\n" + _infoTaskDetail + "\n"
                  + " Found:\n" + _existingTaskDetail);
        }
        final HashMap<String, g_2.a_2> _columnsTaskEvent = new HashMap<String, g_2.a_2>(5);
        // This is the AUTOINCREMENT key of task_event, so the fourth argument is 1.
        _columnsTaskEvent.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsTaskEvent.put("task_id", new g_2.a_2("task_id", "INTEGER", true, 0, null, 1));
        _columnsTaskEvent.put("event_type", new g_2.a_2("event_type", "INTEGER", true, 0, null, 1));
        _columnsTaskEvent.put("event_time", new g_2.a_2("event_time", "INTEGER", true, 0, null, 1));
        _columnsTaskEvent.put("is_sync", new g_2.a_2("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTaskEvent = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTaskEvent = new HashSet<g_2.d_2>(0);
        final g_2 _infoTaskEvent = new g_2("task_event", _columnsTaskEvent, _foreignKeysTaskEvent, _indicesTaskEvent);
        final g_2 _existingTaskEvent = g_2.a(_db, "task_event");
        if (!_infoTaskEvent.equals(_existingTaskEvent)) {
          return new s_2.b_2(false, "task_event(com.welratec.technician.roomdatabase.task.TaskEventItem).\n"
                  + " Expected:\n" + _infoTaskEvent + "\n"
                  + " Found:\n" + _existingTaskEvent);
        }
        final HashMap<String, g_2.a_2> _columnsExpenseDetail = new HashMap<String, g_2.a_2>(10);
        _columnsExpenseDetail.put("task_expense_id", new g_2.a_2("task_expense_id", "INTEGER", true, 1, null, 1));
        _columnsExpenseDetail.put("mobile_expense_id", new g_2.a_2("mobile_expense_id", "TEXT", false, 0, null, 1));
        _columnsExpenseDetail.put("technician_id", new g_2.a_2("technician_id", "INTEGER", true, 0, null, 1));
        _columnsExpenseDetail.put("expense_amount", new g_2.a_2("expense_amount", "REAL", true, 0, null, 1));
        _columnsExpenseDetail.put("expense_category", new g_2.a_2("expense_category", "TEXT", false, 0, null, 1));
        _columnsExpenseDetail.put("expense_date", new g_2.a_2("expense_date", "INTEGER", true, 0, null, 1));
        _columnsExpenseDetail.put("description", new g_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsExpenseDetail.put("expense_category_id", new g_2.a_2("expense_category_id", "INTEGER", true, 0, null, 1));
        _columnsExpenseDetail.put("is_edit_from_mobile", new g_2.a_2("is_edit_from_mobile", "INTEGER", true, 0, null, 1));
        _columnsExpenseDetail.put("is_sync", new g_2.a_2("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysExpenseDetail = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesExpenseDetail = new HashSet<g_2.d_2>(0);
        final g_2 _infoExpenseDetail = new g_2("expense_detail", _columnsExpenseDetail, _foreignKeysExpenseDetail, _indicesExpenseDetail);
        final g_2 _existingExpenseDetail = g_2.a(_db, "expense_detail");
        if (!_infoExpenseDetail.equals(_existingExpenseDetail)) {
          return new s_2.b_2(false, "expense_detail(com.welratec.technician.roomdatabase.expense.ExpenseDetail).\n"
                  + " Expected:\n" + _infoExpenseDetail + "\n"
                  + " Found:\n" + _existingExpenseDetail);
        }
        final HashMap<String, g_2.a_2> _columnsExpenseCategory = new HashMap<String, g_2.a_2>(2);
        _columnsExpenseCategory.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsExpenseCategory.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysExpenseCategory = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesExpenseCategory = new HashSet<g_2.d_2>(0);
        final g_2 _infoExpenseCategory = new g_2("expense_category", _columnsExpenseCategory, _foreignKeysExpenseCategory, _indicesExpenseCategory);
        final g_2 _existingExpenseCategory = g_2.a(_db, "expense_category");
        if (!_infoExpenseCategory.equals(_existingExpenseCategory)) {
          return new s_2.b_2(false, "expense_category(com.welratec.technician.roomdatabase.expense.ExpenseCategory).\n"
                  + " Expected:\n" + _infoExpenseCategory + "\n"
                  + " Found:\n" + _existingExpenseCategory);
        }
        final HashMap<String, g_2.a_2> _columnsDeviceItem = new HashMap<String, g_2.a_2>(2);
        _columnsDeviceItem.put("value", new g_2.a_2("value", "INTEGER", true, 1, null, 1));
        _columnsDeviceItem.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysDeviceItem = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesDeviceItem = new HashSet<g_2.d_2>(0);
        final g_2 _infoDeviceItem = new g_2("device_item", _columnsDeviceItem, _foreignKeysDeviceItem, _indicesDeviceItem);
        final g_2 _existingDeviceItem = g_2.a(_db, "device_item");
        if (!_infoDeviceItem.equals(_existingDeviceItem)) {
          return new s_2.b_2(false, "device_item(com.welratec.technician.roomdatabase.deviceType.DeviceItem).\n"
                  + " Expected:\n" + _infoDeviceItem + "\n"
                  + " Found:\n" + _existingDeviceItem);
        }
        final HashMap<String, g_2.a_2> _columnsFaultCategory = new HashMap<String, g_2.a_2>(2);
        _columnsFaultCategory.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsFaultCategory.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysFaultCategory = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesFaultCategory = new HashSet<g_2.d_2>(0);
        final g_2 _infoFaultCategory = new g_2("fault_category", _columnsFaultCategory, _foreignKeysFaultCategory, _indicesFaultCategory);
        final g_2 _existingFaultCategory = g_2.a(_db, "fault_category");
        if (!_infoFaultCategory.equals(_existingFaultCategory)) {
          return new s_2.b_2(false, "fault_category(com.welratec.technician.roomdatabase.fault.FaultCategory).\n"
                  + " Expected:\n" + _infoFaultCategory + "\n"
                  + " Found:\n" + _existingFaultCategory);
        }
        final HashMap<String, g_2.a_2> _columnsTaskAttachment = new HashMap<String, g_2.a_2>(12);
        // The key here is TEXT, not INTEGER. Both the type and the NOT NULL flag must match the
        // CREATE statement.
        _columnsTaskAttachment.put("attachment_id", new g_2.a_2("attachment_id", "TEXT", true, 1, null, 1));
        _columnsTaskAttachment.put("attachment_path", new g_2.a_2("attachment_path", "TEXT", false, 0, null, 1));
        _columnsTaskAttachment.put("attachment_type", new g_2.a_2("attachment_type", "INTEGER", true, 0, null, 1));
        _columnsTaskAttachment.put("from_type", new g_2.a_2("from_type", "INTEGER", true, 0, null, 1));
        _columnsTaskAttachment.put("lat", new g_2.a_2("lat", "REAL", true, 0, null, 1));
        _columnsTaskAttachment.put("lng", new g_2.a_2("lng", "REAL", true, 0, null, 1));
        _columnsTaskAttachment.put("createdtime", new g_2.a_2("createdtime", "INTEGER", true, 0, null, 1));
        _columnsTaskAttachment.put("duration", new g_2.a_2("duration", "TEXT", false, 0, null, 1));
        _columnsTaskAttachment.put("is_sync", new g_2.a_2("is_sync", "INTEGER", true, 0, null, 1));
        _columnsTaskAttachment.put("is_delete_from_mobile", new g_2.a_2("is_delete_from_mobile", "INTEGER", true, 0, null, 1));
        _columnsTaskAttachment.put("taskeye_attachments_id", new g_2.a_2("taskeye_attachments_id", "TEXT", false, 0, null, 1));
        _columnsTaskAttachment.put("id_from", new g_2.a_2("id_from", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysTaskAttachment = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesTaskAttachment = new HashSet<g_2.d_2>(0);
        final g_2 _infoTaskAttachment = new g_2("task_attachment", _columnsTaskAttachment, _foreignKeysTaskAttachment, _indicesTaskAttachment);
        final g_2 _existingTaskAttachment = g_2.a(_db, "task_attachment");
        if (!_infoTaskAttachment.equals(_existingTaskAttachment)) {
          return new s_2.b_2(false, "task_attachment(com.welratec.technician.roomdatabase.attachment.AttachmentItem).\n"
                  + " Expected:\n" + _infoTaskAttachment + "\n"
                  + " Found:\n" + _existingTaskAttachment);
        }
        final HashMap<String, g_2.a_2> _columnsLeaveDetail = new HashMap<String, g_2.a_2>(11);
        _columnsLeaveDetail.put("status", new g_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsLeaveDetail.put("total_day", new g_2.a_2("total_day", "INTEGER", true, 0, null, 1));
        _columnsLeaveDetail.put("leave_type_id", new g_2.a_2("leave_type_id", "INTEGER", true, 0, null, 1));
        _columnsLeaveDetail.put("technician_id", new g_2.a_2("technician_id", "INTEGER", true, 0, null, 1));
        // The 1 goes on technician_leave_id, the fifth column, because that column is the key. The
        // flag follows the key, not the column order.
        _columnsLeaveDetail.put("technician_leave_id", new g_2.a_2("technician_leave_id", "INTEGER", true, 1, null, 1));
        _columnsLeaveDetail.put("leave_type", new g_2.a_2("leave_type", "TEXT", false, 0, null, 1));
        _columnsLeaveDetail.put("to_date", new g_2.a_2("to_date", "INTEGER", true, 0, null, 1));
        _columnsLeaveDetail.put("from_date", new g_2.a_2("from_date", "INTEGER", true, 0, null, 1));
        _columnsLeaveDetail.put("reason", new g_2.a_2("reason", "TEXT", false, 0, null, 1));
        _columnsLeaveDetail.put("reject_reason", new g_2.a_2("reject_reason", "TEXT", false, 0, null, 1));
        _columnsLeaveDetail.put("is_sync", new g_2.a_2("is_sync", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysLeaveDetail = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesLeaveDetail = new HashSet<g_2.d_2>(0);
        final g_2 _infoLeaveDetail = new g_2("leave_detail", _columnsLeaveDetail, _foreignKeysLeaveDetail, _indicesLeaveDetail);
        final g_2 _existingLeaveDetail = g_2.a(_db, "leave_detail");
        if (!_infoLeaveDetail.equals(_existingLeaveDetail)) {
          return new s_2.b_2(false, "leave_detail(com.welratec.technician.roomdatabase.leave.LeaveDetailItem).\n"
                  + " Expected:\n" + _infoLeaveDetail + "\n"
                  + " Found:\n" + _existingLeaveDetail);
        }
        final HashMap<String, g_2.a_2> _columnsLeaveBalance = new HashMap<String, g_2.a_2>(3);
        _columnsLeaveBalance.put("remain", new g_2.a_2("remain", "INTEGER", true, 0, null, 1));
        // The key is the second column, leave_type, declared TEXT NOT NULL, so it is marked true
        // with 1.
        _columnsLeaveBalance.put("leave_type", new g_2.a_2("leave_type", "TEXT", true, 1, null, 1));
        _columnsLeaveBalance.put("total", new g_2.a_2("total", "INTEGER", true, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysLeaveBalance = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesLeaveBalance = new HashSet<g_2.d_2>(0);
        final g_2 _infoLeaveBalance = new g_2("leave_balance", _columnsLeaveBalance, _foreignKeysLeaveBalance, _indicesLeaveBalance);
        final g_2 _existingLeaveBalance = g_2.a(_db, "leave_balance");
        if (!_infoLeaveBalance.equals(_existingLeaveBalance)) {
          return new s_2.b_2(false, "leave_balance(com.welratec.technician.roomdatabase.leave.LeaveBalanceItem).\n"
                  + " Expected:\n" + _infoLeaveBalance + "\n"
                  + " Found:\n" + _existingLeaveBalance);
        }
        final HashMap<String, g_2.a_2> _columnsReason = new HashMap<String, g_2.a_2>(3);
        _columnsReason.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsReason.put("reason", new g_2.a_2("reason", "TEXT", false, 0, null, 1));
        _columnsReason.put("description", new g_2.a_2("description", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysReason = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesReason = new HashSet<g_2.d_2>(0);
        final g_2 _infoReason = new g_2("reason", _columnsReason, _foreignKeysReason, _indicesReason);
        final g_2 _existingReason = g_2.a(_db, "reason");
        if (!_infoReason.equals(_existingReason)) {
          return new s_2.b_2(false, "reason(com.welratec.technician.roomdatabase.reason.Reason).\n"
                  + " Expected:\n" + _infoReason + "\n"
                  + " Found:\n" + _existingReason);
        }
        final HashMap<String, g_2.a_2> _columnsLeaveType = new HashMap<String, g_2.a_2>(2);
        _columnsLeaveType.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLeaveType.put("name", new g_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<g_2.b_2> _foreignKeysLeaveType = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesLeaveType = new HashSet<g_2.d_2>(0);
        final g_2 _infoLeaveType = new g_2("leave_type", _columnsLeaveType, _foreignKeysLeaveType, _indicesLeaveType);
        final g_2 _existingLeaveType = g_2.a(_db, "leave_type");
        if (!_infoLeaveType.equals(_existingLeaveType)) {
          return new s_2.b_2(false, "leave_type(com.welratec.technician.roomdatabase.leave.LeaveTypeItem).\n"
                  + " Expected:\n" + _infoLeaveType + "\n"
                  + " Found:\n" + _existingLeaveType);
        }
        // Reached only when every table matched its expected description.
        return new s_2.b_2(true, null);
      }
    }, "ad2cce8d7bd5d82688b8e1972372f574", "daab6eb85c4083c72ccca5d2bb284880");
    // Combines config.b, config.c and the open callback above. The helper returned below is built
    // from that by config.a.
    final z0.c_2.b_2 _sqliteConfig = z0.c_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final z0.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Maps each DAO interface to the converter list reported by its implementation class. There is
   * one entry per getter above. The implementation named for each key must be the class that the
   * getter instantiates, as with AttachmentDao and AttachmentDao2.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDetailDao.class, TaskDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskEventDao.class, TaskEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseDetailDao.class, ExpenseDetailDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExpenseCategoryDao.class, ExpenseCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FaultCategoryDao.class, FaultCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceItemDao.class, DeviceItemDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TaskDao.class, TaskDetailDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDao2.getRequiredConverters());
    _typeConvertersMap.put(LeaveTypeDao.class, LeaveTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaveDao.class, LeaveDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LeaveBalanceDao.class, LeaveBalanceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReasonDao.class, ReasonDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
