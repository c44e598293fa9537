package com.qualeren.app.sync

import androidx.work.WorkManager
import app.prefs.AppPreferences
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.data.network.AuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch

/**
 * Job 22's token refresh: the server takes a refresh token once, so requests that meet the expired
 * access token together (the uploader and the full update run side by side) must not each spend
 * the same refresh token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TokenRefreshTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).run { cancelAllWork().result.get(); pruneWork().result.get() }
        stopKoin()
    }

    @Test
    fun requestsMeetingAnExpiredTokenTogetherAllGoThrough() = runBlocking {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        backend.signIn("refresh@example.org")
        backend.server.expireAccessToken(koin.get<AppPreferences>().authToken.get() as String)
        val api = koin.get<AuthApi>()
        val start = CountDownLatch(1)
        val failures = List(8) { async(Dispatchers.IO) { start.await(); runCatching { api.getBooks(0, true, 0, 50) }.exceptionOrNull()?.toString() } }
        start.countDown()
        assertEquals(List(8) { null }, failures.awaitAll())
    }
}
