/*
 * Tests the add/edit device screen's calls through ApiService against the server from ServerCase,
 * mostly as synchronous Retrofit Calls read with execute().body(). Two helpers fix every argument
 * except the one under test: add inserts a device for a given IMEI, and deviceOf looks a device up
 * by vehicle id through the generic action call. The tests add a device and read it back, check
 * refused IMEIs, save vehicle changes and read them back, and load the reference lists the screen
 * builds its choices from.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.DeviceInfo;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Test;

/** The add/edit GPS device screen's calls, as it makes them, against the replacement server. */
public class DeviceApiTest extends ServerCase {

    /**
     * Every value except the IMEI is fixed; the response data carries the vehicle_id created for
     * the new device.
     */
    private ApiResponse<JsonObject> add(String imei) throws Exception {
        return api.addDevice(1, "21", "21", "3", "21", "4", "GJ01ZZ0001", "Van 9", 31, "9000000999", imei, 11,
                "ravi", "2027-01-01 00:00:00", "{\"port_data\":[]}", "330", "1", "1", "1", 0.0, "Insert", "1131",
                "Detail", 0, "").execute().body();
    }

    private ApiResponse<ArrayList<DeviceInfo>> deviceOf(String vehicleId) throws Exception {
        // getDeviceData is the action name, and the data is a list with the vehicle's device
        // first.
        return api.callGenericAction("getDeviceData", "21", "Open", "1", vehicleId).execute().body();
    }

    @Test
    public void addedDeviceIsFoundByItsVehicle() throws Exception {
        // The new vehicle_id leads back to the device, which shows both the IMEI sent and the
        // model the server pairs with model id 11.
        int vehicleId = add("358000000000999").getData().get("vehicle_id").getAsInt();

        DeviceInfo device = deviceOf(String.valueOf(vehicleId)).getData().get(0);
        assertEquals("358000000000999", device.getImeiNumber());
        assertEquals("TK-103", device.getDeviceModel());
    }

    @Test
    public void deviceWithAnImeiInUseIsRefused() throws Exception {
        // The IMEI ending 601 is the one saved for vehicle 501 in savedVehicleChangesAreReturned,
        // so it is already in use; an empty IMEI is refused as well.
        assertFalse(add("358000000000601").isSuccess());
        assertFalse(add("").isSuccess());
    }

    @Test
    public void vehicleWithoutADeviceFails() throws Exception {
        assertEquals("FAIL", deviceOf("999").getResult());
    }

    @Test
    public void savedVehicleChangesAreReturned() throws Exception {
        ListResponse saved = api.saveVehicle("editGPSDevice", 1, "GJ01AB9999", "Van renamed", "3", "21", "601", "21",
                "4", "9000000601", "358000000000601", "11", "501", "{\"port_data\":[]}", "330", "Update", "1131",
                "Detail", "601", "", "11", false, "1", "1", "1", 12500.0).execute().body();

        assertEquals("SUCCESS", saved.getResult());
        // Vehicle 501 carries the device whose IMEI the save sent, so the new number is read back
        // through it.
        assertEquals("GJ01AB9999", deviceOf("501").getData().get(0).getVehicleNumber());
    }

    @Test
    public void modelsPortsUnitsAndTimeZonesReachTheScreen() throws Exception {
        // This call's data is an array whose first element is an object holding several lists, one
        // of them VEHICLEMODELDATA.
        JsonObject models = api.logScreenAction("getGpsDeviceResellerDeviceModelVehicleModel", "21", "3", "Open",
                "1131", "Detail", 0, "").blockingFirst().getData().get(0).getAsJsonObject();
        assertEquals(2, models.getAsJsonArray("VEHICLEMODELDATA").size());
        assertEquals(2, api.getResellerInfo("getGPSDeviceModel", "3").execute().body().getData().size());
        assertEquals(2, api.getDeviceModelInfo("getPortSpecification", "11").execute().body().getData().size());
        assertEquals(2, api.getUserInfo("getUnitData", 21).blockingGet().getData().getUnitOfDistance().size());
        assertEquals("Asia/Kolkata", api.getMethodData("getTimeZoneData").blockingGet().getData().get(0).getName());
    }
}
