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
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.domain.model.Note
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    // Writing and listing notes stay on the device; the server is never asked.
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi

    private val notes by lazy {
        val store = box.store
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality, PersonalityFeatureTypeRepository(store, personality),
            RelationFeatureRepository(store), CharacterPictureRepository(store), context
        )
        val features = WorldFeatureRepository(store, WorldFeatureSectionRepository(store, WorldFeatureSectionRepository2(store)))
        val tags = NoteTagRepository(store, NoteTagEntity::class.java)
        val noteRepository = NoteRepository(store, tags, context)
        val books = BookRepository(store, characters, SceneDao(store), noteRepository, WorldRepository(store, features))
        NoteSync(tags, noteRepository, books, AppPreferences(PreferenceFactory(context.getSharedPreferences("notes", 0))), context, api, AppDependencies())
    }

    // Job 13: notes written in two books; the notes screen's search lists one book's notes, a
    // page at a time.
    @Test
    fun searchListsTheNotesOfTheAskedBook() = runBlocking {
        val (draft, saga) = listOf("Draft", "Saga").map { BookEntity(name = it).also { b -> box.store.boxFor(BookEntity::class.java).put(b) } }
        for ((book, text) in listOf(draft to "storm", saga to "ship", draft to "harbour", draft to "map")) {
            SaveNoteUseCase(notes).fetchResultWith(Note(text = text, bookId = book.id))
        }
        @Suppress("UNCHECKED_CAST")
        fun search(bookId: Long, limit: Long, offset: Long) = runBlocking {
            (SearchNotesUseCase(notes).fetchResultWith(NoteQueryParameters(limit, offset, bookId, null)).data as List<Note>).map { it.text }
        }
        assertEquals(listOf("storm", "harbour"), search(draft.id, limit = 2, offset = 0))
        assertEquals(listOf("map"), search(draft.id, limit = 2, offset = 2))
        assertEquals(listOf("ship"), search(saga.id, limit = 2, offset = 0))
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
        // An edit's new #word tags it too.
        UpdateNoteUseCase(notes).fetchResultWith(note.copy(text = "meet #hero and #villain"))
        assertEquals(listOf("hero", "villain"), notes.getTagsForBook(book.id).map { it.name }.sorted())
    }
}
