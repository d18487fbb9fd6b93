package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (Play services are not served here): the name of an API
 * that a GoogleApiClient is built for.
 */
public final class Api {
}
