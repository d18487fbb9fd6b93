/*
 * Shows the splash layout, records the device id, and after a short delay routes to the next
 * screen based on the stored login state. A Timer runs the routing once, on its own thread, after
 * 500 ms. A stored isUserLogin flag leads to MainActivity; otherwise a registered user goes to
 * LoginActivity and anyone else to Activation.
 */
package com.welratec.technician.ui.activity.startup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.stgmobile.stgtechnicien.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.util.DeviceIdHelper;

import app.map.BaseActivity;

@SuppressLint("CustomSplashScreen")
public final class SplashScreenActivity extends BaseActivity {
    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Stored under imeiNo before routing, because OtpActivity sends this value with the
        // technician lookup and with device registration.
        getDataHelper().putString("imeiNo", DeviceIdHelper.Companion.getDeviceId(getApplicationContext()));
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                if (getDataHelper().getBoolean("isUserLogin")) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    finish();
                } else {
                    startActivity(getDataHelper().isUserRegistered() ? new Intent(getApplicationContext(), LoginActivity.class) : new Intent(getApplicationContext(), Activation.class));
                }
                finish();
                // The timer's thread ends once this, its only task, has run.
                timer.cancel();
            }
        }, 500);
    }
}
