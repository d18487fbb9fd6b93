/*
 * Declares the Retrofit endpoints of one server script, mobileservice, each sent as a POST. Most
 * endpoints name the server method in the query string of the path. The rest take it as a form
 * field named method, so the caller chooses it, and the declared reply type fixes how Gson reads
 * the answer. Replies arrive as an RxJava2 Observable or Single through the adapter the client
 * installs, or as a plain Call that the caller must execute or enqueue. Default methods at the end
 * give the app's own names for some endpoints and only forward to them.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import devicetype.DeviceType;
import app.expense.ExpenseCategory;
import app.expense.ExpenseDetail;
import fault.FaultCategory;
import leave.LeaveResponse;
import leave.LeaveType;
import app.model.DataRecord;
import app.model.DeviceInfo;
import app.model.HolidayItem;
import app.model.Timezone;
import app.model.UnitItem;
import reason.ReasonItem;
import app.taskattachment.TaskAttachment;
import app.task.Task;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ApiService {

    /**
     * Form fields go into the body as name=value pairs under the names written here. Each name
     * must therefore match the server's spelling and case exactly, as with MobileNumber here and
     * technician_id further down.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=doTechnicianRegister")
    Observable<ApiResponse<JsonObject>> doTechnicianRegister(
            @Field("MobileNumber") String mobileNumber,
            @Field("ImeiNo") String imeiNo
    );

    @FormUrlEncoded
    @POST("mobileservice?method=checkTechnicianRegistration")
    Observable<ApiResponse<JsonObject>> checkTechnicianRegistration(
            @Field("TechnicianId") int technicianId,
            @Field("MobileNumber") String mobileNumber
    );

    @FormUrlEncoded
    @POST("mobileservice?method=verifyOtpTechnician")
    Observable<ApiResponse<JsonObject>> verifyOtp(
            @Field("TechnicianId") int technicianId,
            @Field("MobileNumber") String mobileNumber,
            @Field("Otp") String otp,
            @Field("VerificationPassword") String verificationPassword,
            @Field("Password") String password,
            @Field("FcmKey") String fcmKey,
            @Field("PackageName") String packageName,
            @Field("DeviceType") String deviceType,
            @Field("ImeiNo") String imeiNo
    );

    @FormUrlEncoded
    @POST("mobileservice?method=getTechnicianAllTasks")
    Observable<ApiResponse<ArrayList<Task>>> getTechnicianTasks(
            @Field("TechnicianId") int technicianId,
            @Field("StartDate") long startDate,
            @Field("EndDate") long endDate,
            @Field("CurrentTime") long currentTime,
            @Field("LastUpdatedOn")  String lastUpdatedOn
    );

    /**
     * The raw ApiResponse leaves the payload type open, so Gson maps DATA into no model class.
     * Callers read only result and message from this reply.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=deleteAttachment")
    Observable<ApiResponse> deleteAttachment(
            @Field("TechnicianId") int technicianId,
            @Field("AttachmentIds") String id
    );

    @FormUrlEncoded
    @POST("mobileservice?method=getTechnicianAllLeave")
    Observable<ApiResponse<LeaveResponse>> getTechnicianLeaves(
            @Field("TechnicianId") int technicianId,
            @Field("LeaveIds") String id
    );

    @FormUrlEncoded
    @POST("mobileservice?method=addTechnicianLeave")
    Observable<ApiResponse<LeaveResponse>> addTechnicianLeave(
            @Field("TechnicianId") int technicianId,
            @Field("LeaveTypeId") int leaveTypeId,
            @Field("FromDate") long fromDate,
            @Field("ToDate") long toDate,
            @Field("Reason") String reason
    );

    /**
     * The file part has no name here, so the MultipartBody.Part passed in must carry its own
     * form-data name and file name. RequestBody parts go out unchanged. The int, double and long
     * parts go through the Gson converter instead, which writes each value as a JSON body, so 12
     * is sent as the text 12 with a JSON content type.
     */
    @Multipart
    @POST("mobileservice?method=uploadTechnicianAttachments")
    Observable<ApiResponse> uploadTechnicianAttachments(
            @Part  MultipartBody.Part attachedFile,
            @Part("Id") RequestBody id,
            @Part("AttachmentId") RequestBody attachmentId,
            @Part("TechnicianId") int techinianId,
            @Part("From") int from,
            @Part("Duration") RequestBody duration,
            @Part("attachmentFor") RequestBody attachmentFor,
            @Part("Type") int type,
            @Part("Lat") double latitude,
            @Part("Lng") double longitude,
            @Part("CreatedDateTime") long dateTime
    );

    /**
     * Only the technician id is sent. getTaskAttachments below forwards here with that id alone.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTechnicianAttechments")
    Observable<ApiResponse<ArrayList<TaskAttachment>>> getTechnicianAttachments(
        @Field("TechnicianId") int id
    );

    /**
     * The key goes out under the lower-case name activationkey. getServerInfo below forwards here.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getToConnectStatus")
    Observable<ApiResponse<ArrayList<JsonObject>>> getConnectStatus(
            @Field("activationkey") String key
    );

    @POST("mobileservice?method=getTechnicianLeaveType")
    Observable<ApiResponse<ArrayList<LeaveType>>> getTechnicianLeaveTypes();

    @FormUrlEncoded
    @POST("mobileservice?method=getTaskExpenseCategory")
    Observable<ApiResponse<ArrayList<ExpenseCategory>>> getTaskExpenseCategories(
            @Field("TechnicianId") int techinianId,
            @Field("reseller_id") int resellerId
    );

    /**
     * The boolean goes out as the text true or false, and the ints as decimal strings. Field names
     * mix styles, such as Device_Type, Imei_no and status, and must stay exactly as written.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addUpdateTask")
    Observable<ApiResponse> updateTask(
            @Field("TechnicianId") int technicianId,
            @Field("TaskId") int taskId,
            @Field("Fault") String faultResult,
            @Field("Device_Type") String deviceType,
            @Field("Imei_no") String imeiNo,
            @Field("Sim_no") String simNo,
            @Field("Sim_Provider") String simProvider,
            @Field("Resolution") String resolution,
            @Field("Auth_person") String person,
            @Field("status") String status,
            @Field("Reason") String reason,
            @Field("reason_description") String reasonDescription,
            @Field("VehicleId") int vehicleId,
            @Field("isObjectAdded") boolean isObjectAdded
    );

    /**
     * The amount is sent through Double.toString, so 12.5 becomes "12.5" and 1000000.0 becomes
     * "1000000.0". isEdit is an int, not a boolean, and goes out as digits.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addTechnicianExpense")
    Observable<ApiResponse<ExpenseDetail>> addTechnicianExpense(
            @Field("TechnicianId") int techinianId,
            @Field("ExpenseId") int expenseId,
            @Field("MobileExpenseId") String mobileExpenseId,
            @Field("ExpenseCategoryId") int categoryId,
            @Field("ExpenseAmount") double amount,
            @Field("ExpenseDate") long expenseDate,
            @Field("ExpenseDescription") String descr,
            @Field("IsEdit") int isEdit
    );

    /**
     * getExpenseList below forwards here with its three values unchanged.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getTechnicianAllExpense")
    Observable<ApiResponse<ArrayList<ExpenseDetail>>> getTechnicianExpenses(
            @Field("TechnicianId") int techinianId,
            @Field("FromDate") long fromDate,
            @Field("ToDate") long toDate
    );

    /**
     * TaskEvents is a single String field, so the caller must turn any list of events into one
     * string before the call.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=addTechnicianTaskEventData")
    Observable<ApiResponse> addTaskEventData(
            @Field("TechnicianId") int technicianId,
            @Field("TaskId") int taskId,
            @Field("ScheduleTaskId") int scheduleTaskId,
            @Field("Comment") String comment,
            @Field("TaskEvents") String taskEvents
    );

    @FormUrlEncoded
    @POST("mobileservice?method=getTechnicianHoliday")
    Observable<ApiResponse<ArrayList<HolidayItem>>> getTechnicianHolidays(
            @Field("technician_id") int technicianId
    );

    @FormUrlEncoded
    @POST("mobileservice?method=getFaultCategory")
    Observable<ApiResponse<ArrayList<FaultCategory>>> getFaultCategories(
            @Field("TechnicianId") int techinianId
    );

    @FormUrlEncoded
    @POST("mobileservice?method=getDeviceType")
    Observable<ApiResponse<ArrayList<DeviceType>>> getDeviceTypes(
            @Field("UserId") int techinianId
    );

    @POST("mobileservice?method=getReasonCategory")
    Observable<ApiResponse<ArrayList<ReasonItem>>> getReasonCategories();

    /**
     * projectId and languageCode are Strings while userId and screenId are ints; all of them reach
     * the server as text in the form body.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=getHelpVideo")
    Observable<ApiResponse<JsonObject>> getHelpVideo(
            @Field("user_id") int userId,
            @Field("project_id") String projectId,
            @Field("screen_id") int screenId,
            @Field("language_code") String languageCode
    );

    /**
     * The caller supplies the method name, yet Gson always reads the DATA list as Timezone items.
     * Only methods whose reply has that shape fit here. The Single emits one reply or an error.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Single<ApiResponse<ArrayList<Timezone>>> getMethodData(
            @Field("method") String method
    );

    /**
     * This returns a Call, not an Rx type, so nothing is sent until the caller executes or
     * enqueues it. The Action field is filled from the parameter named symbol.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Call<ApiResponse<ArrayList<DeviceInfo>>>  callGenericAction(
            @Field("method") String method,
            @Field("user_id") String userId,
            @Field("Action") String symbol,
            @Field("ProjectId") String projectId,
            @Field("object_id") String objectId
    );

    /**
     * Replies are read as ListResponse, which keeps DATA as a raw JsonArray and recognises only
     * the exact upper-case keys.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Observable<ListResponse>  logScreenAction(
            @Field("method") String method,
            @Field("user_id") String userId,
            @Field("reseller_id") String resellerId,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId,
            @Field("SubAction") String subAction
    );

    /**
     * Like callGenericAction, this is a Call; the id goes out under device_model_id.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Call<ListResponse>  getDeviceModelInfo(
            @Field("method") String method,
            @Field("device_model_id") String id
    );

    /**
     * logout below also reaches this endpoint, passing the same nine values in the same order.
     * Here entityId is the last parameter.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Call<ListResponse>registerMobileDevice(
            @Field("method") String method,
            @Field("MobileIMEI") String id,
            @Field("FCMKEY") String key,
            @Field("AppName") String appName,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("SubAction") String subAction,
            @Field("EntityId") int entityId
    );

    /**
     * This emits a Single holding one UnitItem rather than a list; the caller supplies the method
     * name.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Single<ApiResponse<UnitItem>>   getUserInfo(
        @Field("method") String method,
        @Field("UserId") int userId
    );

    @FormUrlEncoded
    @POST("mobileservice")
    Call<ListResponse> getResellerInfo(
            @Field("method") String method,
            @Field("reseller_id") String id
    );

    /**
     * The boxed isGpsModelChange and odometer may be null, and Retrofit then leaves those fields
     * out of the body instead of sending a value. The same holds for any null String here.
     * ProjectId is an int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("mobileservice")
    Call<ListResponse> saveVehicle(
            @Field("method") String method,
            @Field("ProjectId") int id,
            @Field("vehicle_number") String vehicleNumber,
            @Field("vehicle_name") String vehicleName,
            @Field("resellerId") String resellerId,
            @Field("userId") String userId,
            @Field("gpsDeviceId") String gpsDeviceId,
            @Field("companyId") String companyId,
            @Field("locationId") String locationId,
            @Field("simNumber") String simNumber,
            @Field("imeiNo") String imeiNo,
            @Field("deviceModelId") String deviceModelId,
            @Field("vehicleId") String vehicleId,
            @Field("port_data") String portData,
            @Field("TimeZone") String timeZone,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("EntityId") String entityId,
            @Field("SubAction") String subAction,
            @Field("GpsModelId") String gpsModelId,
            @Field("isGpsModelChange") Boolean isGpsModelChange,
            @Field("distance_calculation") String distanceCalculation,
            @Field("distance_unit") String distanceUnit,
            @Field("speed_calculation") String speedCalculation,
            @Field("odometer") Double odometer
    );

    /**
     * The method name sits in the query string and everything else is a form field. Ints such as
     * VehicleModelId and DeviceModelId are always sent, while null Strings and a null odometer are
     * left out.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=setAddDeviceData")
    Call<ApiResponse<JsonObject>> addDevice(
            @Field("ProjectId") int projectId,
            @Field("UserId") String userId,
            @Field("SelectedUserId") String selectedUserId,
            @Field("resellerId") String resellerId,
            @Field("companyId") String companyId,
            @Field("branchId") String branchId,
            @Field("VehicleNumber") String vehicleNo,
            @Field("vehicle_name") String vehicleName,
            @Field("VehicleModelId") int vehicleModelId,
            @Field("SimNumber") String simNumber,
            @Field("ImeiNo") String imeiNo,
            @Field("DeviceModelId") int deviceModelId,
            @Field("UserName") String UserName,
            @Field("ExpiryDate") String expiryDate,
            @Field("portdata") String portData,
            @Field("TimeZone") String timeZone,
            @Field("distance_calculation") String distanceCalculation,
            @Field("distance_unit") String distanceUnit,
            @Field("speed_calculation") String speedCalculation,
            @Field("odometer") Double odometer,
            @Field("Action") String action,
            @Field("ScreenId") String screenId,
            @Field("ScreenType") String screenType,
            @Field("EntityId") int entityId,
            @Field("SubAction") String subAction
    );

    /**
     * verifyTaskData below forwards here. The Call is sent only when it is executed or enqueued.
     */
    @FormUrlEncoded
    @POST("mobileservice?method=verifyData")
    Call<ApiResponse<DataRecord>> verifyData(
            @Field("TechnicianId") int technicianId,
            @Field("TaskId") int taskId,
            @Field("ObjectId") String objectId
    );

    // The names the screens and workers call, each handed on to the endpoint it stands for.

    default Observable<ApiResponse<ArrayList<JsonObject>>> getServerInfo(String key) {
        // A null key leaves the activationkey field out of the request.
        return getConnectStatus(key);
    }

    default Observable<ApiResponse<JsonObject>> loginTechnician(String mobileNumber, String imeiNo) {
        // getTechnician below sends the very same request to doTechnicianRegister, so the two
        // methods differ only in name.
        return doTechnicianRegister(mobileNumber, imeiNo);
    }

    default Observable<ApiResponse<JsonObject>> getTechnician(String mobileNumber, String imeiNo) {
        return doTechnicianRegister(mobileNumber, imeiNo);
    }

    default Observable<ApiResponse<JsonObject>> registerDevice(int technicianId, String mobileNumber, String otp,
            String verificationPassword, String password, String fcmKey, String packageName, String deviceType,
            String imeiNo) {
        // Arguments pass in the order verifyOtp declares them. Swapping two Strings here would
        // send them under the wrong field names, and the compiler would not catch it.
        return verifyOtp(technicianId, mobileNumber, otp, verificationPassword, password, fcmKey, packageName,
                deviceType, imeiNo);
    }

    default Observable<ApiResponse<JsonObject>> getTechnicianSettings(int technicianId, String mobileNumber) {
        // This sends the checkTechnicianRegistration request with the id and number as given.
        return checkTechnicianRegistration(technicianId, mobileNumber);
    }

    default Observable<ApiResponse<ArrayList<TaskAttachment>>> getTaskAttachments(int technicianId) {
        return getTechnicianAttachments(technicianId);
    }

    default Observable<ApiResponse<ArrayList<ExpenseCategory>>> getExpenseCategories(int technicianId, int resellerId) {
        return getTaskExpenseCategories(technicianId, resellerId);
    }

    default Observable<ApiResponse<ArrayList<ReasonItem>>> getReasonItems() {
        return getReasonCategories();
    }

    default Observable<ApiResponse<ArrayList<ExpenseDetail>>> getExpenseList(int technicianId, long fromDate, long toDate) {
        return getTechnicianExpenses(technicianId, fromDate, toDate);
    }

    default Observable<ApiResponse<LeaveResponse>> addLeave(int technicianId, int leaveTypeId, long fromDate, long toDate,
            String reason) {
        return addTechnicianLeave(technicianId, leaveTypeId, fromDate, toDate, reason);
    }

    default Observable<ApiResponse<ArrayList<HolidayItem>>> getHolidays(int technicianId) {
        return getTechnicianHolidays(technicianId);
    }

    default Observable<ApiResponse> deleteAttachmentOnServer(int technicianId, String id) {
        return deleteAttachment(technicianId, id);
    }

    default Call<ApiResponse<DataRecord>> verifyTaskData(int technicianId, int taskId, String objectId) {
        return verifyData(technicianId, taskId, objectId);
    }

    default Call<ListResponse> logout(String method, String id, String key, String appName, String action,
            String screenId, String screenType, String subAction, int entityId) {
        // This sends a registerMobileDevice request with the caller's method name, so what the
        // server does depends on the method string passed in, not on this method's name.
        return registerMobileDevice(method, id, key, appName, action, screenId, screenType, subAction, entityId);
    }
}
