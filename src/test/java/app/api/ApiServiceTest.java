/*
 * Exercises ApiService end to end against the in-process server that ServerCase starts. Each test
 * makes real calls through the Retrofit service, blocks on the RxJava result or the Retrofit Call,
 * and checks the envelope's result, message and data. The login tests read OTPs back out of the
 * server output that ServerCase captures in log, so they depend on the text of that message. The
 * last group subscribes BaseObserver to the same calls and uses a fake ApiView to record the order
 * of what it shows for a success, a FAIL envelope, an HTTP error and an unreachable server.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.expense.ExpenseDetail;
import app.map.ApiView;
import app.map.BaseObserver;
import app.prefs.Preferences;
import app.task.Task;
import app.taskattachment.TaskAttachment;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import leave.Leave;
import leave.LeaveResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's network jobs, each through ApiClient and ApiService as the screens and workers call
 * them, against the replacement server.
 */
public class ApiServiceTest extends ServerCase {

    @Test
    public void serverNameLookupAnswersTheServerUrlForAKnownName() {
        // blockingFirst waits for the first emission and returns the parsed envelope; for the
        // known name the server answers with its own URL as SERVERURL.
        ApiResponse<ArrayList<JsonObject>> response = api.getServerInfo("STG").blockingFirst();

        assertEquals("SUCCESS", response.getResult());
        assertEquals(server.url(), response.getData().get(0).get("SERVERURL").getAsString());
    }

    @Test
    public void serverNameLookupFailsForAnUnknownName() {
        // An unknown name yields a FAIL envelope whose data is absent, so getData is null.
        ApiResponse<ArrayList<JsonObject>> response = api.getServerInfo("NOPE").blockingFirst();

        assertEquals("FAIL", response.getResult());
        assertEquals(null, response.getData());
    }

    @Test
    public void loginSendsAnOtpThatVerifiesOnce() {
        // The login response carries the technician id, but the OTP itself appears only in the
        // server log, where lastOtp reads it.
        ApiResponse<JsonObject> login = api.loginTechnician(MOBILE, "imei-1").blockingFirst();
        assertTrue(login.isSuccess());
        assertEquals(TECHNICIAN, login.getData().get("technician_id").getAsInt());
        String otp = lastOtp();

        // The second register call with the same OTP must fail, which shows that the server
        // discards an OTP once it has verified it.
        assertTrue(register(otp).isSuccess());
        assertFalse("an OTP is used up by its login", register(otp).isSuccess());
    }

    @Test
    public void verificationRefusesAWrongOtp() {
        api.loginTechnician(MOBILE, "imei-1").blockingFirst();
        // The wrong OTP is picked to differ from the real one: 111111 if the real one is 000000,
        // otherwise 000000.
        String wrong = lastOtp().equals("000000") ? "111111" : "000000";

        ApiResponse<JsonObject> response = register(wrong);

        assertEquals("FAIL", response.getResult());
        assertEquals("Invalid OTP.", response.getMessage());
    }

    @Test
    public void eachLoginIssuesItsOwnOtp() {
        api.loginTechnician(MOBILE, "imei-1").blockingFirst();
        String first = lastOtp();
        // getTechnician acts as a second login here, and afterwards the log holds two OTPs.
        api.getTechnician(MOBILE, "imei-1").blockingFirst();

        assertEquals(2, otps().size());
        // The two OTPs may be equal; the first is checked as rejected only when it differs,
        // because otherwise it would still be the current OTP.
        if (!first.equals(lastOtp())) {
            assertFalse("the first OTP no longer holds", register(first).isSuccess());
        }
        assertTrue(register(lastOtp()).isSuccess());
    }

    /**
     * Wraps registerDevice with the fixed technician, mobile, password, push token, package and
     * device id used throughout, so only the OTP varies.
     */
    private ApiResponse<JsonObject> register(String otp) {
        return api.registerDevice(TECHNICIAN, MOBILE, otp, null, "tech@123", "fcm-1", "com.example.technician",
                "android", "imei-1").blockingFirst();
    }

    private List<String> otps() {
        // Scans the whole captured log on every call and returns all matches in order, so the list
        // grows by one for each OTP message the server writes.
        Matcher matcher = Pattern.compile("your OTP is (\\d{6})").matcher(log.toString(StandardCharsets.UTF_8));
        List<String> found = new ArrayList<>();
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }

    /**
     * Returns the most recent OTP; it throws IndexOutOfBoundsException when no OTP has been logged
     * yet, for example before any login.
     */
    private String lastOtp() {
        List<String> found = otps();
        return found.get(found.size() - 1);
    }

    @Test
    public void taskDownloadReturnsTheTasksOfTheWindow() {
        long now = System.currentTimeMillis();
        // The window runs from now to the last millisecond of today (tomorrow's midnight minus 1).
        // The empty last-download value does not narrow the list to changed tasks, unlike the
        // timestamp passed in updatedTaskComesBackInTheNextDownload.
        ApiResponse<ArrayList<Task>> response = api.getTechnicianTasks(TECHNICIAN, now, today(1) - 1,
                now, "").blockingFirst();

        assertTrue(response.isSuccess());
        assertEquals(2, response.getData().size());
        assertEquals(101, response.getData().get(0).getTaskId());
        // A start time of 0 marks a task that has not been started.
        assertEquals("not started yet", 0, response.getData().get(0).getTaskStartTime());
    }

    @Test
    public void addedExpenseComesBackWithTheServerIdAndIsListed() {
        // The -1 before the mobile id makes this a new expense. The server's own id comes back in
        // the data, and the list from yesterday to tomorrow then holds just that one expense.
        ApiResponse<ExpenseDetail> added = api.addTechnicianExpense(TECHNICIAN, -1, "m-1", 2, 120.5, today(0), "Lunch", 0)
                .blockingFirst();

        assertTrue(added.isSuccess());
        int serverId = added.getData().getTaskExpenseId();
        assertTrue(serverId > 0);
        ArrayList<ExpenseDetail> listed = api.getExpenseList(TECHNICIAN, today(-1), today(1)).blockingFirst().getData();
        assertEquals(1, listed.size());
        assertEquals(serverId, listed.get(0).getTaskExpenseId());
    }

    @Test
    public void expenseWithAnUnknownCategoryFails() {
        // Category 99 is not one the server knows, so the add fails.
        ApiResponse<ExpenseDetail> added = api.addTechnicianExpense(TECHNICIAN, -1, "m-1", 99, 10, today(0), "", 0)
                .blockingFirst();

        assertEquals("FAIL", added.getResult());
    }

    @Test
    public void addedLeaveComesBackWithItsServerIdAndTheBalances() {
        // The leave runs from 20 to 22 days ahead. The response holds only the new leave and two
        // balance entries, while the full list afterwards has three, so the server already holds
        // two leaves for this technician.
        ApiResponse<LeaveResponse> added = api.addLeave(TECHNICIAN, 1, today(20), today(22), "Travel").blockingFirst();

        assertTrue(added.isSuccess());
        assertEquals(1, added.getData().getLeaves().size());
        assertTrue(added.getData().getLeaves().get(0).getLeaveId() > 0);
        assertEquals(2, added.getData().getLeaveBalances().size());
        LeaveResponse all = api.getTechnicianLeaves(TECHNICIAN, "").blockingFirst().getData();
        assertEquals(3, all.getLeaves().size());
    }

    @Test
    public void leaveEndingBeforeItStartsFails() {
        // The dates are swapped so that the end comes before the start.
        ApiResponse<LeaveResponse> added = api.addLeave(TECHNICIAN, 1, today(22), today(20), "Travel").blockingFirst();

        assertEquals("FAIL", added.getResult());
    }

    /**
     * Sends a 4-byte image under the form field fileupload, with task 101 and the given attachment
     * id as text parts; every other argument is fixed, so tests differ only in attachmentId.
     */
    private ApiResponse upload(String attachmentId) {
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part file = MultipartBody.Part.createFormData("fileupload", "photo.jpg",
                RequestBody.create(MediaType.parse("image/*"), new byte[] { 1, 2, 3, 4 }));
        return api.uploadTechnicianAttachments(file, RequestBody.create(text, "101"),
                RequestBody.create(text, attachmentId), TECHNICIAN, 1, RequestBody.create(text, "0"),
                RequestBody.create(text, "1"), 1, 23.02, 72.57, 5L).blockingFirst();
    }

    @Test
    public void uploadedAttachmentIsListedForTheTechnician() {
        assertTrue(upload("att-1").isSuccess());

        // getIdFrom gives back the 101 sent as the first text part of upload.
        ArrayList<TaskAttachment> listed = api.getTaskAttachments(TECHNICIAN).blockingFirst().getData();
        assertEquals(1, listed.size());
        assertEquals("att-1", listed.get(0).getAttachmentId());
        assertEquals("101", listed.get(0).getIdFrom());
    }

    @Test
    public void deletedAttachmentIsNoLongerListed() {
        upload("att-1");
        upload("att-2");

        // Deleting att-1 leaves only att-2, which shows that deletion goes by attachment id and
        // not by upload order.
        assertTrue(api.deleteAttachmentOnServer(TECHNICIAN, "att-1").blockingFirst().isSuccess());

        ArrayList<TaskAttachment> listed = api.getTaskAttachments(TECHNICIAN).blockingFirst().getData();
        assertEquals(1, listed.size());
        assertEquals("att-2", listed.get(0).getAttachmentId());
    }

    @Test
    public void settingsAnswerOnlyForTheRegisteredMobile() {
        // Settings answer only when the mobile matches the one registered for the technician; any
        // other number gets a failed envelope.
        ApiResponse<JsonObject> settings = api.getTechnicianSettings(TECHNICIAN, MOBILE).blockingFirst();
        assertTrue(settings.isSuccess());
        assertEquals("Ravi Kumar", settings.getData().get("technician_name").getAsString());

        assertFalse(api.getTechnicianSettings(TECHNICIAN, "9000000000").blockingFirst().isSuccess());
    }

    @Test
    public void updatedTaskComesBackInTheNextDownload() throws InterruptedException {
        // lastDownload is taken before the update, and the 5 ms sleep puts the update strictly
        // later, so a download filtered by that timestamp returns task 102 and nothing else.
        long lastDownload = System.currentTimeMillis();
        Thread.sleep(5);

        ApiResponse updated = api.updateTask(TECHNICIAN, 102, "SIM fault", "GPS tracker", "358000000000602",
                "9000000602", "Jio", "Replaced SIM", "Mehul Shah", "Done", "", "New SIM fitted", 0, false)
                .blockingFirst();

        assertTrue(updated.isSuccess());
        // The window is ±30 days, and passing lastDownload as the last argument narrows the result
        // to tasks changed since then.
        ArrayList<Task> changed = api.getTechnicianTasks(TECHNICIAN, today(-30), today(30),
                System.currentTimeMillis(), String.valueOf(lastDownload)).blockingFirst().getData();
        assertEquals(1, changed.size());
        assertEquals("Replaced SIM", changed.get(0).getResolution());
        assertEquals("Done", changed.get(0).getTaskMaintenanceStatus());
    }

    @Test
    public void taskEventsAreTakenForTheTechniciansTasksOnly() {
        // The events go as a JSON array string; task 999 is not one of this technician's tasks, so
        // the same payload is refused for it.
        String events = "[{\"event\":1,\"time\":5}]";

        assertTrue(api.addTaskEventData(TECHNICIAN, 101, 0, "", events).blockingFirst().isSuccess());
        assertFalse(api.addTaskEventData(TECHNICIAN, 999, 0, "", events).blockingFirst().isSuccess());
    }

    @Test
    public void leaveSyncDeletesTheLeavesDeletedOnTheDevice() {
        // Sending "401" as the device-side deleted ids makes the response echo 401 as deleted and
        // return only leave 402.
        LeaveResponse synced = api.getTechnicianLeaves(TECHNICIAN, "401").blockingFirst().getData();

        assertEquals(List.of(401), synced.getDeletedLeaveIds());
        assertEquals(List.of(402), synced.getLeaves().stream().map(Leave::getLeaveId).collect(Collectors.toList()));
    }

    @Test
    public void referenceListsReachTheAppsModels() {
        // Each line reads one parsed item out of the app's model classes, so a JSON field that no
        // longer maps shows up here as a null or wrong value.
        assertEquals("Fuel", api.getExpenseCategories(TECHNICIAN, 3).blockingFirst().getData().get(0).getName());
        assertEquals("No power", api.getFaultCategories(TECHNICIAN).blockingFirst().getData().get(0).getName());
        assertEquals(1, api.getDeviceTypes(21).blockingFirst().getData().get(0).getValue());
        assertEquals("Customer not available", api.getReasonItems().blockingFirst().getData().get(0).getReason());
        assertEquals("Sick leave", api.getTechnicianLeaveTypes().blockingFirst().getData().get(1).getName());
        assertEquals("Republic Day", api.getHolidays(TECHNICIAN).blockingFirst().getData().get(0).holidayName);
        assertTrue(api.getHelpVideo(21, "0", 2083, "en").blockingFirst().getData().has("video_url"));
    }

    @Test
    public void taskDataIsVerifiedForAReportingObjectOnly() throws Exception {
        // verifyTaskData returns a Retrofit Call that runs synchronously through execute; task 101
        // with object 501 verifies, while task 104 with 503 does not.
        ApiResponse<app.model.DataRecord> record = api.verifyTaskData(TECHNICIAN, 101, "501").execute().body();
        assertTrue(record.isSuccess());
        assertEquals("Valid", record.getData().getStatus());

        assertFalse(api.verifyTaskData(TECHNICIAN, 104, "503").execute().body().isSuccess());
    }

    @Test
    public void logoutCallReportsAnHttpSuccessToItsCallback() throws InterruptedException {
        AtomicReference<Boolean> successful = new AtomicReference<>();
        // enqueue delivers the callback through the main looper, which Robolectric does not run by
        // itself, so the loop below idles it.
        api.logout("doLogout", "imei-1", "fcm-1", "stgtechnicien", "Logout", "0", "Detail", "", 0)
                .enqueue(new Callback<ListResponse>() {
                    @Override
                    public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                        successful.set(response.isSuccessful());
                    }

                    @Override
                    public void onFailure(Call<ListResponse> call, Throwable t) {
                        successful.set(false);
                    }
                });

        // Polls up to 500 times at 10 ms intervals, about five seconds, idling the main looper
        // each time so a pending callback runs; null means neither callback has answered yet.
        for (int i = 0; i < 500 && successful.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, successful.get());
    }

    // ---- BaseObserver: what each outcome of a call shows on the screen ----

    /** Records what BaseObserver shows. */
    private static class Screen implements ApiView {
        final List<String> shown = new ArrayList<>();

        @Override
        public void showError(String error) {
            shown.add("error:" + error);
        }

        @Override
        public void showMessage(String message) {
            shown.add("message:" + message);
        }

        @Override
        public void hideLoading() {
            shown.add("hide");
        }

        @Override
        public void onNoData() {
            shown.add("nodata");
        }

        @Override
        public void addDisposable(Disposable d) {
        }
    }

    /**
     * Adds "success:" and the row count on success. The list is returned right after subscribe, so
     * the assertions hold only if the call emits synchronously on this thread.
     */
    private List<String> observe(Observable<ApiResponse<ArrayList<JsonObject>>> call) {
        Screen screen = new Screen();
        call.subscribe(new BaseObserver<ApiResponse<ArrayList<JsonObject>>>(screen) {
            @Override
            public void onSuccess(ApiResponse<ArrayList<JsonObject>> response) {
                screen.shown.add("success:" + response.getData().size());
            }
        });
        return screen.shown;
    }

    @Test
    public void successfulEnvelopeReachesOnSuccess() {
        // BaseObserver hides the loading first, then passes the SUCCESS envelope with its one row
        // to onSuccess.
        assertEquals(List.of("hide", "success:1"), observe(api.getServerInfo("STG")));
    }

    @Test
    public void failEnvelopeIsShownAsAnError() {
        // A FAIL envelope never reaches onSuccess; its message is shown as an error.
        assertEquals(List.of("hide", "error:Invalid server name."), observe(api.getServerInfo("NOPE")));
    }

    @Test
    public void httpErrorShowsTheMessageOfItsBody() {
        // The base URL is pointed at a path that the server answers with an HTTP error.
        // ApiClient.reset runs before getRetrofit so the new URL is used, and the shown text is
        // the message from the error body.
        new Preferences(app).putString("baseUrl", "http://www.fleet.example/gone/");
        ApiClient.reset();
        api = ApiClient.getRetrofit(app).create(ApiService.class);

        assertEquals(List.of("hide", "error:Not found"), observe(api.getServerInfo("STG")));
    }

    @Test
    public void unreachableServerIsShownAsANetworkError() {
        // With the server stopped the connection fails, and BaseObserver shows its fixed network
        // error text instead of a server message.
        server.stop();

        List<String> shown = observe(api.getServerInfo("STG"));

        assertEquals(List.of("hide", "error:NetworkError occurs."), shown);
    }
}
