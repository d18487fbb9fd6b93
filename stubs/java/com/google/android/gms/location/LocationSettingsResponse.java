package com.google.android.gms.location;

/** Stand-in for Google Play services' LocationSettingsResponse (not served): settings satisfied. */
public class LocationSettingsResponse {
}
