/*
 * Runs the app's Firebase messaging service under Robolectric with the real App. It delivers
 * RemoteMessages built from Bundles and checks the notification posted and the activity its tap
 * opens. The whole class is skipped where ObjectBox can't load. After each test, queued
 * WorkManager work is cancelled and pruned and Koin is stopped, so the next test's App starts from
 * nothing.
 */
package com.qualeren.device.service

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import android.os.Looper
import androidx.work.WorkManager
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.ui.AppActivity
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppFirebaseMessagingServiceTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    /**
     * Puts each pair into a Bundle as a string and builds the RemoteMessage from it. A key left
     * out is simply absent from the message.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    @After
    fun tearDown() {
        // WorkManager outlives the test: its queued work would be the next App's.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).run { cancelAllWork().result.get(); pruneWork().result.get() }
        // Without stopKoin, the next test's App would try to start a Koin context while this one
        // is still running, which Koin refuses.
        stopKoin()
    }

    /**
     * Job 23, from the start: a push shows its notification; tapping it reaches NotificationReceiver
     * (the manifest's), which opens AppActivity with the message's type and metadata.
     */
    @Test
    fun pushMessageShowsNotificationThatOpensTheApp() {
        StartTest.leaveSplash(Robolectric.buildActivity(AppActivity::class.java).setup().get())
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            message("title" to "New chapter", "body" to "Your book was synced", "notificationType" to "2", "metadata" to "15")
        )

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The service posts under id 100, and the second test shows that each message reuses that
        // id.
        val notification = manager.getNotification(100)
        assertEquals("New chapter", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Your book was synced", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("QualerenNotifications", notification.channelId)
        // Android's NotificationManager refuses a notification without a small icon ("no valid
        // small icon"); Robolectric's keeps it, so the icon is checked here.
        assertNotNull(notification.smallIcon)

        // Sending the PendingIntent and idling the main looper delivers it. The activity the
        // receiver starts is then read from the application's shadow.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(AppActivity::class.java.name, opened.component?.className)
        // The message's notificationType and metadata arrive unchanged as the "type" and
        // "metadata" string extras.
        assertEquals("2", opened.getStringExtra("type"))
        assertEquals("15", opened.getStringExtra("metadata"))
    }

    @Test
    fun laterMessageReplacesEarlierNotification() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        // Neither message carries both keys: the first has no body and the second has no title.
        service.onMessageReceived(message("title" to "First"))
        service.onMessageReceived(message("body" to "Second"))

        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Only one notification remains because both share id 100. The second message's missing
        // title reads back as an empty string, not null.
        assertEquals(1, manager.allNotifications.size)
        val extras = manager.getNotification(100).extras
        assertEquals("", extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Second", extras.getString(NotificationCompat.EXTRA_TEXT))
    }
}
