/*
 * Static helpers around two platform services. NotificationManager gets a low-importance channel
 * and the sync notification, which is always posted under the same id. WorkManager gets one-time
 * sync requests, each queued as unique work named after its worker class. setup, refresh and show
 * all end in enqueue, so any mix of them queues each worker at most once until it finishes.
 */
package notification;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.services.sync.EmployeeLeaveSyncWorker;
import com.welratec.technician.services.sync.ExpenseAttachmentSyncWorker;
import com.welratec.technician.services.sync.ExpenseSyncWorker;
import com.welratec.technician.services.sync.TaskAttachmentSyncWorker;
import com.welratec.technician.services.sync.TaskSyncWorker;

/**
 * The app's notifications: the channel they are posted to, the permission to post them, and
 * clearing them; and the background sync, whose workers run through WorkManager.
 */
public final class NotificationHelper {
    /** The channel the push-message service posts to. */
    public static final String CHANNEL_ID = "com.stgmobile.stgtechnicien_technician_notification_id";
    /** The id of the sync notification, so that each sync replaces the last one. */
    static final int SYNC_NOTIFICATION_ID = 1;

    private NotificationHelper() {
    }

    public static void initChannel(Context context) {
        // Channels exist only from Android 8.0. Creating one with the same id again does not
        // duplicate it, so this may run before every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Asks for the permission to post where the system needs it (request code 2, as MainActivity). */
    public static void initNotifications(Activity activity) {
        // The permission exists only from Android 13; earlier systems allow posting without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // The answer reaches the activity's onRequestPermissionsResult with code 2.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
    }

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Removes every notification this app has posted, the sync one included.
            manager.cancelAll();
        }
    }

    /** Starts the sync of tasks, expenses, leaves and task attachments; expense attachments follow the expenses. */
    public static void setup(Context context) {
        // The four works are independent, with no ordering between them.
        enqueue(context, TaskSyncWorker.class);
        enqueue(context, ExpenseSyncWorker.class);
        enqueue(context, EmployeeLeaveSyncWorker.class);
        enqueue(context, TaskAttachmentSyncWorker.class);
    }

    public static void startAttachmentSync(Context context) {
        enqueue(context, ExpenseAttachmentSyncWorker.class);
    }

    /** Fetches the leaves and balances again, with the leave sync. */
    public static void refresh(Context context) {
        enqueue(context, EmployeeLeaveSyncWorker.class);
    }

    /** A push message that carries no data of its own: the sync fetches what it tells of. */
    public static void show(Context context) {
        // Ignores what the message says and starts the full sync.
        setup(context);
    }

    /** Tells that the tasks are synced with the server. */
    public static void showSyncNotification(Context context) {
        // From Android 8.0, a post to a channel that does not exist is not shown, so the channel
        // is ensured first.
        initChannel(context);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(SYNC_NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.sync_completed))
                .setAutoCancel(true)
                .build());
    }

    /** A sync already waiting or running is kept, so repeated starts do not pile up. */
    private static void enqueue(Context context, Class<? extends ListenableWorker> worker) {
        // KEEP applies only while the named work is waiting or running. If a leave sync is
        // running, refresh adds nothing and the running sync is not repeated; once it ends, the
        // next refresh queues a new one.
        WorkManager.getInstance(context).enqueueUniqueWork(worker.getSimpleName(), ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(worker).build());
    }
}
