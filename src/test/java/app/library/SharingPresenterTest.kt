package app.library

import android.app.Application
import app.core.di.AppDependencies
import app.personality.list.PageListView
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.NoteSync
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.usecase.BookUseCase
import app.usecase.GetAllGroupsUseCase
import app.usecase.LibraryUseCase
import com.qualeren.app.idleUntil
import com.qualeren.app.presentation.share.SharingManager
import com.qualeren.app.presentation.share.SharingPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.IncomingSharingData
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 19: text another app shares goes, on the sharing screen, into the book the user picks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharingPresenterTest {
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun sharedTextBecomesANoteOfThePickedBook() {
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("sharing", 0)))
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
            throw AssertionError("no server call expected")
        } as AuthApi
        val fixture = LibraryStore(box.store, context, preferences, api)
        val draft = runBlocking { BookUseCase(fixture.library).fetchResultWith(Book.NEW.copy(name = "Draft")).data as Book }
        val notes = NoteRepository(box.store, NoteTagRepository(box.store, NoteTagEntity::class.java), context)
        val noteSync = NoteSync(NoteTagRepository(box.store, NoteTagEntity::class.java), notes, fixture.books, preferences, context, api, AppDependencies())
        startKoin {
            modules(screenTestModule(), module {
                single { SharingManager(GetAllGroupsUseCase(fixture.groups), LibraryUseCase(fixture.library), noteSync) }
            })
        }
        val presenter = SharingPresenter()
        try {
            var offered: List<*>? = null
            var left = false
            val view = Proxy.newProxyInstance(PageListView::class.java.classLoader, arrayOf(PageListView::class.java)) { view, m, args ->
                when (m.name) {
                    "showItemsWithChanges" -> offered = args[1] as List<*>
                    "showEmptyState" -> left = true
                }
                when (m.name) { "hashCode" -> System.identityHashCode(view); "equals" -> view === args[0]; else -> null }
            } as PageListView
            presenter.sharingData = IncomingSharingData(text = "A line for chapter two")
            presenter.attachView(view)
            // The ungrouped book is offered; picking it puts the text in as its note and leaves.
            assertTrue(idleUntil { offered != null })
            assertEquals(listOf("Draft"), offered!!.map { (it as Book).name })
            presenter.onBookClick(offered!!.first() as Book)
            assertTrue(idleUntil { left })
            val note = box.store.boxFor(NoteEntity::class.java).all.single()
            assertEquals("A line for chapter two" to draft.id, note.text to note.book.targetId)
            // Leaving now keeps the received files: they went into the book.
            assertTrue(presenter.sharingFlag)
        } finally {
            presenter.onDestroy()
            stopKoin()
        }
    }
}
