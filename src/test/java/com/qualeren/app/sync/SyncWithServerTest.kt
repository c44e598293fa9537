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
import org.junit.Rule
import org.junit.Test
import com.qualeren.data.storage.TempBoxStore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import server.BackendServer
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import app.book.BookSyncUseCase
import app.event.EventBus
import app.project.ProjectInitializer
import app.sync.AppearanceFeatureSync
import app.sync.AppearanceFeatureTypeSync
import app.sync.CharacterPictureSyncer
import app.sync.CharacterSyncManager
import app.sync.NoteSync
import app.sync.PersonalityFeatureTypeSync
import app.sync.PersonalityGateway
import app.sync.RelationFeatureSync
import app.sync.RelationFeatureTypeSync
import app.sync.SceneSyncManager
import app.sync.SyncManager
import app.sync.WorldFeatureSectionElementSyncer
import app.sync.WorldFeatureSectionSync
import app.sync.WorldFeatureSync
import app.sync.WorldSyncer
import app.sync3.AppearanceFeatureTypeRepository
import app.sync3.RelationFeatureRepository2
import app.sync3.SceneTagRepository
import java.util.UUID
import java.util.concurrent.Executors
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.sync.BookSyncManager
import app.sync.GroupSyncManager
import app.sync3.AppearanceFeatureRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.GroupRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.SceneDao
import app.util.AppUtils
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.domain.model.BookGroup

/** Job 22: sync with the server (its stand-in): upload then full update, token refresh on 401. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncWithServerTest {
    @get:Rule val box = TempBoxStore()
    @get:Rule val secondDevice = TempBoxStore()
    private lateinit var server: BackendServer
    private lateinit var store: BoxStore
    private lateinit var preferences: AppPreferences
    private lateinit var authManager: AuthManager
    private lateinit var client: OkHttpClient
    private lateinit var authApi: AuthApi

    @Before
    fun setUp() {
        store = box.store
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
    }

    private fun profile() = client.newCall(Request.Builder().url(server.apiUrl + "users/profile").build()).execute()

    /** One device's repositories and sync managers on one store, all on this test's account. */
    private inner class Device(val store: BoxStore) {
        private val context = RuntimeEnvironment.getApplication()
        private val elements = WorldFeatureSectionRepository2(store)
        private val sections = WorldFeatureSectionRepository(store, elements)
        private val features = WorldFeatureRepository(store, sections)
        private val worlds = WorldRepository(store, features)
        private val appearance = AppearanceFeatureRepository(store)
        private val appearanceTypes = AppearanceFeatureTypeRepository(store, appearance)
        private val personality = PersonalityFeatureRepository(store)
        private val personalityTypes = PersonalityFeatureTypeRepository(store, personality)
        private val relations = RelationFeatureRepository(store)
        private val relationTypes = RelationFeatureRepository2(store, relations)
        private val pictures = CharacterPictureRepository(store)
        private val characters = CharacterRepository(store, appearance, personality, personalityTypes, relations, pictures, context)
        private val scenes = SceneDao(store)
        private val sceneTags = SceneTagRepository(store, scenes)
        private val noteTags = NoteTagRepository(store, NoteTagEntity::class.java)
        private val notes = NoteRepository(store, noteTags, context)
        val books = BookRepository(store, characters, scenes, notes, worlds)
        private val groups = GroupRepository(store, books, worlds)
        private val user = AccountRepository(preferences, authApi)
        private val io = AppDependencies()
        val groupSync = GroupSyncManager(groups, books, worlds, features, sections, preferences, authApi, user)
        val bookSync = BookSyncManager(books, groups, characters, worlds, features, sections, preferences, authApi, context, io)
        private val characterSync = CharacterSyncManager(characters, books, preferences, context, authApi, io)
        private val appearanceSync = AppearanceFeatureSync(appearanceTypes, appearance, characters, preferences, authApi)
        private val appearanceTypeSync = AppearanceFeatureTypeSync(appearanceTypes, appearance, preferences, authApi)
        private val personalitySync = PersonalityGateway(personalityTypes, personality, characters, books, preferences, authApi)
        private val personalityTypeSync = PersonalityFeatureTypeSync(personalityTypes, personality, preferences, authApi)
        private val relationSync = RelationFeatureSync(relationTypes, relations, characters, preferences, authApi)
        private val relationTypeSync = RelationFeatureTypeSync(relationTypes, relations, preferences, authApi)
        private val pictureSync = CharacterPictureSyncer(pictures, characters, preferences, context, authApi, io)
        private val sceneSync = SceneSyncManager(sceneTags, scenes, books, preferences, authApi)
        private val noteSync = NoteSync(noteTags, notes, books, preferences, context, authApi, io)
        private val worldSync = WorldSyncer(worlds, features, sections, books, groups, preferences, authApi)
        private val worldFeatureSync = WorldFeatureSync(features, worlds, preferences, authApi)
        private val sectionSync = WorldFeatureSectionSync(sections, features, preferences, authApi)
        private val elementSync = WorldFeatureSectionElementSyncer(elements, sections, preferences, context, authApi, io)
        private val fullUpdate = SyncManager(
            authApi, preferences, groups, books, notes, sceneTags, scenes, characters, appearanceTypes, appearance,
            personalityTypes, personality, relationTypes, relations, worlds, features, sections, elements
        )
        private val uploader = ProjectInitializer(
            bookSync, groupSync, characterSync, appearanceTypeSync, appearanceSync, personalityTypeSync, personalitySync,
            relationTypeSync, relationSync, pictureSync, sceneSync, noteSync, worldSync, worldFeatureSync, sectionSync,
            elementSync, user
        )
        private val bookSyncUseCase = BookSyncUseCase(
            bookSync, groupSync, noteSync, sceneSync, characterSync, appearanceSync, appearanceTypeSync, personalitySync,
            personalityTypeSync, relationSync, pictureSync, relationTypeSync, worldSync, worldFeatureSync, sectionSync,
            elementSync, authManager, user, fullUpdate, uploader
        )

        /** Runs the worker as WorkManager would, with this device's objects in Koin. */
        fun <W : CoroutineWorker> run(worker: (Context, WorkerParameters) -> W, entityType: Int = -1): ListenableWorker.Result {
            startKoin {
                modules(module {
                    single { store }
                    single { bookSyncUseCase }
                    single { uploader }
                    single { EventBus() }
                })
            }
            try {
                val executor = Executors.newSingleThreadExecutor()
                val parameters = WorkerParameters(
                    UUID.randomUUID(), workDataOf("ENTITY_TYPE_KEY" to entityType), emptyList(), WorkerParameters.RuntimeExtras(),
                    0, 0, executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
                    { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() }
                )
                return runBlocking { worker(RuntimeEnvironment.getApplication(), parameters).doWork() }
            } finally {
                stopKoin()
            }
        }
    }

    @Test
    fun uploaderAndCompleteUpdaterWorkersCarryABookToAnotherDevice() = runBlocking {
        val first = Device(store)
        val group = first.groupSync.add(BookGroup(name = "Drafts"))!!
        val book = first.bookSync.addBook(AppUtils.toBook(BookEntity(name = "Winter", groupUuid = group.uuid)).copy(groupId = group.id))
        assertEquals(ListenableWorker.Result.success(), first.run(::EntitiesUploaderWorker))
        assertFalse(first.books.getById(book.id)!!.needToUpload)

        val second = Device(secondDevice.store)
        assertEquals(ListenableWorker.Result.success(), second.run(::CompleteUpdaterWorker))
        val copy = second.books.getByUuid(book.uuid)!!
        assertEquals("Winter", copy.name)
        assertEquals("Drafts", copy.group.target.name)
        assertFalse(copy.needToUpload)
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
