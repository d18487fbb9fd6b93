package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (Play services are not served here): only
 * the type of OnConnectionFailedListener.onConnectionFailed; the stand-in client never fails.
 */
public class ConnectionResult {
}
