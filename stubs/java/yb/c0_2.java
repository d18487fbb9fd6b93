package yb;

import android.os.Handler;
import android.os.Looper;

import ra.z_2;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Adapter: retrofit2.Retrofit under its shortened name; create keeps its real name. */
public final class c0_2 {
    private final Retrofit retrofit;

    private c0_2(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** Adapter: retrofit2.Retrofit.Builder. */
    public static final class b_2 {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        /** baseUrl */
        public b_2 c(String baseUrl) {
            builder.baseUrl(baseUrl);
            return this;
        }

        /** addConverterFactory */
        public b_2 b(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        /** addCallAdapterFactory */
        public b_2 a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        /** client */
        public b_2 g(z_2 client) {
            builder.client(client.unwrap());
            return this;
        }

        /** build; callbacks come on the main thread, as Retrofit gives them on Android */
        public c0_2 e() {
            return new c0_2(builder.callbackExecutor(new Handler(Looper.getMainLooper())::post).build());
        }
    }
}
