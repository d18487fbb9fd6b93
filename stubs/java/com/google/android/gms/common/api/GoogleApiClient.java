package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play services' GoogleApiClient (Play services are not served here): there is
 * no service to reach, so connect() always succeeds; as with the real client, the callbacks hear
 * of it later, on the main thread.
 */
public final class GoogleApiClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> callbacks;
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = callbacks;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        handler.post(this::onConnected);
    }

    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
        connecting = false;
        connected = false;
    }

    private void onConnected() {
        connecting = false;
        connected = true;
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * Never called here, because the stub client never loses its connection.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
        }

        /**
         * The API is ignored; in Play services, build() rejects a builder that has no API added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /** The stand-in never fails to connect, so the listener is never called. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(callbacks);
        }
    }
}
