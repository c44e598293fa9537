package com.qualeren.app

import app.event.EventBus
import com.qualeren.data.network.socket.SocketManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 1: the app starts (App.onCreate: Koin, preferences, locale, WorkManager, socket listener). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun appStartsAndQueuesTheCompleteUpdate() {
        val app = RuntimeEnvironment.getApplication() as App
        val koin = GlobalContext.get()
        assertNotNull(koin.get<EventBus>())
        assertNotNull(koin.get<SocketManager>())
        // onCreate queues the full update under its unique name.
        assertEquals(1, app.wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER").get().size)
    }
}
