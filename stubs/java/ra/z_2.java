package ra;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Adapter: okhttp3.OkHttpClient under its shortened name. */
public final class z_2 {
    private final OkHttpClient client;

    private z_2(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient unwrap() {
        return client;
    }

    /** Adapter: okhttp3.OkHttpClient.Builder. */
    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** readTimeout */
        public a_2 G(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        /** connectTimeout */
        public a_2 c(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        /** addInterceptor */
        public a_2 a(w_2 interceptor) {
            builder.addInterceptor(chain -> interceptor.a(new w_2.a_2(chain)).unwrap());
            return this;
        }

        /** build */
        public z_2 b() {
            return new z_2(builder.build());
        }
    }
}
