package note.usecase

import android.app.Application
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.NoteSync
import app.sync3.AppearanceFeatureRepository
import app.sync3.BookRepository
import app.sync3.CharacterPictureRepository
import app.sync3.CharacterRepository
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.PersonalityFeatureRepository
import app.sync3.PersonalityFeatureTypeRepository
import app.sync3.RelationFeatureRepository
import app.sync3.SceneDao
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionElementRepository
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.File
import com.qualeren.domain.model.Note
import app.event.EventBus
import app.event.TaggedNoteEvent
import com.qualeren.app.idleUntil
import com.qualeren.app.presentation.book.notes.NotesPresenter
import com.qualeren.app.screenTestModule
import notes.RemoteFileSync
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteUseCasesTest {
    @get:Rule
    val box = TempBoxStore()

    private val context = RuntimeEnvironment.getApplication()

    // Writing and listing notes stay on the device; the server is only asked for a note's file.
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, method, _ ->
        if (method.name != "downloadFile") throw AssertionError("no server call expected")
        retrofit2.Response.success("north is up".toResponseBody())
    } as AuthApi

    private val notes by lazy {
        val store = box.store
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality, PersonalityFeatureTypeRepository(store, personality),
            RelationFeatureRepository(store), CharacterPictureRepository(store), context
        )
        val features = WorldFeatureRepository(store, WorldFeatureSectionRepository(store, WorldFeatureSectionElementRepository(store)))
        val tags = NoteTagRepository(store, NoteTagEntity::class.java)
        val noteRepository = NoteRepository(store, tags, context)
        val books = BookRepository(store, characters, SceneDao(store), noteRepository, WorldRepository(store, features))
        NoteSync(tags, noteRepository, books, AppPreferences(PreferenceFactory(context.getSharedPreferences("notes", 0))), context, api, AppDependencies())
    }

    // Moxy holds attached views weakly: the test keeps its own.
    private var view: RemoteFileSync? = null

    // Job 13, through the notes screen's presenter (the screen waits in the cluster): a note saved
    // in one book is listed for that book only; the tag filter (the tag screen's answer to this
    // presenter's request) lists the tagged notes; a deleted note is not listed.
    @Test
    fun thePresenterSavesListsAndFiltersTheBooksNotes() {
        val (draft, saga) = listOf("Draft", "Saga").map { BookEntity(name = it).also { b -> box.store.boxFor(BookEntity::class.java).put(b) } }
        runBlocking { SaveNoteUseCase(notes).fetchResultWith(Note(text = "ship", bookId = saga.id)) }
        val bus = EventBus()
        startKoin { modules(screenTestModule(bus), module { single { notes }; single { SearchNotesUseCase(get()) } }) }
        try {
            val shown = mutableListOf<List<String>>()
            val presenter = NotesPresenter().apply { bookId = draft.id }
            view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteFileSync::class.java)) { view, method, args ->
                when (method.name) {
                    "syncNotesWithTag" -> shown.add((args[0] as List<*>).map { (it as Note).text })
                    "hashCode" -> return@newProxyInstance System.identityHashCode(view)
                    "equals" -> return@newProxyInstance view === args[0]
                }
                null
            } as RemoteFileSync
            presenter.attachView(view!!)
            idleUntil { shown.isNotEmpty() }
            assertEquals(emptyList<String>(), shown.last())

            presenter.saveNote(Note(text = "storm #hero", bookId = draft.id))
            idleUntil { shown.last().isNotEmpty() }
            // The screen's send: blank text saves nothing, and the sent text is trimmed (listed first, the newest).
            presenter.sendNote("   ")
            presenter.sendNote("  harbour ")
            idleUntil { shown.last().size == 2 }
            assertEquals(listOf("harbour", "storm #hero"), shown.last())

            val hero = runBlocking { notes.getTagsForBook(draft.id) }.single()
            presenter.noteRequestId = 7
            bus.post(TaggedNoteEvent(7, hero))
            idleUntil { shown.last().size == 1 }
            assertEquals(listOf("storm #hero"), shown.last())

            // The note selected and deleted leaves the list.
            presenter.onNoteLongClick(presenter.pager.items.filterIsInstance<Note>().single())
            presenter.removeFavorites()
            idleUntil { shown.last().isEmpty() }
            assertEquals(emptyList<String>(), shown.last())
        } finally {
            stopKoin()
        }
    }

    // A #word in a note's text tags the note: the book's tags list it, and the tag filter finds the note.
    @Test
    fun hashtagInTheTextTagsTheNote() = runBlocking {
        val book = BookEntity(name = "Draft").also { box.store.boxFor(BookEntity::class.java).put(it) }
        SaveNoteUseCase(notes).fetchResultWith(Note(text = "meet #hero at dawn", bookId = book.id))
        SaveNoteUseCase(notes).fetchResultWith(Note(text = "plain", bookId = book.id))
        val hero = notes.getTagsForBook(book.id).single()
        assertEquals("hero", hero.name)
        val note = notes.queryNotes(book.id, 0, 10, hero.id).single()
        assertEquals("meet #hero at dawn", note.text)
        // An edit's new #word tags it too; the edit of a note already sent goes up again.
        val notesBox = box.store.boxFor(NoteEntity::class.java)
        notesBox.put(notesBox.get(note.id).apply { needToUpload = false })
        UpdateNoteUseCase(notes).fetchResultWith(notes.queryNotes(book.id, 0, 10, hero.id).single().copy(text = "meet #hero and #villain"))
        assertEquals(listOf("hero", "villain"), notes.getTagsForBook(book.id).map { it.name }.sorted())
        assertTrue(notesBox.get(note.id).needToUpload)
        // An edit that drops a #word detaches its tag, and a tag no note links any more goes.
        UpdateNoteUseCase(notes).fetchResultWith(note.copy(text = "meet #villain"))
        assertEquals(listOf("villain"), notes.queryNotes(book.id, 0, 10, null).first { it.id == note.id }.tags.map { it.name })
        assertEquals(listOf("villain"), notes.getTagsForBook(book.id).map { it.name })
    }

    // Job 13's download: a note pulled with a file on the server and no copy here gets the file
    // downloaded as its own (a tap opens it at its path).
    @Test
    fun aPulledNotesFileIsDownloadedToTheNote() = runBlocking {
        val draft = BookEntity(name = "Draft").also { box.store.boxFor(BookEntity::class.java).put(it) }
        val notesBox = box.store.boxFor(NoteEntity::class.java)
        val pulled = NoteEntity(fileUuid = "map-1", fileUrl = "https://example.org/media/map-1", fileName = "map.txt").apply { book.targetId = draft.id }
        notesBox.put(pulled)
        notes.relinkOrphanNotes()
        assertEquals("north is up", notesBox.get(pulled.id).filePath?.let { File(it).readText() })
    }
}
