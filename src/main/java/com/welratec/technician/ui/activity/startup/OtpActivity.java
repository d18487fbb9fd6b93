/*
 * Lets a technician confirm login with either a PIN-style OTP or a password, then registers the
 * device and opens MainActivity. The intent decides which input group is shown, and a 60-second
 * CountDownTimer gates the resend button. Completing the PIN or tapping the button calls
 * verifyOtp, which requests the Firebase messaging token and, once it arrives, posts
 * registerDevice. A successful registration stores the login flags that SplashScreenActivity reads
 * on the next launch. Resend calls loadTechnicianData, which stores the server's technician
 * settings in the data helper and restarts the timer.
 */
package com.welratec.technician.ui.activity.startup;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.widget.PinView;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.map.BaseActivity;
import app.map.BaseObserver;
import network.NetworkUtils;
import app.util.AppUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class OtpActivity extends BaseActivity implements View.OnClickListener, PinView.PinViewListener {

    @BindView(R.id.btnOtp)
    Button btnOtp;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvResend)
    Button tvResend;
    @BindView(R.id.ibtn_otp_back)
    AppCompatImageButton ibtnOtpBack;
    @BindView(R.id.otp_pin_view)
    PinView otpPinView;
    /**
     * otp is filled only by onPinCompleted and mobile only from the MOBILEDATA extra; both stay
     * null if those never happen, and registerDevice sends them as they are.
     */
    private String otp, mobile;
    /**
     * Set false by the resend click; loadTechnicianData reads it to decide whether to rebuild the
     * input groups.
     */
    private boolean isFirstOtp = true;
    /**
     * Taken from the intent and used only to pick the layout in init; registerDevice reads the
     * isPassword value in the data helper instead.
     */
    private boolean isPassword;
    @BindView(R.id.tv_otp_password_title)
    AppCompatTextView tvOtpPasswordTitle;
    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;
    @BindView(R.id.otpGroup)
    Group otpGroup;
    @BindView(R.id.passwordGroup)
    Group passwordGroup;
    /**
     * Copied from the server's otp_via in loadTechnicianData; 0 selects the SMS resend message and
     * any other value the email one, and it is 0 before any response.
     */
    private int otpVia;
    /**
     * The single live countdown; startTimer cancels the previous one before replacing it, and
     * onDestroy and a successful registration cancel it so its callbacks stop touching views.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // bind must come before init, because init uses the bound views straight away.
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#4174DE");
        init();
    }

    private void init() {
        btnOtp.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        ibtnOtpBack.setOnClickListener(this);
        otpPinView.setPinViewEventListener(this);
        // Resend starts greyed and disabled; only the timer's onFinish re-enables it.
        tvResend.setTextColor(ContextCompat.getColor(this, R.color.colorLightGray));
        tvResend.setEnabled(false);
        if (getIntent().getExtras() != null) {
            mobile = getIntent().getStringExtra("MOBILEDATA");
            isPassword = getIntent().getBooleanExtra("isPassword", false);
        }
        if (isPassword) {
            watchPasswordField();
            tvOtpPasswordTitle.setText(getString(R.string.password));
            otpGroup.setVisibility(View.GONE);
            passwordGroup.setVisibility(View.VISIBLE);
            // Posted so that the keyboard is hidden after the view is attached, not during
            // onCreate.
            edtPassword.post(this::hideKeyboardForPassword);
        } else {
            updatePinColors();
            tvOtpPasswordTitle.setText(getString(R.string.otp));
            otpGroup.setVisibility(View.VISIBLE);
            passwordGroup.setVisibility(View.GONE);
            otpPinView.post(this::hideKeyboardForOtp);
        }
        // The countdown lasts 60000 ms and ticks once a second; resend stays unavailable until it
        // ends.
        startTimer(60000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOtp:
                verifyOtp();
                break;
            case R.id.ibtn_otp_back:
                // The password field is cleared before leaving, and onBackPressed opens
                // LoginActivity rather than returning to the previous screen.
                edtPassword.setText("");
                onBackPressed();
                break;
            case R.id.tvResend:
                isFirstOtp = false;
                // The confirmation is shown before the request is made and uses otpVia from the
                // last technician response, so the first resend always reports SMS.
                showSuccess(otpVia == 0 ? getString(R.string.otp_resend_successfully_via_sms) : getString(R.string.otp_resend_successfully_via_email));
                // Resend is disabled again until the restarted timer finishes; loadTechnicianData
                // restarts the timer only on a successful response.
                tvResend.setTextColor(ContextCompat.getColor(this, R.color.colorLightGray));
                tvResend.setEnabled(false);
                if (isNetworkAvailable())
                    loadTechnicianData();
                else
                    NetworkUtils.showNoInternet(this);
                break;
        }
    }

    private void watchPasswordField() {
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even spaces, enables the button; registerDevice trims the
                // value before sending it.
                btnOtp.setEnabled(s.length() > 0);
            }
        });
    }

    /**
     * Both the button and a completed PIN land here; without a network it calls clearLocalData
     * instead of registering.
     */
    public void verifyOtp() {
        if (isNetworkAvailable())
            fetchTokenAndRegister();
        else
            clearLocalData();
    }

    private void loadTechnicianData() {

        if (isNetworkAvailable()) {
            showProgress();
            // The lookup is keyed by the stored technicianMobile and by the imeiNo that
            // SplashScreenActivity stored.
            getApiService().getTechnician(getDataHelper().getString("technicianMobile"), getDataHelper().getString("imeiNo"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ApiResponse<JsonObject>>(this) {

                        @Override
                        public void onSuccess(ApiResponse<JsonObject> data) {
                            try {

                                JsonObject root = data.getData();
                                // The whole response is stored raw under new_rules before any
                                // field is parsed, so it is kept even if parsing fails below.
                                getDataHelper().putString("new_rules", root.toString());
                                // Keys read without a has() check are required: a missing one
                                // makes get return null and the call on it throws. The catch below
                                // only prints the exception, and values already stored earlier in
                                // this block stay stored.
                                int technicianId = root.get("technician_id").getAsInt();
                                String technicianName = root.has("technician_name") ? root.get("technician_name").getAsString() : "";
                                String password = root.get("password").getAsString();
                                boolean no_shift = root.get("no_shift").getAsBoolean();
                                getDataHelper().putBoolean("noShift", no_shift);
                                boolean task_auto_start = root.get("task_auto_start").getAsBoolean();
                                getDataHelper().putBoolean("taskAutoStart", task_auto_start);
                                JsonArray working_day = root.get("working_day").getAsJsonArray();
                                StringBuilder workingDay = new StringBuilder();
                                // Each day is written followed by a comma, and the last comma is
                                // trimmed off, so [1, 3, 5] is stored as 1,3,5. An empty array
                                // stores nothing and leaves any previous workingDays value in
                                // place.
                                for (int i = 0; i < working_day.size(); i++) {
                                    workingDay.append(working_day.get(i).getAsInt());
                                    workingDay.append(",");
                                }
                                if (working_day.size() > 0)
                                    getDataHelper().putString("workingDays", workingDay.substring(0, workingDay.length() - 1));
                                getDataHelper().putTime("shiftValidFrom", root.get("valid_from").getAsLong());
                                getDataHelper().putTime("shiftValidTo", root.get("valid_to").getAsLong());
                                // A missing time_format defaults to 12, which toTimeFormat stores
                                // as 0; 24 or any other value is stored as 1.
                                int time_format = root.has("time_format") ? root.get("time_format").getAsInt() : 12;
                                getDataHelper().putInt("timeFormat", toTimeFormat(time_format));
                                boolean display_verification = root.has("display_verification") && root.get("display_verification").getAsBoolean();
                                // This stored flag, not the intent extra, decides in
                                // registerDevice whether the OTP or the password is sent.
                                getDataHelper().putBoolean("isPassword", display_verification);

                                // Holidays are optional and are joined the same way as working
                                // days, but read as longs.
                                if (root.has("holiday")) {
                                    JsonArray holiday = root.get("holiday").getAsJsonArray();
                                    StringBuilder holidays = new StringBuilder();
                                    for (int i = 0; i < holiday.size(); i++) {
                                        holidays.append(holiday.get(i).getAsLong());
                                        holidays.append(",");
                                    }
                                    if (holiday.size() > 0)
                                        getDataHelper().putString("holidays", holidays.substring(0, holidays.length() - 1));
                                }

                                if (root.has("otp_via"))
                                    otpVia = root.get("otp_via").getAsInt();

                                getDataHelper().putBoolean("is_expense_allow", root.get("is_expense_allow").getAsBoolean());

                                getDataHelper().putInt("technicianId", technicianId);
                                getDataHelper().putString("technicianName", technicianName);
                                getDataHelper().putString("password", password);
                                // The registered flag is written last, so it is set only when
                                // every parse above succeeded.
                                getDataHelper().putBoolean("isUserRegidtered", true);
                                // Restarting here resets the countdown to a full minute after each
                                // successful resend.
                                startTimer(60000);
                                if (isFirstOtp) {
                                    if (display_verification) {
                                        watchPasswordField();
                                        tvOtpPasswordTitle.setText(getString(R.string.password));
                                        otpGroup.setVisibility(View.GONE);
                                        passwordGroup.setVisibility(View.VISIBLE);
                                    } else {
                                        updatePinColors();
                                        tvOtpPasswordTitle.setText(getString(R.string.otp));
                                        otpGroup.setVisibility(View.VISIBLE);
                                        passwordGroup.setVisibility(View.GONE);
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } else {
            clearLocalData();
        }
    }

    private void fetchTokenAndRegister() {

        if (isNetworkAvailable()) {
            // A null or empty baseUrl stops here with a toast, before any progress indicator is
            // shown.
            if (getDataHelper().getString("baseUrl") != null && !getDataHelper().getString("baseUrl").equals("")) {

                showProgress();
                // Fetch the FCM token off the main thread; registration follows once the token arrives
                Single.fromCallable(this::fetchFcmToken)
                        .onErrorReturn(this::handleError)
                        .flatMap(OtpActivity::toFcmTokenResult)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            } else {
                showShortToast(getString(R.string.something_wrong_with_server));
            }

        } else {
            clearLocalData();
        }
    }

    /**
     * Wraps the token string unchanged, so the chain's value passes through flatMap as a Single.
     */
    private static SingleSource toFcmTokenResult(String token) {
        return Single.just(token);
    }

    /**
     * Turns any error from fetchFcmToken into an empty string after hiding the loader, so the
     * chain never signals an error to its empty subscribe.
     */
    private String handleError(Throwable throwable) {
        hideLoading();
        return "";
    }

    /**
     * Only starts the asynchronous token request and returns an empty string at once, which
     * nothing downstream uses; the token itself arrives later in onFcmTokenResult.
     */
    private String fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(this::onFcmTokenResult);
        return "";
    }

    /**
     * Play services calls this on the main thread when the task completes; a successful task with
     * a null result does nothing.
     */
    private void onFcmTokenResult(Task<String> task) {
        if (task.isSuccessful()) {
            if (task.getResult() != null) {
                getDataHelper().putString("fcmKey", task.getResult());
                registerDevice();
            }
        } else {
            showShortToast(getString(R.string.something_wrong_with_server));
        }
    }

    /**
     * Sends either the OTP or the trimmed password, depending on the stored isPassword flag, and
     * null for the other. The stored technician id, password, FCM token and device id go with it.
     */
    private void registerDevice() {

        try {
            showProgress();
            getApiService().registerDevice(getDataHelper().getInt("technicianId"), mobile, getDataHelper().getBoolean("isPassword") ? null : otp, getDataHelper().getBoolean("isPassword") ? edtPassword.getText().toString().trim() : null, getDataHelper().getString("password"), getDataHelper().getString("fcmKey"), "com.example.technician", "android", getDataHelper().getString("imeiNo"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ApiResponse<JsonObject>>(this) {

                        @Override
                        public void onSuccess(ApiResponse<JsonObject> data) {

                            try {
                                if (data != null) {
                                    // The same value that was sent for verification is saved as
                                    // password_new, so the stored credential matches what the
                                    // server accepted.
                                    saveCredentials(mobile, getDataHelper().getBoolean("isPassword") ? edtPassword.getText().toString().trim() : otp);
                                    ApiClient.reset();
                                    // The timer is cancelled before finish, so no tick updates the
                                    // views of the finishing activity.
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                    startActivity(new Intent(OtpActivity.this, MainActivity.class));
                                    finish();
                                } else {
                                    showShortToast(getString(R.string.something_wrong_with_server));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                showShortToast("error");
                            }

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets isUserLogin, which SplashScreenActivity checks on the next launch to go straight to
     * MainActivity.
     */
    private void saveCredentials(String selectedNumber, String password) {
        getDataHelper().putString("password_new", password);
        getDataHelper().putString("technicianMobile", selectedNumber);
        getDataHelper().putBoolean("isUserActivated", true);
        getDataHelper().putBoolean("isUserLogin", true);
        FirebaseCrashlytics.getInstance().log(getDataHelper().getString("technicianMobile"));
    }


    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private int toTimeFormat(int timeFormat) {
        return timeFormat == 12 ? 0 : 1;
    }

    /**
     * timer is in milliseconds; any running countdown is cancelled first, so two timers never
     * write to tvTimer at once.
     */
    private void startTimer(long timer) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(timer, 1000) {

            public void onTick(long millisUntilFinished) {
                // Minutes and seconds are taken modulo the hour and the minute, so 59000 ms shows
                // 00:59 and 65000 ms shows 01:05; hours are dropped.
                String hms = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                // The text is enlarged while counting and set back to 14sp in onFinish, when it
                // shows the prompt text.
                tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                tvTimer.setText(hms);
            }

            public void onFinish() {
                tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvTimer.setText(getString(R.string.did_not_get_otp));
                tvResend.setTextColor(ContextCompat.getColor(OtpActivity.this, R.color.colorWhite));
                tvResend.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void updatePinColors() {

        // Every child is cast to EditText, so the PinView must hold only EditTexts; any empty box
        // disables the submit button.
        if (otpPinView.getChildCount() > 0) {
            for (int i = 0; i < otpPinView.getChildCount(); i++) {
                EditText child = (EditText) otpPinView.getChildAt(i);
                child.setHintTextColor(getResources().getColor(R.color.otpHint));
                child.setTextColor(getResources().getColor(R.color.otpHint));

                if (child.getText().toString().equalsIgnoreCase("")) {
                    btnOtp.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onPinCompleted(PinView pinView, boolean isCompleted) {
        // An incomplete PIN disables the button; a complete one stores the value and submits at
        // once, without waiting for a tap.
        btnOtp.setEnabled(isCompleted);
        if (isCompleted) {
            otp = pinView.getValue();
            verifyOtp();
        }
    }

    private void hideKeyboardForPassword() {
        AppUtils.hideKeyboard(this);
    }

    private void hideKeyboardForOtp() {
        AppUtils.hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppUtils.hideKeyboard(this);
    }

}
