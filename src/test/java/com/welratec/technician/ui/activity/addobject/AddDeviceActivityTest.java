/*
 * Drives AddDeviceActivity against the server as TaskStartedActivity opens it, for task 101 of
 * company 21 in branch 4. A new device is saved and becomes the task's object, and existing device
 * 501 loads and saves. A model list that answers late leaves the device's model and ports as
 * loaded, and empty fields or a typed but unpicked model are refused. Each test opens the screen
 * with open(), waits with waitFor for the separate background loads, and reads or sets the port
 * sheet through ticked() and tick(). modelListWaitsFor swaps ApiClient's Retrofit for one that can
 * hold back the model list.
 */
package com.welratec.technician.ui.activity.addobject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ServerCase;
import app.model.DeviceInfo;
import app.prefs.Preferences;
import app.task.Task;

import com.google.gson.GsonBuilder;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.roomdatabase.AppDatabaseTest;
import com.welratec.technician.ui.activity.task.TaskListActivityTest;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okio.Buffer;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The task's GPS device, added or edited against the replacement server as TaskStartedActivity opens it. */
public class AddDeviceActivityTest extends ServerCase {
    /**
     * The app's preferences. signIn writes the ids into them, and the tests read isObjectAdded
     * from them after a save.
     */
    private final Preferences settings = new Preferences(RuntimeEnvironment.getApplication());

    @Before
    public void signIn() throws Exception {
        // Spinners pick as Android's own do, handing the chosen row's view to their listener.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AppDatabaseTest.forgetDatabase();
        // User and company 21 match the company_id extra that open() passes.
        settings.putInt("userId", 21);
        settings.putInt("companyId", 21);
        Task task = new Task();
        task.setTaskId(101);
        // Task 101 must exist locally, because a saved new device's id is written to it as its
        // object id.
        off(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).taskDao().insert(task));
    }

    @After
    public void spinnersAsConfigured() {
        // Cleared so that test classes run later get the spinner behaviour Robolectric is
        // configured with.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    public static <T> T off(Callable<T> call) throws Exception {
        // Each call gets a fresh single-thread executor, which keeps the DAO call off the main
        // thread that Room refuses. get() blocks until the call has run and rethrows its failure.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        // Runs up to 2000 rounds 10 ms apart, about twenty seconds, idling the main looper so that
        // posted results are delivered. met keeps the last check, so the assert fails if the
        // condition never held.
        for (int i = 0; i < 2000 && !(met = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(met);
    }

    private AddDeviceActivity open(int objectId) {
        // An object_id of 0 opens an empty form for a new device; any other id makes the screen
        // load that device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceActivity.class)
                .putExtra("project_id", 1).putExtra("company_id", 21).putExtra("taskId", 101)
                .putExtra("object_id", objectId).putExtra("branch_id", 4);
        return Robolectric.buildActivity(AddDeviceActivity.class, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void pickModel(AddDeviceActivity screen, int position) {
        AutoCompleteTextView model = screen.findViewById(R.id.act_device_model);
        // Picks a model by calling the screen's onItemClick directly, with no parent and the field
        // as the view, so no dropdown has to be shown.
        screen.onItemClick(null, model, position, 0);
    }

    /**
     * The technician picks the loaded model again: a model list arriving after the device was
     * filtered by the field's text while empty, so the model's start is typed until the loaded
     * models are offered; its ports follow.
     */
    private static RecyclerView pickLoadedModel(AddDeviceActivity screen) throws InterruptedException {
        AutoCompleteTextView model = screen.findViewById(R.id.act_device_model);
        waitFor(() -> {
            // "TK" is typed again on each round until the adapter offers models, because an
            // adapter filtered while the field was empty shows none.
            if (model.getAdapter().getCount() == 0) model.setText("TK");
            return model.getAdapter().getCount() > 0;
        });
        pickModel(screen, 0);
        RecyclerView ports = screen.findViewById(R.id.rvPortAllocation);
        // The picked model brings two port rows.
        waitFor(() -> ports.getAdapter().getItemCount() == 2);
        return ports;
    }

    /** The port sheet laid out, its rows bound and their spinners' picks delivered. */
    private static RecyclerView shown(RecyclerView ports) {
        // Rows are bound only once the RecyclerView is laid out, and their spinners deliver picks
        // on the main looper, hence the idle.
        TaskListActivityTest.laidOut(ports);
        shadowOf(Looper.getMainLooper()).idle();
        return ports;
    }

    /** The port sheet's rows as shown: each ticked property with its port's name. */
    private static Map<String, String> ticked(RecyclerView ports) {
        shown(ports);
        // A TreeMap orders the properties by name, so the map prints in a fixed order, for example
        // {Fuel=AIN1, Ignition=DIN2}.
        Map<String, String> shown = new TreeMap<>();
        for (int i = 0; i < ports.getChildCount(); i++) {
            CheckBox property = ports.getChildAt(i).findViewById(R.id.ch_property_name);
            if (property.isChecked()) {
                Spinner port = ports.getChildAt(i).findViewById(R.id.sp_port);
                shown.put(property.getText().toString(), port.getSelectedItem().toString());
            }
        }
        return shown;
    }

    /** Ticks the property's row and picks its port, as the sheet offers them. */
    private static void tick(RecyclerView ports, String property, String portName) {
        shown(ports);
        for (int i = 0; i < ports.getChildCount(); i++) {
            CheckBox box = ports.getChildAt(i).findViewById(R.id.ch_property_name);
            Spinner port = ports.getChildAt(i).findViewById(R.id.sp_port);
            if (box.getText().toString().equals(property)) {
                // Ticks the box, then selects the port by its shown name. A name the spinner
                // doesn't offer leaves the selection as it was.
                box.performClick();
                for (int j = 0; j < port.getCount(); j++) {
                    if (port.getItemAtPosition(j).toString().equals(portName)) port.setSelection(j);
                }
            }
        }
        // The sheet is shown again so the new tick and selection are bound and delivered before
        // the next step.
        shown(ports);
    }

    @Test
    public void addedDeviceBecomesTheTasksObject() throws Exception {
        AddDeviceActivity screen = open(0);
        Spinner vehicleModels = screen.findViewById(R.id.sp_vehicle_model);
        // Waits for 3 vehicle models, 2 time zones, 2 distance units and 2 device models. Each
        // list comes from its own call, so all four are awaited before typing.
        waitFor(() -> vehicleModels.getCount() == 3
                && ((Spinner) screen.findViewById(R.id.spTimezone)).getCount() == 2
                && ((Spinner) screen.findViewById(R.id.spDistance)).getCount() == 2
                && ((AutoCompleteTextView) screen.findViewById(R.id.act_device_model)).getAdapter().getCount() == 2);
        type(screen, R.id.editVehicleNumber, "GJ01ZZ4242");
        type(screen, R.id.editVehicleName, "Van 42");
        vehicleModels.setSelection(1);
        type(screen, R.id.editSimNumber, "9000004242");
        type(screen, R.id.etImei, "358000000004242");
        pickModel(screen, 0);
        RecyclerView ports = screen.findViewById(R.id.rvPortAllocation);
        waitFor(() -> ports.getAdapter().getItemCount() == 2);
        tick(ports, "Ignition", "DIN2");
        tick(ports, "Fuel", "AIN1");
        // The odometer typed as 100 reads back as "100.0" once the device is reopened.
        type(screen, R.id.etOdometer, "100");

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        waitFor(screen::isFinishing);

        // The caller sees RESULT_OK and the isObjectAdded flag, and the new device's id is then
        // read from task 101's object id.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(settings.getBoolean("isObjectAdded"));
        int vehicleId = off(() -> AppDatabase.getDatabase(screen).taskDao().getTaskById(101).getObjectId());
        // Reopened, the device shows what was saved, its ports ticked.
        AddDeviceActivity reopened = open(vehicleId);
        EditText number = reopened.findViewById(R.id.editVehicleNumber);
        waitFor(() -> number.getText().length() > 0);
        assertEquals("GJ01ZZ4242", number.getText().toString());
        assertEquals("Van 42", reopened.<EditText>findViewById(R.id.editVehicleName).getText().toString());
        assertEquals("9000004242", reopened.<EditText>findViewById(R.id.editSimNumber).getText().toString());
        assertEquals("358000000004242", reopened.<EditText>findViewById(R.id.etImei).getText().toString());
        assertEquals("100.0", reopened.<EditText>findViewById(R.id.etOdometer).getText().toString());
        assertEquals("{Fuel=AIN1, Ignition=DIN2}", ticked(pickLoadedModel(reopened)).toString());

        // Its edit reaches the server with the company and the branch it was added under.
        shadowOf(reopened).clickMenuItem(R.id.menu_save);
        waitFor(reopened::isFinishing);
        // The device is read straight from the server. Company 21 and location 4 are the
        // company_id and branch_id extras that open() passed, and both ticked ports were sent.
        DeviceInfo saved = api.callGenericAction("getDeviceData", "21", "Open", "1", String.valueOf(vehicleId))
                .execute().body().getData().get(0);
        assertEquals("21/4", saved.getCompanyId() + "/" + saved.getLocationId());
        assertEquals(2, saved.getPortSpecification().size());
    }

    @Test
    public void editedDeviceIsLoadedAndSaved() throws Exception {
        AddDeviceActivity screen = open(501);
        EditText imei = screen.findViewById(R.id.etImei);
        Spinner distanceUnit = screen.findViewById(R.id.spDistanceMeter);
        // The device, the model list and the time zones arrive in separate calls, in any order.
        waitFor(() -> imei.getText().length() > 0 && distanceUnit.getCount() == 2
                && screen.<Spinner>findViewById(R.id.spTimezone).getCount() == 2);
        assertEquals("358000000000601", imei.getText().toString());
        assertEquals("12500.0", screen.<EditText>findViewById(R.id.etOdometer).getText().toString());
        assertEquals("Kilometer", distanceUnit.getSelectedItem().toString());
        assertEquals("GPS", screen.<Spinner>findViewById(R.id.spSpeed).getSelectedItem().toString());

        type(screen, R.id.editVehicleNumber, "GJ01AB0001");
        // The model is picked again so that its ports load before saving.
        pickLoadedModel(screen);
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue("a task whose device was edited can be completed", settings.getBoolean("isObjectAdded"));
        EditText number = open(501).findViewById(R.id.editVehicleNumber);
        waitFor(() -> number.getText().length() > 0);
        assertEquals("GJ01AB0001", number.getText().toString());
    }

    /** The app's service as ApiClient makes it, its model list answered only once the gate opens. */
    private void modelListWaitsFor(CountDownLatch gate) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The interceptor runs on OkHttp's thread, so waiting there holds back only the model-list
        // request while the main looper keeps running. It copies the form body into a buffer to
        // find the method. A gate still closed after 30 seconds lets the request through anyway.
        client.addInterceptor(chain -> {
            Buffer form = new Buffer();
            chain.request().body().writeTo(form);
            try {
                if (form.readUtf8().contains("method=getGPSDeviceModel")) gate.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        });
        // Replaces the static Retrofit that ApiClient hands out with one using lenient Gson and
        // RxJava2 calls, whose callbacks are posted to the main looper.
        ApiClient.retrofit = new Retrofit.Builder().baseUrl(settings.getString("baseUrl"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(client.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
    }

    @Test
    public void modelListArrivingAfterTheDeviceKeepsItsModelAndPorts() throws Exception {
        CountDownLatch deviceShown = new CountDownLatch(1);
        modelListWaitsFor(deviceShown);
        AddDeviceActivity screen = open(501);
        AutoCompleteTextView model = screen.findViewById(R.id.act_device_model);
        RecyclerView ports = screen.findViewById(R.id.rvPortAllocation);
        // Two port rows plus filled time-zone and speed spinners show that the device itself has
        // been applied before the model list is let through.
        waitFor(() -> ports.getAdapter().getItemCount() == 2 && screen.<Spinner>findViewById(R.id.spTimezone).getCount() == 2
                && screen.<Spinner>findViewById(R.id.spSpeed).getCount() == 2);
        // Opens the gate, which releases the held model-list request.
        deviceShown.countDown();
        // The list has arrived once the field's filter, asked for everything, offers both models.
        waitFor(() -> {
            ((Filterable) model.getAdapter()).getFilter().filter("");
            return model.getAdapter().getCount() == 2;
        });

        // The late list must leave the device's model TK-103 and its one ticked port just as they
        // were loaded.
        assertEquals("TK-103", model.getText().toString());
        assertEquals("{Ignition=DIN1}", ticked(ports).toString());
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void emptyFieldsAndAnUnpickedModelAreRefused() throws Exception {
        AddDeviceActivity screen = open(0);
        waitFor(() -> ((Spinner) screen.findViewById(R.id.sp_vehicle_model)).getCount() == 3);

        shadowOf(screen).clickMenuItem(R.id.menu_save);
        // One idle delivers the snackbar for the first empty field, the vehicle number.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(screen.getString(R.string.enter_vehicle_number), message.getText().toString());

        type(screen, R.id.editVehicleNumber, "GJ01ZZ4243");
        type(screen, R.id.editVehicleName, "Van 43");
        ((Spinner) screen.findViewById(R.id.sp_vehicle_model)).setSelection(1);
        type(screen, R.id.editSimNumber, "9000004243");
        type(screen, R.id.etImei, "358000000004243");
        // The model's name is typed but never picked from the list, so the save must be refused
        // and the screen stay open.
        type(screen, R.id.act_device_model, "TK-103");
        type(screen, R.id.etOdometer, "5");
        shadowOf(screen).clickMenuItem(R.id.menu_save);

        // Asserted straight after the click, so the refusal toast is already shown without idling
        // the looper.
        assertEquals(screen.getString(R.string.select_device_model), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
