package com.qualeren.app.sync

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.network.ApiInterceptor
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.AccountRepository
import app.sync.AuthManager
import app.sync3.PreferenceReset
import auth3.TokenAuthenticator
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.CommonApi
import com.qualeren.data.network.model.GroupModel
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.network.socket.SocketServerEventType
import app.core.di.AppDependencies
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import com.qualeren.data.network.model.RequestCodeModel
import com.qualeren.domain.model.params.EmailConfirmationParams
import io.objectbox.BoxStore
import com.qualeren.data.storage.entity.MyObjectBox
import java.util.zip.ZipInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import server.BackendServer

/** Job 22: sync with the server (its stand-in): upload then full update, token refresh on 401. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncWithServerTest {
    private lateinit var server: BackendServer
    private lateinit var store: BoxStore
    private lateinit var preferences: AppPreferences
    private lateinit var authManager: AuthManager
    private lateinit var client: OkHttpClient
    private lateinit var authApi: AuthApi

    @Before
    fun setUp() {
        store = MyObjectBox.builder().build()
        server = BackendServer().start()
        val context = RuntimeEnvironment.getApplication()
        preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("test", Context.MODE_PRIVATE)))
        val commonApi = Retrofit.Builder()
            .baseUrl(System.getProperty("qualeren.api.url")!!)
            .client(OkHttpClient.Builder().addInterceptor(ApiInterceptor(preferences, 0)).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(CommonApi::class.java)
        authManager = AuthManager(commonApi, PreferenceReset(store, preferences), preferences)
        // Built as the app's "AuthClient" is.
        client = OkHttpClient.Builder()
            .authenticator(TokenAuthenticator(authManager))
            .addInterceptor(ApiInterceptor(preferences, 1))
            .addInterceptor(ApiInterceptor(preferences, 0))
            .build()
        authApi = Retrofit.Builder()
            .baseUrl(System.getProperty("qualeren.api.url")!!)
            .client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build().create(AuthApi::class.java)
        runBlocking {
            commonApi.registerWithEmail(RequestCodeModel("writer@example.org"))
            val code = server.lastCodeFor("writer@example.org")!!
            authManager.authenticateWithEmail(EmailConfirmationParams("writer@example.org", code, true))
        }
    }

    @After
    fun tearDown() {
        if (::server.isInitialized) server.shutdown()
        if (::store.isInitialized) store.close()
    }

    private fun profile() = client.newCall(Request.Builder().url(server.apiUrl + "users/profile").build()).execute()

    @Test
    fun changedEntityUploadedComesBackInTheFullUpdate() = runBlocking {
        val account = AccountRepository(preferences, authApi)
        assertTrue(account.hasNoGroups())
        authApi.uploadGroups(listOf(GroupModel("g-1", "Drafts", 0, 1L)))
        authApi.uploadGroups(listOf(GroupModel("g-1", "Drafts, revised", 0, 2L)))

        assertFalse(account.hasNoGroups())
        assertEquals(listOf(6), authApi.getUpdatedEntityTypes(0L, false, emptyList()))
        val files = ZipInputStream(authApi.getFullSync(0L, true, emptyList()).byteStream()).use { zip ->
            generateSequence { zip.nextEntry }.associate { it.name to zip.readBytes().decodeToString() }
        }
        assertTrue(files.getValue("GROUP.json").contains("Drafts, revised"))
    }

    @Test
    fun socketSyncUpdateReachesItsListener() {
        val socket = SocketManager(preferences, AppDependencies(), TokenAuthenticator(authManager))
        val updated = CountDownLatch(1)
        var entityType: Int? = null
        socket.addListener(SocketServerEventType.SYNC_UPDATE) { entityType = it.body["entityType"]; updated.countDown() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!socket.isConnected() && System.currentTimeMillis() < deadline) Thread.sleep(50)

        runBlocking { authApi.uploadGroups(listOf(GroupModel("g-2", "Notes", 0, 1L))) }

        assertTrue(updated.await(10, TimeUnit.SECONDS))
        assertEquals(6, entityType)
        socket.disconnect()
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestSentAgain() {
        val oldToken = preferences.authToken.get() as String
        server.expireAccessToken(oldToken)

        profile().use { assertEquals(200, it.code) }
        assertNotEquals(oldToken, preferences.authToken.get())
        assertEquals(true, authManager.getLoginState().isLoggedIn)
    }

    @Test
    fun refusedRefreshLeavesThe401AndDropsTheToken() {
        server.expireAccessToken(preferences.authToken.get() as String)
        preferences.refreshToken.set("no-longer-valid")

        profile().use { assertEquals(401, it.code) }
        assertFalse(preferences.authToken.isSet())
    }
}
