package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' LocationServices (Play services are not served here): the
 * location API's name for GoogleApiClient, a fused client that hands on to Android's
 * LocationManager, and a settings client that asks LocationManager whether location is on.
 */
public final class LocationServices {
    public static final Api API = new Api();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
