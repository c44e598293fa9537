/*
 * Turns each incoming push message's data payload into a notification whose tap sends an in-app
 * broadcast carrying the message's type, metadata and uuid. onMessageReceived reads the keys,
 * builds the intent, wraps it in a PendingIntent and posts the notification.
 */
package com.qualeren.device.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.notification.NotificationChannelSetup
import com.qualeren.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class AppFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Created lazily because the service's context is usable only after the system attaches it,
     * which happens later than construction.
     */
    private val manager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        NotificationChannelSetup(this@AppFirebaseMessagingService)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // A missing title or body becomes an empty string, while a missing type, metadata or uuid
        // stays null in the extras.
        val title = if (data.containsKey("title")) {
            data["title"] ?: ""
        } else ""
        val body = if (data.containsKey("body")) {
            data["body"] ?: ""
        } else ""
        val type = if (data.containsKey("notificationType")) {
            data["notificationType"]
        } else null
        val metadata = if (data.containsKey("metadata")) {
            data["metadata"]
        } else null
        val id = if (data.containsKey("uuid")) {
            data["uuid"]
        } else null

        val context = manager.context

        // setPackage keeps the broadcast inside this app.
        val resultIntent = Intent("com.qualeren.app.notification").setPackage(context.packageName)
        resultIntent.putExtra("type", type)
        resultIntent.putExtra("metadata", metadata)
        resultIntent.putExtra("id", id)

        // FLAG_CANCEL_CURRENT voids any earlier PendingIntent with request code 1, so only the
        // newest notification's tap still delivers its extras.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1,
            resultIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // From Android 8 on, nothing is shown unless a channel with this id exists.
        val builder = NotificationCompat.Builder(context, "QualerenNotifications").apply {
            setContentIntent(pendingIntent)
            // Android refuses a notification with no small icon; the app's icon (a guess).
            setSmallIcon(R.mipmap.ic_launcher)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentTitle(title)
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(body))
            setContentText(body)
            setColor(ContextCompat.getColor(context, R.color.globalColorAccent))
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id makes each message replace the previous notification instead of stacking.
        notificationManager.notify(100, builder.build())
    }
}
