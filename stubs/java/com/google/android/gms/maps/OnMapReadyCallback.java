package com.google.android.gms.maps;

/** Stand-in for the Maps SDK's OnMapReadyCallback (Play services are not served here). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
