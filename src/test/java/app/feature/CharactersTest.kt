package app.feature

import android.app.Application
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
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
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.domain.model.BookCharacter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 8: a character is created in a book, renamed and deleted, through the character use cases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CharactersTest {
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun aCharacterIsCreatedRenamedAndDeleted() = runBlocking {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("characters", 0)))
        // All of this stays on the device; the server is never asked.
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
            throw AssertionError("no server call expected")
        } as AuthApi
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality, PersonalityFeatureTypeRepository(store, personality),
            RelationFeatureRepository(store), CharacterPictureRepository(store), context
        )
        val sections = WorldFeatureSectionRepository(store, WorldFeatureSectionRepository2(store))
        val features = WorldFeatureRepository(store, sections)
        val worlds = WorldRepository(store, features)
        val books = BookRepository(store, characters, SceneDao(store), NoteRepository(store, NoteTagRepository(store, NoteTagEntity::class.java), context), worlds)
        val bookSync = BookSyncManager(books, GroupRepository(store, books, worlds), characters, worlds, features, sections, preferences, api, context, AppDependencies())
        val characterSync = CharacterSyncManager(characters, books, preferences, context, api, AppDependencies())
        val book = store.boxFor(BookEntity::class.java).put(BookEntity(name = "The Storm"))
        val observe = ObserveCharacter(characterSync)

        val created = (CharacterBookUseCase(bookSync, characterSync).process(BookCharacter(name = "Anna", bookId = book)) as CharacterUpdatedEvent).character!!
        assertEquals("The Storm", (observe.flowFor(created.id).first() as BookCharacter).bookName)

        created.name = "Anna K."
        LinkCharacterToBook(bookSync, characterSync).process(created)
        assertEquals("Anna K.", (observe.flowFor(created.id).first() as BookCharacter).name)

        DeleteCharacterAndBook(bookSync, characterSync).process(created.id)
        assertTrue((observe.flowFor(created.id).first() as BookCharacter).isDeleted)
    }
}
