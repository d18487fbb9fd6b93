/*
 * Sets up process-wide services when the app starts: multidex while the base context attaches,
 * then in onCreate the maps SDK, a default font for inflated views and crash collection. It also
 * keeps a static instance and a static map provider that starts as Google. Map code reads the
 * provider through the Companion object or the instance getter.
 */
package com.welratec.technician.extra;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.stgmobile.stgtechnicien.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import app.map.MapProvider;

public class BaseApplication extends Application {

    public static BaseApplication instance;
    /**
     * Static, so every instance, the Companion and the getter share one value; setMapProvider
     * writes this same field.
     */
    public static MapProvider mapProvider = MapProvider.MAP_PROVIDER_GOOGLE;
    /** The map classes read the provider as BaseApplication.Companion.getMapProvider(). */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public MapProvider getMapProvider() {
            return mapProvider;
        }
    }

    public MapProvider getMapProvider() {
        return mapProvider;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so the extra dex files load
        // before other app classes need them.
        MultiDex.install(this);
    }

    public void setMapProvider(MapProvider mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so code run by the setup below can already reach the instance.
        instance = this;

        // Asks for the latest map renderer; the callback does nothing with the renderer it
        // receives.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, new OnMapsSdkInitializedCallback() {
            @Override
            public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {

            }
        });

        // Views that do not set the fontPath attribute get Raleway-Regular.ttf as their default
        // font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("Raleway-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }
}
