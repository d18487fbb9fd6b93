/*
 * Login screen that takes the technician's mobile number, sends it with a stored device id to the
 * login API, and saves the returned profile before opening OtpActivity. If no activation is
 * stored, onCreate first fetches server info for the fixed name STG and saves it the same way the
 * activation screen does. Login can start from the floating button or the keyboard Done action;
 * both work only when isUserActivated is true. Both pass through attemptLogin, which checks the
 * number's length and network access before calling loginTechnician. The change-server link wipes
 * all stored data and returns to Activation.
 */
package com.welratec.technician.ui.activity.startup;

import android.Manifest;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stgmobile.stgtechnicien.R;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.map.BaseActivity;
import app.map.BaseObserver;
import locale.LocaleHelper;
import network.NetworkUtils;
import app.util.AppUtils;
import app.util.DeviceIdHelper;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fab_login)
    FloatingActionButton btnLogin;
    @BindView(R.id.et_mobile_num)
    EditText etMobileNum;
    @BindView(R.id.tv_connected_to)
    TextView tvConnectedTo;
    @BindView(R.id.tv_change_server)
    TextView tvChangeServer;
    @BindView(R.id.linearLayout3)
    LinearLayout panelChangeServer;
    /**
     * Last number read by attemptLogin; it is also passed to OtpActivity as the MOBILEDATA extra.
     */
    private String mobileNumber;
    /**
     * Both location permissions are requested together with request code 1, the code
     * onRequestPermissionsResult looks for.
     */
    private final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private void init() {
        // Starts with an empty field and a disabled button; the watcher below enables the button
        // once the text reaches 6 characters.
        etMobileNum.setText("");
        btnLogin.setEnabled(false);
        btnLogin.setOnClickListener(this);

        etMobileNum.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Only the lower length bound is checked here, so 5 characters keep the button
                // disabled and 6 enable it; the upper limit of 20 is enforced later in
                // attemptLogin.
                if (etMobileNum.getText().toString().equalsIgnoreCase("")) {
                    btnLogin.setEnabled(false);
                } else if (etMobileNum.getText().toString().length() >= 6)
                    btnLogin.setEnabled(true);
                else {
                    btnLogin.setEnabled(false);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        etMobileNum.setOnEditorActionListener(this::onEditorAction);

        // The change-server panel is always hidden by init.
        panelChangeServer.setVisibility(View.GONE);
    }

    private void attemptLogin() {

        mobileNumber = etMobileNum.getText().toString();
        // Empty input does nothing, and lengths outside 6 to 20 only show a toast; for example, 21
        // digits are refused here even though the button was enabled.
        if (!etMobileNum.getText().toString().equalsIgnoreCase("")) {
            if (mobileNumber.length() < 6 || mobileNumber.length() > 20) {
                showShortToast(getString(R.string.valid_mobile_num));
                return;
            }
            // The number is stored before the access check because loginTechnician reads it back
            // from storage rather than from the field.
            getDataHelper().putString("technicianMobile", mobileNumber);
            if (NetworkUtils.hasAccess(getApplicationContext())) {
                loginTechnician();
            } else {
                // Without access, no login request is sent; NetworkUtils.requestAccess is called
                // instead.
                NetworkUtils.requestAccess(getApplicationContext());
            }
        }
    }

    private void fetchServerInfo() {
        ApiClient.resetBaseUrl(this);
        if (isNetworkAvailable()) {
            showProgress();
            // The same lookup the activation screen performs, always with the fixed name STG, used
            // to restore activation when the stored flag is false.
            getApiService().getServerInfo("STG").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiResponse<ArrayList<JsonObject>>>() {

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ApiResponse<ArrayList<JsonObject>> response) {
                    hideLoading();
                    if (response != null) {
                        // A success saves baseUrl and the activation keys but, unlike the
                        // activation screen, stays on this screen; the trimmed SERVERNAME is used
                        // as the activation key.
                        if (response.getResult().equals("SUCCESS")) {
                            JsonObject data = response.getData().get(0);
                            String serverNameResponse = data.get("SERVERNAME").getAsString();
                            String ipAddressResponse = data.get("IPADDRESS").getAsString();
                            String baseUrl = data.get("SERVERURL").getAsString();
                            getDataHelper().putString("baseUrl", baseUrl);
                            String SENDERIDResponse = "YOUR_FCM_SENDER_ID";
                            if (data.has("SENDERID")) {
                                SENDERIDResponse = data.get("SENDERID").getAsString();
                            }
                            ApiClient.retrofit = null;
                            saveActivation(serverNameResponse.trim(),
                                    serverNameResponse,
                                    ipAddressResponse,
                                    SENDERIDResponse);
                        } else {
                            // A non-success or null result is handled like a request error here:
                            // the flag is cleared and the retry/exit dialog appears.
                            getDataHelper().putBoolean("isUserActivated", false);
                            showServerUnreachableDialog();
                            Log.e("TAG", "onNext: " + response.getMessage());
                        }
                    } else {
                        getDataHelper().putBoolean("isUserActivated", false);
                        showServerUnreachableDialog();
                        Log.e("TAG", "onNext: " + "null");
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable exception) {
                    hideLoading();
                    getDataHelper().putBoolean("isUserActivated", false);
                    showServerUnreachableDialog();

                    Log.e("TAG", "onError: " + exception.getMessage());
                }
            });
        } else {
            showNoInternetDialog();
        }
    }

    private void loginTechnician() {
        // Without a network, no request is made and clearLocalData is called.
        if (isNetworkAvailable()) {
            showProgress();
            // The mobile number and device id are read back from storage, where attemptLogin and
            // onCreate wrote them.
            getApiService().loginTechnician(getDataHelper().getString("technicianMobile"), getDataHelper().getString("imeiNo")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ApiResponse<JsonObject>>(this) {
                @Override
                public void onSuccess(ApiResponse<JsonObject> response) {
                    // Any missing or mistyped required field throws into the catch below, which
                    // only shows a toast. Values written before the failing read stay stored; for
                    // example, new_rules, userId and reseller_id remain if valid_from is absent.
                    try {
                        JsonObject data = response.getData();
                        // The whole response object is kept as a string under new_rules.
                        getDataHelper().putString("new_rules", data.toString());

                        int technicianId = data.get("technician_id").getAsInt();
                        int userId = data.get("User_id").getAsInt();
                        int reseller_id = data.get("reseller_id").getAsInt();
                        getDataHelper().putInt("userId", userId);
                        getDataHelper().putInt("reseller_id", reseller_id);
                        String technicianName = "";
                        if (data.has("technician_name")) {
                            technicianName = data.get("technician_name").getAsString();
                        }
                        String password = data.get("password").getAsString();
                        boolean isVerification = false;
                        getDataHelper().putBoolean("noShift", data.get("no_shift").getAsBoolean());
                        getDataHelper().putBoolean("taskAutoStart", data.get("task_auto_start").getAsBoolean());
                        // Working days are joined with commas and the trailing comma is dropped,
                        // so [1, 3, 5] gives 1,3,5; an empty array leaves any earlier workingDays
                        // value untouched.
                        com.google.gson.JsonArray workingDays = data.get("working_day").getAsJsonArray();
                        StringBuilder days = new StringBuilder();
                        for (int i = 0; i < workingDays.size(); i++) {
                            days.append(workingDays.get(i).getAsInt());
                            days.append(",");
                        }
                        if (workingDays.size() > 0) {
                            getDataHelper().putString("workingDays", days.substring(0, days.length() - 1));
                        }
                        getDataHelper().putLong("shiftValidFrom", data.get("valid_from").getAsLong());
                        getDataHelper().putLong("shiftValidTo", data.get("valid_to").getAsLong());
                        // Defaults to 12 when the field is absent; the stored value is the
                        // converted code, not the hour count.
                        int timeFormat = 12;
                        if (data.has("time_format")) {
                            timeFormat = data.get("time_format").getAsInt();
                        }
                        getDataHelper().putInt("timeFormat", toTimeFormatCode(timeFormat));

                        // display_verification is optional and defaults to false; it is stored as
                        // isPassword and also passed to OtpActivity.
                        if (data.has("display_verification")) {
                            isVerification = data.get("display_verification").getAsBoolean();
                        }
                        getDataHelper().putBoolean("isPassword", isVerification);

                        // Holidays are joined the same way but as long values, and are only
                        // written when the field is present and non-empty.
                        if (data.has("holiday")) {
                            com.google.gson.JsonArray holidays = data.get("holiday").getAsJsonArray();
                            StringBuilder holidayString = new StringBuilder();
                            for (int i = 0; i < holidays.size(); i++) {
                                holidayString.append(holidays.get(i).getAsLong());
                                holidayString.append(",");
                            }
                            if (holidays.size() > 0) {
                                getDataHelper().putString("holidays", holidayString.substring(0, holidayString.length() - 1));
                            }
                        }

                        getDataHelper().putBoolean("is_expense_allow", data.get("is_expense_allow").getAsBoolean());

                        // These identity values are written after every required field has been
                        // read, so a failed read leaves them unwritten.
                        getDataHelper().putInt("technicianId", technicianId);
                        getDataHelper().putString("technicianName", technicianName);
                        getDataHelper().putString("password", password);
                        getDataHelper().putBoolean("isUserRegidtered", true);
                        // Login ends by opening OtpActivity with the isPassword flag and the typed
                        // number, then finishing this screen so that back does not return here.
                        startActivity(new Intent(LoginActivity.this, OtpActivity.class).putExtra("isPassword", isVerification).putExtra("MOBILEDATA", mobileNumber));

                        finish();
                        Log.e("TAG", "onSuccess: " + "msg" + response.getMessage());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.e("TAG", "onSuccess: " + "msg" + ex.getMessage());
                        showShortToast(getString(R.string.something_wrong_with_server));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // super.onError runs before the extra logging line.
                    super.onError(e);
                    Log.e("TAG", "onError: " + "msg" + e.getMessage());
                }
            });
        } else {
            clearLocalData();
        }
    }

    /**
     * Maps the server's hour count to the stored code: 12 gives 0, and every other value, for
     * example 24, gives 1.
     */
    private int toTimeFormatCode(int timeFormat) {
        //0 - 12hr format
        //1 - 24hr format
        if (timeFormat == 12)
            return 0;
        return 1;
    }

    /**
     * Done consumes the action whether or not a login is attempted; other actions return false so
     * the default handling applies.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (getDataHelper().getBoolean("isUserActivated")) {
                attemptLogin();
            }
            return true;
        }
        return false;
    }

    /**
     * Retry here reruns fetchServerInfo, which checks the network again and shows this dialog
     * again if it is still down.
     */
    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setMessage(getString(R.string.no_internet)).setCancelable(false).setPositiveButton(getString(R.string.re_try), (d, id) -> {
            onRetryNoInternet(d, id);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.network_connection));
        alertDialog.show();
    }

    /**
     * Retry reruns fetchServerInfo and Exit finishes the activity; the dialog cannot be dismissed
     * any other way.
     */
    private void showServerUnreachableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Server out of reach");

        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.re_try), (d, id) -> {
            onRetryUnreachable(d, id);
        });

        builder.setNegativeButton(getString(R.string.exit), (d, id) -> {
            onExitApp(d, id);
        });

        builder.show();
    }

    /**
     * Uses the same keys as the activation screen's copy; setting isUserActivated here is what
     * unlocks the login button and the Done action.
     */
    private void saveActivation(String activationKey, String serverName, String ipAddress, String fcmSenderId) {
        getDataHelper().putString("activationKey", activationKey);
        getDataHelper().putString("serverName", serverName);
        getDataHelper().putString("ipAddress", ipAddress);
        getDataHelper().putString("fcmSenderId", fcmSenderId);
        getDataHelper().putBoolean("isUserActivated", true);
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    private void onRetryPermission(DialogInterface dialog, int id) {
        // Dismisses the rationale dialog, then asks for both location permissions again with
        // request code 1, which leads back to onRequestPermissionsResult.
        dialog.dismiss();
        // Ask for the location permissions again
        ActivityCompat.requestPermissions(this,
                locationPermissions,
                1);
    }

    private void onRetryNoInternet(DialogInterface dialog, int id) {
        fetchServerInfo();
    }

    private void onRetryUnreachable(DialogInterface dialog, int id) {
        fetchServerInfo();
    }

    private void onExitApp(DialogInterface dialog, int id) {
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only the login button is handled; without a network, clearLocalData is called and no
        // login is tried.
        if (view.getId() == R.id.fab_login) {
            if (isNetworkAvailable()) {
                if (getDataHelper().getBoolean("isUserActivated")) {
                    attemptLogin();
                }
            } else {
                clearLocalData();
            }
        }
    }

    @Optional
    @OnClick(R.id.tv_change_server)
    void onClickChangeServer() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
        getDataHelper().clear();
        ApiClient.resetBaseUrl(this);
        try {
            String current = Resources.getSystem().getConfiguration().locale.getLanguage();
            new LocaleHelper().setLocale(this, current);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        navigateTo(Activation.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#4174DE");

        // Without a stored activation, the server info is fetched first; with no network only a
        // message is shown, and login stays locked until activation succeeds.
        if (!getDataHelper().getBoolean("isUserActivated")) {//activation
            if (isNetworkAvailable()) {
                fetchServerInfo();
            } else {
                showMessage(getString(R.string.no_internet));
            }
        }

        // The device id is saved on every start because loginTechnician sends it as imeiNo.
        getDataHelper().putString("imeiNo", DeviceIdHelper.Companion.getDeviceId(getApplicationContext()));
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles the result of the location request with code 1; if both permissions are granted,
        // attemptLogin runs again.
        if (requestCode == 1
                && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                attemptLogin();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION);
                boolean showRationaleCoarse = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // When neither permission would show a rationale, the settings dialog is offered;
                // otherwise a dialog lets the user accept the denial or request the permissions
                // again.
                if (!showRationale && !showRationaleCoarse) {
                    showSettingsDialog(getResources().getString(R.string.unable_to_login), getResources().getString(R.string.login_permission_denied));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getResources().getString(R.string.permission_denied));
                    builder.setMessage(getResources().getString(R.string.without_login_permission));
                    builder.setPositiveButton(getResources().getString(R.string.im_sure), (d, id) -> {
                        dismissDialog(d, id);
                    });
                    builder.setNegativeButton(getResources().getString(R.string.re_try), (d, id) -> {
                        onRetryPermission(d, id);
                    });
                    builder.show();
                }
            }
        }
    }
}
