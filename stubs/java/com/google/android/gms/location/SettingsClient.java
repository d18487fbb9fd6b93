package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' SettingsClient (Play services are not served here): the
 * settings are satisfied when Android's LocationManager has the GPS or network provider on;
 * otherwise the task fails with a resolvable exception (status 6, resolution required) that opens
 * the system's location settings.
 */
public class SettingsClient {
    /**
     * Play services keeps this code in CommonStatusCodes, not in SettingsClient.
     */
    public static final int RESOLUTION_REQUIRED = 6;

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return new Task<>(new LocationSettingsResponse());
        }
        return Task.failed(new ResolvableApiException(RESOLUTION_REQUIRED));
    }
}
