package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for the Maps SDK's MapsInitializer (Play services are not served here): there is no
 * renderer to load, so the requested one is granted at once.
 */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context, Renderer renderer, OnMapsSdkInitializedCallback callback) {
        callback.onMapsSdkInitialized(renderer);
    }

    public enum Renderer {
        LATEST
    }
}
