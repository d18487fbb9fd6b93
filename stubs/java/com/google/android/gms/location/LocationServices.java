package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Google Play services' LocationServices (Play services are not served here): the
 * location API's name for GoogleApiClient, and a fused client that hands on to Android's
 * LocationManager.
 */
public final class LocationServices {
    public static final Api API = new Api();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
