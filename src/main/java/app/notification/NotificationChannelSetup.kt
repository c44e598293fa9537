/*
 * Creates the app's notification channel when a NotificationChannelSetup is constructed, with the
 * default notification sound, lights, vibration and public lock-screen visibility.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager

class NotificationChannelSetup(val context: Context) {

    init {
        val notificationManager = context.getSystemService("notification") as NotificationManager
        // Looking up the channel id first makes construction repeatable: an existing channel is
        // left untouched, and only a missing one is built and registered.
        if (notificationManager.getNotificationChannel("QualerenNotifications") == null) {
            val notificationChannel = NotificationChannel(
                "QualerenNotifications",
                "Tellory Notifications",
                4
            )
            // Public visibility lets the notification's full content show on the lock screen.
            notificationChannel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC
            // Plays the system's default notification ringtone, tagged with sonification content
            // type and notification usage.
            notificationChannel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setLegacyStreamType(5).setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            )
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            (context.getSystemService("notification") as NotificationManager)
                .createNotificationChannel(notificationChannel)
        }
    }

}
