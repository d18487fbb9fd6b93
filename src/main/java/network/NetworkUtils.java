/*
 * Static checks and messages; nothing is kept between calls.
 */
package network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.Toast;

import com.stgmobile.stgtechnicien.R;

/**
 * Whether the device is online, and what the user is told or shown when it is not.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean hasAccess(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the user there is no connection and opens the system's network settings. */
    public static void requestAccess(Context context) {
        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the settings screen.
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Shows the same message as requestAccess but leaves the user on the current screen.
     */
    public static void showNoInternet(Activity activity) {
        Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show();
    }
}
