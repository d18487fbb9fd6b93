/*
 * Drives TaskStartedActivity for two tasks: INSTALL, with category 1, uses the object form, and
 * MAINTENANCE, with category 5051, uses the maintenance form. RxJava's computation scheduler is
 * swapped for a TestScheduler, so the timer moves only when the test advances clock, and the main
 * looper then shows the change. Before each test the database is seeded with tasks, reasons, fault
 * categories and a device type, and the settings mark a task screen as running for technician 7.
 * The tests cover the timer and its pause state across recreation, recorded events, signatures,
 * photo counts, the device screen and the checks run by save and incomplete.
 */
package com.welratec.technician.ui.activity.task;

import static com.welratec.technician.ui.activity.addobject.AddDeviceActivityTest.off;
import static com.welratec.technician.ui.activity.addobject.AddDeviceActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.prefs.Preferences;
import app.task.Task;
import app.task.TaskEvent;
import app.taskattachment.TaskAttachment;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.roomdatabase.AppDatabaseTest;
import com.welratec.technician.ui.activity.addobject.AddDeviceActivity;
import com.welratec.technician.ui.activity.gallery.GalleryActivity;
import com.welratec.technician.ui.activity.startup.MainActivity;
import com.welratec.technician.widget.signatureview.SignaturePadActivity;

import constants.Actions;

import devicetype.DeviceType;

import fault.FaultCategory;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import reason.ReasonItem;

/** Running a task, as TaskReachedAtLocationActivity starts it and MainActivity brings it back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskStartedActivityTest {
    /**
     * The task ids; the categories given to them in setup decide which form the screen shows.
     */
    private static final int INSTALL = 101;
    private static final int MAINTENANCE = 102;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Preferences settings = new Preferences(app);
    /**
     * Every computation-scheduler request in the app returns this clock, so seconds pass only
     * through advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private AppDatabase db;

    @Before
    public void reachedTheTask() throws Exception {
        // Makes Spinner.setSelection fire selection as on a device; cleared again in restore.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Installed before any activity is built, so the timer subscribes on clock from the start.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        AppDatabaseTest.forgetDatabase();
        db = AppDatabase.getDatabase(app);
        off(() -> {
            db.taskDao().insert(task(INSTALL, 1));
            db.taskDao().insert(task(MAINTENANCE, 5051));
            // The reason spinner is expected to have a leading entry, so position 2 selects 5087,
            // "Other".
            db.reasonDao().insertAll(new ArrayList<>(Arrays.asList(new ReasonItem(5085, "Customer absent"),
                    new ReasonItem(5087, "Other"))));
            db.faultDao().insertAll(new ArrayList<>(Arrays.asList(new FaultCategory(1, "Device"),
                    new FaultCategory(2, "SIM"))));
            db.deviceTypeDao().insertAll(new ArrayList<>(Arrays.asList(new DeviceType(9, "Tracker"))));
            return null;
        });
        settings.putInt("technicianId", 7);
        settings.putInt("runningTaskTimerCounter", 0);
        // taskRunningScreen true is the state TaskReachedAtLocationActivity leaves when it starts
        // a task; the notification test clears it to check the other path.
        settings.putBoolean("taskRunningScreen", true);
    }

    @After
    public void restore() {
        // Removes the scheduler handler, so later tests in the same run get real schedulers.
        RxJavaPlugins.reset();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Only the fields the screen uses. Project 1, company 21, object 501 and branch 4 are the
     * values the device-screen test expects in its intent.
     */
    private static Task task(int id, int category) {
        Task task = new Task();
        task.setTaskId(id);
        task.setTaskName("Task " + id);
        task.setTaskCategoryId(category);
        task.setProjectId(1);
        task.setCompanyId(21);
        task.setObjectId(501);
        task.setBranchId(4);
        return task;
    }

    private ActivityController<TaskStartedActivity> start(int taskId, long startTime) throws InterruptedException {
        // Stores the task id as geofenceId, as starting a task does, since reopening the screen
        // relies on it.
        settings.putInt("geofenceId", taskId);
        Intent intent = new Intent(app, TaskStartedActivity.class).putExtra("taskStartTime", startTime)
                .putExtra("taskId", taskId);
        ActivityController<TaskStartedActivity> controller = Robolectric.buildActivity(TaskStartedActivity.class, intent).setup();
        TextView name = controller.get().findViewById(R.id.tv_task_name);
        // Waits until the name is filled in, which means the task has loaded from the database.
        waitFor(() -> name.getText().length() > 0);
        return controller;
    }

    private static String timer(Activity screen) {
        return text(screen, R.id.tv_hours) + ":" + text(screen, R.id.tv_minutes) + ":" + text(screen, R.id.tv_seconds);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the timer run, once it has started on its worker, for the given seconds. */
    private void run(Activity screen, int seconds) throws InterruptedException {
        // Advances one second at a time until the display changes, which shows the subscription is
        // live; clock ticks made before it subscribed produce nothing. Only the tick that changed
        // the display counts, so the remaining seconds-1 are added at once. For example, run(65)
        // is 1 + 64 seconds, giving "00:01:05".
        String before = timer(screen);
        waitFor(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            return !timer(screen).equals(before);
        });
        clock.advanceTimeBy(seconds - 1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Event types in the order the DAO returns them. Checked exceptions become AssertionError, so
     * this can run inside waitFor's lambda.
     */
    private List<Integer> events(int taskId) {
        List<Integer> types = new ArrayList<>();
        try {
            for (TaskEvent event : off(() -> db.getTaskEventDao().getEventsByTask(taskId))) {
                types.add(event.getEventType());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return types;
    }

    /**
     * Clicks the panel, expects SignaturePadActivity to be started for a result, then answers with
     * a 20×10 PNG under "signature". Returns the same bytes so the caller can compare them with
     * the saved file.
     */
    public static byte[] sign(TaskStartedActivity screen, int panel) {
        click(screen, panel);
        ShadowActivity.IntentForResult pad = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignaturePadActivity.class.getName(), pad.intent.getComponent().getClassName());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(screen).receiveResult(pad.intent, Activity.RESULT_OK,
                new Intent().putExtra("signature", png.toByteArray()));
        return png.toByteArray();
    }

    @Test
    public void timerPausesResumesAndComesBackFromTheSettings() throws Exception {
        long startTime = System.currentTimeMillis() - 1000;
        ActivityController<TaskStartedActivity> running = start(INSTALL, startTime);
        TaskStartedActivity screen = running.get();
        assertEquals("00:00:00", timer(screen));
        run(screen, 65);
        // Exactly 65 ticks were applied, so the display reads 1 minute 5 seconds.
        assertEquals("00:01:05", timer(screen));

        click(screen, R.id.btn_task_pause_play);
        // Ten seconds pass while paused, and the display must not move.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01:05", timer(screen));
        // Full teardown; the running state must survive in settings for a later screen to pick it
        // up.
        running.pause().stop().destroy();
        assertTrue(settings.getBoolean("runningTaskStatus"));

        // MainActivity reopens the running task by its geofence id alone.
        Intent again = new Intent(app, TaskStartedActivity.class).putExtra("taskId", settings.getInt("geofenceId"));
        // Built with only the task id, as MainActivity reopens it; 10 more seconds must still
        // leave the timer paused.
        TaskStartedActivity resumed = Robolectric.buildActivity(TaskStartedActivity.class, again).setup().get();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("paused stays paused", "00:01:05", timer(resumed));
        // Play resumes from 1:05, and 5 more seconds give "00:01:10".
        click(resumed, R.id.btn_task_pause_play);
        run(resumed, 5);
        assertEquals("00:01:10", timer(resumed));

        // Exactly three events, types 1, 2 and 3 in that order, for start, pause and resume. The
        // first carries the start time passed in the first intent, not the time the screen opened.
        waitFor(() -> events(INSTALL).equals(Arrays.asList(1, 2, 3)));
        assertEquals(startTime, (long) off(() -> db.getTaskEventDao().getEventsByTask(INSTALL).get(0).getEventTime()));
    }

    @Test
    public void notificationBringsBackTheTaskItNames() throws Exception {
        // The notification path takes the running state and last play/pause time from settings,
        // not from intent extras.
        settings.putBoolean("runningTaskStatus", true);
        settings.putLong("runningTaskPlayPauseTime", System.currentTimeMillis());
        Intent intent = new Intent(app, TaskStartedActivity.class).putExtra("isFromNotification", true)
                .putExtra("taskId", INSTALL);
        TaskStartedActivity screen = Robolectric.buildActivity(TaskStartedActivity.class, intent).setup().get();
        waitFor(() -> text(screen, R.id.tv_task_name).equals("Task 101"));

        click(screen, R.id.btn_task_pause_play);
        // The list must be exactly [2]: pausing records one event, and reopening from the
        // notification records no type 1.
        waitFor(() -> events(INSTALL).equals(Arrays.asList(2)));
    }

    /** With no task screen marked running, a notification leads to the main screen and starts nothing. */
    @Test
    public void notificationWithoutARunningTaskOnlyOpensTheMainScreen() throws Exception {
        // With no task screen marked running, the notification path must not set up a running
        // task.
        settings.putBoolean("taskRunningScreen", false);
        Intent intent = new Intent(app, TaskStartedActivity.class).putExtra("isFromNotification", true)
                .putExtra("taskId", INSTALL);
        ActivityController<TaskStartedActivity> opened = Robolectric.buildActivity(TaskStartedActivity.class, intent).setup();
        TaskStartedActivity screen = opened.get();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Destroying it must not leave runningTaskStatus set.
        opened.pause().stop().destroy();
        assertFalse("no task is left marked running", settings.getBoolean("runningTaskStatus"));
    }

    @Test
    public void signatureIsSavedShownAndClearedBeforeAnother() throws Exception {
        TaskStartedActivity screen = start(INSTALL, System.currentTimeMillis()).get();
        byte[] png = sign(screen, R.id.panelObjectSignature);

        View panel = screen.findViewById(R.id.panelObjectSignature);
        ImageView shown = panel.findViewById(R.id.ivSignature);
        assertNotNull(((BitmapDrawable) shown.getDrawable()).getBitmap());
        // Exactly one file in ".taskImages"; its name starts with technician 7, task 101 and 0,
        // the same pattern the photo test uses for image codes.
        File[] files = screen.getExternalFilesDir(".taskImages").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith("7_101_0_"));
        assertArrayEquals(png, Files.readAllBytes(files[0].toPath()));

        // While a signature is shown, clicking the panel opens no new pad.
        click(screen, R.id.panelObjectSignature);
        assertNull("one signature at a time", shadowOf(screen).getNextStartedActivityForResult());
        // Closing the signature hides the close icon, and the next click opens the pad again.
        panel.findViewById(R.id.ivCloseSignature).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.ivCloseSignature).getVisibility());
        click(screen, R.id.panelObjectSignature);
        assertNotNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void photoPanelsOpenTheTasksGalleryAndCountWhatItHolds() throws Exception {
        off(() -> {
            // Two photos with imageFor 0, so the first count must read "2"; of the other two
            // values, the second count reads "1".
            for (int imageFor : new int[] {0, 0, 2, 3}) {
                TaskAttachment photo = new TaskAttachment();
                // The nanoTime suffix keeps the four image codes distinct.
                photo.setImageCode("7_101_" + imageFor + "_" + System.nanoTime());
                photo.setImageType(0);
                photo.setTaskId("101");
                photo.setImageFor(imageFor);
                db.taskAttachmentDao().insert(photo);
            }
            return null;
        });
        TaskStartedActivity screen = start(INSTALL, System.currentTimeMillis()).get();
        waitFor(() -> text(screen, R.id.object_tv_image_count).equals("2") && text(screen, R.id.object_tv_image_count1).equals("1"));

        click(screen, R.id.objectPanelImage);
        Intent before = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), before.getComponent().getClassName());
        assertEquals(INSTALL, before.getIntExtra("taskId", 0));
        // The default is -1, so a missing extra fails; 0 is the imageFor of the object's panel.
        assertEquals(0, before.getIntExtra("image_for", -1));
        click(screen, R.id.objectImageAfterResolution);
        assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("image_for", -1));
    }

    @Test
    public void deviceScreenOpensForTheTasksObjectAndMarksItAdded() throws Exception {
        TaskStartedActivity screen = start(INSTALL, System.currentTimeMillis()).get();
        click(screen, R.id.tvAddObject);
        // A one-element array, so the lambda can keep the intent it polled for.
        ShadowActivity.IntentForResult[] device = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (device[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        Intent intent = device[0].intent;
        assertEquals(AddDeviceActivity.class.getName(), intent.getComponent().getClassName());
        // The values task() set: project 1, company 21, task 101, object 501, branch 4, in that
        // order.
        assertEquals(Arrays.asList(1, 21, 101, 501, 4), Arrays.asList(intent.getIntExtra("project_id", 0),
                intent.getIntExtra("company_id", 0), intent.getIntExtra("taskId", 0),
                intent.getIntExtra("object_id", 0), intent.getIntExtra("branch_id", 0)));

        // Set before the result arrives, because the screen reads isObjectAdded from settings when
        // the result comes back.
        settings.putBoolean("isObjectAdded", true);
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(screen.getString(R.string.label_object_added), text(screen, R.id.tvAddObject));
    }

    @Test
    public void completedTaskIsSavedForSyncAndLeavesForTheMainScreen() throws Exception {
        TaskStartedActivity screen = start(INSTALL, System.currentTimeMillis()).get();
        sign(screen, R.id.panelObjectSignature);
        ((EditText) screen.findViewById(R.id.etObjectAuthPerson)).setText("Mehul Shah");
        click(screen, R.id.btn_save_task);
        // The first save is refused while no object has been added, even with signature and
        // authorised person filled in.
        assertEquals(screen.getString(R.string.please_add_object), ShadowToast.getTextOfLatestToast());

        settings.putBoolean("isObjectAdded", true);
        click(screen, R.id.btn_save_task);
        waitFor(screen::isFinishing);

        Task saved = off(() -> db.taskDao().getTaskById(INSTALL));
        assertEquals(1, saved.getTaskStatus());
        // The clock was never advanced, so the saved duration is zero.
        assertEquals("00:00 hrs", saved.getTaskDuration());
        assertEquals("Mehul Shah", saved.getAuthPerson());
        assertTrue("queued for sync", saved.isSynced());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> Actions.TASK_UPDATED.equals(i.getAction())));
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is opened with CLEAR_TOP, and both running flags are cleared.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(settings.getBoolean("runningTaskStatus"));
        assertFalse(settings.getBoolean("taskRunningScreen"));
        // Completion records an event of type 4.
        waitFor(() -> events(INSTALL).contains(4));
        List<TaskAttachment> signature = off(() -> db.taskAttachmentDao().findByIdFromAndType("101", 0));
        assertEquals(1, signature.size());
        // The signature is stored as one attachment under idFrom "101" and type 0, with fromType
        // 3.
        assertEquals(3, signature.get(0).getFromType());
    }

    @Test
    public void incompleteTaskNeedsAReasonAndADescriptionForOther() throws Exception {
        TaskStartedActivity screen = start(INSTALL, System.currentTimeMillis()).get();
        // Two seeded fault categories give three entries, so the spinner has one extra entry;
        // waiting on it means the lookups have loaded.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner_fault)).getCount() == 3);
        sign(screen, R.id.panelObjectSignature);
        ((EditText) screen.findViewById(R.id.etObjectAuthPerson)).setText("Mehul Shah");
        click(screen, R.id.rb_object_incomplete);
        click(screen, R.id.btn_save_task);
        // Saving with incomplete selected opens the reason panel instead of saving.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.panel_task_completed).getVisibility());

        click(screen, R.id.btn_completed_dialog_done);
        assertEquals(screen.getString(R.string.select_reason), ShadowToast.getTextOfLatestToast());
        Spinner reasons = screen.findViewById(R.id.sp_Reason);
        // Position 2 is reason 5087, "Other", which also requires a description.
        reasons.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        click(screen, R.id.btn_completed_dialog_done);
        assertEquals(screen.getString(R.string.add_description_for_reason), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.etReasonDescription)).setText("Gate locked");
        click(screen, R.id.btn_completed_dialog_done);
        waitFor(screen::isFinishing);

        Task saved = off(() -> db.taskDao().getTaskById(INSTALL));
        assertEquals(4, saved.getTaskStatus());
        assertEquals("5087", saved.getReason());
        // Both must be empty strings: "/" is the only match, and null values would give
        // "null/null".
        assertEquals("the maintenance panel's picks stay off an object task", "/", saved.getFaultType() + "/" + saved.getDeviceType());
        assertTrue("queued for sync", saved.isSynced());
    }

    @Test
    public void maintenanceFormIsCheckedInOrderAndKeepsTheSignature() throws Exception {
        TaskStartedActivity screen = start(MAINTENANCE, System.currentTimeMillis()).get();
        // The maintenance form checks the signature first, before any text field.
        click(screen, R.id.btn_save_task);
        assertEquals(screen.getString(R.string.signature_filed_validation_message), ShadowToast.getTextOfLatestToast());
        sign(screen, R.id.panel_signature);
        // The IMEI field only becomes visible after signing.
        waitFor(() -> screen.findViewById(R.id.et_imei).getVisibility() == View.VISIBLE);
        String[] messages = {screen.getString(R.string.enter_IMEI), screen.getString(R.string.enter_resolution),
                screen.getString(R.string.enter_person)};
        // Parallel arrays: each save must toast the message for the first empty field, which is
        // then filled with "value i", so the fields are checked in this order.
        int[] fields = {R.id.et_imei, R.id.et_resolution, R.id.et_auth_person};
        for (int i = 0; i < fields.length; i++) {
            click(screen, R.id.btn_save_task);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(fields[i])).setText("value " + i);
        }
        click(screen, R.id.btn_save_task);
        waitFor(screen::isFinishing);

        Task saved = off(() -> db.taskDao().getTaskById(MAINTENANCE));
        assertEquals(1, saved.getTaskStatus());
        // The saved ids are the seeded fault category 1 and device type 9, although the test never
        // touches those spinners.
        assertEquals("1", saved.getFaultType());
        assertEquals("9", saved.getDeviceType());
        assertEquals("value 0", saved.getImeiNo());
        List<TaskAttachment> signature = off(() -> db.taskAttachmentDao().findByIdFromAndType("102", 0));
        assertEquals(1, signature.size());
        assertEquals(3, signature.get(0).getFromType());
        // The attachment's path must point to a file that really exists on disk.
        assertTrue(new File(signature.get(0).getAttachmentPath()).exists());
    }
}
