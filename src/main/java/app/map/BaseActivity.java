/*
 * Gives every activity shared helpers and one common response to server calls through ApiView.
 * Preferences and AppUtils are created on first use and kept per activity, while the API service
 * and the database are fetched again on each call. The progress dialog is created on its first
 * show and reused afterwards. onDestroy dismisses the dialog and disposes every Rx subscription
 * registered through addDisposable, so a screen's subscriptions end with the screen.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.widget.FullScreenProgress;

import app.api.ApiClient;
import app.api.ApiService;
import app.prefs.Preferences;
import app.util.AppUtils;
import io.reactivex.disposables.Disposable;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;
import locale.LocaleHelper;
import network.NetworkUtils;

/**
 * What every screen of the app shares: the settings store, the server, the database, the
 * progress dialog and messages, and the chosen language and fonts.
 */
public abstract class BaseActivity extends AppCompatActivity implements ApiView {

    /**
     * Collects the subscriptions handed to addDisposable. clear() in onDestroy disposes them and
     * leaves the container able to take more.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Preferences preferences;
    private AppUtils sessionManager;
    private FullScreenProgress progress;

    /** The saved language ("appLanguage"), then Calligraphy's fonts through ViewPump. */
    @Override
    protected void attachBaseContext(Context base) {
        // Reads the store through the incoming base context, because this activity has no base
        // context of its own until super.attachBaseContext runs.
        String language = new Preferences(base).getString("appLanguage");
        // An unsaved language reads as the empty string from Preferences.getString, so the
        // device's own locale stays.
        if (!language.isEmpty()) {
            base = new LocaleHelper().setLocale(base, language);
        }
        // ViewPump wraps the context after the locale change, so the font handling sits on top of
        // the localised context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    public Preferences getDataHelper() {
        // Built on first use and then kept, so every later call on this activity returns the same
        // object.
        if (preferences == null) {
            preferences = new Preferences(this);
        }
        return preferences;
    }

    public ApiService getApiService() {
        // Creates a new service proxy from ApiClient's Retrofit on every call; nothing is cached
        // here.
        return ApiClient.getRetrofit(this).create(ApiService.class);
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getDatabase(this);
    }

    public AppDatabase getAppDatabase() {
        return getDatabase();
    }

    public AppUtils getSessionManager() {
        if (sessionManager == null) {
            sessionManager = new AppUtils(this);
        }
        return sessionManager;
    }

    public AppUtils getBlurHelper() {
        return getSessionManager();
    }

    public boolean isNetworkAvailable() {
        return NetworkUtils.hasAccess(this);
    }

    public boolean checkPermission(String permission) {
        // True only when the permission is granted right now. A denied permission, or one never
        // requested, gives false.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void showProgress() {
        // Created once with this activity and then reused for every later show.
        if (progress == null) {
            progress = new FullScreenProgress(this, 0);
        }
        // Skips a second show of a dialog that is already up, and any show while the activity is
        // finishing, so no window is opened for an activity on its way out.
        if (!progress.isShowing() && !isFinishing()) {
            progress.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden, so repeated calls,
        // or a call before any showProgress(), have no effect.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    public void showShortToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSuccess(String message) {
        // Success, information and errors all end in the same short toast, so the three look alike
        // to the user.
        showShortToast(message);
    }

    @Override
    public void showMessage(String message) {
        showShortToast(message);
    }

    @Override
    public void showError(String error) {
        showShortToast(error);
    }

    @Override
    public void onNoData() {
        // An empty result only stops the progress dialog; no message is shown.
        hideLoading();
    }

    @Override
    public void addDisposable(Disposable d) {
        // A registered subscription lives until onDestroy clears the container.
        disposables.add(d);
    }

    public void navigateTo(Class<?> activity) {
        // Starts the activity with no extras and leaves this one on the back stack.
        startActivity(new Intent(this, activity));
    }

    /**
     * The screens' branch for no connection: nothing can be fetched, so loading stops and the user
     * is told. The stored session and activation stay.
     */
    public void clearLocalData() {
        hideLoading();
        showShortToast(getString(R.string.no_internet));
    }

    public void openAppSettings() {
        // Opens this app's details page in the system settings; the page is picked by a package:
        // URI built from getPackageName().
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /** Tells why a permission is needed and offers the app's system settings to grant it. */
    public void showSettingsDialog(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    // Dismisses the dialog before leaving for settings, so it is no longer showing
                    // when the user returns.
                    dialog.dismiss();
                    openAppSettings();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** The layout's toolbar (id toolbar) becomes the action bar. */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without a view of id toolbar is allowed; the action bar is then left as the
        // theme set it.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void showBackButton() {
        // getSupportActionBar() returns null when no toolbar was set and the theme has no action
        // bar, so this helper and setActionBarTitle do nothing then.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like Back. Returning true tells the framework the event was handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog and disposes the screen's subscriptions before super.onDestroy(),
        // so the dialog's window does not outlive the activity.
        hideLoading();
        disposables.clear();
        super.onDestroy();
    }
}
