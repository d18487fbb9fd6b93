/*
 * First-run screen that turns a server name into stored connection settings and then hands over to
 * LoginActivity. onCreate either skips straight to login when an activation is already stored or
 * starts connectToServer with the prefilled name; the Connect button reruns the lookup with
 * whatever the user typed. connectToServer asks the API for the server's info on an IO thread and
 * handles the answer on the main thread. Success saves the base URL and activation keys and moves
 * on, a failed result shows a toast, and a request error offers a retry/exit dialog. serverName is
 * the shared state that every retry reuses.
 */
package com.welratec.technician.ui.activity.startup;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.map.BaseActivity;
import locale.LocaleHelper;
import app.util.AppUtils;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Objects;

public class Activation extends BaseActivity implements View.OnClickListener {
    /**
     * Static reference to the most recently created activity, set in onCreate and passed to
     * ApiClient.resetBaseUrl.
     */
    @SuppressLint("StaticFieldLeak")
    static Activation instance;
    private final int state = 0;
    private EditText etServer;
    private String serverName;

    private void connectToServer(String serverName) {
        // Kept so the retry buttons in both dialogs can repeat the request with the same name.
        this.serverName = serverName;
        ApiClient.resetBaseUrl(this);
        if (isNetworkAvailable()) {
            showProgress();
            getApiService().getServerInfo(serverName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ApiResponse<ArrayList<JsonObject>>>() {

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(ApiResponse<ArrayList<JsonObject>> response) {
                    hideLoading();
                    if (response != null) {
                        // Only the exact string SUCCESS counts; the first element of the data list
                        // carries SERVERNAME, IPADDRESS, SERVERURL and optionally SENDERID.
                        if (response.getResult().equals("SUCCESS")) {
                            JsonObject data = response.getData().get(0);
                            String serverNameResponse = data.get("SERVERNAME").getAsString();
                            String ipAddressResponse = data.get("IPADDRESS").getAsString();
                            String baseUrl = data.get("SERVERURL").getAsString();
                            getDataHelper().putString("baseUrl", baseUrl);
                            String SENDERIDResponse = "YOUR_FCM_SENDER_ID";
                            // When the response has no SENDERID, the fixed default string is
                            // stored as fcmSenderId instead.
                            if (data.has("SENDERID")) {
                                SENDERIDResponse = data.get("SENDERID").getAsString();
                            }
                            ApiClient.retrofit = null;
                            // The trimmed server name doubles as the activation key, while the
                            // untrimmed one is saved as serverName; for example, a returned " STG
                            // " is stored as key "STG" and name " STG ".
                            saveActivation(serverNameResponse.trim(),
                                    serverNameResponse,
                                    ipAddressResponse,
                                    SENDERIDResponse);
                            navigateTo(LoginActivity.class);
                            Activation.this.finish();
                        } else {
                            // A non-success result marks the device as not activated and keeps the
                            // user on this screen to correct the name.
                            getDataHelper().putBoolean("isUserActivated", false);
                            Activation.this.showShortToast(Activation.this.getString(R.string.invalid_server_name));
                            Log.e("TAG", "onNext: " + response.getMessage());
                        }
                    } else {
                        getDataHelper().putBoolean("isUserActivated", false);
                        Activation.this.showShortToast(Activation.this.getString(R.string.invalid_server_name));
                        Log.e("TAG", "onNext: " + "null");
                    }
                }

                @Override
                public void onComplete() {

                }

                // Any request failure, unlike a non-success result, opens a dialog offering Retry,
                // which calls connectToServer with the saved serverName, or Exit, which finishes
                // this activity.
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

    private void retryConnect() {
        // Runs from startActivation on the UI thread; serverName must already hold the trimmed
        // input set by onClick.
        AppUtils.hideKeyboard(this);
        if (isNetworkAvailable()) {
            showProgress();
            connectToServer(serverName);
        } else {
            // Without a network the request is not tried and clearLocalData is called instead.
            clearLocalData();
        }
    }

    private void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        // Retry here calls connectToServer, which checks the network again and reopens this dialog
        // if it is still down.
        builder.setMessage(getString(R.string.no_internet)).setCancelable(false).setPositiveButton(getString(R.string.re_try), (d, id) -> {
            onRetryConnectClicked(d, id);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle(getString(R.string.network_connection));
        alertDialog.show();
    }

    private void showServerUnreachableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Server out of reach");

        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.re_try), (d, id) -> {
            onRetryServerClicked(d, id);
        });

        builder.setNegativeButton(getString(R.string.exit), (d, id) -> {
            onExitClicked(d, id);
        });

        builder.show();
    }

    private void onRetryConnectClicked(DialogInterface dialog, int id) {
        connectToServer(serverName);
    }

    private void onRetryServerClicked(DialogInterface dialog, int id) {
        connectToServer(serverName);
    }

    private void onExitClicked(DialogInterface dialog, int id) {
        finish();
    }

    /**
     * Writes the four connection values and sets isUserActivated to true, the flag LoginActivity
     * checks before it allows a login.
     */
    private void saveActivation(String activationKey, String serverName, String ipAddress, String fcmSenderId) {
        getDataHelper().putString("activationKey", activationKey);
        getDataHelper().putString("serverName", serverName);
        getDataHelper().putString("ipAddress", ipAddress);
        getDataHelper().putString("fcmSenderId", fcmSenderId);
        getDataHelper().putBoolean("isUserActivated", true);
    }

    public void startActivation() {
        try {
            runOnUiThread(this::retryConnect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed before the emptiness check, so input made only of spaces is refused
        // with the invalid-name toast.
        serverName = Objects.requireNonNull(etServer.getText()).toString().trim();
        if (TextUtils.isEmpty(serverName)) {
            showShortToast(getString(R.string.invalid_server_name));
        } else {
            startActivation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ButterKnife.bind(this);
        // Assigned before the network branch, since the path without an activation passes instance
        // to resetBaseUrl.
        instance = this;

        try {
            // Applies the device's system language to this activity; any failure is only printed,
            // so startup continues.
            String current = Resources.getSystem().getConfiguration().locale.getLanguage();
            new LocaleHelper().setLocale(this, current);
        } catch (Exception e) {
            e.printStackTrace();
        }

        etServer = findViewById(R.id.et_server);
        findViewById(R.id.btnConnect).setOnClickListener(this);

        if (isNetworkAvailable()) {
            // With a stored activation this screen closes and goes straight to login; otherwise it
            // immediately looks up the fixed name STG, which is also shown in the input field.
            if (getDataHelper().hasActivation()) {
                finish();
                navigateTo(LoginActivity.class);
            } else {
                ApiClient.resetBaseUrl(instance);
                etServer.setText("STG");
                connectToServer("STG");
            }
        } else {
            // Without a network the activity shows a toast and closes, with no retry offered.
            showShortToast(getString(R.string.no_internet));
            finish();
        }
    }
}
