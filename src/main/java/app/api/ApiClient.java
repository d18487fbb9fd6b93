package app.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.prefs.Preferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ra.b0_2;
import ra.d0_2;
import ra.w_2;
import ra.z_2;

import retrofit2.converter.gson.GsonConverterFactory;

import yb.c0_2;

public class ApiClient {
    public static c0_2 retrofit;
    private static Gson gson;
    private static Preferences settings;

    private static w_2 createAuthInterceptor() {
        return chain -> addTechnicianHeader(chain);
    }

    private static z_2 buildHttpClient() {
        z_2.a_2 builder = new z_2.a_2();
        builder.G(60L, TimeUnit.SECONDS);
        builder.c(10L, TimeUnit.SECONDS);

        builder.a(createAuthInterceptor());
        builder.a(createLoggingInterceptor());

        return builder.b();
    }

    public static c0_2 getRetrofit(Context context) {
        settings = new Preferences(context);

        if (retrofit == null) {
            if (gson == null) {
                gson = new GsonBuilder().setLenient().create();
            }

            retrofit = new c0_2.b_2().c(settings.getString("baseUrl")).b(GsonConverterFactory.create(gson)).a(u7.g_2.d())
                    .g(buildHttpClient()).e();
        }

        return retrofit;
    }

    private static db.a_2 createLoggingInterceptor() {
        db.a_2 logging = new db.a_2();
        logging.d(db.a_2.a_3.HEADERS);
        return logging;
    }

    // Adds the stored technician id as a header to every request.
    private static d0_2 addTechnicianHeader(w_2.a_2 chain) {
        b0_2.a_2 builder = chain.c().h();
        builder.a("TechnicianId", String.valueOf(settings.getInt("technicianId")));
        return chain.b(builder.b());
    }

    public static void reset() {
        retrofit = null;
    }

    public static void resetBaseUrl(Context context) {
        Preferences settings = new Preferences(context);
        settings.putString("baseUrl", "https://www.fleet.example/");
        retrofit = null;
    }
}
