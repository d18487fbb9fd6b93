package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.expense.ExpenseDetail;
import app.map.ApiView;
import app.map.BaseObserver;
import app.prefs.Preferences;
import app.task.Task;
import app.taskattachment.TaskAttachment;

import com.google.gson.JsonObject;

import companyserver.CompanyServer;

import g9.b_2;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import leave.LeaveResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import yb.b0_2;
import yb.d_2;

/**
 * The app's network jobs, each through ApiClient and ApiService as the screens and workers call
 * them, against the replacement server, which the JVM proxy setting (set by surefire) reaches.
 */
// BaseApplication joins the build with the start-up screens; until then the plain Application runs.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    private static final String MOBILE = "9876543210";
    private static final int TECHNICIAN = 7;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private CompanyServer server;
    private ApiService api;

    @Before
    public void startServer() throws Exception {
        server = new CompanyServer(Integer.getInteger("http.proxyPort"), new PrintStream(log, true));
        server.start();
        ApiClient.resetBaseUrl(app);
        api = ApiClient.getRetrofit(app).create(ApiService.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static long today(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    public void serverNameLookupAnswersTheServerUrlForAKnownName() {
        ApiResponse<ArrayList<JsonObject>> response = api.getServerInfo("STG").blockingFirst();

        assertEquals("SUCCESS", response.getResult());
        assertEquals(server.url(), response.getData().get(0).get("SERVERURL").getAsString());
    }

    @Test
    public void serverNameLookupFailsForAnUnknownName() {
        ApiResponse<ArrayList<JsonObject>> response = api.getServerInfo("NOPE").blockingFirst();

        assertEquals("FAIL", response.getResult());
        assertEquals(null, response.getData());
    }

    @Test
    public void loginSendsAnOtpThatVerifiesOnce() {
        ApiResponse<JsonObject> login = api.loginTechnician(MOBILE, "imei-1").blockingFirst();
        assertTrue(login.isSuccess());
        assertEquals(TECHNICIAN, login.getData().get("technician_id").getAsInt());
        String otp = lastOtp();

        assertTrue(register(otp).isSuccess());
        assertFalse("an OTP is used up by its login", register(otp).isSuccess());
    }

    @Test
    public void verificationRefusesAWrongOtp() {
        api.loginTechnician(MOBILE, "imei-1").blockingFirst();
        String wrong = lastOtp().equals("000000") ? "111111" : "000000";

        ApiResponse<JsonObject> response = register(wrong);

        assertEquals("FAIL", response.getResult());
        assertEquals("Invalid OTP.", response.getMessage());
    }

    @Test
    public void eachLoginIssuesItsOwnOtp() {
        api.loginTechnician(MOBILE, "imei-1").blockingFirst();
        String first = lastOtp();
        api.getTechnician(MOBILE, "imei-1").blockingFirst();

        assertEquals(2, otps().size());
        if (!first.equals(lastOtp())) {
            assertFalse("the first OTP no longer holds", register(first).isSuccess());
        }
        assertTrue(register(lastOtp()).isSuccess());
    }

    private ApiResponse<JsonObject> register(String otp) {
        return api.registerDevice(TECHNICIAN, MOBILE, otp, null, "tech@123", "fcm-1", "com.example.technician",
                "android", "imei-1").blockingFirst();
    }

    private List<String> otps() {
        Matcher matcher = Pattern.compile("your OTP is (\\d{6})").matcher(log.toString(StandardCharsets.UTF_8));
        List<String> found = new ArrayList<>();
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }

    private String lastOtp() {
        List<String> found = otps();
        return found.get(found.size() - 1);
    }

    @Test
    public void taskDownloadReturnsTheTasksOfTheWindow() {
        ApiResponse<ArrayList<Task>> response = api.getTechnicianTasks(TECHNICIAN, today(0), today(1) - 1,
                System.currentTimeMillis(), "").blockingFirst();

        assertTrue(response.isSuccess());
        assertEquals(1, response.getData().size());
        assertEquals(101, response.getData().get(0).getTaskId());
        assertEquals(today(0) + 10 * 3600_000L, response.getData().get(0).getTaskStartTime());
    }

    @Test
    public void addedExpenseComesBackWithTheServerIdAndIsListed() {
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
        ApiResponse<ExpenseDetail> added = api.addTechnicianExpense(TECHNICIAN, -1, "m-1", 99, 10, today(0), "", 0)
                .blockingFirst();

        assertEquals("FAIL", added.getResult());
    }

    @Test
    public void addedLeaveComesBackWithItsServerIdAndTheBalances() {
        ApiResponse<LeaveResponse> added = api.addLeave(TECHNICIAN, 1, today(20), today(22), "Travel").blockingFirst();

        assertTrue(added.isSuccess());
        assertEquals(1, added.getData().getLeaves().size());
        assertTrue(added.getData().getLeaves().get(0).getLeaveId() > 0);
        assertEquals(2, added.getData().getLeaveBalances().size());
        LeaveResponse all = api.getTechnicianLeaves(TECHNICIAN, "").blockingFirst().getData();
        assertEquals(2, all.getLeaves().size());
    }

    @Test
    public void leaveEndingBeforeItStartsFails() {
        ApiResponse<LeaveResponse> added = api.addLeave(TECHNICIAN, 1, today(22), today(20), "Travel").blockingFirst();

        assertEquals("FAIL", added.getResult());
    }

    @Test
    public void uploadedAttachmentIsListedForTheTechnician() {
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part file = MultipartBody.Part.createFormData("fileupload", "photo.jpg",
                RequestBody.create(MediaType.parse("image/*"), new byte[] { 1, 2, 3, 4 }));

        ApiResponse response = api.uploadTechnicianAttachments(file, RequestBody.create(text, "101"),
                RequestBody.create(text, "att-1"), TECHNICIAN, 1, RequestBody.create(text, "0"),
                RequestBody.create(text, "1"), 1, 23.02, 72.57, 5L).blockingFirst();

        assertTrue(response.isSuccess());
        ArrayList<TaskAttachment> listed = api.getTaskAttachments(TECHNICIAN).blockingFirst().getData();
        assertEquals(1, listed.size());
        assertEquals("att-1", listed.get(0).getAttachmentId());
        assertEquals("101", listed.get(0).getIdFrom());
    }

    @Test
    public void logoutCallReportsAnHttpSuccessToItsCallback() throws InterruptedException {
        AtomicReference<Boolean> successful = new AtomicReference<>();
        api.logout("doLogout", "imei-1", "fcm-1", "stgtechnicien", "Logout", "0", "Detail", "", 0)
                .S(new d_2<ListResponse>() {
                    @Override
                    public void a(yb.b_2<ListResponse> call, b0_2<ListResponse> response) {
                        successful.set(response.e());
                    }

                    @Override
                    public void b(yb.b_2<ListResponse> call, Throwable t) {
                        successful.set(false);
                    }
                });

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
        public void addDisposable(b_2 d) {
        }
    }

    private List<String> observe(d9.e_2<ApiResponse<ArrayList<JsonObject>>> call) {
        Screen screen = new Screen();
        call.a(new BaseObserver<ApiResponse<ArrayList<JsonObject>>>(screen) {
            @Override
            public void onSuccess(ApiResponse<ArrayList<JsonObject>> response) {
                screen.shown.add("success:" + response.getData().size());
            }
        });
        return screen.shown;
    }

    @Test
    public void successfulEnvelopeReachesOnSuccess() {
        assertEquals(List.of("hide", "success:1"), observe(api.getServerInfo("STG")));
    }

    @Test
    public void failEnvelopeIsShownAsAnError() {
        assertEquals(List.of("hide", "error:Invalid server name."), observe(api.getServerInfo("NOPE")));
    }

    @Test
    public void httpErrorShowsTheMessageOfItsBody() {
        new Preferences(app).putString("baseUrl", "http://www.fleet.example/gone/");
        ApiClient.reset();
        api = ApiClient.getRetrofit(app).create(ApiService.class);

        assertEquals(List.of("hide", "error:Not found"), observe(api.getServerInfo("STG")));
    }

    @Test
    public void unreachableServerIsShownAsANetworkError() {
        server.stop();

        List<String> shown = observe(api.getServerInfo("STG"));

        assertEquals(List.of("hide", "error:NetworkError occurs."), shown);
    }
}
