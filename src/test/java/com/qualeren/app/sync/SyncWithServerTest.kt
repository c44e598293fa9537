package com.qualeren.app.sync

import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.generationalId
import app.event.EventBus
import app.event.ScrollEvent
import app.gateway.BookGateway
import app.gateway.BookGroupGateway
import app.feature.CharacterBookUseCase
import app.relation.usecase.RelationSaveAction
import app.world.SectionElementSaver
import app.sync.RelationFeatureSync
import app.sync.RelationFeatureTypeSync
import app.sync.WorldFeatureSectionElementSyncer
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.sync.NoteSync
import app.sync.SceneSyncManager
import app.sync3.PreferenceReset
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.Note
import com.qualeren.domain.model.Scene
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.enums.BookStepType
import app.prefs.AppPreferences
import app.usecase.SaveSceneTagUseCase
import app.usecase.BookGroupChangeUseCase
import app.usecase.DeleteBookUseCase
import app.coroutine2.AddCharacterPicture
import com.qualeren.domain.model.CharacterPicture
import app.usecase.BookUpdateParams
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import java.io.File
import app.world.SectionDeleter
import app.auth.ui.AuthStartFragment
import android.view.View
import com.qualeren.app.R
import org.robolectric.shadows.ShadowDialog
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.presentation.book.notes.NotesPresenter
import com.qualeren.app.ui.AppActivity
import com.qualeren.data.network.model.WorldFeatureModel
import com.qualeren.data.network.model.WorldModel
import com.qualeren.data.network.model.toBookModel
import com.qualeren.data.network.socket.SocketManager
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.domain.model.Book
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tagmapping.toSceneTag
import java.util.concurrent.CompletableFuture

/**
 * Job 22 from the program's start, for a signed-in account: another device's book comes in by the
 * complete-update work that the socket's SYNC_UPDATE queues (with a world feature of it); a book written here reaches the
 * server by the uploader work that the entities-changed event queues, its expired token refreshed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SyncWithServerTest {

    companion object {
        private const val EMAIL = "sync@example.org"

        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    /**
     * Starts the work App queued under [name], as WorkManager's scheduler would once it is ready
     * (here it schedules none: Robolectric's application info names no process, so WorkManager
     * takes this for a secondary process), until none waits; each must succeed.
     */
    private fun runQueued(app: App, name: String) {
        val work = app.wm as WorkManagerImpl
        // Each SYNC_UPDATE queues one more; far more rounds than the test's changes call for is a loop.
        repeat(200) {
            val ready = app.wm.getWorkInfosForUniqueWork(name).get().filter { it.state == WorkInfo.State.ENQUEUED }
            if (ready.isEmpty()) return
            // Room refuses the main thread.
            CompletableFuture.runAsync {
                ready.forEach { work.processor.startWork(StartStopToken(work.workDatabase.workSpecDao().getWorkSpec("${it.id}")!!.generationalId())) }
            }.get()
            val states = { ready.map { app.wm.getWorkInfoById(it.id).get()!!.state } }
            idleUntil { states().all { it.isFinished } }
            assertTrue("${states()}", states().all { it == WorkInfo.State.SUCCEEDED })
        }
        fail("$name never settles")
    }

    @Test
    fun anotherDevicesBookComesInAndABookWrittenHereReachesTheServer() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking { backend.signIn(EMAIL) }
        val preferences = koin.get<AppPreferences>()
        val socket = koin.get<SocketManager>()
        assertTrue("${socket.getSocketStatusFlow().value}", idleUntil { socket.isConnected() })
        val books = koin.get<BookGateway>()
        val updates = { app.wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER").get().size }

        val queued = updates()
        val post = { path: String, json: String ->
            OkHttpClient().newCall(Request.Builder().url(backend.server.apiUrl + "v2/sync/" + path)
                .header("Authorization", "JWT ${preferences.authToken.get()}")
                .post(json.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        post("books", Json.encodeToString(listOf(BookEntity(uuid = "spring-1", name = "Spring").toBookModel())))
        post("worlds", Json.encodeToString(listOf(WorldModel("world-1", "spring-1", null, 1))))
        post("world_features", Json.encodeToString(listOf(WorldFeatureModel("feature-1", "Climate", "world-1", updatedAt = 1))))
        post("characters", """[{"uuid":"anna-1","name":"Anna","searchName":"anna","description":"","searchDescription":"",
            "biography":"","searchBiography":"","updatedAt":1,"book":"spring-1"}]""")
        post("appearance_features", """[{"uuid":"eyes-1","character":"anna-1","text":"grey","updatedAt":1}]""")
        post("personality_features", """[{"uuid":"calm-1","character":"anna-1","text":"calm","updatedAt":1}]""")
        post("world_feature_sections", """[{"uuid":"section-1","title":"Winds","world_feature":"feature-1","updatedAt":1}]""")
        post("scene_tags", """[{"uuid":"tag-1","name":"Draft","color":5,"editable":true,"updatedAt":1}]""")
        assertTrue(idleUntil { updates() > queued })
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertEquals(listOf("Spring"), runBlocking { books.fetchBooks() }.map { it.name })
        // A world feature new to this device comes in, joined to its world.
        val box = koin.get<BoxStore>()
        val feature = box.boxFor(WorldFeatureEntity::class.java).all.single()
        assertEquals("Climate" to "world-1", feature.title to feature.world.target.uuid)
        // Its character comes in once (the updates after the first replace it), joined to its book.
        val anna = box.boxFor(CharacterEntity::class.java).all.single()
        assertEquals("Anna" to "spring-1", anna.name to anna.book.target.uuid)
        // Its features come in as the server's, not flagged to go back up.
        val eyes = box.boxFor(AppearanceFeatureEntity::class.java).all.single()
        val calm = box.boxFor(PersonalityFeatureEntity::class.java).all.single()
        assertEquals(listOf(false, false, anna.id), listOf(eyes.needToUpload, calm.needToUpload, eyes.character.targetId))

        val winter = runBlocking { books.addBook(Book.NEW.copy(name = "Winter")) }!!
        val expired = preferences.authToken.get() as String
        backend.server.expireAccessToken(expired)
        // A section deleted here goes with the same upload; the server drops it and so does this device.
        val winds = { box.boxFor(WorldFeatureSectionEntity::class.java).all.filter { it.uuid == "section-1" } }
        runBlocking { koin.get<SectionDeleter>().fetchResultWith(winds().single().id) }
        // So does a scene tag deleted here, saved as the tag editor's delete saves it.
        val draft = { box.boxFor(SceneTagEntity::class.java).all.filter { it.uuid == "tag-1" } }
        runBlocking { koin.get<SaveSceneTagUseCase>().fetchResultWith(draft().single().toSceneTag().copy(isDeleted = true)) }
        val uploaded = updates()
        koin.get<EventBus>().post(ScrollEvent.INSTANCE)
        idleUntil { true }
        runQueued(app, "ENTITIES_UPLOADER_WORKER")
        assertTrue(backend.server.stored(EMAIL, "books").any { it["uuid"]!!.jsonPrimitive.content == winter.uuid })
        assertNotEquals(expired, preferences.authToken.get())
        assertNotEquals(JsonNull, backend.server.stored(EMAIL, "world_feature_sections").single { it["uuid"]!!.jsonPrimitive.content == "section-1" }["deletedAt"])
        assertNotEquals(JsonNull, backend.server.stored(EMAIL, "scene_tags").single { it["uuid"]!!.jsonPrimitive.content == "tag-1" }["deletedAt"])
        assertEquals(listOf<Any>(), winds() + draft())
        // The updates of the kinds sent, then the next full update (as a start queues it), get the
        // deletion back and run to their end (the full update's mark moves on).
        val mark = { preferences.preferences.longPref("LAST_SYNC_WORLD_FEATURE_SECTION_ELEMENTS").get() as Long }
        val before = mark()
        assertTrue(idleUntil { updates() > uploaded })
        app.enqueueCompleteUpdater(-1)
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertTrue(mark() > before)

        // A picture whose image is already on the server comes in as the server's, and the full
        // update it brings is the last: nothing goes back up to call for another.
        val image = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uuid", "image-1")
            .addFormDataPart("file", "image-1.jpg", ByteArray(1).toRequestBody("image/jpg".toMediaType())).build()
        OkHttpClient().newCall(Request.Builder().url(backend.server.apiUrl + "media/images").post(image)
            .header("Authorization", "JWT ${preferences.authToken.get()}").build()).execute().close()
        val pictured = updates()
        post("characters_gallery_pictures", """[{"uuid":"portrait-1","character":"anna-1","image":"image-1","description":"",
            "updatedAt":1,"createdAt":1}]""")
        assertTrue(idleUntil { updates() > pictured })
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertEquals(false, box.boxFor(CharacterPictureEntity::class.java).all.single().needToUpload)
    }

    /**
     * A cover and a note's file that another device sent come in with the updates the socket's
     * SYNC_UPDATE queues: the library's card has its cover, the note its file; a cover and a
     * gallery picture chosen here keep their files when the updates bring them back.
     */
    @Test
    fun anotherDevicesCoverAndNoteFileComeIn() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking { backend.signIn("media@example.org") }
        assertTrue(idleUntil { koin.get<SocketManager>().isConnected() })
        val send = { path: String, body: RequestBody ->
            OkHttpClient().newCall(Request.Builder().url(backend.server.apiUrl + path).post(body)
                .header("Authorization", "JWT ${koin.get<AppPreferences>().authToken.get()}").build()).execute().close()
        }
        for ((path, uuid) in listOf("media/images" to "cover-1", "media/files" to "file-1")) {
            send(path, MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("uuid", uuid)
                .addFormDataPart("file", uuid, ByteArray(1).toRequestBody("image/jpg".toMediaType())).build())
        }
        val queued = app.wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER").get().size
        val json = "application/json".toMediaType()
        send("v2/sync/books", Json.encodeToString(listOf(BookEntity(uuid = "spring-1", name = "Spring").toBookModel().apply { cover = "cover-1" })).toRequestBody(json))
        send("v2/sync/notes", """[{"uuid":"note-1","text":"","searchText":"","file":"file-1","book":"spring-1","updatedAt":1,"creationDt":1}]""".toRequestBody(json))
        assertTrue(idleUntil { app.wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER").get().size > queued })
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertNotNull(runBlocking { koin.get<BookGateway>().fetchBooks() }.single().cover)
        assertNotNull(koin.get<BoxStore>().boxFor(NoteEntity::class.java).all.single().filePath)
        // A cover chosen here, saved as the book editor saves it, goes up with the next full update
        // (as a start queues it), which brings the book back: the book keeps the file chosen.
        val mine = File.createTempFile("cover", ".jpg").apply { writeBytes(ByteArray(1)) }.path
        val spring = runBlocking { koin.get<BookGateway>().fetchBooks() }.single()
        runBlocking { koin.get<BookGroupChangeUseCase>().fetchResultWith(BookUpdateParams(spring.copy(cover = RemoteFile(MediaType.IMAGE, mine), coverNeedUpload = true), true)) }
        app.enqueueCompleteUpdater(-1)
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertEquals(mine, runBlocking { koin.get<BookGateway>().fetchBooks() }.single().cover?.filePath)
        // So do a character's avatar and a picture added to her gallery here, which the updates
        // their upload queues bring back.
        runBlocking { koin.get<CharacterBookUseCase>().fetchResultWith(BookCharacter(name = "Anna", bookId = spring.id, bookUuid = spring.uuid, avatar = RemoteFile(MediaType.IMAGE, mine), imageNeedUpload = true)) }
        val anna = koin.get<BoxStore>().boxFor(CharacterEntity::class.java).all.single()
        runBlocking { koin.get<AddCharacterPicture>().fetchResultWith(CharacterPicture(imageRemote = RemoteFile(MediaType.IMAGE, mine), characterUuid = anna.uuid, characterId = anna.id)) }
        koin.get<EventBus>().post(ScrollEvent.INSTANCE)
        idleUntil { true }
        runQueued(app, "ENTITIES_UPLOADER_WORKER")
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertEquals(mine, koin.get<BoxStore>().boxFor(CharacterPictureEntity::class.java).all.single().imagePath)
        assertEquals(mine, koin.get<BoxStore>().boxFor(CharacterEntity::class.java).all.single().imagePath)
    }

    /**
     * What this device wrote and sent comes back whole to a device that starts empty (this one, its
     * data wiped as a sign-in wipes it, then its full update): the book in its group, with its
     * summary and steps, and its character, notes (one sent on its notes tab) and tagged scene joined
     * to it; a book deleted here stays gone with its character.
     */
    @Test
    fun whatThisDeviceSentComesBackWholeToAnEmptyDevice() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking { backend.signIn("empty@example.org") }
        val box = koin.get<BoxStore>()
        val ghost = runBlocking { koin.get<BookGateway>().addBook(Book.NEW.copy(name = "Ghost"))!! }
        runBlocking {
            koin.get<CharacterBookUseCase>().fetchResultWith(BookCharacter(name = "Casper", bookId = ghost.id, bookUuid = ghost.uuid))
            val saga = koin.get<BookGroupGateway>().add(BookGroup(name = "Saga"))!!
            val dune = koin.get<BookGateway>().addBook(Book.NEW.copy(name = "Dune", summary1 = "Spice", groupId = saga.id,
                steps = listOf(BookStep(BookStepType.SHORT_DESCRIPTION, 3, 7))))!!
            koin.get<CharacterBookUseCase>().fetchResultWith(BookCharacter(name = "Paul", bookId = dune.id, bookUuid = dune.uuid))
            koin.get<CharacterBookUseCase>().fetchResultWith(BookCharacter(name = "Jessica", bookId = dune.id, bookUuid = dune.uuid))
            val people = box.boxFor(CharacterEntity::class.java).all.associate { it.name to it.id }
            val mother = koin.get<RelationFeatureTypeSync>().saveType(RelationFeatureType(name = "Mother"))!!
            RelationSaveAction(koin.get<RelationFeatureSync>()).process(RelationFeature(type = mother, sourceId = people["Jessica"]!!, destinationId = people["Paul"]!!))
            val section = box.boxFor(WorldFeatureSectionEntity::class.java).all.first { it.worldFeature.target?.world?.target?.bookUuid == dune.uuid }
            SectionElementSaver(koin.get<WorldFeatureSectionElementSyncer>()).fetchResultWith(WorldFeatureSectionElement(value = "Melange", worldFeatureSectionId = section.id))
            koin.get<NoteSync>().addNote(Note(text = "Sand", bookId = dune.id))
            koin.get<SceneSyncManager>().updateSceneTag(SceneTag(name = "Draft", color = 5))
            val draft = box.boxFor(SceneTagEntity::class.java).all.single { it.name == "Draft" }.toSceneTag()
            koin.get<SceneSyncManager>().addScene(Scene(name = "Arrival", text = "Heat", bookId = dune.id, tag = draft))
        }
        // So does a note sent on the book's notes tab (its presenter's send).
        NotesPresenter().apply { bookId = box.boxFor(BookEntity::class.java).all.single { it.name == "Dune" }.id }.sendNote("Worms")
        idleUntil { box.boxFor(NoteEntity::class.java).all.size == 2 }
        koin.get<EventBus>().post(ScrollEvent.INSTANCE)
        idleUntil { true }
        runQueued(app, "ENTITIES_UPLOADER_WORKER")
        // A book deleted here once it went up (as the library deletes it) doesn't come back, nor its character.
        runBlocking { koin.get<DeleteBookUseCase>().fetchResultWith(ghost) }
        koin.get<EventBus>().post(ScrollEvent.INSTANCE)
        idleUntil { true }
        runQueued(app, "ENTITIES_UPLOADER_WORKER")
        val book = { box.boxFor(BookEntity::class.java).all.single().let { listOf(it.name, it.summary1, it.group.target?.name, it.steps) } }
        val sent = book()
        runBlocking { koin.get<PreferenceReset>().resetPreferences() }
        app.enqueueCompleteUpdater(-1)
        runQueued(app, "COMPLETE_UPDATER_WORKER")

        val dune = box.boxFor(BookEntity::class.java).all.single()
        assertEquals(listOf("Dune", "Spice", "Saga"), sent.take(3))
        assertEquals(sent, book())
        assertEquals("Saga", box.boxFor(GroupEntity::class.java).all.single().name)
        val people = box.boxFor(CharacterEntity::class.java).all
        assertEquals(listOf("Paul", "Jessica").map { it to dune.id }, people.map { it.name to it.book.targetId })
        val mother = box.boxFor(RelationFeatureEntity::class.java).all.single()
        assertEquals(listOf("Mother", "Jessica", "Paul"), listOf(mother.type.target?.name, mother.source.target?.name, mother.destination.target?.name))
        val melange = box.boxFor(WorldFeatureSectionElementEntity::class.java).all.single()
        assertEquals(dune.uuid, melange.worldFeatureSection.target?.worldFeature?.target?.world?.target?.bookUuid)
        assertEquals(listOf("Sand", "Worms").map { it to dune.id }, box.boxFor(NoteEntity::class.java).all.map { it.text to it.book.targetId })
        val arrival = box.boxFor(SceneEntity::class.java).all.single()
        assertEquals(listOf("Arrival", "Heat", dune.id, "Draft"), listOf(arrival.name, arrival.text, arrival.book.targetId, arrival.tag.target?.name))
    }

    /**
     * A scene tag that another device deletes goes from this device too, with the update that its
     * deletion queues.
     */
    @Test
    fun aSceneTagAnotherDeviceDeletesGoesHereToo() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking { backend.signIn("tags@example.org") }
        assertTrue(idleUntil { koin.get<SocketManager>().isConnected() })
        val updates = { app.wm.getWorkInfosForUniqueWork("COMPLETE_UPDATER_WORKER").get().size }
        val send = { method: String, path: String, json: String? ->
            OkHttpClient().newCall(Request.Builder().url(backend.server.apiUrl + "v2/sync/" + path)
                .header("Authorization", "JWT ${koin.get<AppPreferences>().authToken.get()}")
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val draft = { koin.get<BoxStore>().boxFor(SceneTagEntity::class.java).all.filter { it.uuid == "tag-1" } }
        var queued = updates()
        send("POST", "scene_tags", """[{"uuid":"tag-1","name":"Draft","color":5,"editable":true,"updatedAt":1}]""")
        assertTrue(idleUntil { updates() > queued })
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertEquals(1, draft().size)
        queued = updates()
        send("DELETE", "scene_tags/tag-1", null)
        assertTrue(idleUntil { updates() > queued })
        runQueued(app, "COMPLETE_UPDATER_WORKER")
        assertEquals(listOf<SceneTagEntity>(), draft())
    }

    /**
     * Sixty notes written here all reach the server with one upload: the notes taken back leave the
     * ones still waiting, so the second page starts where they are.
     */
    @Test
    fun sixtyNotesWrittenHereAllGoUpWithOneUpload() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking { backend.signIn("diary@example.org") }
        val diary = runBlocking { koin.get<BookGateway>().addBook(Book.NEW.copy(name = "Diary"))!! }
        runBlocking { repeat(60) { koin.get<NoteSync>().addNote(Note(text = "Day $it", bookId = diary.id)) } }
        koin.get<EventBus>().post(ScrollEvent.INSTANCE)
        idleUntil { true }
        runQueued(app, "ENTITIES_UPLOADER_WORKER")
        assertEquals(60, backend.server.stored("diary@example.org", "notes").size)
    }

    /**
     * A character of a book this device took for sent but the server doesn't hold is refused, naming
     * the book: the book goes up with the next upload, and the character after it.
     */
    @Test
    fun aBookTheServerLacksGoesUpAgainBeforeItsCharacter() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as App
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        runBlocking { backend.signIn("lost@example.org") }
        val books = koin.get<BoxStore>().boxFor(BookEntity::class.java)
        val lost = runBlocking { koin.get<BookGateway>().addBook(Book.NEW.copy(name = "Lost"))!! }
        runBlocking { koin.get<CharacterBookUseCase>().fetchResultWith(BookCharacter(name = "Frodo", bookId = lost.id, bookUuid = lost.uuid)) }
        books.put(books.get(lost.id).apply { needToUpload = false })
        repeat(2) {
            koin.get<EventBus>().post(ScrollEvent.INSTANCE)
            idleUntil { true }
            runQueued(app, "ENTITIES_UPLOADER_WORKER")
        }
        val held = { path: String -> backend.server.stored("lost@example.org", path).map { it["name"]!!.jsonPrimitive.content } }
        assertEquals(listOf("Lost") to listOf("Frodo"), held("books") to held("characters"))
    }
}
