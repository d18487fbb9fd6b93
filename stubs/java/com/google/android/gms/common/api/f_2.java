package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

/**
 * Adapter: GoogleApiClient under its shortened name (DashboardFragment); each member hands on to
 * the wrapped stand-in client.
 */
public final class f_2 {
    private final GoogleApiClient a;

    private f_2(GoogleApiClient client) {
        this.a = client;
    }

    /** connect */
    public void d() {
        a.connect();
    }

    /** disconnect */
    public void e() {
        a.disconnect();
    }

    /** GoogleApiClient.Builder */
    public static final class a_2 {
        private final GoogleApiClient.Builder builder;

        public a_2(Context context) {
            builder = new GoogleApiClient.Builder(context);
        }

        /** addApi */
        public a_2 a(Api api) {
            builder.addApi(api);
            return this;
        }

        /** addConnectionCallbacks */
        public a_2 b(b_2 callbacks) {
            builder.addConnectionCallbacks(callbacks);
            return this;
        }

        /** addOnConnectionFailedListener; the stand-in client never fails, so it is not kept. */
        public a_2 c(c_2 listener) {
            return this;
        }

        /** build */
        public f_2 d() {
            return new f_2(builder.build());
        }
    }

    /** GoogleApiClient.ConnectionCallbacks: q onConnected, j onConnectionSuspended. */
    public interface b_2 extends GoogleApiClient.ConnectionCallbacks {
        void q(Bundle connectionHint);

        void j(int cause);

        @Override
        default void onConnected(Bundle connectionHint) {
            q(connectionHint);
        }

        @Override
        default void onConnectionSuspended(int cause) {
            j(cause);
        }
    }

    /** GoogleApiClient.OnConnectionFailedListener: k onConnectionFailed. */
    public interface c_2 {
        void k(a4.b_2 result);
    }
}
