package com.welratec.technician.roomdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.expense.ExpenseCategoryDao;
import app.expense.ExpenseDetailDao;
import app.task.TaskDao;
import app.task.TaskEventDao;
import app.taskattachment.AttachmentDao;

import devicetype.DeviceItemDao;

import fault.FaultCategoryDao;

import leave.LeaveBalanceDao;
import leave.LeaveDao;
import leave.LeaveTypeDao;

import reason.ReasonDao;

import taskdetail.TaskDetailDao;

/**
 * Room database shared by the sync workers. The getter names do not all match their return types:
 * getTaskDao returns TaskDetailDao and getTaskDetailDao returns TaskEventDao.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract TaskDetailDao getTaskDao();
    public abstract TaskDao getTaskEventDao();
    public abstract ExpenseDetailDao getExpenseDao();
    public abstract ExpenseCategoryDao getExpenseCategoryDao();
    public abstract DeviceItemDao getDeviceItemDao();
    public abstract FaultCategoryDao getFaultCategoryDao();
    public abstract AttachmentDao getAttachmentDao();
    public abstract LeaveDao getLeaveDao();
    public abstract LeaveBalanceDao getLeaveBalanceDao();
    public abstract LeaveTypeDao getLeaveTypeDao();
    public abstract TaskEventDao getTaskDetailDao();
    public abstract ReasonDao getReasonDao();
    private static volatile AppDatabase instance;

    // The names the screens call.
    public static AppDatabase getInstance(final Context context) { return getDatabase(context); }
    public TaskDetailDao taskDao() { return getTaskDao(); }
    public TaskDao taskEventDao() { return getTaskEventDao(); }
    public AttachmentDao taskAttachmentDao() { return getAttachmentDao(); }
    public ExpenseCategoryDao expenseCategoryDao() { return getExpenseCategoryDao(); }
    public FaultCategoryDao faultCategoryDao() { return getFaultCategoryDao(); }
    public FaultCategoryDao faultDao() { return getFaultCategoryDao(); }
    public DeviceItemDao deviceTypeDao() { return getDeviceItemDao(); }
    public ReasonDao reasonItemDao() { return getReasonDao(); }
    public ReasonDao reasonDao() { return getReasonDao(); }
    public LeaveDao leaveDao() { return getLeaveDao(); }
    public LeaveTypeDao leaveTypeDao() { return getLeaveTypeDao(); }

    /**
     * Returns one shared instance. The application context is used so the instance never holds on
     * to the Activity or Service context passed in.
     */
    public static AppDatabase getDatabase(final Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Each migration is keyed by its start and end version, so Room chains them. A
                    // file at version 1 runs 1→2, 2→3 and 3→4 in that order.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "technician_database")
                               .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * Every table is created with IF NOT EXISTS, so a table already present at version 1 is left
     * as it is and this step does not fail. Room checks the migrated schema against the entities,
     * so column names, types, NOT NULL flags and keys must match them exactly.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL("CREATE TABLE IF NOT EXISTS `task_detail` (`task_id` INTEGER NOT NULL, `task_name` TEXT, `task_location` TEXT, `task_lat` REAL NOT NULL, `task_lng` REAL NOT NULL, `task_desc` TEXT, `task_category_id` INTEGER NOT NULL, `task_category` TEXT, `task_status` INTEGER NOT NULL, `task_priority` INTEGER NOT NULL, `poi_id` INTEGER NOT NULL, `task_poi_tolerance` INTEGER NOT NULL, `task_start_time` INTEGER NOT NULL, `estimated_task_time` INTEGER NOT NULL, `task_end_time` INTEGER NOT NULL, `task_duration` TEXT, `object_name` TEXT, `object_id` INTEGER NOT NULL, `device_type` TEXT, `task_comment` TEXT, `is_deleted` INTEGER NOT NULL, `change_from_mobile` INTEGER NOT NULL, `is_task_running` INTEGER NOT NULL, `is_object_added` INTEGER NOT NULL, `is_error` INTEGER NOT NULL, `object_no` TEXT, `auth_person` TEXT, `resolution` TEXT, `sim_no` TEXT, `imei_no` TEXT, `sim_provider` TEXT, `fault_type` TEXT, `task_maintenance_status` TEXT, `reason` TEXT, `Project_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
            // This is the only table whose key is generated by SQLite. The other tables take their
            // keys from the caller.
            database.execSQL("CREATE TABLE IF NOT EXISTS `task_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `task_id` INTEGER NOT NULL, `event_type` INTEGER NOT NULL, `event_time` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `expense_detail` (`task_expense_id` INTEGER NOT NULL, `mobile_expense_id` TEXT, `technician_id` INTEGER NOT NULL, `expense_amount` REAL NOT NULL, `expense_category` TEXT, `expense_date` INTEGER NOT NULL, `description` TEXT, `expense_category_id` INTEGER NOT NULL, `is_edit_from_mobile` INTEGER NOT NULL, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`task_expense_id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `expense_category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `device_item` (`value` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`value`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `fault_category` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `task_attachment` (`attachment_id` TEXT NOT NULL, `attachment_path` TEXT, `attachment_type` INTEGER NOT NULL, `from_type` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `createdtime` INTEGER NOT NULL, `duration` TEXT, `is_sync` INTEGER NOT NULL, `is_delete_from_mobile` INTEGER NOT NULL, `taskeye_attachments_id` TEXT, `id_from` TEXT, PRIMARY KEY(`attachment_id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `leave_detail` (`status` INTEGER NOT NULL, `total_day` INTEGER NOT NULL, `leave_type_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, `technician_leave_id` INTEGER NOT NULL, `leave_type` TEXT, `to_date` INTEGER NOT NULL, `from_date` INTEGER NOT NULL, `reason` TEXT, `reject_reason` TEXT, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`technician_leave_id`))");
            // Keyed by leave type name, so there is one balance row per type.
            database.execSQL("CREATE TABLE IF NOT EXISTS `leave_balance` (`remain` INTEGER NOT NULL, `leave_type` TEXT NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`leave_type`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `reason` (`id` INTEGER NOT NULL, `reason` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `leave_type` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");

        }
    };

    /**
     * SQLite cannot add a NOT NULL column without a default, so new columns are nullable TEXT and
     * existing rows read NULL. Unlike the CREATE statements above, ADD COLUMN fails if the column
     * already exists, so this may only run from version 2.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `task_detail` ADD COLUMN `description` TEXT ");
            database.execSQL("ALTER TABLE `reason` ADD COLUMN `description` TEXT ");

        }
    };

    /**
     * Same rules as MIGRATION_2_3: all five columns are nullable TEXT, and existing task_detail
     * rows get NULL in each.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `task_detail` ADD COLUMN `reason_for_incomplete_task` TEXT  ");
            database.execSQL("ALTER TABLE `task_detail` ADD COLUMN `company_name` TEXT  ");
            database.execSQL("ALTER TABLE `task_detail` ADD COLUMN `location_name` TEXT  ");
            database.execSQL("ALTER TABLE `task_detail` ADD COLUMN `branch_contact_name` TEXT  ");
            database.execSQL("ALTER TABLE `task_detail` ADD COLUMN `branch_contact_number` TEXT ");

        }
    };
}
