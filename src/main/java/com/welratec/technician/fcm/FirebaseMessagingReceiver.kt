/*
 * Shows push messages as notifications and applies task changes that arrive with them to the local
 * database. onCreate must run first, because it creates the preferences, notification builder and
 * manager that onMessageReceived and showNotification use. For a logged-in user, a message's data
 * fields go to showNotification. A "task" category is decoded from JSON and checked against the
 * latest stored task on a background thread. Any other non-null category goes to
 * NotificationHelper. The notification is then posted, and afterwards a "notificationData"
 * broadcast tells listeners that new data arrived.
 */
package com.welratec.technician.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.stgmobile.stgtechnicien.R
import com.welratec.technician.roomdatabase.AppDatabase
import com.welratec.technician.ui.activity.startup.LoginActivity
import com.welratec.technician.ui.activity.startup.MainActivity
import constants.Actions
import io.reactivex.Observable
import notification.NotificationHelper
import com.google.gson.Gson
import app.task.Task
import app.prefs.Preferences
import app.util.DateTimeUtils
import io.reactivex.schedulers.Schedulers

class FirebaseMessagingReceiver : FirebaseMessagingService() {

    companion object {
        private val TAG = FirebaseMessagingReceiver::class.java.simpleName
        /**
         * Id of the most recently posted notification, taken from the clock in showNotification.
         */
        private var lastNotificationId = 0
        /**
         * The broadcast carries no extras; receivers only learn that a message arrived and must
         * reload what they show.
         */
        fun sendNotificationData(context: Context) {
            val intent = Intent("notificationData")
            context.sendBroadcast(intent)
        }
    }

    private var prefs: Preferences? = null
    private var notificationManager: NotificationManager? = null
    /**
     * One builder serves every message, so a setting made for one notification stays for the next
     * unless it is set again.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.e("FCM", "Call onMessageReceived\n$remoteMessage")
        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val notificationData = remoteMessage.data["notification_data"]
        val category = remoteMessage.data["category"]
        // Only the day, month and year are kept; no time of day appears in the custom view.
        val time = DateTimeUtils.formatMillisWithPattern("dd-MM-yyyy", System.currentTimeMillis())
        // Messages that arrive while no user is logged in are dropped with no notification and no
        // broadcast; the non-null assertion relies on onCreate having set prefs.
        if (prefs!!.getBoolean("isUserLogin")) {
            showNotification(title, body, notificationData, time, category)
            sendNotificationData(applicationContext)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The safe call makes this a no-op if prefs has not been created yet.
        prefs?.putString("fcmKey", token)
    }

    private fun showNotification(
        title: String?, body: String?, notificationData: String?, time: String?, category: String?
    ) {

        // A null category skips both branches but still reaches the notification code below.
        if (category != null) {
            when {
                category.equals("task", ignoreCase = true) -> {
                    // The database work runs asynchronously, so the notification is usually posted
                    // before the task update finishes.
                    val taskObj = Gson().fromJson(notificationData, Task::class.java)
                    updateTaskDetail(taskObj)
                }
                else -> {
                    NotificationHelper.show(this)
                }
            }
        }

        try {
            val intent = when {
                // Kotlin's nullable equals returns false for a null category, so null falls
                // through to MainActivity with a null extra.
                category.equals("employee", ignoreCase = true) -> {
                    Intent(this, LoginActivity::class.java)
                }
                else -> {
                    Intent(this, MainActivity::class.java).putExtra("notificationCategory", category)
                }
            }

            // FLAG_IMMUTABLE exists only from API 23. With request code 0 and FLAG_UPDATE_CURRENT,
            // a newer notification for the same activity overwrites the extras of an older pending
            // one.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                    this, /* Request code */
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, /* Request code */
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // Android reads this as alternating wait and vibrate times in milliseconds: wait 500,
            // vibrate 500, wait 500, and so on.
            val vibratePattern = longArrayOf(500, 500, 500, 500, 500)
            notificationBuilder?.setSmallIcon(R.mipmap.ic_launcher_round)
            notificationBuilder?.color =
                ContextCompat.getColor(applicationContext, R.color.colorAccent)

            val defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            notificationBuilder?.setContentTitle("" + applicationContext.getString(R.string.app_name))
            notificationBuilder?.setWhen(System.currentTimeMillis())
            notificationBuilder?.setContentText(body)
            notificationBuilder?.setSubText(getString(R.string.app_name))

            // From API 26 the channel's low importance and disabled vibration apply, and
            // re-creating an existing channel id does not raise its importance. The priority,
            // sound and vibration set on the builder take effect only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    NotificationHelper.CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                // Configure the notification channel.
                notificationChannel.enableLights(false)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(false)
                notificationManager?.createNotificationChannel(notificationChannel)
            }

            notificationBuilder?.setPriority(NotificationCompat.PRIORITY_HIGH)
            notificationBuilder?.setSound(defaultSoundUri)
            notificationBuilder?.setVibrate(vibratePattern)
            // The message title appears only in this custom layout; the standard content title
            // above always shows the app name.
            val contentViews = RemoteViews(packageName, R.layout.lay_notify_view)
            contentViews.setTextViewText(R.id.tv_title, title)
            contentViews.setTextViewText(R.id.tv_app_name, getString(R.string.app_name))
            contentViews.setTextViewText(R.id.tv_time, time)
            contentViews.setTextViewText(R.id.tv_msg, body)
            notificationBuilder?.setContentIntent(pendingIntent)
            notificationBuilder?.setAutoCancel(true)
            notificationBuilder?.setGroup("gcm_group")
            notificationBuilder?.setCustomContentView(contentViews)
            notificationBuilder?.setOnlyAlertOnce(true)
            // toInt keeps the low 32 bits of the millisecond clock, so each notification normally
            // gets a new id and none replaces another. Two posted in the same millisecond would
            // share an id.
            lastNotificationId = System.currentTimeMillis().toInt()
            notificationManager?.notify(lastNotificationId, notificationBuilder?.build())
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so onMessageReceived still sends its broadcast.
            Log.d(TAG, e.message.toString())
        }
    }

    /**
     * Each access calls getDatabase again rather than holding a reference.
     */
    private val database: AppDatabase
        get() = AppDatabase.getDatabase(applicationContext)

    private fun updateTaskDetail(updatedTask: Task) {
        // The stored task is read on the io scheduler. If reading throws, onErrorReturn
        // substitutes a closed placeholder, so the incoming task is still applied.
        Observable.fromCallable { fetchTaskDetail(this) }.onErrorReturn { e1 -> createErrorTaskDetail(e1) }
            .flatMap { taskDetail -> handleTaskDetail(updatedTask, this, taskDetail) }
            .subscribeOn(Schedulers.io()).subscribe()
    }

    private fun fetchTaskDetail(receiver: FirebaseMessagingReceiver): Task {
        // This compares against the most recent stored task, not a row matched by the incoming
        // task's id.
        return receiver.database.taskDao().latestTask()
    }


    private fun handleTaskDetail(
        updatedTask: Task, receiver: FirebaseMessagingReceiver, taskDetail: Task
    ): Observable<Task> {
        // The incoming task is applied only when the latest stored task is closed; otherwise
        // nothing changes. Every branch emits the stored task, which the subscriber ignores.
        if (taskDetail.isClosed) {
            return when (updatedTask.isDeleted) {
                // A deleted task is removed. Listeners are told to drop it and refresh, and the
                // reach dialog flag is reset.
                1 -> {
                    receiver.database.taskDao().deleteTask(updatedTask)
                    val deleteIntent = Intent()
                    deleteIntent.action = "taskDelete"
                    receiver.sendBroadcast(deleteIntent)
                    receiver.prefs!!.putBoolean("isTaskReachDialog", false)
                    receiver.sendBroadcast(Intent(Actions.TASK_REFRESH))
                    Observable.just(taskDetail)
                }
                else -> {
                    receiver.database.taskDao().update(updatedTask)
                    Observable.just(taskDetail)
                }

            }
        }
        return Observable.just(taskDetail)
    }

    // Fallback task used when the stored task cannot be read
    private fun createErrorTaskDetail(error: Throwable): Task {
        val task = Task()
        // Marking the placeholder closed sends it down the same path as a closed stored task in
        // handleTaskDetail.
        task.isClosed = true
        return task
    }

    /**
     * This runs before any message or token callback, so the fields used there are ready by then.
     */
    override fun onCreate() {
        super.onCreate()
        prefs = Preferences(this)
        notificationBuilder = NotificationCompat.Builder(
            applicationContext, NotificationHelper.CHANNEL_ID
        )
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
