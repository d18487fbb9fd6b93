/*
 * Stores Task objects in the task_detail table and reads them back, all through the one
 * RoomDatabase held in __db. Writes take a statement holder built in the constructor, bind the
 * Task or the arguments, and run inside a beginTransaction/endTransaction bracket that commits
 * only when nothing threw. Blocking reads query on the caller's thread and copy each row into a
 * new Task by column name. The LiveData and Single reads bind their arguments once and give Room a
 * Callable, which Room runs again whenever task_detail changes or the Single is subscribed.
 */
package app.task;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

/**
 * Reads and writes rows of the task_detail table as Task objects. Every statement here names only
 * that table and addresses rows by task_id. The same 44 columns appear in the same order in three
 * places: the insert column list, the update SET list, and each read-back block. A column added to
 * one of them must be added to all three, or values land in the wrong column on write or are
 * dropped on read.
 */
public final class TaskDaoImpl implements TaskDao {
    /**
     * Shared by all five statement holders, which receive it in the constructor, and by every
     * query method below, so every read and write goes through this one object.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE (SQL in the constructor). Both insertTask and
     * insertTasks use it.
     */
    private final EntityInsertionAdapter<Task> __insertionAdapterOfTask;

    /**
     * Removes a row by task_id alone; no other field of the Task passed in takes part.
     */
    private final EntityDeletionOrUpdateAdapter<Task> __deletionAdapterOfTask;

    /**
     * Rewrites every column of the row whose task_id matches, using UPDATE OR ABORT; it never
     * creates a row.
     */
    private final EntityDeletionOrUpdateAdapter<Task> __updateAdapterOfTask;

    /**
     * Keeps the row and only clears change_from_mobile, although deleteTaskById, the one method
     * that runs it, is named for a delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfResetChangeFlag;

    /**
     * Holds the statement that writes object_id and nothing else; updateObjectId is the only method
     * that uses it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateObjectId;

    /**
     * Builds the five write-statement holders once per instance. Their SQL is fixed text, so
     * nothing here depends on call arguments; values are bound later, on each call.
     */
    public TaskDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous subclass supplies the SQL text and the per-Task binding. Room calls bind()
        // once for each Task handed to insert() or insertAndReturnId().
        this.__insertionAdapterOfTask = new EntityInsertionAdapter<Task>(__db) {
            @Override
            public String createQuery() {
                // Column n in this list pairs with the n-th placeholder, and bind() below must bind
                // index n for that column: 44 names, 44 placeholders. Inserting a column in the
                // middle shifts every later index by one. For example, a new column after
                // task_name would take index 3 and push task_location to 4 and task_lat to 5. On a
                // PRIMARY KEY or UNIQUE clash, OR REPLACE makes SQLite delete the old row before
                // inserting. Every column then takes the incoming Task's value and nothing is
                // merged: a stored comment, replaced by a Task whose getComment() returns null, is
                // gone.
                return "INSERT OR REPLACE INTO `task_detail` (`task_id`,`task_name`,`task_location`,`task_lat`,`task_lng`,`task_desc`,`task_category_id`,`task_category`,`task_status`,`task_priority`,`poi_id`,`task_poi_tolerance`,`task_start_time`,`estimated_task_time`,`task_end_time`,`task_duration`,`object_name`,`object_id`,`device_type`,`task_comment`,`is_deleted`,`change_from_mobile`,`is_task_running`,`is_object_added`,`is_error`,`object_no`,`auth_person`,`resolution`,`sim_no`,`imei_no`,`sim_provider`,`fault_type`,`task_maintenance_status`,`reason`,`Project_id`,`company_id`,`branch_id`,`technician_id`,`description`,`reason_for_incomplete_task`,`company_name`,`location_name`,`branch_contact_name`,`branch_contact_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one Task's fields in column order. Reference-typed getters are tested first: a
            // null result goes to bindNull(index) and a non-null one to bindString(index, value),
            // so bindString() is never handed null. Columns filled from primitive getters have no
            // such branch.
            @Override
            public void bind(SupportSQLiteStatement stmt, Task value) {
                // Position 1 is task_id, the value REPLACE matches against an existing row. Two
                // Tasks with the same id therefore map to the same row, and the later write wins.
                stmt.bindLong(1, value.getTaskId());
                // Every nullable text column follows this two-way pattern. Both branches must use
                // the same index, or the null case would fill a different column than the non-null
                // case.
                if (value.getTaskName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskName());
                }
                if (value.getTaskLocation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskLocation());
                }
                // Positions 4 and 5 take the two coordinates straight from their getters, with no
                // null branch.
                stmt.bindDouble(4, value.getTaskLat());
                // Longitude goes to position 5 right after latitude at 4; swapping these two lines
                // would store each coordinate in the other's column.
                stmt.bindDouble(5, value.getTaskLng());
                if (value.getTaskDesc() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTaskDesc());
                }
                // Position 7 and positions 9 to 15 are bound unconditionally. These include the
                // numeric columns the queries below filter and sort on: task_status,
                // task_priority, task_start_time and estimated_task_time.
                stmt.bindLong(7, value.getTaskCategoryId());
                // task_category at 8 is text and is separate from the numeric task_category_id at
                // 7; each is filled from its own getter.
                if (value.getTaskCategory() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTaskCategory());
                }
                stmt.bindLong(9, value.getTaskStatus());
                // task_priority at 10 is the column that the company/branch ordering sorts highest
                // first.
                stmt.bindLong(10, value.getTaskPriority());
                // poi_id and task_poi_tolerance at 11 and 12 go in as whole numbers, and the reads
                // bring them back with getInt.
                stmt.bindLong(11, value.getPoiId());
                stmt.bindLong(12, value.getTaskPoiTolerance());
                // Times at 13 to 15 are bound as numbers, and the range queries compare
                // estimated_task_time numerically. A Task inserted with getTaskStartTime() of 0
                // passes the task_start_time = 0 test in getTasksAfter; any other start time keeps
                // it out of that list.
                stmt.bindLong(13, value.getTaskStartTime());
                stmt.bindLong(14, value.getEstimatedTaskTime());
                // task_end_time at 15 is stored and read back, but none of the queries in this
                // class filter or sort on it.
                stmt.bindLong(15, value.getTaskEndTime());
                // task_duration is text, not a number, so it goes through the same null test as
                // the other strings.
                if (value.getTaskDuration() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTaskDuration());
                }
                if (value.getObjectName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getObjectName());
                }
                // object_id at 18 is also the only column the statement behind updateObjectId
                // writes. A later full insert or update overwrites whatever that statement stored.
                stmt.bindLong(18, value.getObjectId());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDeviceType());
                }
                // The column is named task_comment while the getter is getComment(); the reads
                // look the column up by that same name, task_comment.
                if (value.getComment() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getComment());
                }
                // is_deleted at 21 is stored exactly as the getter returns it. Unlike the four
                // flags below it is not reduced to 0 or 1, and reads return it as an int.
                stmt.bindLong(21, value.getIsDeleted());
                // Positions 22 to 25 hold four booleans stored as 1 or 0, and this order fixes
                // which getter feeds which column: isSynced() to change_from_mobile, isArchived()
                // to is_task_running, isActive() to is_object_added, isClosed() to is_error.
                // Queries filter on the first two of these columns, so the getters decide where a
                // task shows up. For example, isArchived() true stores is_task_running = 1:
                // getFirstTask selects such a row, while getAllTasks and
                // observeTasksUpdatedBetween leave it out.
                final int _tmp;
                // The ternary turns the boolean into the 1 or 0 that bindLong takes, because
                // SQLite keeps no separate boolean type.
                _tmp = value.isSynced() ? 1 : 0;
                stmt.bindLong( 22, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isArchived() ? 1 : 0;
                stmt.bindLong( 23, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(24, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isClosed() ? 1 : 0;
                stmt.bindLong( 25, _tmp_3);
                // Positions 26 to 34 are all nullable text and use the bindNull/bindString pattern
                // described above.
                if (value.getObjectNo() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getObjectNo());
                }
                if (value.getAuthPerson() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getAuthPerson());
                }
                if (value.getResolution() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getResolution());
                }
                if (value.getSimNo() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getSimNo());
                }
                if (value.getImeiNo() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getImeiNo());
                }
                if (value.getSimProvider() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getSimProvider());
                }
                if (value.getFaultType() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getFaultType());
                }
                if (value.getTaskMaintenanceStatus() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getTaskMaintenanceStatus());
                }
                if (value.getReason() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getReason());
                }
                // Positions 35 to 38 are unconditional integers. Every range query below matches
                // technician_id at 38, so a Task stored under one technician id never appears in
                // another technician's lists.
                stmt.bindLong(35, value.getProjectId());
                // company_id at 36 and branch_id at 37 are the first two sort keys of the
                // company/branch/priority ordering.
                stmt.bindLong(36, value.getCompanyId());
                stmt.bindLong(37, value.getBranchId());
                stmt.bindLong(38, value.getTechnicianId());
                // Positions 39 to 44 are the last nullable text columns.
                if (value.getDescription() == null) {
                    // description at 39 is a separate column from task_desc at 6; the two getters
                    // fill them independently.
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getDescription());
                }
                if (value.getReasonForIncompleteTask() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getReasonForIncompleteTask());
                }
                if (value.getCompanyName() == null) {
                    stmt.bindNull(41);
                } else {
                    // company_name at 41 is stored beside company_id with nothing tying the two
                    // together; each comes from its own getter.
                    stmt.bindString(41, value.getCompanyName());
                }
                if (value.getLocationName() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getLocationName());
                }
                if (value.getBranchContactName() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getBranchContactName());
                }
                // Position 44 is the last placeholder in the INSERT. The highest index bound here
                // must equal the number of ? in that SQL.
                if (value.getBranchContactNumber() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getBranchContactNumber());
                }
            }
        };
        // Deletion is keyed on task_id only.
        this.__deletionAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
            @Override
            public String createQuery() {
                // One placeholder, so only the id decides which row goes. A task_id with no row
                // deletes nothing and raises nothing.
                return "DELETE FROM `task_detail` WHERE `task_id` = ?";
            }

            // Only getTaskId() is read, so a Task built with just its id deletes the same row as a
            // fully loaded one.
            @Override
            public void bind(SupportSQLiteStatement stmt, Task value) {
                stmt.bindLong(1, value.getTaskId());
            }
        };
        // Update adapter. It shares the insert's column order and adds a trailing key placeholder.
        this.__updateAdapterOfTask = new EntityDeletionOrUpdateAdapter<Task>(__db) {
            @Override
            public String createQuery() {
                // 44 SET placeholders are followed by one WHERE placeholder, 45 in total. bind()
                // binds 1 to 44 exactly as the insert does, then 45 for the key. With OR ABORT, a
                // constraint violation stops this one statement and undoes its own changes;
                // earlier work in the same transaction is left as it was. A Task whose id matches
                // no row changes nothing and inserts nothing.
                return "UPDATE OR ABORT `task_detail` SET `task_id` = ?,`task_name` = ?,`task_location` = ?,`task_lat` = ?,`task_lng` = ?,`task_desc` = ?,`task_category_id` = ?,`task_category` = ?,`task_status` = ?,`task_priority` = ?,`poi_id` = ?,`task_poi_tolerance` = ?,`task_start_time` = ?,`estimated_task_time` = ?,`task_end_time` = ?,`task_duration` = ?,`object_name` = ?,`object_id` = ?,`device_type` = ?,`task_comment` = ?,`is_deleted` = ?,`change_from_mobile` = ?,`is_task_running` = ?,`is_object_added` = ?,`is_error` = ?,`object_no` = ?,`auth_person` = ?,`resolution` = ?,`sim_no` = ?,`imei_no` = ?,`sim_provider` = ?,`fault_type` = ?,`task_maintenance_status` = ?,`reason` = ?,`Project_id` = ?,`company_id` = ?,`branch_id` = ?,`technician_id` = ?,`description` = ?,`reason_for_incomplete_task` = ?,`company_name` = ?,`location_name` = ?,`branch_contact_name` = ?,`branch_contact_number` = ? WHERE `task_id` = ?";
            }

            // Positions 1 to 44 mirror the insert adapter's bind() line for line. A change to
            // either column list must be made in both.
            @Override
            public void bind(SupportSQLiteStatement stmt, Task value) {
                // SET task_id and the WHERE key at 355 come from the same getter, so this
                // statement never moves a row to a new id. A Task with id 7 runs SET task_id = 7
                // ... WHERE task_id = 7.
                stmt.bindLong(1, value.getTaskId());
                // Every SET column takes the incoming value, so a null name here clears the stored
                // one. A full-row update has no way to leave a column as it was.
                if (value.getTaskName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTaskName());
                }
                if (value.getTaskLocation() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTaskLocation());
                }
                // The coordinates are rewritten even when they are unchanged, because every column
                // is in the SET list.
                stmt.bindDouble(4, value.getTaskLat());
                stmt.bindDouble(5, value.getTaskLng());
                if (value.getTaskDesc() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTaskDesc());
                }
                stmt.bindLong(7, value.getTaskCategoryId());
                if (value.getTaskCategory() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTaskCategory());
                }
                // A changed task_status moves the row between the status-1 and status-0 watchers
                // the next time they rerun.
                stmt.bindLong(9, value.getTaskStatus());
                stmt.bindLong(10, value.getTaskPriority());
                stmt.bindLong(11, value.getPoiId());
                stmt.bindLong(12, value.getTaskPoiTolerance());
                stmt.bindLong(13, value.getTaskStartTime());
                stmt.bindLong(14, value.getEstimatedTaskTime());
                stmt.bindLong(15, value.getTaskEndTime());
                if (value.getTaskDuration() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTaskDuration());
                }
                if (value.getObjectName() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getObjectName());
                }
                stmt.bindLong(18, value.getObjectId());
                if (value.getDeviceType() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDeviceType());
                }
                if (value.getComment() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getComment());
                }
                stmt.bindLong(21, value.getIsDeleted());
                // Same flag pairing as the insert: position 22 (change_from_mobile) comes from
                // isSynced() and position 23 (is_task_running) from isArchived().
                final int _tmp;
                _tmp = value.isSynced() ? 1 : 0;
                stmt.bindLong( 22, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isArchived() ? 1 : 0;
                stmt.bindLong( 23, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isActive() ? 1 : 0;
                stmt.bindLong(24, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isClosed() ? 1 : 0;
                stmt.bindLong( 25, _tmp_3);
                if (value.getObjectNo() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getObjectNo());
                }
                if (value.getAuthPerson() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getAuthPerson());
                }
                if (value.getResolution() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getResolution());
                }
                if (value.getSimNo() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getSimNo());
                }
                if (value.getImeiNo() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getImeiNo());
                }
                if (value.getSimProvider() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getSimProvider());
                }
                if (value.getFaultType() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getFaultType());
                }
                if (value.getTaskMaintenanceStatus() == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindString(33, value.getTaskMaintenanceStatus());
                }
                if (value.getReason() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getReason());
                }
                // technician_id at 38 is rewritten here like any other column. An update carrying
                // a different technician id moves the task from one technician's query results to
                // the other's.
                stmt.bindLong(35, value.getProjectId());
                stmt.bindLong(36, value.getCompanyId());
                stmt.bindLong(37, value.getBranchId());
                stmt.bindLong(38, value.getTechnicianId());
                if (value.getDescription() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getDescription());
                }
                if (value.getReasonForIncompleteTask() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getReasonForIncompleteTask());
                }
                if (value.getCompanyName() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getCompanyName());
                }
                if (value.getLocationName() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getLocationName());
                }
                if (value.getBranchContactName() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getBranchContactName());
                }
                if (value.getBranchContactNumber() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getBranchContactNumber());
                }
                // Position 45 follows the 44 SET placeholders in the SQL text, so it stays last
                // even though it repeats position 1's value.
                stmt.bindLong(45, value.getTaskId());
            }
        };
        // Statement used only by deleteTaskById.
        this.__preparedStmtOfResetChangeFlag = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // deleteTaskById binds the same id to both placeholders, so SET task_id = ? writes
                // back the value already there. The row's only real change is change_from_mobile =
                // 0, and no row is removed. For example, id 12 gives SET task_id = 12,
                // change_from_mobile = 0 WHERE task_id = 12.
                final String _query = "UPDATE task_detail SET task_id = ?, change_from_mobile = 0 WHERE task_id = ?";
                return _query;
            }
        };
        // Statement used only by updateObjectId.
        this.__preparedStmtOfUpdateObjectId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes object_id and nothing else; every other column of the matched row keeps
                // its value. Placeholder 1 is the value written, placeholder 2 the task_id that
                // picks the row.
                final String _query = "UPDATE task_detail SET object_id=? WHERE task_id = ?";
                return _query;
            }
        };
    }

    /**
     * Returns Collections.emptyList(), an immutable shared list. Callers that try to add to it get
     * UnsupportedOperationException.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs the object_id statement once. The same pattern is used by all the writes: the statement
     * is taken from acquire() first, execution sits between __db.beginTransaction() and
     * __db.endTransaction(), and release() is passed the statement in finally.
     */
    @Override
    public void updateObjectId(final int objectId, final int taskId) {
        // __db.assertNotSuspendingTransaction() comes first in every method here that touches the
        // database, reads and writes alike, before any statement runs.
        __db.assertNotSuspendingTransaction();
        // acquire() hands out the shared compiled statement, or a new one while the shared one is
        // in use, so every acquire must be paired with the release() in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateObjectId.acquire();
        int _argIndex = 1;
        // objectId fills placeholder 1, the SET value, and taskId fills placeholder 2, the WHERE
        // key. Passing the arguments the other way round would write into a different row.
        _stmt.bindLong(_argIndex, objectId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, taskId);
        // Binding finishes before __db.beginTransaction(), so the bracketed section holds only the
        // execution and setTransactionSuccessful().
        __db.beginTransaction();
        try {
            // Returns how many rows changed, which is 0 for an unknown taskId. The count is not
            // passed back, so callers cannot tell whether a row was found.
            _stmt.executeUpdateDelete();
            // Reached only when executeUpdateDelete() returns normally. A throw from it skips this
            // and goes straight to the finally.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on the success and throw paths alike, so the beginTransaction() above is always
            // matched by one endTransaction().
            __db.endTransaction();
            // Called after endTransaction(), with the same statement acquire() returned, whether
            // executeUpdateDelete() threw or not.
            __preparedStmtOfUpdateObjectId.release(_stmt);
        }
    }

    /**
     * Deletes the row whose task_id equals task.getTaskId(). It uses the same bracket as the other
     * writes: setTransactionSuccessful() only after handle() returns, endTransaction() always.
     */
    @Override
    public void deleteTask(final Task task) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Only the id of task is read (see the delete adapter). If no row has that id, nothing
            // is removed.
            __deletionAdapterOfTask.handle(task);
            __db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful(), endTransaction() rolls the delete back, so a
            // throw from handle() leaves the row in place.
            __db.endTransaction();
        }
    }

    /**
     * Watches one technician's tasks with task_status = 1 whose estimated_task_time lies in
     * [starttime, endtime], both ends inclusive, earliest estimate first. With starttime 1000 and
     * endtime 2000, rows at 1000, 1500 and 2000 are included and a row at 2001 is not. A starttime
     * greater than endtime gives an empty list, not null. Rows with equal estimates have no
     * defined order between them.
     */
    @Override
    public LiveData<List<Task>> observeTasksStartedBetween(final long starttime, final long endtime,
                                                           final int techid) {
        // The window is on estimated_task_time; task_start_time takes no part in this query.
        final String _sql = "SELECT * FROM task_detail WHERE estimated_task_time >= ? AND estimated_task_time <= ? AND task_status = 1 AND technician_id=? ORDER BY estimated_task_time ASC";
        // 3 is the number of ? in _sql; it must change whenever the query's placeholders do.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Positions follow the order of ? in _sql: lower bound, upper bound, technician id.
        int _argIndex = 1;
        // bindLong takes longs; the int techid is widened without any change in value.
        _statement.bindLong(_argIndex, starttime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endtime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, techid);
        // "task_detail" is listed as the only table, matching the only table the query reads. The
        // callable captures _statement with its values already bound, so every run of call() uses
        // the same window and technician. A different window needs a new call to this method and a
        // new LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"task_detail"}, false, new Callable<List<Task>>() {
            @Override
            public List<Task> call() {
                // Each call() opens a fresh cursor and closes it in its own finally; only
                // _statement is shared between runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                // getColumnIndexOrThrow raises IllegalArgumentException when a named column is
                // missing, so a table lacking any one of these columns fails the whole read
                // instead of producing partial Tasks.
                try {
                    // Indexes are looked up by column name rather than position, so the column
                    // order SELECT * produces does not matter. The names must match the table's
                    // columns as written in the insert and update statements, including the
                    // capital in "Project_id".
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
                    final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
                    final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
                    final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
                    final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
                    final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
                    final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
                    final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
                    final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
                    final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
                    final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
                    final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
                    final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
                    final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
                    final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
                    final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
                    final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
                    final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
                    final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
                    // getCount() only sizes the list. No matching rows means an empty list, never
                    // null.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext() lands on
                    // row one and the loop ends after the last row.
                    while(_cursor.moveToNext()) {
                        final Task _item;
                        // A new Task for each row, so list entries never share state. Any Task
                        // field with no column here keeps whatever default the Task constructor
                        // gives it.
                        _item = new Task();
                        final int _tmpTaskId;
                        // Numeric columns are read without an isNull check, so a NULL stored in
                        // one of them can never reach the Task as null.
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _item.setTaskId(_tmpTaskId);
                        final String _tmpTaskName;
                        // Text columns check isNull first, so a stored NULL comes back as Java
                        // null rather than going through getString().
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        _item.setTaskName(_tmpTaskName);
                        final String _tmpTaskLocation;
                        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                            _tmpTaskLocation = null;
                        } else {
                            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                        }
                        _item.setTaskLocation(_tmpTaskLocation);
                        final double _tmpTaskLat;
                        // task_lat and task_lng come back as doubles with no null test, the same
                        // way they were bound.
                        _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                        _item.setTaskLat(_tmpTaskLat);
                        final double _tmpTaskLng;
                        _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                        _item.setTaskLng(_tmpTaskLng);
                        final String _tmpTaskDesc;
                        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                            _tmpTaskDesc = null;
                        } else {
                            _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                        }
                        _item.setTaskDesc(_tmpTaskDesc);
                        final int _tmpTaskCategoryId;
                        _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                        _item.setTaskCategoryId(_tmpTaskCategoryId);
                        final String _tmpTaskCategory;
                        if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                            _tmpTaskCategory = null;
                        } else {
                            _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                        }
                        _item.setTaskCategory(_tmpTaskCategory);
                        final int _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                        // task_status is read back even though the query fixes it at 1, so every
                        // Task in this list carries status 1.
                        _item.setTaskStatus(_tmpTaskStatus);
                        final int _tmpTaskPriority;
                        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                        _item.setTaskPriority(_tmpTaskPriority);
                        final int _tmpPoiId;
                        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                        _item.setPoiId(_tmpPoiId);
                        final int _tmpTaskPoiTolerance;
                        _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                        _item.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                        final long _tmpTaskStartTime;
                        _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                        // The three times use getLong, matching the bindLong that stored them; the
                        // other numeric columns are read as int.
                        _item.setTaskStartTime(_tmpTaskStartTime);
                        final long _tmpEstimatedTaskTime;
                        _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                        _item.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                        final long _tmpTaskEndTime;
                        _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                        _item.setTaskEndTime(_tmpTaskEndTime);
                        final String _tmpTaskDuration;
                        if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                            _tmpTaskDuration = null;
                        } else {
                            _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                        }
                        _item.setTaskDuration(_tmpTaskDuration);
                        final String _tmpObjectName;
                        if (_cursor.isNull(_cursorIndexOfObjectName)) {
                            _tmpObjectName = null;
                        } else {
                            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        }
                        _item.setObjectName(_tmpObjectName);
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        // object_id holds whatever the last full write or updateObjectId left in
                        // the row.
                        _item.setObjectId(_tmpObjectId);
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _item.setDeviceType(_tmpDeviceType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _item.setComment(_tmpComment);
                        final int _tmpIsDeleted;
                        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        // is_deleted goes back through setDeleted as a plain int, so values other
                        // than 0 and 1 survive a round trip.
                        _item.setDeleted(_tmpIsDeleted);
                        final boolean _tmpSynced;
                        // Any nonzero value reads as true, so a stored 2 becomes true and is
                        // written back as 1 on the next insert or update. Reads use the same
                        // pairing as writes: change_from_mobile to setSynced, is_task_running to
                        // setArchived, is_object_added to setActive, is_error to setClosed.
                        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _item.setSynced(_tmpSynced);
                        final boolean _tmpArchived;
                        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                        _item.setArchived(_tmpArchived);
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _item.setActive(_tmpActive);
                        final boolean _tmpClosed;
                        _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                        _item.setClosed(_tmpClosed);
                        final String _tmpObjectNo;
                        if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                            _tmpObjectNo = null;
                        } else {
                            _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                        }
                        _item.setObjectNo(_tmpObjectNo);
                        final String _tmpAuthPerson;
                        if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                            _tmpAuthPerson = null;
                        } else {
                            _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                        }
                        _item.setAuthPerson(_tmpAuthPerson);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _item.setResolution(_tmpResolution);
                        final String _tmpSimNo;
                        if (_cursor.isNull(_cursorIndexOfSimNo)) {
                            _tmpSimNo = null;
                        } else {
                            _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                        }
                        _item.setSimNo(_tmpSimNo);
                        final String _tmpImeiNo;
                        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                            _tmpImeiNo = null;
                        } else {
                            _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        }
                        _item.setImeiNo(_tmpImeiNo);
                        final String _tmpSimProvider;
                        if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                            _tmpSimProvider = null;
                        } else {
                            _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                        }
                        _item.setSimProvider(_tmpSimProvider);
                        final String _tmpFaultType;
                        if (_cursor.isNull(_cursorIndexOfFaultType)) {
                            _tmpFaultType = null;
                        } else {
                            _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                        }
                        _item.setFaultType(_tmpFaultType);
                        final String _tmpTaskMaintenanceStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                            _tmpTaskMaintenanceStatus = null;
                        } else {
                            _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                        }
                        _item.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        _item.setReason(_tmpReason);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item.setProjectId(_tmpProjectId);
                        final int _tmpCompanyId;
                        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final int _tmpBranchId;
                        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                        _item.setBranchId(_tmpBranchId);
                        final int _tmpTechnicianId;
                        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                        // technician_id is read back and always equals techid for this query's
                        // rows.
                        _item.setTechnicianId(_tmpTechnicianId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpReasonForIncompleteTask;
                        if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                            _tmpReasonForIncompleteTask = null;
                        } else {
                            _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                        }
                        _item.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        _item.setCompanyName(_tmpCompanyName);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _item.setLocationName(_tmpLocationName);
                        final String _tmpBranchContactName;
                        if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                            _tmpBranchContactName = null;
                        } else {
                            _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                        }
                        _item.setBranchContactName(_tmpBranchContactName);
                        final String _tmpBranchContactNumber;
                        if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                            _tmpBranchContactNumber = null;
                        } else {
                            _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                        }
                        _item.setBranchContactNumber(_tmpBranchContactNumber);
                        // Rows are added in cursor order, which is the ORDER BY of _sql.
                        _result.add(_item);
                    }
                    // Room posts the returned list as the LiveData's new value; an empty list is
                    // posted too, so observers see the window empty out.
                    return _result;
                } finally {
                    // Runs even if mapping a row throws, so the cursor is not left open.
                    _cursor.close();
                }
            }

            // Every run of call() reuses _statement, so release() is kept out of call() and left to
            // finalize, which runs once the callable itself is unreachable. finalize runs only
            // when the garbage collector reaches the object, at no fixed time.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Watches one technician's tasks in the inclusive estimated_task_time window [fromTime,
     * toTime]. There is no task_status test, so rows of every status appear. The window is on
     * estimated_task_time; task_end_time takes no part.
     */
    @Override
    public LiveData<List<Task>> observeTasksEndedBetween(final long fromTime, final long toTime,
                                                         final int techid) {
        // Sorted by company_id, then branch_id, then highest task_priority first. Rows (company 1,
        // branch 2, priority 1), (1, 1, 3) and (1, 1, 5) come out as (1, 1, 5), (1, 1, 3), (1, 2,
        // 1). Rows equal on all three keys have no fixed order, and estimated_task_time plays no
        // part in the ordering.
        final String _sql = "SELECT * FROM task_detail WHERE estimated_task_time >= ? AND estimated_task_time <= ? AND technician_id=? ORDER BY company_id ASC,branch_id ASC,task_priority DESC";
        // Three placeholders, bound in order: fromTime, toTime, techid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Both ends are inclusive. With fromTime and toTime both 1500, only rows whose estimate is
        // exactly 1500 qualify.
        _statement.bindLong(_argIndex, fromTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, techid);
        // Same single table and same one-time binding as the other observed queries. The result
        // follows this fixed window only.
        return __db.getInvalidationTracker().createLiveData(new String[]{"task_detail"}, false, new Callable<List<Task>>() {
            @Override
            public List<Task> call() {
                // A fresh cursor on each run, closed in the finally below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                // The column indexes are looked up again on every run, because each run has its
                // own cursor.
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
                    final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
                    final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
                    final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
                    final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
                    final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
                    final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
                    final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
                    final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
                    final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
                    final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
                    final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
                    final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
                    final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
                    final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
                    final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
                    final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
                    final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
                    final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
                    // An empty window or an unknown technician id gives an empty list.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Task _item;
                        _item = new Task();
                        final int _tmpTaskId;
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _item.setTaskId(_tmpTaskId);
                        final String _tmpTaskName;
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        _item.setTaskName(_tmpTaskName);
                        final String _tmpTaskLocation;
                        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                            _tmpTaskLocation = null;
                        } else {
                            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                        }
                        _item.setTaskLocation(_tmpTaskLocation);
                        final double _tmpTaskLat;
                        _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                        _item.setTaskLat(_tmpTaskLat);
                        final double _tmpTaskLng;
                        _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                        _item.setTaskLng(_tmpTaskLng);
                        final String _tmpTaskDesc;
                        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                            _tmpTaskDesc = null;
                        } else {
                            _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                        }
                        _item.setTaskDesc(_tmpTaskDesc);
                        final int _tmpTaskCategoryId;
                        _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                        _item.setTaskCategoryId(_tmpTaskCategoryId);
                        final String _tmpTaskCategory;
                        if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                            _tmpTaskCategory = null;
                        } else {
                            _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                        }
                        _item.setTaskCategory(_tmpTaskCategory);
                        final int _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                        // Copied as stored. This query does not filter task_status, so Tasks of
                        // status 0 and 1 both come back.
                        _item.setTaskStatus(_tmpTaskStatus);
                        final int _tmpTaskPriority;
                        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                        _item.setTaskPriority(_tmpTaskPriority);
                        final int _tmpPoiId;
                        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                        _item.setPoiId(_tmpPoiId);
                        final int _tmpTaskPoiTolerance;
                        _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                        _item.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                        final long _tmpTaskStartTime;
                        _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                        _item.setTaskStartTime(_tmpTaskStartTime);
                        final long _tmpEstimatedTaskTime;
                        _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                        _item.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                        final long _tmpTaskEndTime;
                        _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                        _item.setTaskEndTime(_tmpTaskEndTime);
                        final String _tmpTaskDuration;
                        if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                            _tmpTaskDuration = null;
                        } else {
                            _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                        }
                        _item.setTaskDuration(_tmpTaskDuration);
                        final String _tmpObjectName;
                        if (_cursor.isNull(_cursorIndexOfObjectName)) {
                            _tmpObjectName = null;
                        } else {
                            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        }
                        _item.setObjectName(_tmpObjectName);
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        _item.setObjectId(_tmpObjectId);
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _item.setDeviceType(_tmpDeviceType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _item.setComment(_tmpComment);
                        final int _tmpIsDeleted;
                        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _item.setDeleted(_tmpIsDeleted);
                        final boolean _tmpSynced;
                        // A nonzero change_from_mobile sets synced to true; see the flag pairing
                        // at the insert adapter.
                        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _item.setSynced(_tmpSynced);
                        final boolean _tmpArchived;
                        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                        _item.setArchived(_tmpArchived);
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _item.setActive(_tmpActive);
                        final boolean _tmpClosed;
                        _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                        _item.setClosed(_tmpClosed);
                        final String _tmpObjectNo;
                        if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                            _tmpObjectNo = null;
                        } else {
                            _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                        }
                        _item.setObjectNo(_tmpObjectNo);
                        final String _tmpAuthPerson;
                        if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                            _tmpAuthPerson = null;
                        } else {
                            _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                        }
                        _item.setAuthPerson(_tmpAuthPerson);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _item.setResolution(_tmpResolution);
                        final String _tmpSimNo;
                        if (_cursor.isNull(_cursorIndexOfSimNo)) {
                            _tmpSimNo = null;
                        } else {
                            _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                        }
                        _item.setSimNo(_tmpSimNo);
                        final String _tmpImeiNo;
                        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                            _tmpImeiNo = null;
                        } else {
                            _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        }
                        _item.setImeiNo(_tmpImeiNo);
                        final String _tmpSimProvider;
                        if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                            _tmpSimProvider = null;
                        } else {
                            _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                        }
                        _item.setSimProvider(_tmpSimProvider);
                        final String _tmpFaultType;
                        if (_cursor.isNull(_cursorIndexOfFaultType)) {
                            _tmpFaultType = null;
                        } else {
                            _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                        }
                        _item.setFaultType(_tmpFaultType);
                        final String _tmpTaskMaintenanceStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                            _tmpTaskMaintenanceStatus = null;
                        } else {
                            _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                        }
                        _item.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        _item.setReason(_tmpReason);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item.setProjectId(_tmpProjectId);
                        final int _tmpCompanyId;
                        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        // company_id and branch_id are the first two sort keys, so Tasks of one
                        // company and branch sit next to each other in the list.
                        _item.setCompanyId(_tmpCompanyId);
                        final int _tmpBranchId;
                        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                        _item.setBranchId(_tmpBranchId);
                        final int _tmpTechnicianId;
                        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                        _item.setTechnicianId(_tmpTechnicianId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpReasonForIncompleteTask;
                        if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                            _tmpReasonForIncompleteTask = null;
                        } else {
                            _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                        }
                        _item.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        _item.setCompanyName(_tmpCompanyName);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _item.setLocationName(_tmpLocationName);
                        final String _tmpBranchContactName;
                        if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                            _tmpBranchContactName = null;
                        } else {
                            _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                        }
                        _item.setBranchContactName(_tmpBranchContactName);
                        final String _tmpBranchContactNumber;
                        if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                            _tmpBranchContactNumber = null;
                        } else {
                            _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                        }
                        _item.setBranchContactNumber(_tmpBranchContactNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on both the return and throw paths.
                    _cursor.close();
                }
            }

            // Deferred for the same reason as in observeTasksStartedBetween: every run of call()
            // reuses _statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like observeTasksEndedBetween, but only task_status = 0 rows. It has the same inclusive
     * window, the same technician test and the same company/branch/priority ordering. For the same
     * arguments its rows are a subset of that method's rows.
     */
    @Override
    public LiveData<List<Task>> observeTasksEstimatedBetween(final long fromTime, final long toTime,
                                                             final int techid) {
        // task_status = 0 here against task_status = 1 in observeTasksStartedBetween, so the two
        // lists never share a row.
        final String _sql = "SELECT * FROM task_detail WHERE estimated_task_time >= ? AND estimated_task_time <= ? AND task_status = 0 AND technician_id=? ORDER BY company_id ASC,branch_id ASC,task_priority DESC";
        // Three placeholders: fromTime, toTime, techid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Bound in the same order as observeTasksEndedBetween, so one window and technician can be
        // passed to both methods.
        _statement.bindLong(_argIndex, fromTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, techid);
        // The status filter is a literal in the SQL, so only the three bound values vary between
        // calls of this method.
        return __db.getInvalidationTracker().createLiveData(new String[]{"task_detail"}, false, new Callable<List<Task>>() {
            @Override
            public List<Task> call() {
                // A fresh cursor on each run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
                    final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
                    final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
                    final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
                    final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
                    final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
                    final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
                    final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
                    final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
                    final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
                    final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
                    final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
                    final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
                    final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
                    final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
                    final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
                    final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
                    final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
                    final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
                    // No matching rows gives an empty list.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Task _item;
                        _item = new Task();
                        final int _tmpTaskId;
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _item.setTaskId(_tmpTaskId);
                        final String _tmpTaskName;
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        _item.setTaskName(_tmpTaskName);
                        final String _tmpTaskLocation;
                        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                            _tmpTaskLocation = null;
                        } else {
                            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                        }
                        _item.setTaskLocation(_tmpTaskLocation);
                        final double _tmpTaskLat;
                        _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                        _item.setTaskLat(_tmpTaskLat);
                        final double _tmpTaskLng;
                        _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                        _item.setTaskLng(_tmpTaskLng);
                        final String _tmpTaskDesc;
                        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                            _tmpTaskDesc = null;
                        } else {
                            _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                        }
                        _item.setTaskDesc(_tmpTaskDesc);
                        final int _tmpTaskCategoryId;
                        _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                        _item.setTaskCategoryId(_tmpTaskCategoryId);
                        final String _tmpTaskCategory;
                        if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                            _tmpTaskCategory = null;
                        } else {
                            _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                        }
                        _item.setTaskCategory(_tmpTaskCategory);
                        final int _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                        // Always 0 for these rows, given the status literal in the query.
                        _item.setTaskStatus(_tmpTaskStatus);
                        final int _tmpTaskPriority;
                        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                        _item.setTaskPriority(_tmpTaskPriority);
                        final int _tmpPoiId;
                        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                        _item.setPoiId(_tmpPoiId);
                        final int _tmpTaskPoiTolerance;
                        _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                        _item.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                        final long _tmpTaskStartTime;
                        _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                        _item.setTaskStartTime(_tmpTaskStartTime);
                        final long _tmpEstimatedTaskTime;
                        _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                        _item.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                        final long _tmpTaskEndTime;
                        _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                        _item.setTaskEndTime(_tmpTaskEndTime);
                        final String _tmpTaskDuration;
                        if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                            _tmpTaskDuration = null;
                        } else {
                            _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                        }
                        _item.setTaskDuration(_tmpTaskDuration);
                        final String _tmpObjectName;
                        if (_cursor.isNull(_cursorIndexOfObjectName)) {
                            _tmpObjectName = null;
                        } else {
                            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        }
                        _item.setObjectName(_tmpObjectName);
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        _item.setObjectId(_tmpObjectId);
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _item.setDeviceType(_tmpDeviceType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _item.setComment(_tmpComment);
                        final int _tmpIsDeleted;
                        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _item.setDeleted(_tmpIsDeleted);
                        final boolean _tmpSynced;
                        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _item.setSynced(_tmpSynced);
                        final boolean _tmpArchived;
                        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                        // is_task_running is not filtered here, so Tasks with archived true still
                        // appear; observeTasksUpdatedBetween is the variant that drops them.
                        _item.setArchived(_tmpArchived);
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _item.setActive(_tmpActive);
                        final boolean _tmpClosed;
                        _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                        _item.setClosed(_tmpClosed);
                        final String _tmpObjectNo;
                        if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                            _tmpObjectNo = null;
                        } else {
                            _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                        }
                        _item.setObjectNo(_tmpObjectNo);
                        final String _tmpAuthPerson;
                        if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                            _tmpAuthPerson = null;
                        } else {
                            _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                        }
                        _item.setAuthPerson(_tmpAuthPerson);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _item.setResolution(_tmpResolution);
                        final String _tmpSimNo;
                        if (_cursor.isNull(_cursorIndexOfSimNo)) {
                            _tmpSimNo = null;
                        } else {
                            _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                        }
                        _item.setSimNo(_tmpSimNo);
                        final String _tmpImeiNo;
                        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                            _tmpImeiNo = null;
                        } else {
                            _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        }
                        _item.setImeiNo(_tmpImeiNo);
                        final String _tmpSimProvider;
                        if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                            _tmpSimProvider = null;
                        } else {
                            _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                        }
                        _item.setSimProvider(_tmpSimProvider);
                        final String _tmpFaultType;
                        if (_cursor.isNull(_cursorIndexOfFaultType)) {
                            _tmpFaultType = null;
                        } else {
                            _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                        }
                        _item.setFaultType(_tmpFaultType);
                        final String _tmpTaskMaintenanceStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                            _tmpTaskMaintenanceStatus = null;
                        } else {
                            _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                        }
                        _item.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        _item.setReason(_tmpReason);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item.setProjectId(_tmpProjectId);
                        final int _tmpCompanyId;
                        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final int _tmpBranchId;
                        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                        _item.setBranchId(_tmpBranchId);
                        final int _tmpTechnicianId;
                        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                        _item.setTechnicianId(_tmpTechnicianId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpReasonForIncompleteTask;
                        if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                            _tmpReasonForIncompleteTask = null;
                        } else {
                            _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                        }
                        _item.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        _item.setCompanyName(_tmpCompanyName);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _item.setLocationName(_tmpLocationName);
                        final String _tmpBranchContactName;
                        if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                            _tmpBranchContactName = null;
                        } else {
                            _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                        }
                        _item.setBranchContactName(_tmpBranchContactName);
                        final String _tmpBranchContactNumber;
                        if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                            _tmpBranchContactNumber = null;
                        } else {
                            _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                        }
                        _item.setBranchContactNumber(_tmpBranchContactNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor even when mapping throws.
                    _cursor.close();
                }
            }

            // Kept out of call() because _statement is reused by every run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Clears change_from_mobile for one task and keeps the row; nothing is deleted. taskId fills
     * both placeholders of the reset statement, so task_id is rewritten with its own value.
     * Afterwards the row no longer matches getAllTasks, which requires change_from_mobile = 1. An
     * id with no row changes nothing.
     */
    @Override
    public void deleteTaskById(final int taskId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetChangeFlag.acquire();
        int _argIndex = 1;
        // Both positions take the same value. Giving them different values would move the row to a
        // new task_id.
        _stmt.bindLong(_argIndex, taskId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, taskId);
        __db.beginTransaction();
        try {
            // Executed inside the beginTransaction()/endTransaction() bracket;
            // setTransactionSuccessful() below is skipped if this throws.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Called after endTransaction() whether or not executeUpdateDelete() threw.
            __preparedStmtOfResetChangeFlag.release(_stmt);
        }
    }

    /**
     * Watches one technician's tasks in the inclusive estimated_task_time window with task_status
     * = 0 and is_task_running = 0, earliest estimate first. is_task_running holds isArchived(), so
     * a Task stored with isArchived() true drops out of this list. For the same arguments these
     * rows are a subset of observeTasksEstimatedBetween's, in a different order.
     */
    @Override
    public LiveData<List<Task>> observeTasksUpdatedBetween(final long fromTime, final long toTime,
                                                           final int techid) {
        // task_status = 0 and is_task_running = 0 are literals in the SQL, not bound values, so
        // callers cannot change them.
        final String _sql = "SELECT * FROM task_detail WHERE estimated_task_time >= ? AND estimated_task_time <= ? AND task_status = 0 AND is_task_running = 0 AND technician_id=? ORDER BY estimated_task_time ASC";
        // Three placeholders, as in the other windowed queries; the two flag tests add none.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fromTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, toTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, techid);
        // The bound window and technician are fixed for the life of this LiveData.
        return __db.getInvalidationTracker().createLiveData(new String[]{"task_detail"}, false, new Callable<List<Task>>() {
            @Override
            public List<Task> call() {
                // A fresh cursor on each run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
                    final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
                    final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
                    final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
                    final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
                    final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
                    final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
                    final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
                    final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
                    final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
                    final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
                    final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
                    final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
                    final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
                    final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
                    final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
                    final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
                    final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
                    final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
                    // No matching rows gives an empty list, not null.
                    final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Task _item;
                        _item = new Task();
                        final int _tmpTaskId;
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _item.setTaskId(_tmpTaskId);
                        final String _tmpTaskName;
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        _item.setTaskName(_tmpTaskName);
                        final String _tmpTaskLocation;
                        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                            _tmpTaskLocation = null;
                        } else {
                            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                        }
                        _item.setTaskLocation(_tmpTaskLocation);
                        final double _tmpTaskLat;
                        _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                        _item.setTaskLat(_tmpTaskLat);
                        final double _tmpTaskLng;
                        _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                        _item.setTaskLng(_tmpTaskLng);
                        final String _tmpTaskDesc;
                        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                            _tmpTaskDesc = null;
                        } else {
                            _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                        }
                        _item.setTaskDesc(_tmpTaskDesc);
                        final int _tmpTaskCategoryId;
                        _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                        _item.setTaskCategoryId(_tmpTaskCategoryId);
                        final String _tmpTaskCategory;
                        if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                            _tmpTaskCategory = null;
                        } else {
                            _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                        }
                        _item.setTaskCategory(_tmpTaskCategory);
                        final int _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                        // task_status comes back as 0 for every row in this list.
                        _item.setTaskStatus(_tmpTaskStatus);
                        final int _tmpTaskPriority;
                        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                        _item.setTaskPriority(_tmpTaskPriority);
                        final int _tmpPoiId;
                        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                        _item.setPoiId(_tmpPoiId);
                        final int _tmpTaskPoiTolerance;
                        _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                        _item.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                        final long _tmpTaskStartTime;
                        _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                        // task_start_time is not filtered in this query, unlike in getTasksAfter,
                        // so Tasks with any start time appear.
                        _item.setTaskStartTime(_tmpTaskStartTime);
                        final long _tmpEstimatedTaskTime;
                        _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                        _item.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                        final long _tmpTaskEndTime;
                        _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                        _item.setTaskEndTime(_tmpTaskEndTime);
                        final String _tmpTaskDuration;
                        if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                            _tmpTaskDuration = null;
                        } else {
                            _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                        }
                        _item.setTaskDuration(_tmpTaskDuration);
                        final String _tmpObjectName;
                        if (_cursor.isNull(_cursorIndexOfObjectName)) {
                            _tmpObjectName = null;
                        } else {
                            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        }
                        _item.setObjectName(_tmpObjectName);
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        _item.setObjectId(_tmpObjectId);
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _item.setDeviceType(_tmpDeviceType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _item.setComment(_tmpComment);
                        final int _tmpIsDeleted;
                        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _item.setDeleted(_tmpIsDeleted);
                        final boolean _tmpSynced;
                        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _item.setSynced(_tmpSynced);
                        final boolean _tmpArchived;
                        // is_task_running is read into setArchived; in this query's rows it is
                        // always 0, so archived is false.
                        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                        _item.setArchived(_tmpArchived);
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _item.setActive(_tmpActive);
                        final boolean _tmpClosed;
                        _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                        _item.setClosed(_tmpClosed);
                        final String _tmpObjectNo;
                        if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                            _tmpObjectNo = null;
                        } else {
                            _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                        }
                        _item.setObjectNo(_tmpObjectNo);
                        final String _tmpAuthPerson;
                        if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                            _tmpAuthPerson = null;
                        } else {
                            _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                        }
                        _item.setAuthPerson(_tmpAuthPerson);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _item.setResolution(_tmpResolution);
                        final String _tmpSimNo;
                        if (_cursor.isNull(_cursorIndexOfSimNo)) {
                            _tmpSimNo = null;
                        } else {
                            _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                        }
                        _item.setSimNo(_tmpSimNo);
                        final String _tmpImeiNo;
                        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                            _tmpImeiNo = null;
                        } else {
                            _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        }
                        _item.setImeiNo(_tmpImeiNo);
                        final String _tmpSimProvider;
                        if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                            _tmpSimProvider = null;
                        } else {
                            _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                        }
                        _item.setSimProvider(_tmpSimProvider);
                        final String _tmpFaultType;
                        if (_cursor.isNull(_cursorIndexOfFaultType)) {
                            _tmpFaultType = null;
                        } else {
                            _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                        }
                        _item.setFaultType(_tmpFaultType);
                        final String _tmpTaskMaintenanceStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                            _tmpTaskMaintenanceStatus = null;
                        } else {
                            _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                        }
                        _item.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        _item.setReason(_tmpReason);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item.setProjectId(_tmpProjectId);
                        final int _tmpCompanyId;
                        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        _item.setCompanyId(_tmpCompanyId);
                        final int _tmpBranchId;
                        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                        _item.setBranchId(_tmpBranchId);
                        final int _tmpTechnicianId;
                        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                        _item.setTechnicianId(_tmpTechnicianId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item.setDescription(_tmpDescription);
                        final String _tmpReasonForIncompleteTask;
                        if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                            _tmpReasonForIncompleteTask = null;
                        } else {
                            _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                        }
                        _item.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        _item.setCompanyName(_tmpCompanyName);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _item.setLocationName(_tmpLocationName);
                        final String _tmpBranchContactName;
                        if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                            _tmpBranchContactName = null;
                        } else {
                            _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                        }
                        _item.setBranchContactName(_tmpBranchContactName);
                        final String _tmpBranchContactNumber;
                        if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                            _tmpBranchContactNumber = null;
                        } else {
                            _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                        }
                        _item.setBranchContactNumber(_tmpBranchContactNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closes the cursor on every path.
                    _cursor.close();
                }
            }

            // Kept out of call() because _statement is reused by every run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes every Task in tasks through INSERT OR REPLACE inside one
     * beginTransaction()/endTransaction() bracket. setTransactionSuccessful() runs only after
     * insert() has taken the whole list. If the list holds two Tasks with the same task_id, each
     * write replaces the row, so the stored row matches whichever one insert() writes last.
     */
    @Override
    public void insertTasks(ArrayList<Task> tasks) {
        // An empty list binds nothing and commits an empty transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A throw partway through the list skips setTransactionSuccessful() below;
            // endTransaction() still runs in finally.
            __insertionAdapterOfTask.insert(tasks);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites one row from task, matched on task.getTaskId(). A Task whose id has no row changes
     * nothing and is not inserted.
     */
    @Override
    public int updateTask(Task task) {
        __db.assertNotSuspendingTransaction();
        // _total is returned only from inside the try, after setTransactionSuccessful(). On a throw
        // nothing is returned, and endTransaction() still runs.
        int _total = 0;
        __db.beginTransaction();
        try {
            // handle() returns the number of rows changed: 1 when the id exists and 0 when it does
            // not. That count is the method's result, so callers can tell whether the Task was
            // stored.
            _total += __updateAdapterOfTask.handle(task);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Blocking read of one technician's tasks with estimated_task_time strictly before
     * currentTime, task_status = 0 and task_start_time exactly 0, earliest estimate first. With
     * currentTime 5000, a row at 4999 is included and rows at 5000 and later are not. The
     * comparison is <, so the list holds estimates earlier than currentTime.
     */
    @Override
    public List<Task> getTasksAfter(long currentTime, int techid) {
        // task_start_time = 0 keeps only rows whose start time was stored as 0; any nonzero start
        // time drops the row.
        final String _sql = "SELECT * FROM task_detail WHERE estimated_task_time < ? AND task_status = 0 AND task_start_time = 0  AND technician_id=? ORDER BY estimated_task_time ASC";
        // Two placeholders, bound in order: currentTime, techid.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // currentTime feeds the strict < test. A currentTime of 0 matches only rows whose estimate
        // is negative.
        _statement.bindLong(_argIndex, currentTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, techid);
        // Here the check follows the binding, which touches only _statement and not the database.
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and returns a plain List, unlike the LiveData queries. The
        // statement serves this one call only.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
            final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
            final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
            final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
            final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
            final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
            final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
            final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
            final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
            final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
            final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
            final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
            final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
            final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
            final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
            final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
            final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
            final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
            final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
            final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
            final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
            final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
            // No matching rows gives an empty list, not null.
            final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Task _item;
                _item = new Task();
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _item.setTaskId(_tmpTaskId);
                final String _tmpTaskName;
                if (_cursor.isNull(_cursorIndexOfTaskName)) {
                    _tmpTaskName = null;
                } else {
                    _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                }
                _item.setTaskName(_tmpTaskName);
                final String _tmpTaskLocation;
                if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                    _tmpTaskLocation = null;
                } else {
                    _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                }
                _item.setTaskLocation(_tmpTaskLocation);
                final double _tmpTaskLat;
                _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                _item.setTaskLat(_tmpTaskLat);
                final double _tmpTaskLng;
                _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                _item.setTaskLng(_tmpTaskLng);
                final String _tmpTaskDesc;
                if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                    _tmpTaskDesc = null;
                } else {
                    _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                }
                _item.setTaskDesc(_tmpTaskDesc);
                final int _tmpTaskCategoryId;
                _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                _item.setTaskCategoryId(_tmpTaskCategoryId);
                final String _tmpTaskCategory;
                if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                    _tmpTaskCategory = null;
                } else {
                    _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                }
                _item.setTaskCategory(_tmpTaskCategory);
                final int _tmpTaskStatus;
                _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                // Always 0 here, given the task_status = 0 test.
                _item.setTaskStatus(_tmpTaskStatus);
                final int _tmpTaskPriority;
                _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                _item.setTaskPriority(_tmpTaskPriority);
                final int _tmpPoiId;
                _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                _item.setPoiId(_tmpPoiId);
                final int _tmpTaskPoiTolerance;
                _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                _item.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                final long _tmpTaskStartTime;
                _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                // Always 0 here, since the query keeps only rows whose task_start_time is 0.
                _item.setTaskStartTime(_tmpTaskStartTime);
                final long _tmpEstimatedTaskTime;
                _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                _item.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                final long _tmpTaskEndTime;
                _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                _item.setTaskEndTime(_tmpTaskEndTime);
                final String _tmpTaskDuration;
                if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                    _tmpTaskDuration = null;
                } else {
                    _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                }
                _item.setTaskDuration(_tmpTaskDuration);
                final String _tmpObjectName;
                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                    _tmpObjectName = null;
                } else {
                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                }
                _item.setObjectName(_tmpObjectName);
                final int _tmpObjectId;
                _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                _item.setObjectId(_tmpObjectId);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                _item.setComment(_tmpComment);
                final int _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.setDeleted(_tmpIsDeleted);
                final boolean _tmpSynced;
                _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.setSynced(_tmpSynced);
                final boolean _tmpArchived;
                _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                _item.setArchived(_tmpArchived);
                final boolean _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                _item.setActive(_tmpActive);
                final boolean _tmpClosed;
                _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                _item.setClosed(_tmpClosed);
                final String _tmpObjectNo;
                if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                    _tmpObjectNo = null;
                } else {
                    _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                }
                _item.setObjectNo(_tmpObjectNo);
                final String _tmpAuthPerson;
                if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                    _tmpAuthPerson = null;
                } else {
                    _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                }
                _item.setAuthPerson(_tmpAuthPerson);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpSimNo;
                if (_cursor.isNull(_cursorIndexOfSimNo)) {
                    _tmpSimNo = null;
                } else {
                    _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                }
                _item.setSimNo(_tmpSimNo);
                final String _tmpImeiNo;
                if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                    _tmpImeiNo = null;
                } else {
                    _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                }
                _item.setImeiNo(_tmpImeiNo);
                final String _tmpSimProvider;
                if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                    _tmpSimProvider = null;
                } else {
                    _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                }
                _item.setSimProvider(_tmpSimProvider);
                final String _tmpFaultType;
                if (_cursor.isNull(_cursorIndexOfFaultType)) {
                    _tmpFaultType = null;
                } else {
                    _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                }
                _item.setFaultType(_tmpFaultType);
                final String _tmpTaskMaintenanceStatus;
                if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                    _tmpTaskMaintenanceStatus = null;
                } else {
                    _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                }
                _item.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                final String _tmpReason;
                if (_cursor.isNull(_cursorIndexOfReason)) {
                    _tmpReason = null;
                } else {
                    _tmpReason = _cursor.getString(_cursorIndexOfReason);
                }
                _item.setReason(_tmpReason);
                final int _tmpProjectId;
                _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                _item.setProjectId(_tmpProjectId);
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpBranchId;
                _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                _item.setBranchId(_tmpBranchId);
                final int _tmpTechnicianId;
                _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                _item.setTechnicianId(_tmpTechnicianId);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpReasonForIncompleteTask;
                if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                    _tmpReasonForIncompleteTask = null;
                } else {
                    _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                }
                _item.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _item.setCompanyName(_tmpCompanyName);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item.setLocationName(_tmpLocationName);
                final String _tmpBranchContactName;
                if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                    _tmpBranchContactName = null;
                } else {
                    _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                }
                _item.setBranchContactName(_tmpBranchContactName);
                final String _tmpBranchContactNumber;
                if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                    _tmpBranchContactNumber = null;
                } else {
                    _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                }
                _item.setBranchContactNumber(_tmpBranchContactNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first, then release() runs. The statement serves this single
            // call, so unlike the observed queries it can go to release() straight away.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking lookup by task_id. Returns null when no row matches; otherwise only the first row
     * the cursor yields is mapped.
     */
    @Override
    public Task getTaskById(final int taskId) {
        final String _sql = "SELECT * FROM task_detail WHERE task_id = ?";
        // One placeholder: taskId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread. Room refuses a main-thread query unless the database was
        // built to allow it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
            final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
            final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
            final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
            final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
            final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
            final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
            final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
            final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
            final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
            final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
            final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
            final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
            final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
            final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
            final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
            final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
            final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
            final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
            final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
            final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
            final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
            // Declared final, so each branch below must assign _result exactly once.
            final Task _result;
            // moveToFirst() returns false when the cursor has no rows, and _result is then set to
            // null below.
            if (_cursor.moveToFirst()) {
                _result = new Task();
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _result.setTaskId(_tmpTaskId);
                final String _tmpTaskName;
                if (_cursor.isNull(_cursorIndexOfTaskName)) {
                    _tmpTaskName = null;
                } else {
                    _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                }
                _result.setTaskName(_tmpTaskName);
                final String _tmpTaskLocation;
                if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                    _tmpTaskLocation = null;
                } else {
                    _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                }
                _result.setTaskLocation(_tmpTaskLocation);
                final double _tmpTaskLat;
                _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                _result.setTaskLat(_tmpTaskLat);
                final double _tmpTaskLng;
                _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                _result.setTaskLng(_tmpTaskLng);
                final String _tmpTaskDesc;
                if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                    _tmpTaskDesc = null;
                } else {
                    _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                }
                _result.setTaskDesc(_tmpTaskDesc);
                final int _tmpTaskCategoryId;
                _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                _result.setTaskCategoryId(_tmpTaskCategoryId);
                final String _tmpTaskCategory;
                if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                    _tmpTaskCategory = null;
                } else {
                    _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                }
                _result.setTaskCategory(_tmpTaskCategory);
                final int _tmpTaskStatus;
                _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                _result.setTaskStatus(_tmpTaskStatus);
                final int _tmpTaskPriority;
                _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                _result.setTaskPriority(_tmpTaskPriority);
                final int _tmpPoiId;
                _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                _result.setPoiId(_tmpPoiId);
                final int _tmpTaskPoiTolerance;
                _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                _result.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                final long _tmpTaskStartTime;
                _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                _result.setTaskStartTime(_tmpTaskStartTime);
                final long _tmpEstimatedTaskTime;
                _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                _result.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                final long _tmpTaskEndTime;
                _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                _result.setTaskEndTime(_tmpTaskEndTime);
                final String _tmpTaskDuration;
                if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                    _tmpTaskDuration = null;
                } else {
                    _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                }
                _result.setTaskDuration(_tmpTaskDuration);
                final String _tmpObjectName;
                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                    _tmpObjectName = null;
                } else {
                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                }
                _result.setObjectName(_tmpObjectName);
                final int _tmpObjectId;
                _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                _result.setObjectId(_tmpObjectId);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                _result.setComment(_tmpComment);
                final int _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _result.setDeleted(_tmpIsDeleted);
                final boolean _tmpSynced;
                _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _result.setSynced(_tmpSynced);
                final boolean _tmpArchived;
                _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                _result.setArchived(_tmpArchived);
                final boolean _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                _result.setActive(_tmpActive);
                final boolean _tmpClosed;
                _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                _result.setClosed(_tmpClosed);
                final String _tmpObjectNo;
                if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                    _tmpObjectNo = null;
                } else {
                    _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                }
                _result.setObjectNo(_tmpObjectNo);
                final String _tmpAuthPerson;
                if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                    _tmpAuthPerson = null;
                } else {
                    _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                }
                _result.setAuthPerson(_tmpAuthPerson);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _result.setResolution(_tmpResolution);
                final String _tmpSimNo;
                if (_cursor.isNull(_cursorIndexOfSimNo)) {
                    _tmpSimNo = null;
                } else {
                    _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                }
                _result.setSimNo(_tmpSimNo);
                final String _tmpImeiNo;
                if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                    _tmpImeiNo = null;
                } else {
                    _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                }
                _result.setImeiNo(_tmpImeiNo);
                final String _tmpSimProvider;
                if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                    _tmpSimProvider = null;
                } else {
                    _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                }
                _result.setSimProvider(_tmpSimProvider);
                final String _tmpFaultType;
                if (_cursor.isNull(_cursorIndexOfFaultType)) {
                    _tmpFaultType = null;
                } else {
                    _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                }
                _result.setFaultType(_tmpFaultType);
                final String _tmpTaskMaintenanceStatus;
                if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                    _tmpTaskMaintenanceStatus = null;
                } else {
                    _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                }
                _result.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                final String _tmpReason;
                if (_cursor.isNull(_cursorIndexOfReason)) {
                    _tmpReason = null;
                } else {
                    _tmpReason = _cursor.getString(_cursorIndexOfReason);
                }
                _result.setReason(_tmpReason);
                final int _tmpProjectId;
                _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                _result.setProjectId(_tmpProjectId);
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                _result.setCompanyId(_tmpCompanyId);
                final int _tmpBranchId;
                _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                _result.setBranchId(_tmpBranchId);
                final int _tmpTechnicianId;
                _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                _result.setTechnicianId(_tmpTechnicianId);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpReasonForIncompleteTask;
                if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                    _tmpReasonForIncompleteTask = null;
                } else {
                    _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                }
                _result.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _result.setCompanyName(_tmpCompanyName);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _result.setLocationName(_tmpLocationName);
                final String _tmpBranchContactName;
                if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                    _tmpBranchContactName = null;
                } else {
                    _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                }
                _result.setBranchContactName(_tmpBranchContactName);
                final String _tmpBranchContactNumber;
                if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                    _tmpBranchContactNumber = null;
                } else {
                    _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                }
                _result.setBranchContactNumber(_tmpBranchContactNumber);
            } else {
                // An unknown id gives callers null, not an exception; fetchTask
                // throws instead.
                _result = null;
            }
            // Returned after the finally block closes the cursor; the Task holds copied values and
            // no cursor references.
            return _result;
        } finally {
            _cursor.close();
            // The statement is single-use here, so it goes to release() as soon as the cursor is
            // closed.
            _statement.release();
        }
    }

    /**
     * Blocking read of rows with task_id > 0, change_from_mobile = 1 and is_task_running = 0, for
     * every technician. Rows with task_id 0 or below are never returned. A Task stored with id 12,
     * isSynced() true and isArchived() false is listed; after deleteTaskById(12) it is not.
     */
    @Override
    public List<Task> getAllTasks() {
        // There is no ORDER BY, so the order of the returned list is whatever SQLite yields.
        final String _sql = "SELECT * FROM task_detail WHERE task_id > 0 AND change_from_mobile = 1 AND is_task_running = 0";
        // 0 placeholders; every filter value is a literal in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
            final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
            final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
            final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
            final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
            final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
            final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
            final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
            final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
            final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
            final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
            final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
            final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
            final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
            final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
            final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
            final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
            final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
            final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
            final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
            final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
            final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
            // No matching rows gives an empty list, not null.
            final List<Task> _result = new ArrayList<Task>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Task _item;
                _item = new Task();
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                // task_id is always above 0 here, given the query's first test.
                _item.setTaskId(_tmpTaskId);
                final String _tmpTaskName;
                if (_cursor.isNull(_cursorIndexOfTaskName)) {
                    _tmpTaskName = null;
                } else {
                    _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                }
                _item.setTaskName(_tmpTaskName);
                final String _tmpTaskLocation;
                if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                    _tmpTaskLocation = null;
                } else {
                    _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                }
                _item.setTaskLocation(_tmpTaskLocation);
                final double _tmpTaskLat;
                _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                _item.setTaskLat(_tmpTaskLat);
                final double _tmpTaskLng;
                _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                _item.setTaskLng(_tmpTaskLng);
                final String _tmpTaskDesc;
                if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                    _tmpTaskDesc = null;
                } else {
                    _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                }
                _item.setTaskDesc(_tmpTaskDesc);
                final int _tmpTaskCategoryId;
                _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                _item.setTaskCategoryId(_tmpTaskCategoryId);
                final String _tmpTaskCategory;
                if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                    _tmpTaskCategory = null;
                } else {
                    _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                }
                _item.setTaskCategory(_tmpTaskCategory);
                final int _tmpTaskStatus;
                _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                _item.setTaskStatus(_tmpTaskStatus);
                final int _tmpTaskPriority;
                _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                _item.setTaskPriority(_tmpTaskPriority);
                final int _tmpPoiId;
                _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                _item.setPoiId(_tmpPoiId);
                final int _tmpTaskPoiTolerance;
                _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                _item.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                final long _tmpTaskStartTime;
                _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                _item.setTaskStartTime(_tmpTaskStartTime);
                final long _tmpEstimatedTaskTime;
                _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                _item.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                final long _tmpTaskEndTime;
                _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                _item.setTaskEndTime(_tmpTaskEndTime);
                final String _tmpTaskDuration;
                if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                    _tmpTaskDuration = null;
                } else {
                    _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                }
                _item.setTaskDuration(_tmpTaskDuration);
                final String _tmpObjectName;
                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                    _tmpObjectName = null;
                } else {
                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                }
                _item.setObjectName(_tmpObjectName);
                final int _tmpObjectId;
                _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                _item.setObjectId(_tmpObjectId);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _item.setDeviceType(_tmpDeviceType);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                _item.setComment(_tmpComment);
                final int _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _item.setDeleted(_tmpIsDeleted);
                final boolean _tmpSynced;
                _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                // synced is always true and archived always false for these rows, given the
                // query's flag tests.
                _item.setSynced(_tmpSynced);
                final boolean _tmpArchived;
                _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                _item.setArchived(_tmpArchived);
                final boolean _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                _item.setActive(_tmpActive);
                final boolean _tmpClosed;
                _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                _item.setClosed(_tmpClosed);
                final String _tmpObjectNo;
                if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                    _tmpObjectNo = null;
                } else {
                    _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                }
                _item.setObjectNo(_tmpObjectNo);
                final String _tmpAuthPerson;
                if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                    _tmpAuthPerson = null;
                } else {
                    _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                }
                _item.setAuthPerson(_tmpAuthPerson);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _item.setResolution(_tmpResolution);
                final String _tmpSimNo;
                if (_cursor.isNull(_cursorIndexOfSimNo)) {
                    _tmpSimNo = null;
                } else {
                    _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                }
                _item.setSimNo(_tmpSimNo);
                final String _tmpImeiNo;
                if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                    _tmpImeiNo = null;
                } else {
                    _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                }
                _item.setImeiNo(_tmpImeiNo);
                final String _tmpSimProvider;
                if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                    _tmpSimProvider = null;
                } else {
                    _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                }
                _item.setSimProvider(_tmpSimProvider);
                final String _tmpFaultType;
                if (_cursor.isNull(_cursorIndexOfFaultType)) {
                    _tmpFaultType = null;
                } else {
                    _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                }
                _item.setFaultType(_tmpFaultType);
                final String _tmpTaskMaintenanceStatus;
                if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                    _tmpTaskMaintenanceStatus = null;
                } else {
                    _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                }
                _item.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                final String _tmpReason;
                if (_cursor.isNull(_cursorIndexOfReason)) {
                    _tmpReason = null;
                } else {
                    _tmpReason = _cursor.getString(_cursorIndexOfReason);
                }
                _item.setReason(_tmpReason);
                final int _tmpProjectId;
                _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                _item.setProjectId(_tmpProjectId);
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                _item.setCompanyId(_tmpCompanyId);
                final int _tmpBranchId;
                _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                _item.setBranchId(_tmpBranchId);
                final int _tmpTechnicianId;
                _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                // technician_id is copied but not filtered, so this list mixes Tasks of every
                // technician.
                _item.setTechnicianId(_tmpTechnicianId);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _item.setDescription(_tmpDescription);
                final String _tmpReasonForIncompleteTask;
                if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                    _tmpReasonForIncompleteTask = null;
                } else {
                    _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                }
                _item.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _item.setCompanyName(_tmpCompanyName);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _item.setLocationName(_tmpLocationName);
                final String _tmpBranchContactName;
                if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                    _tmpBranchContactName = null;
                } else {
                    _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                }
                _item.setBranchContactName(_tmpBranchContactName);
                final String _tmpBranchContactNumber;
                if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                    _tmpBranchContactNumber = null;
                } else {
                    _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                }
                _item.setBranchContactNumber(_tmpBranchContactNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Single-use statement, so release() runs right after the cursor closes.
            _statement.release();
        }
    }

    /**
     * LiveData form of getTaskById. The value is null while no row has taskId, for example after
     * deleteTask has removed it.
     */
    @Override
    public LiveData<Task> observeTaskById(final int taskId) {
        final String _sql = "SELECT * FROM task_detail WHERE task_id = ?";
        // One placeholder, bound just below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        // taskId is bound once above, so this LiveData always tracks the same id.
        return __db.getInvalidationTracker().createLiveData(new String[]{"task_detail"}, false, new Callable<Task>() {
            @Override
            public Task call() {
                // Each run reads the row afresh, so the posted Task reflects the latest write to
                // that id.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
                    final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
                    final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
                    final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
                    final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
                    final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
                    final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
                    final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
                    final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
                    final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
                    final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
                    final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
                    final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
                    final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
                    final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
                    final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
                    final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
                    final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
                    final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
                    final Task _result;
                    // moveToFirst() returns false once the row is gone, which posts null as the
                    // next value.
                    if (_cursor.moveToFirst()) {
                        _result = new Task();
                        final int _tmpTaskId;
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _result.setTaskId(_tmpTaskId);
                        final String _tmpTaskName;
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        _result.setTaskName(_tmpTaskName);
                        final String _tmpTaskLocation;
                        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                            _tmpTaskLocation = null;
                        } else {
                            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                        }
                        _result.setTaskLocation(_tmpTaskLocation);
                        final double _tmpTaskLat;
                        _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                        _result.setTaskLat(_tmpTaskLat);
                        final double _tmpTaskLng;
                        _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                        _result.setTaskLng(_tmpTaskLng);
                        final String _tmpTaskDesc;
                        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                            _tmpTaskDesc = null;
                        } else {
                            _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                        }
                        _result.setTaskDesc(_tmpTaskDesc);
                        final int _tmpTaskCategoryId;
                        _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                        _result.setTaskCategoryId(_tmpTaskCategoryId);
                        final String _tmpTaskCategory;
                        if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                            _tmpTaskCategory = null;
                        } else {
                            _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                        }
                        _result.setTaskCategory(_tmpTaskCategory);
                        final int _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                        _result.setTaskStatus(_tmpTaskStatus);
                        final int _tmpTaskPriority;
                        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                        _result.setTaskPriority(_tmpTaskPriority);
                        final int _tmpPoiId;
                        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                        _result.setPoiId(_tmpPoiId);
                        final int _tmpTaskPoiTolerance;
                        _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                        _result.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                        final long _tmpTaskStartTime;
                        _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                        _result.setTaskStartTime(_tmpTaskStartTime);
                        final long _tmpEstimatedTaskTime;
                        _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                        _result.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                        final long _tmpTaskEndTime;
                        _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                        _result.setTaskEndTime(_tmpTaskEndTime);
                        final String _tmpTaskDuration;
                        if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                            _tmpTaskDuration = null;
                        } else {
                            _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                        }
                        _result.setTaskDuration(_tmpTaskDuration);
                        final String _tmpObjectName;
                        if (_cursor.isNull(_cursorIndexOfObjectName)) {
                            _tmpObjectName = null;
                        } else {
                            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        }
                        _result.setObjectName(_tmpObjectName);
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        _result.setObjectId(_tmpObjectId);
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _result.setDeviceType(_tmpDeviceType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _result.setComment(_tmpComment);
                        final int _tmpIsDeleted;
                        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _result.setDeleted(_tmpIsDeleted);
                        final boolean _tmpSynced;
                        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _result.setSynced(_tmpSynced);
                        final boolean _tmpArchived;
                        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                        _result.setArchived(_tmpArchived);
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _result.setActive(_tmpActive);
                        final boolean _tmpClosed;
                        _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                        _result.setClosed(_tmpClosed);
                        final String _tmpObjectNo;
                        if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                            _tmpObjectNo = null;
                        } else {
                            _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                        }
                        _result.setObjectNo(_tmpObjectNo);
                        final String _tmpAuthPerson;
                        if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                            _tmpAuthPerson = null;
                        } else {
                            _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                        }
                        _result.setAuthPerson(_tmpAuthPerson);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _result.setResolution(_tmpResolution);
                        final String _tmpSimNo;
                        if (_cursor.isNull(_cursorIndexOfSimNo)) {
                            _tmpSimNo = null;
                        } else {
                            _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                        }
                        _result.setSimNo(_tmpSimNo);
                        final String _tmpImeiNo;
                        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                            _tmpImeiNo = null;
                        } else {
                            _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        }
                        _result.setImeiNo(_tmpImeiNo);
                        final String _tmpSimProvider;
                        if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                            _tmpSimProvider = null;
                        } else {
                            _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                        }
                        _result.setSimProvider(_tmpSimProvider);
                        final String _tmpFaultType;
                        if (_cursor.isNull(_cursorIndexOfFaultType)) {
                            _tmpFaultType = null;
                        } else {
                            _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                        }
                        _result.setFaultType(_tmpFaultType);
                        final String _tmpTaskMaintenanceStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                            _tmpTaskMaintenanceStatus = null;
                        } else {
                            _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                        }
                        _result.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        _result.setReason(_tmpReason);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _result.setProjectId(_tmpProjectId);
                        final int _tmpCompanyId;
                        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        _result.setCompanyId(_tmpCompanyId);
                        final int _tmpBranchId;
                        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                        _result.setBranchId(_tmpBranchId);
                        final int _tmpTechnicianId;
                        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                        _result.setTechnicianId(_tmpTechnicianId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(_tmpDescription);
                        final String _tmpReasonForIncompleteTask;
                        if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                            _tmpReasonForIncompleteTask = null;
                        } else {
                            _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                        }
                        _result.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        _result.setCompanyName(_tmpCompanyName);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _result.setLocationName(_tmpLocationName);
                        final String _tmpBranchContactName;
                        if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                            _tmpBranchContactName = null;
                        } else {
                            _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                        }
                        _result.setBranchContactName(_tmpBranchContactName);
                        final String _tmpBranchContactNumber;
                        if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                            _tmpBranchContactNumber = null;
                        } else {
                            _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                        }
                        _result.setBranchContactNumber(_tmpBranchContactNumber);
                    } else {
                        // The no-row case is returned as a null value rather than raised.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Kept out of call() because _statement is reused by every run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns one row with is_task_running = 1 (stored from isArchived() true), or null if there
     * is none.
     */
    @Override
    public Task getFirstTask() {
        // There is no ORDER BY. When several rows carry the flag, SQL does not fix which one LIMIT
        // 1 returns, and nothing here ranks them.
        final String _sql = "SELECT * FROM task_detail WHERE is_task_running = 1 LIMIT 1";
        // 0 placeholders; the flag value is a literal in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs on the calling thread, like the other blocking reads.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
            final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
            final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
            final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
            final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
            final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
            final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
            final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
            final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
            final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
            final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
            final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
            final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
            final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
            final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
            final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
            final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
            final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
            final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
            final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
            final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
            final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
            final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
            final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
            final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
            final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
            final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
            final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
            final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
            final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
            final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
            final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
            final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
            final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
            final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
            final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
            final Task _result;
            // LIMIT 1 leaves at most one row, so moveToFirst() finds either that row or none.
            if (_cursor.moveToFirst()) {
                _result = new Task();
                final int _tmpTaskId;
                _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                _result.setTaskId(_tmpTaskId);
                final String _tmpTaskName;
                if (_cursor.isNull(_cursorIndexOfTaskName)) {
                    _tmpTaskName = null;
                } else {
                    _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                }
                _result.setTaskName(_tmpTaskName);
                final String _tmpTaskLocation;
                if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                    _tmpTaskLocation = null;
                } else {
                    _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                }
                _result.setTaskLocation(_tmpTaskLocation);
                final double _tmpTaskLat;
                _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                _result.setTaskLat(_tmpTaskLat);
                final double _tmpTaskLng;
                _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                _result.setTaskLng(_tmpTaskLng);
                final String _tmpTaskDesc;
                if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                    _tmpTaskDesc = null;
                } else {
                    _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                }
                _result.setTaskDesc(_tmpTaskDesc);
                final int _tmpTaskCategoryId;
                _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                _result.setTaskCategoryId(_tmpTaskCategoryId);
                final String _tmpTaskCategory;
                if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                    _tmpTaskCategory = null;
                } else {
                    _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                }
                _result.setTaskCategory(_tmpTaskCategory);
                final int _tmpTaskStatus;
                _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                _result.setTaskStatus(_tmpTaskStatus);
                final int _tmpTaskPriority;
                _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                _result.setTaskPriority(_tmpTaskPriority);
                final int _tmpPoiId;
                _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                _result.setPoiId(_tmpPoiId);
                final int _tmpTaskPoiTolerance;
                _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                _result.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                final long _tmpTaskStartTime;
                _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                _result.setTaskStartTime(_tmpTaskStartTime);
                final long _tmpEstimatedTaskTime;
                _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                _result.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                final long _tmpTaskEndTime;
                _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                _result.setTaskEndTime(_tmpTaskEndTime);
                final String _tmpTaskDuration;
                if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                    _tmpTaskDuration = null;
                } else {
                    _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                }
                _result.setTaskDuration(_tmpTaskDuration);
                final String _tmpObjectName;
                if (_cursor.isNull(_cursorIndexOfObjectName)) {
                    _tmpObjectName = null;
                } else {
                    _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                }
                _result.setObjectName(_tmpObjectName);
                final int _tmpObjectId;
                _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                _result.setObjectId(_tmpObjectId);
                final String _tmpDeviceType;
                if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                    _tmpDeviceType = null;
                } else {
                    _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                }
                _result.setDeviceType(_tmpDeviceType);
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                _result.setComment(_tmpComment);
                final int _tmpIsDeleted;
                _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                _result.setDeleted(_tmpIsDeleted);
                final boolean _tmpSynced;
                _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _result.setSynced(_tmpSynced);
                final boolean _tmpArchived;
                _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                // Always true here, since only rows with is_task_running = 1 are selected.
                _result.setArchived(_tmpArchived);
                final boolean _tmpActive;
                _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                _result.setActive(_tmpActive);
                final boolean _tmpClosed;
                _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                _result.setClosed(_tmpClosed);
                final String _tmpObjectNo;
                if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                    _tmpObjectNo = null;
                } else {
                    _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                }
                _result.setObjectNo(_tmpObjectNo);
                final String _tmpAuthPerson;
                if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                    _tmpAuthPerson = null;
                } else {
                    _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                }
                _result.setAuthPerson(_tmpAuthPerson);
                final String _tmpResolution;
                if (_cursor.isNull(_cursorIndexOfResolution)) {
                    _tmpResolution = null;
                } else {
                    _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                }
                _result.setResolution(_tmpResolution);
                final String _tmpSimNo;
                if (_cursor.isNull(_cursorIndexOfSimNo)) {
                    _tmpSimNo = null;
                } else {
                    _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                }
                _result.setSimNo(_tmpSimNo);
                final String _tmpImeiNo;
                if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                    _tmpImeiNo = null;
                } else {
                    _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                }
                _result.setImeiNo(_tmpImeiNo);
                final String _tmpSimProvider;
                if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                    _tmpSimProvider = null;
                } else {
                    _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                }
                _result.setSimProvider(_tmpSimProvider);
                final String _tmpFaultType;
                if (_cursor.isNull(_cursorIndexOfFaultType)) {
                    _tmpFaultType = null;
                } else {
                    _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                }
                _result.setFaultType(_tmpFaultType);
                final String _tmpTaskMaintenanceStatus;
                if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                    _tmpTaskMaintenanceStatus = null;
                } else {
                    _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                }
                _result.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                final String _tmpReason;
                if (_cursor.isNull(_cursorIndexOfReason)) {
                    _tmpReason = null;
                } else {
                    _tmpReason = _cursor.getString(_cursorIndexOfReason);
                }
                _result.setReason(_tmpReason);
                final int _tmpProjectId;
                _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                _result.setProjectId(_tmpProjectId);
                final int _tmpCompanyId;
                _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                _result.setCompanyId(_tmpCompanyId);
                final int _tmpBranchId;
                _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                _result.setBranchId(_tmpBranchId);
                final int _tmpTechnicianId;
                _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                _result.setTechnicianId(_tmpTechnicianId);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                _result.setDescription(_tmpDescription);
                final String _tmpReasonForIncompleteTask;
                if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                    _tmpReasonForIncompleteTask = null;
                } else {
                    _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                }
                _result.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                final String _tmpCompanyName;
                if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                    _tmpCompanyName = null;
                } else {
                    _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                }
                _result.setCompanyName(_tmpCompanyName);
                final String _tmpLocationName;
                if (_cursor.isNull(_cursorIndexOfLocationName)) {
                    _tmpLocationName = null;
                } else {
                    _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                }
                _result.setLocationName(_tmpLocationName);
                final String _tmpBranchContactName;
                if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                    _tmpBranchContactName = null;
                } else {
                    _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                }
                _result.setBranchContactName(_tmpBranchContactName);
                final String _tmpBranchContactNumber;
                if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                    _tmpBranchContactNumber = null;
                } else {
                    _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                }
                _result.setBranchContactNumber(_tmpBranchContactNumber);
            } else {
                // No running row gives null rather than an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Single-use statement, closed with the cursor.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Single-row INSERT OR REPLACE: an existing row with the same task_id is replaced in full,
     * with no merge of stored values.
     */
    @Override
    public long insertTask(Task task) {
        __db.assertNotSuspendingTransaction();

        __db.beginTransaction();
        try {
            // The result of insertAndReturnId() is returned only after setTransactionSuccessful();
            // on a throw nothing is returned, and endTransaction() on __db still runs in finally.
            long _result = __insertionAdapterOfTask.insertAndReturnId(task);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Wraps the task_id lookup for RxRoom.createSingle. Unlike getTaskById, a missing row is not
     * reported as null; call() throws EmptyResultSetException instead.
     */
    @Override
    public Single<Task> fetchTask(int taskId) {
        // Same lookup as getTaskById, by task_id only.
        final String _sql = "SELECT * FROM task_detail WHERE task_id= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, taskId);
        // Bound once before wrapping, so every run of call() looks up the same taskId.
        return RxRoom.createSingle(new Callable<Task>() {
            @Override
            public Task call() {
                // This Callable makes no assertNotSuspendingTransaction() call; the query runs on
                // whatever thread subscribes to the Single.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
                    final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
                    final int _cursorIndexOfTaskLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "task_location");
                    final int _cursorIndexOfTaskLat = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lat");
                    final int _cursorIndexOfTaskLng = CursorUtil.getColumnIndexOrThrow(_cursor, "task_lng");
                    final int _cursorIndexOfTaskDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "task_desc");
                    final int _cursorIndexOfTaskCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category_id");
                    final int _cursorIndexOfTaskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "task_category");
                    final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_status");
                    final int _cursorIndexOfTaskPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "task_priority");
                    final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
                    final int _cursorIndexOfTaskPoiTolerance = CursorUtil.getColumnIndexOrThrow(_cursor, "task_poi_tolerance");
                    final int _cursorIndexOfTaskStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_start_time");
                    final int _cursorIndexOfEstimatedTaskTime = CursorUtil.getColumnIndexOrThrow(_cursor, "estimated_task_time");
                    final int _cursorIndexOfTaskEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "task_end_time");
                    final int _cursorIndexOfTaskDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "task_duration");
                    final int _cursorIndexOfObjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "object_name");
                    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "task_comment");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "change_from_mobile");
                    final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "is_task_running");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_object_added");
                    final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_error");
                    final int _cursorIndexOfObjectNo = CursorUtil.getColumnIndexOrThrow(_cursor, "object_no");
                    final int _cursorIndexOfAuthPerson = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_person");
                    final int _cursorIndexOfResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "resolution");
                    final int _cursorIndexOfSimNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_no");
                    final int _cursorIndexOfImeiNo = CursorUtil.getColumnIndexOrThrow(_cursor, "imei_no");
                    final int _cursorIndexOfSimProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "sim_provider");
                    final int _cursorIndexOfFaultType = CursorUtil.getColumnIndexOrThrow(_cursor, "fault_type");
                    final int _cursorIndexOfTaskMaintenanceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "task_maintenance_status");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "Project_id");
                    final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
                    final int _cursorIndexOfBranchId = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_id");
                    final int _cursorIndexOfTechnicianId = CursorUtil.getColumnIndexOrThrow(_cursor, "technician_id");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfReasonForIncompleteTask = CursorUtil.getColumnIndexOrThrow(_cursor, "reason_for_incomplete_task");
                    final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfBranchContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_name");
                    final int _cursorIndexOfBranchContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "branch_contact_number");
                    final Task _result;
                    // When moveToFirst() returns false there is no row; _result is then null and
                    // the check below throws.
                    if (_cursor.moveToFirst()) {
                        _result = new Task();
                        final int _tmpTaskId;
                        _tmpTaskId = _cursor.getInt(_cursorIndexOfTaskId);
                        _result.setTaskId(_tmpTaskId);
                        final String _tmpTaskName;
                        if (_cursor.isNull(_cursorIndexOfTaskName)) {
                            _tmpTaskName = null;
                        } else {
                            _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
                        }
                        _result.setTaskName(_tmpTaskName);
                        final String _tmpTaskLocation;
                        if (_cursor.isNull(_cursorIndexOfTaskLocation)) {
                            _tmpTaskLocation = null;
                        } else {
                            _tmpTaskLocation = _cursor.getString(_cursorIndexOfTaskLocation);
                        }
                        _result.setTaskLocation(_tmpTaskLocation);
                        final double _tmpTaskLat;
                        _tmpTaskLat = _cursor.getDouble(_cursorIndexOfTaskLat);
                        _result.setTaskLat(_tmpTaskLat);
                        final double _tmpTaskLng;
                        _tmpTaskLng = _cursor.getDouble(_cursorIndexOfTaskLng);
                        _result.setTaskLng(_tmpTaskLng);
                        final String _tmpTaskDesc;
                        if (_cursor.isNull(_cursorIndexOfTaskDesc)) {
                            _tmpTaskDesc = null;
                        } else {
                            _tmpTaskDesc = _cursor.getString(_cursorIndexOfTaskDesc);
                        }
                        _result.setTaskDesc(_tmpTaskDesc);
                        final int _tmpTaskCategoryId;
                        _tmpTaskCategoryId = _cursor.getInt(_cursorIndexOfTaskCategoryId);
                        _result.setTaskCategoryId(_tmpTaskCategoryId);
                        final String _tmpTaskCategory;
                        if (_cursor.isNull(_cursorIndexOfTaskCategory)) {
                            _tmpTaskCategory = null;
                        } else {
                            _tmpTaskCategory = _cursor.getString(_cursorIndexOfTaskCategory);
                        }
                        _result.setTaskCategory(_tmpTaskCategory);
                        final int _tmpTaskStatus;
                        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
                        _result.setTaskStatus(_tmpTaskStatus);
                        final int _tmpTaskPriority;
                        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
                        _result.setTaskPriority(_tmpTaskPriority);
                        final int _tmpPoiId;
                        _tmpPoiId = _cursor.getInt(_cursorIndexOfPoiId);
                        _result.setPoiId(_tmpPoiId);
                        final int _tmpTaskPoiTolerance;
                        _tmpTaskPoiTolerance = _cursor.getInt(_cursorIndexOfTaskPoiTolerance);
                        _result.setTaskPoiTolerance(_tmpTaskPoiTolerance);
                        final long _tmpTaskStartTime;
                        _tmpTaskStartTime = _cursor.getLong(_cursorIndexOfTaskStartTime);
                        _result.setTaskStartTime(_tmpTaskStartTime);
                        final long _tmpEstimatedTaskTime;
                        _tmpEstimatedTaskTime = _cursor.getLong(_cursorIndexOfEstimatedTaskTime);
                        _result.setEstimatedTaskTime(_tmpEstimatedTaskTime);
                        final long _tmpTaskEndTime;
                        _tmpTaskEndTime = _cursor.getLong(_cursorIndexOfTaskEndTime);
                        _result.setTaskEndTime(_tmpTaskEndTime);
                        final String _tmpTaskDuration;
                        if (_cursor.isNull(_cursorIndexOfTaskDuration)) {
                            _tmpTaskDuration = null;
                        } else {
                            _tmpTaskDuration = _cursor.getString(_cursorIndexOfTaskDuration);
                        }
                        _result.setTaskDuration(_tmpTaskDuration);
                        final String _tmpObjectName;
                        if (_cursor.isNull(_cursorIndexOfObjectName)) {
                            _tmpObjectName = null;
                        } else {
                            _tmpObjectName = _cursor.getString(_cursorIndexOfObjectName);
                        }
                        _result.setObjectName(_tmpObjectName);
                        final int _tmpObjectId;
                        _tmpObjectId = _cursor.getInt(_cursorIndexOfObjectId);
                        _result.setObjectId(_tmpObjectId);
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        _result.setDeviceType(_tmpDeviceType);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        _result.setComment(_tmpComment);
                        final int _tmpIsDeleted;
                        _tmpIsDeleted = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _result.setDeleted(_tmpIsDeleted);
                        final boolean _tmpSynced;
                        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                        _result.setSynced(_tmpSynced);
                        final boolean _tmpArchived;
                        _tmpArchived = _cursor.getInt(_cursorIndexOfArchived) != 0;
                        _result.setArchived(_tmpArchived);
                        final boolean _tmpActive;
                        _tmpActive = _cursor.getInt(_cursorIndexOfActive) != 0;
                        _result.setActive(_tmpActive);
                        final boolean _tmpClosed;
                        _tmpClosed = _cursor.getInt(_cursorIndexOfClosed) != 0;
                        _result.setClosed(_tmpClosed);
                        final String _tmpObjectNo;
                        if (_cursor.isNull(_cursorIndexOfObjectNo)) {
                            _tmpObjectNo = null;
                        } else {
                            _tmpObjectNo = _cursor.getString(_cursorIndexOfObjectNo);
                        }
                        _result.setObjectNo(_tmpObjectNo);
                        final String _tmpAuthPerson;
                        if (_cursor.isNull(_cursorIndexOfAuthPerson)) {
                            _tmpAuthPerson = null;
                        } else {
                            _tmpAuthPerson = _cursor.getString(_cursorIndexOfAuthPerson);
                        }
                        _result.setAuthPerson(_tmpAuthPerson);
                        final String _tmpResolution;
                        if (_cursor.isNull(_cursorIndexOfResolution)) {
                            _tmpResolution = null;
                        } else {
                            _tmpResolution = _cursor.getString(_cursorIndexOfResolution);
                        }
                        _result.setResolution(_tmpResolution);
                        final String _tmpSimNo;
                        if (_cursor.isNull(_cursorIndexOfSimNo)) {
                            _tmpSimNo = null;
                        } else {
                            _tmpSimNo = _cursor.getString(_cursorIndexOfSimNo);
                        }
                        _result.setSimNo(_tmpSimNo);
                        final String _tmpImeiNo;
                        if (_cursor.isNull(_cursorIndexOfImeiNo)) {
                            _tmpImeiNo = null;
                        } else {
                            _tmpImeiNo = _cursor.getString(_cursorIndexOfImeiNo);
                        }
                        _result.setImeiNo(_tmpImeiNo);
                        final String _tmpSimProvider;
                        if (_cursor.isNull(_cursorIndexOfSimProvider)) {
                            _tmpSimProvider = null;
                        } else {
                            _tmpSimProvider = _cursor.getString(_cursorIndexOfSimProvider);
                        }
                        _result.setSimProvider(_tmpSimProvider);
                        final String _tmpFaultType;
                        if (_cursor.isNull(_cursorIndexOfFaultType)) {
                            _tmpFaultType = null;
                        } else {
                            _tmpFaultType = _cursor.getString(_cursorIndexOfFaultType);
                        }
                        _result.setFaultType(_tmpFaultType);
                        final String _tmpTaskMaintenanceStatus;
                        if (_cursor.isNull(_cursorIndexOfTaskMaintenanceStatus)) {
                            _tmpTaskMaintenanceStatus = null;
                        } else {
                            _tmpTaskMaintenanceStatus = _cursor.getString(_cursorIndexOfTaskMaintenanceStatus);
                        }
                        _result.setTaskMaintenanceStatus(_tmpTaskMaintenanceStatus);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        _result.setReason(_tmpReason);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _result.setProjectId(_tmpProjectId);
                        final int _tmpCompanyId;
                        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        _result.setCompanyId(_tmpCompanyId);
                        final int _tmpBranchId;
                        _tmpBranchId = _cursor.getInt(_cursorIndexOfBranchId);
                        _result.setBranchId(_tmpBranchId);
                        final int _tmpTechnicianId;
                        _tmpTechnicianId = _cursor.getInt(_cursorIndexOfTechnicianId);
                        _result.setTechnicianId(_tmpTechnicianId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _result.setDescription(_tmpDescription);
                        final String _tmpReasonForIncompleteTask;
                        if (_cursor.isNull(_cursorIndexOfReasonForIncompleteTask)) {
                            _tmpReasonForIncompleteTask = null;
                        } else {
                            _tmpReasonForIncompleteTask = _cursor.getString(_cursorIndexOfReasonForIncompleteTask);
                        }
                        _result.setReasonForIncompleteTask(_tmpReasonForIncompleteTask);
                        final String _tmpCompanyName;
                        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
                            _tmpCompanyName = null;
                        } else {
                            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
                        }
                        _result.setCompanyName(_tmpCompanyName);
                        final String _tmpLocationName;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocationName = null;
                        } else {
                            _tmpLocationName = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        _result.setLocationName(_tmpLocationName);
                        final String _tmpBranchContactName;
                        if (_cursor.isNull(_cursorIndexOfBranchContactName)) {
                            _tmpBranchContactName = null;
                        } else {
                            _tmpBranchContactName = _cursor.getString(_cursorIndexOfBranchContactName);
                        }
                        _result.setBranchContactName(_tmpBranchContactName);
                        final String _tmpBranchContactNumber;
                        if (_cursor.isNull(_cursorIndexOfBranchContactNumber)) {
                            _tmpBranchContactNumber = null;
                        } else {
                            _tmpBranchContactNumber = _cursor.getString(_cursorIndexOfBranchContactNumber);
                        }
                        _result.setBranchContactNumber(_tmpBranchContactNumber);
                    } else {
                        _result = null;
                    }
                    // Turns the no-row case into an EmptyResultSetException whose message appends _statement.getSql().
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // Reached only with a non-null Task, so subscribers never receive null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Kept out of call() because every run of call() reuses _statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
