/*
 * Tests AppDatabase against a real SQLite file under Robolectric: migration of a version-1 file to
 * version 4, and the DAO queries the app's screens and sync workers use. Before each test the
 * static instance field is cleared through reflection, so getDatabase opens a new database.
 * Blocking DAO calls go through off and offRun, which run them one at a time on a single worker
 * thread, while LiveData queries are read with await, which pumps the main looper until a value
 * arrives. Each test inserts rows and checks which of them the queries return, which of them a
 * sync mark hides, or which of them a replacement removes.
 */
package com.welratec.technician.roomdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.expense.ExpenseCategory;
import app.expense.ExpenseDetail;
import app.task.Task;
import app.task.TaskEvent;
import app.taskattachment.TaskAttachment;
import fault.FaultCategory;
import leave.Leave;
import leave.LeaveTypeItem;
import reason.ReasonItem;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    /**
     * One worker thread, so DAO calls made from the test run one after another in the order they
     * were submitted.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    /**
     * The instance opened by this test, kept so close() can shut it.
     */
    private AppDatabase db;

    /** Forgets the app's database singleton, so the next getDatabase opens this test's own. */
    public static void forgetDatabase() throws ReflectiveOperationException {
        // Sets the private static "instance" field to null. forgetDatabase is public, so other
        // test classes can reset the singleton too.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void resetSingleton() throws Exception {
        forgetDatabase();
    }

    @After
    public void close() {
        // db stays null if the test never opened the database, for example when setup failed.
        if (db != null) {
            db.close();
        }
        // Stops the worker thread so executors do not pile up over many tests.
        io.shutdown();
    }

    private AppDatabase open() {
        db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        return db;
    }

    /** Room refuses queries on the main thread, so each DAO call runs on a worker, as the app's do. */
    private <T> T off(Callable<T> call) throws Exception {
        // get() blocks until the call is done and rethrows its failure wrapped in an
        // ExecutionException, so an error fails the test.
        return io.submit(call).get();
    }

    private void offRun(Runnable run) throws Exception {
        io.submit(run).get();
    }

    /**
     * Returns the first value the LiveData emits, even a null one: the got flag tells a null
     * emission apart from no emission. The one-element arrays let the lambda write results back to
     * the test.
     */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        final Object[] box = {null};
        final boolean[] got = {false};
        Observer<T> observer = value -> {
            box[0] = value;
            got[0] = true;
        };
        live.observeForever(observer);
        // Pumps the main looper, where LiveData delivers, for up to 500 × 10 ms = 5 s. The sleep
        // gives Room's background query time to finish.
        for (int i = 0; i < 500 && !got[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The observer is removed before asserting, so it does not linger if the assertion fails.
        live.removeObserver(observer);
        assertTrue("LiveData emitted", got[0]);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }

    /**
     * The estimated time is the value the window queries filter on, and the status is the value
     * the pending and started queries filter on.
     */
    private static Task task(int id, long estimated, int status, int technicianId) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTaskName("task " + id);
        task.setEstimatedTaskTime(estimated);
        task.setTaskStatus(status);
        task.setTechnicianId(technicianId);
        return task;
    }

    /**
     * Keeps the order the query returned, so the list assertions also check sort order.
     */
    private static List<Integer> ids(List<Task> tasks) {
        List<Integer> ids = new ArrayList<>();
        for (Task task : tasks) {
            ids.add(task.getTaskId());
        }
        return ids;
    }

    @Test
    public void version1FileMigratesTo4AndKeepsItsTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Writes the old schema straight into the file named "technician_database" before Room
        // opens it. getDatabase below then reads that same file.
        try (SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("technician_database"), null)) {
            v1.execSQL("CREATE TABLE `task_detail` (`task_id` INTEGER NOT NULL, `task_name` TEXT, `task_location` TEXT, `task_lat` REAL NOT NULL, `task_lng` REAL NOT NULL, `task_desc` TEXT, `task_category_id` INTEGER NOT NULL, `task_category` TEXT, `task_status` INTEGER NOT NULL, `task_priority` INTEGER NOT NULL, `poi_id` INTEGER NOT NULL, `task_poi_tolerance` INTEGER NOT NULL, `task_start_time` INTEGER NOT NULL, `estimated_task_time` INTEGER NOT NULL, `task_end_time` INTEGER NOT NULL, `task_duration` TEXT, `object_name` TEXT, `object_id` INTEGER NOT NULL, `device_type` TEXT, `task_comment` TEXT, `is_deleted` INTEGER NOT NULL, `change_from_mobile` INTEGER NOT NULL, `is_task_running` INTEGER NOT NULL, `is_object_added` INTEGER NOT NULL, `is_error` INTEGER NOT NULL, `object_no` TEXT, `auth_person` TEXT, `resolution` TEXT, `sim_no` TEXT, `imei_no` TEXT, `sim_provider` TEXT, `fault_type` TEXT, `task_maintenance_status` TEXT, `reason` TEXT, `Project_id` INTEGER NOT NULL, `company_id` INTEGER NOT NULL, `branch_id` INTEGER NOT NULL, `technician_id` INTEGER NOT NULL, PRIMARY KEY(`task_id`))");
            // Task 7 belongs to technician 3 and has an estimated time of 500. Its other columns
            // are zero or NULL.
            v1.execSQL("INSERT INTO task_detail VALUES (7, 'Old task', NULL, 0, 0, NULL, 0, NULL, 0, 0, 0, 0, 0, 500, 0, NULL, NULL, 0, NULL, NULL, 0, 0, 0, 0, 0, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 0, 0, 3)");
            // The version-1 stamp is what makes Room run the migrations from 1 when it opens the
            // file.
            v1.setVersion(1);
        }

        // The migration runs here, on the worker thread, the first time the database is used.
        Task task = off(() -> open().getTaskDao().getTaskById(7));

        assertEquals("Old task", task.getTaskName());
        // The company name is not in the v1 table, so the migrated row holds null for it.
        assertNull(task.getCompanyName());
        assertEquals(4, (int) off(() -> db.getOpenHelper().getWritableDatabase().getVersion()));
    }

    @Test
    public void serverTasksComeBackThroughTheWindowQueries() throws Exception {
        open();
        // Estimated times 1000, 2000, 2001 and 1500. Task 4 belongs to technician 9.
        offRun(() -> db.getTaskDao().insertTasks(new ArrayList<>(Arrays.asList(
                task(1, 1000, 0, 3), task(2, 2000, 1, 3), task(3, 2001, 0, 3), task(4, 1500, 1, 9)))));

        // Both ends of the window count; another technician's task does not.
        assertEquals(Arrays.asList(1, 2), ids(await(db.taskDetailDao().getTasksBetween(1000, 2000, 3))));
        // Of technician 3's tasks, only task 2 has status 1, and only it comes back, even though
        // all three lie inside 0–5000.
        assertEquals(Arrays.asList(2), ids(await(db.getTaskDao().observeTasksStartedBetween(0, 5000, 3))));
        assertEquals("task 2", await(db.taskDetailDao().getTaskById(2)).getTaskName());
        // Only task 1 comes back: task 2 has status 1 and task 3's time of 2001 lies past 1500.
        assertEquals(Arrays.asList(1), ids(off(() -> db.taskDetailDao().getPendingTasks(1500, 3))));
        // fetchTask returns a reactive result; blockingGet runs on the worker so the read stays
        // off the main thread.
        assertEquals("task 3", off(() -> db.taskDetailDao().fetchTask(3).blockingGet()).getTaskName());
    }

    @Test
    public void locallyChangedTasksWaitForSyncUntilMarked() throws Exception {
        open();
        // With the synced flag set, task 5 is picked up by getOfflineTasks. Task 8 keeps the
        // flag's default and is never returned.
        Task edited = task(5, 1000, 0, 3);
        edited.setSynced(true);
        Task unsent = task(-6, 1000, 0, 3);
        unsent.setSynced(true);
        offRun(() -> db.getTaskDao().insertTasks(new ArrayList<>(Arrays.asList(edited, unsent, task(8, 1000, 0, 3)))));

        // Rows with a negative local id are not uploaded as tasks.
        assertEquals(Arrays.asList(5), ids(off(() -> db.getTaskDao().getOfflineTasks())));
        // Marking task 5 clears that flag, so the offline list ends up empty.
        offRun(() -> db.getTaskDao().markTaskSynced(5));
        assertTrue(off(() -> db.getTaskDao().getOfflineTasks()).isEmpty());
    }

    @Test
    public void taskEventsQueueUntilMarkedSynced() throws Exception {
        open();
        // Two events for task 4 and one for task -2. Event times are 100 + taskId, so 104, 104 and
        // 98.
        for (int taskId : new int[]{4, 4, -2}) {
            TaskEvent event = new TaskEvent();
            event.setTaskId(taskId);
            event.setEventType(1);
            event.setEventTime(100 + taskId);
            // insertEvent returns a value, so it goes through off rather than offRun.
            off(() -> db.getTaskEventDao().insertEvent(event));
        }

        // Events of unsynced tasks (negative ids) stay out of the upload.
        assertEquals(2, off(() -> db.getTaskEventDao().getAllEvents()).size());
        // After marking task 4's events, getAllEvents returns nothing. The -2 event was never
        // included in it.
        offRun(() -> db.getTaskEventDao().markEventsSynced(4));
        assertTrue(off(() -> db.getTaskEventDao().getAllEvents()).isEmpty());
        // Marking does not delete anything: both events of task 4 can still be read by task id.
        assertEquals(2, off(() -> db.getTaskEventDao().getEventsByTaskId(4)).size());
    }

    @Test
    public void expensesAreSavedFoundByDateAndTakeTheServerId() throws Exception {
        open();
        ExpenseDetail expense = new ExpenseDetail();
        // A negative local id, later replaced by the server's id.
        expense.setTaskExpenseId(-1);
        expense.setTechnicianId(3);
        expense.setExpenseAmount(12.5);
        expense.setExpenseDate(1000);
        offRun(() -> db.getExpenseDao().insertExpense(expense));

        // A window from 1000 to 1000 still finds the expense dated 1000, so both ends are
        // inclusive. 1001–2000 finds nothing.
        assertEquals(1, await(db.getExpenseDao().getExpenses(1000, 1000, 3)).size());
        assertTrue(await(db.getExpenseDao().getExpenses(1001, 2000, 3)).isEmpty());
        assertEquals(1, off(() -> db.getExpenseDao().getUnsyncedDetails()).size());
        // Replacing -1 with 40 also marks the expense as synced: it leaves the unsynced list, and
        // reading it as 40 shows isSync true.
        offRun(() -> db.getExpenseDao().updateTaskExpenseId(-1, 40));
        assertTrue(off(() -> db.getExpenseDao().getUnsyncedDetails()).isEmpty());
        assertTrue(await(db.getExpenseDao().observeExpenseById(40)).isSync());
    }

    @Test
    public void deletedAttachmentsLeaveTheScreensAndReachTheWorkers() throws Exception {
        open();
        // Inserted through taskAttachmentDao and read back through getAttachmentDao, so both DAOs
        // work on the same rows.
        TaskAttachment photo = new TaskAttachment();
        photo.setImageCode("a1");
        photo.setPath("/img/a1.jpg");
        photo.setReferenceId("exp_1");
        photo.setEntityType(1);
        off(() -> db.taskAttachmentDao().insert(photo));

        // Entity type 1 with reference "exp_1" counts as an expense attachment that has not been
        // uploaded.
        assertEquals(1, off(() -> db.getAttachmentDao().getUnsyncedExpenseAttachments()).size());
        assertEquals(1, await(db.getAttachmentDao().getAttachments("exp_1", 0)).size());
        // After this, the screen query hides the photo, while the deleted-attachments query still
        // returns it with its path.
        offRun(() -> db.getAttachmentDao().markDeletedFromMobile("a1"));
        assertTrue(await(db.getAttachmentDao().getAttachments("exp_1", 0)).isEmpty());
        assertEquals("/img/a1.jpg", off(() -> db.getAttachmentDao().getDeletedExpenseAttachments()).get(0).getPath());
        // Returns 1, the number of rows removed for image code "a1".
        assertEquals(1, (int) off(() -> db.getAttachmentDao().deleteAttachment("a1")));
        assertTrue(off(() -> db.getAttachmentDao().findByIdFrom("exp_1")).isEmpty());
    }

    @Test
    public void leavesAreCountedByStatusAndBalancesListed() throws Exception {
        open();
        // Leaves 1 and 2 get status 0 and leave 3 gets status 1.
        for (int id : new int[]{1, 2, 3}) {
            Leave leave = new Leave();
            leave.setId(id);
            leave.setStatus(id == 3 ? 1 : 0);
            leave.setReason("trip");
            off(() -> db.leaveDao().insert(leave));
        }
        // Two balance rows for the same "Sick" type, the second with 3 days remaining.
        offRun(() -> db.getLeaveBalanceDao().insertAll(new ArrayList<>(Arrays.asList(
                new LeaveTypeItem("Sick", 10, 4), new LeaveTypeItem("Sick", 10, 3)))));

        // 2, the leaves with status 0.
        assertEquals(2, (int) await(db.leaveDao().getCountByStatus(0)));
        assertEquals(1, await(db.getLeaveDao().getLeaves(1)).size());
        // Sets leave id 11 on the row of leave 1. After 2 and 3 are deleted, that row is the only
        // one left.
        offRun(() -> db.getLeaveDao().updateLeaveId(1, 11, 0));
        offRun(() -> db.getLeaveDao().deleteLeaves(Arrays.asList(2, 3)));
        assertEquals(11, off(() -> db.leaveDao().getAllLeaves()).get(0).getLeaveId());
        // One balance row per leave type: the newer figures replace the older.
        List<LeaveTypeItem> balances = await(db.leaveTypeDao().getLeaveTypes());
        assertEquals(1, balances.size());
        // Only the later insert's remaining count of 3 is kept.
        assertEquals(3, balances.get(0).getRemainingLeave());
    }

    @Test
    public void categoryTablesAreReplacedByTheServersLists() throws Exception {
        open();
        // All writes run in one worker task, in this order, so each clear comes before the insert
        // that refills its table.
        offRun(() -> {
            db.expenseCategoryDao().insertAll(new ArrayList<>(Arrays.asList(new ExpenseCategory(1, "Fuel"))));
            db.faultCategoryDao().insertAll(new ArrayList<>(Arrays.asList(new FaultCategory(1, "Old"))));
            // Clearing and then inserting the server's list removes "Old", so only the second list
            // is left.
            db.faultCategoryDao().deleteAll();
            db.faultCategoryDao().insertAll(new ArrayList<>(Arrays.asList(new FaultCategory(2, "Power"), new FaultCategory(3, "Cable"))));
            db.reasonItemDao().deleteAll();
            db.reasonItemDao().insertAll(new ArrayList<>(Arrays.asList(new ReasonItem(5087, "Other"))));
        });

        assertEquals(1, await(db.getExpenseCategoryDao().observeAll()).size());
        List<FaultCategory> faults = await(db.faultDao().getAll());
        // The faults come back in the order they were inserted, Power then Cable.
        assertEquals(Arrays.asList("Power", "Cable"), Arrays.asList(faults.get(0).getName(), faults.get(1).getName()));
        // A reason query with argument 0 returns the stored reason 5087.
        assertEquals(5087, await(db.reasonDao().getReasons(0)).get(0).getId());
    }
}
