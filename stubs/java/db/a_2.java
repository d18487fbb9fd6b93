package db;

import java.io.IOException;

import okhttp3.logging.HttpLoggingInterceptor;

import ra.d0_2;
import ra.w_2;

/** Adapter: okhttp3.logging.HttpLoggingInterceptor under its shortened name. */
public final class a_2 implements w_2 {
    private final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

    /** setLevel */
    public void d(a_3 level) {
        logging.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public d0_2 a(w_2.a_2 chain) throws IOException {
        return new d0_2(logging.intercept(chain.unwrap()));
    }

    /** Adapter: HttpLoggingInterceptor.Level. */
    public enum a_3 {
        NONE, BASIC, HEADERS, BODY
    }
}
