package com.qualeren.app.summary

import com.qualeren.app.idleUntil
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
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
import app.usecase.BookGroupChangeUseCase
import app.usecase.ObserveBookUseCase
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.app.R
import com.qualeren.app.screenTestModule
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SummaryScreenTest {

    @get:Rule
    val box = TempBoxStore()

    @After
    fun tearDown() = stopKoin().let {}

    // Job 14: the summary shows the book's text; what the user writes is found by a search (as
    // written: "a.b" does not match "axb") and is stored when the screen pauses.
    @Test
    fun summaryIsWrittenSearchedAndStored() {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("summary", 0)))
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
        val library = BookSyncManager(books, GroupRepository(store, books, worlds), characters, worlds, features, sections, preferences, api, context, AppDependencies())
        startKoin {
            modules(screenTestModule(), module {
                single { ObserveBookUseCase(library) }
                single { BookGroupChangeUseCase(library, CharacterSyncManager(characters, books, preferences, context, api, AppDependencies())) }
            })
        }
        val book = BookEntity(name = "Dune", summary1 = "Sand.").also { store.boxFor(BookEntity::class.java).put(it) }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val screen = SummaryFragment().apply { arguments = bundleOf("BOOK_ID" to book.id) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idleUntil { screen.binding.summaryText.text.toString() == "Sand." }

        screen.binding.summaryText.setText("a axb a.b")
        screen.binding.searchText.setText("a.b")
        screen.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(6 to 9, screen.binding.summaryText.selectionStart to screen.binding.summaryText.selectionEnd)

        controller.pause()
        idleUntil { store.boxFor(BookEntity::class.java).get(book.id).summary1 == "a axb a.b" }
        assertEquals("a axb a.b", store.boxFor(BookEntity::class.java).get(book.id).summary1)
    }
}
