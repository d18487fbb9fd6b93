package com.google.android.gms.tasks;

/** Stand-in for Google Play services' OnSuccessListener: given a successful Task's result. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
