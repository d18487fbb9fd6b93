/*
 * Builds and caches one Retrofit instance for the app, reading the base URL from stored
 * preferences and using lenient Gson, RxJava2 call adapters and an OkHttp client with a 10 second
 * connect and 60 second read timeout. Each request passes an interceptor that adds a TechnicianId
 * header, read from the static settings when the request is sent, and then a header-level logging
 * interceptor. getRetrofit must run before any request because it assigns those settings. reset
 * and resetBaseUrl drop the cached instance, so the next getRetrofit builds a new one.
 */
package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.prefs.Preferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static Retrofit retrofit;
    private static Gson gson;
    private static Preferences settings;

    private static Interceptor createAuthInterceptor() {
        return chain -> addTechnicianHeader(chain);
    }

    private static OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.connectTimeout(10L, TimeUnit.SECONDS);

        // Application interceptors run in the order they are added, so the logger sees the request
        // with the header already attached.
        builder.addInterceptor(createAuthInterceptor());
        builder.addInterceptor(createLoggingInterceptor());

        return builder.build();
    }

    public static Retrofit getRetrofit(Context context) {
        // This is reassigned on every call, even when the cached instance is returned, so the
        // header uses the latest preferences. baseUrl, by contrast, is read only when a new
        // instance is built.
        settings = new Preferences(context);

        if (retrofit == null) {
            if (gson == null) {
                gson = new GsonBuilder().setLenient().create();
            }

            // Callbacks run on the main thread, as Retrofit's Android platform runs them.
            retrofit = new Retrofit.Builder().baseUrl(settings.getString("baseUrl")).addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(buildHttpClient())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }

        return retrofit;
    }

    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return logging;
    }

    // Adds the stored technician id as a header to every request.
    private static Response addTechnicianHeader(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // An id of 42 goes out as the header TechnicianId with the value 42. addHeader appends the
        // header rather than replacing one that is already there.
        builder.addHeader("TechnicianId", String.valueOf(settings.getInt("technicianId")));
        return chain.proceed(builder.build());
    }

    public static void reset() {
        retrofit = null;
    }

    public static void resetBaseUrl(Context context) {
        Preferences settings = new Preferences(context);
        // This writes a fixed base URL and clears the cache. The local settings shadows the static
        // field, which keeps its previous value.
        settings.putString("baseUrl", "https://www.fleet.example/");
        retrofit = null;
    }
}
