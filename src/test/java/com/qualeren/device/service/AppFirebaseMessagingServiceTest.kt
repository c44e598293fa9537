package com.qualeren.device.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppFirebaseMessagingServiceTest {

    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    @Test
    fun pushMessageShowsNotificationThatOpensTheReceiver() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            message("title" to "New chapter", "body" to "Your book was synced", "notificationType" to "2", "metadata" to "15")
        )

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val notification = manager.getNotification(100)
        assertEquals("New chapter", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Your book was synced", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("QualerenNotifications", notification.channelId)

        // Tapping it broadcasts the type and metadata to the app's NotificationReceiver.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("2", intent.getStringExtra("type"))
        assertEquals("15", intent.getStringExtra("metadata"))
        val receivers = context.packageManager.queryBroadcastReceivers(intent, 0)
        assertTrue(receivers.any { it.activityInfo.name == "com.qualeren.app.receiver.NotificationReceiver" })
    }

    @Test
    fun laterMessageReplacesEarlierNotification() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(message("title" to "First"))
        service.onMessageReceived(message("body" to "Second"))

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(1, manager.allNotifications.size)
        val extras = manager.getNotification(100).extras
        assertEquals("", extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Second", extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
