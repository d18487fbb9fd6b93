package com.google.android.gms.common.api;

/** Stand-in for Google Play services' ApiException (not served): a failed call and its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    /**
     * The real exception is built from a Status, not from an int.
     */
    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
