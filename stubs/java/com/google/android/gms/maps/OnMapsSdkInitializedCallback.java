package com.google.android.gms.maps;

/** Stand-in for the Maps SDK's OnMapsSdkInitializedCallback (not served here): told the renderer. */
public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(MapsInitializer.Renderer renderer);
}
