package app.api;

import ac.c_2;
import ac.o_2;
import ac.q_2;

import app.devicetype.DeviceType;
import app.expense.ExpenseCategory;
import app.expense.ExpenseDetail;
import app.fault.FaultCategory;
import app.leave.LeaveResponse;
import app.leave.LeaveType;
import app.model.DataRecord;
import app.model.DeviceInfo;
import app.model.HolidayItem;
import app.model.Timezone;
import app.model.UnitItem;
import app.reason.ReasonItem;
import app.taskattachment.TaskAttachment;
import app.task.Task;

import d9.k_2;

import java.util.ArrayList;

import ra.c0_2;
import ra.y_2;

public interface ApiService {

    @ac.e_2
    @o_2("mobileservice?method=doTechnicianRegister")
    d9.e_2<ApiResponse<k7.o_2>> doTechnicianRegister(
            @c_2("MobileNumber") String mobileNumber,
            @c_2("ImeiNo") String imeiNo
    );

    @ac.e_2
    @o_2("mobileservice?method=checkTechnicianRegistration")
    d9.e_2<ApiResponse<k7.o_2>> checkTechnicianRegistration(
            @c_2("TechnicianId") int technicianId,
            @c_2("MobileNumber") String mobileNumber
    );

    @ac.e_2
    @o_2("mobileservice?method=verifyOtpTechnician")
    d9.e_2<ApiResponse<k7.o_2>> verifyOtp(
            @c_2("TechnicianId") int technicianId,
            @c_2("MobileNumber") String mobileNumber,
            @c_2("Otp") String otp,
            @c_2("VerificationPassword") String verificationPassword,
            @c_2("Password") String password,
            @c_2("FcmKey") String fcmKey,
            @c_2("PackageName") String packageName,
            @c_2("DeviceType") String deviceType,
            @c_2("ImeiNo") String imeiNo
    );

    @ac.e_2
    @o_2("mobileservice?method=getTechnicianAllTasks")
    d9.e_2<ApiResponse<ArrayList<Task>>> getTechnicianTasks(
            @c_2("TechnicianId") int technicianId,
            @c_2("StartDate") long startDate,
            @c_2("EndDate") long endDate,
            @c_2("CurrentTime") long currentTime,
            @c_2("LastUpdatedOn")  String lastUpdatedOn
    );

    @ac.e_2
    @o_2("mobileservice?method=deleteAttachment")
    d9.e_2<ApiResponse> deleteAttachment(
            @c_2("TechnicianId") int technicianId,
            @c_2("AttachmentIds") String id
    );

    @ac.e_2
    @o_2("mobileservice?method=getTechnicianAllLeave")
    d9.e_2<ApiResponse<LeaveResponse>> getTechnicianLeaves(
            @c_2("TechnicianId") int technicianId,
            @c_2("LeaveIds") String id
    );

    @ac.e_2
    @o_2("mobileservice?method=addTechnicianLeave")
    d9.e_2<ApiResponse<LeaveResponse>> addTechnicianLeave(
            @c_2("TechnicianId") int technicianId,
            @c_2("LeaveTypeId") int leaveTypeId,
            @c_2("FromDate") long fromDate,
            @c_2("ToDate") long toDate,
            @c_2("Reason") String reason
    );

    @ac.l_2
    @o_2("mobileservice?method=uploadTechnicianAttachments")
    d9.e_2<ApiResponse> uploadTechnicianAttachments(
            @q_2  y_2.c_2 attachedFile,
            @q_2("Id") c0_2 id,
            @q_2("AttachmentId") c0_2 attachmentId,
            @q_2("TechnicianId") int techinianId,
            @q_2("From") int from,
            @q_2("Duration") c0_2 duration,
            @q_2("attachmentFor") c0_2 attachmentFor,
            @q_2("Type") int type,
            @q_2("Lat") double latitude,
            @q_2("Lng") double longitude,
            @q_2("CreatedDateTime") long dateTime
    );

    @ac.e_2
    @o_2("mobileservice?method=getTechnicianAttechments")
    d9.e_2<ApiResponse<ArrayList<TaskAttachment>>> getTechnicianAttachments(
        @c_2("TechnicianId") int id
    );

    @ac.e_2
    @o_2("mobileservice?method=getToConnectStatus")
    d9.e_2<ApiResponse<ArrayList<k7.o_2>>> getConnectStatus(
            @c_2("activationkey") String key
    );

    @o_2("mobileservice?method=getTechnicianLeaveType")
    d9.e_2<ApiResponse<ArrayList<LeaveType>>> getTechnicianLeaveTypes();

    @ac.e_2
    @o_2("mobileservice?method=getTaskExpenseCategory")
    d9.e_2<ApiResponse<ArrayList<ExpenseCategory>>> getTaskExpenseCategories(
            @c_2("TechnicianId") int techinianId,
            @c_2("reseller_id") int resellerId
    );

    @ac.e_2
    @o_2("mobileservice?method=addUpdateTask")
    d9.e_2<ApiResponse> updateTask(
            @c_2("TechnicianId") int technicianId,
            @c_2("TaskId") int taskId,
            @c_2("Fault") String faultResult,
            @c_2("Device_Type") String deviceType,
            @c_2("Imei_no") String imeiNo,
            @c_2("Sim_no") String simNo,
            @c_2("Sim_Provider") String simProvider,
            @c_2("Resolution") String resolution,
            @c_2("Auth_person") String person,
            @c_2("status") String status,
            @c_2("Reason") String reason,
            @c_2("reason_description") String reasonDescription,
            @c_2("VehicleId") int vehicleId,
            @c_2("isObjectAdded") boolean isObjectAdded
    );

    @ac.e_2
    @o_2("mobileservice?method=addTechnicianExpense")
    d9.e_2<ApiResponse<ExpenseDetail>> addTechnicianExpense(
            @c_2("TechnicianId") int techinianId,
            @c_2("ExpenseId") int expenseId,
            @c_2("MobileExpenseId") String mobileExpenseId,
            @c_2("ExpenseCategoryId") int categoryId,
            @c_2("ExpenseAmount") double amount,
            @c_2("ExpenseDate") long expenseDate,
            @c_2("ExpenseDescription") String descr,
            @c_2("IsEdit") int isEdit
    );

    @ac.e_2
    @o_2("mobileservice?method=getTechnicianAllExpense")
    d9.e_2<ApiResponse<ArrayList<ExpenseDetail>>> getTechnicianExpenses(
            @c_2("TechnicianId") int techinianId,
            @c_2("FromDate") long fromDate,
            @c_2("ToDate") long toDate
    );

    @ac.e_2
    @o_2("mobileservice?method=addTechnicianTaskEventData")
    d9.e_2<ApiResponse> addTaskEventData(
            @c_2("TechnicianId") int technicianId,
            @c_2("TaskId") int taskId,
            @c_2("ScheduleTaskId") int scheduleTaskId,
            @c_2("Comment") String comment,
            @c_2("TaskEvents") String taskEvents
    );

    @ac.e_2
    @o_2("mobileservice?method=getTechnicianHoliday")
    d9.e_2<ApiResponse<ArrayList<HolidayItem>>> getTechnicianHolidays(
            @c_2("technician_id") int technicianId
    );

    @ac.e_2
    @o_2("mobileservice?method=getFaultCategory")
    d9.e_2<ApiResponse<ArrayList<FaultCategory>>> getFaultCategories(
            @c_2("TechnicianId") int techinianId
    );

    @ac.e_2
    @o_2("mobileservice?method=getDeviceType")
    d9.e_2<ApiResponse<ArrayList<DeviceType>>> getDeviceTypes(
            @c_2("UserId") int techinianId
    );

    @o_2("mobileservice?method=getReasonCategory")
    d9.e_2<ApiResponse<ArrayList<ReasonItem>>> getReasonCategories();

    @ac.e_2
    @o_2("mobileservice?method=getHelpVideo")
    d9.e_2<ApiResponse<k7.o_2>> getHelpVideo(
            @c_2("user_id") int userId,
            @c_2("project_id") String projectId,
            @c_2("screen_id") int screenId,
            @c_2("language_code") String languageCode
    );

    @ac.e_2
    @o_2("mobileservice")
    k_2<ApiResponse<ArrayList<Timezone>>> getMethodData(
            @c_2("method") String method
    );

    @ac.e_2
    @o_2("mobileservice")
    yb.b_2<ApiResponse<ArrayList<DeviceInfo>>>  callGenericAction(
            @c_2("method") String method,
            @c_2("user_id") String userId,
            @c_2("Action") String symbol,
            @c_2("ProjectId") String projectId,
            @c_2("object_id") String objectId
    );

    @ac.e_2
    @o_2("mobileservice")
    d9.e_2<ListResponse>  logScreenAction(
            @c_2("method") String method,
            @c_2("user_id") String userId,
            @c_2("reseller_id") String resellerId,
            @c_2("Action") String action,
            @c_2("ScreenId") String screenId,
            @c_2("ScreenType") String screenType,
            @c_2("EntityId") int entityId,
            @c_2("SubAction") String subAction
    );

    @ac.e_2
    @o_2("mobileservice")
    yb.b_2<ListResponse>  getDeviceModelInfo(
            @c_2("method") String method,
            @c_2("device_model_id") String id
    );

    @ac.e_2
    @o_2("mobileservice")
    yb.b_2<ListResponse>registerMobileDevice(
            @c_2("method") String method,
            @c_2("MobileIMEI") String id,
            @c_2("FCMKEY") String key,
            @c_2("AppName") String appName,
            @c_2("Action") String action,
            @c_2("ScreenId") String screenId,
            @c_2("ScreenType") String screenType,
            @c_2("SubAction") String subAction,
            @c_2("EntityId") int entityId
    );

    @ac.e_2
    @o_2("mobileservice")
    k_2<ApiResponse<UnitItem>>   getUserInfo(
        @c_2("method") String method,
        @c_2("UserId") int userId
    );

    @ac.e_2
    @o_2("mobileservice")
    yb.b_2<ListResponse> getResellerInfo(
            @c_2("method") String method,
            @c_2("reseller_id") String id
    );

    @ac.e_2
    @o_2("mobileservice")
    yb.b_2<ListResponse> saveVehicle(
            @c_2("method") String method,
            @c_2("ProjectId") int id,
            @c_2("vehicle_number") String vehicleNumber,
            @c_2("vehicle_name") String vehicleName,
            @c_2("resellerId") String resellerId,
            @c_2("userId") String userId,
            @c_2("gpsDeviceId") String gpsDeviceId,
            @c_2("companyId") String companyId,
            @c_2("locationId") String locationId,
            @c_2("simNumber") String simNumber,
            @c_2("imeiNo") String imeiNo,
            @c_2("deviceModelId") String deviceModelId,
            @c_2("vehicleId") String vehicleId,
            @c_2("port_data") String portData,
            @c_2("TimeZone") String timeZone,
            @c_2("Action") String action,
            @c_2("ScreenId") String screenId,
            @c_2("ScreenType") String screenType,
            @c_2("EntityId") String entityId,
            @c_2("SubAction") String subAction,
            @c_2("GpsModelId") String gpsModelId,
            @c_2("isGpsModelChange") Boolean isGpsModelChange,
            @c_2("distance_calculation") String distanceCalculation,
            @c_2("distance_unit") String distanceUnit,
            @c_2("speed_calculation") String speedCalculation,
            @c_2("odometer") Double odometer
    );

    @ac.e_2
    @o_2("mobileservice?method=setAddDeviceData")
    yb.b_2<ApiResponse<k7.o_2>> addDevice(
            @c_2("ProjectId") int projectId,
            @c_2("UserId") String userId,
            @c_2("SelectedUserId") String selectedUserId,
            @c_2("resellerId") String resellerId,
            @c_2("companyId") String companyId,
            @c_2("branchId") String branchId,
            @c_2("VehicleNumber") String vehicleNo,
            @c_2("vehicle_name") String vehicleName,
            @c_2("VehicleModelId") int vehicleModelId,
            @c_2("SimNumber") String simNumber,
            @c_2("ImeiNo") String imeiNo,
            @c_2("DeviceModelId") int deviceModelId,
            @c_2("UserName") String UserName,
            @c_2("ExpiryDate") String expiryDate,
            @c_2("portdata") String portData,
            @c_2("TimeZone") String timeZone,
            @c_2("distance_calculation") String distanceCalculation,
            @c_2("distance_unit") String distanceUnit,
            @c_2("speed_calculation") String speedCalculation,
            @c_2("odometer") Double odometer,
            @c_2("Action") String action,
            @c_2("ScreenId") String screenId,
            @c_2("ScreenType") String screenType,
            @c_2("EntityId") int entityId,
            @c_2("SubAction") String subAction
    );

    @ac.e_2
    @o_2("mobileservice?method=verifyData")
    yb.b_2<ApiResponse<DataRecord>> verifyData(
            @c_2("TechnicianId") int technicianId,
            @c_2("TaskId") int taskId,
            @c_2("ObjectId") String objectId
    );

}
