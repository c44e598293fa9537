package com.qualeren.app.library

import app.library.LibraryStore
import android.app.Application
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.presentation.EditBookView
import app.sync3.BookRepository
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.GetGroupUseCase
import app.usecase2.EmailAuthContinuation
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.UserModel
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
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

/** Job 5 through the edit-book presenter (its screen waits with the list rows): the real use cases on the ObjectBox store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditBookPresenterTest {
    @get:Rule
    val box = TempBoxStore()

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("edit-book", 0)))
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi

    // Moxy holds its views weakly: the test holds the view.
    private var view: Any? = null
    private fun idleUntil(what: String, check: () -> Boolean) = assertTrue("not reached: $what", com.qualeren.app.idleUntil(check))

    // A stored book is shown in its group, renamed (trimmed), given a page limit and another
    // group, saved (the screen closes), then deleted.
    @Test
    fun editsSavesAndDeletesABook() {
        val fixture = LibraryStore(box.store, context, preferences, api)
        val (library, groups, characterSync) = Triple(fixture.library, fixture.groups, fixture.characterSync)
        val (draft, saga, epic) = runBlocking {
            val saga = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
            val epic = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Epic")).data as BookGroupResult).group!!
            Triple(BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "Draft", groupId = saga.id)).data as Book, saga, epic)
        }
        startKoin {
            modules(screenTestModule(), module {
                single { repository.BookRepository(preferences) }; single { EmailAuthContinuation(preferences) }
                single { GetGroupUseCase(groups) }; single { BookGroupChangeUseCase(library, characterSync) }
                single { DeleteBookUseCase(library, library, characterSync) }
            })
        }
        // The cover shows the signed-in user's name
        runBlocking { preferences.store.setAndCommit(UserModel(id = 1, name = "Ann")) }
        val presenter = EditBookPresenter()
        try {
            var shownGroup: String? = null
            val calls = mutableListOf<String>()
            presenter.attachView(Proxy.newProxyInstance(EditBookView::class.java.classLoader, arrayOf(EditBookView::class.java)) { v, m, args ->
                calls += m.name
                if (m.name == "showBookInGroup") shownGroup = (args[1] as BookGroup?)?.name
                when (m.name) { "hashCode" -> System.identityHashCode(v); "equals" -> v === args[0]; else -> null }
            } as EditBookView)
            view = presenter.attachedViews.first()
            presenter.book = draft
            presenter.loadBook()
            idleUntil("group shown") { shownGroup == "Saga" && "showUser" in calls }
            // As the screen does once its fields are filled
            presenter.ignoreChanges = false

            presenter.updateSettings(bookName = "  Renamed ")
            presenter.updateSettings(limitPage = "12")
            presenter.updateBookGroup(epic)
            assertEquals(true, presenter.edited)
            presenter.saveBook()
            idleUntil("closed after save") { "routerExit" in calls }
            val saved = runBlocking { library.observeBook(draft.id).first()!! }
            assertEquals(Triple("Renamed", 12, epic.id), Triple(saved.name, saved.limitPageSummary, saved.groupId))

            presenter.deleteBook()
            idleUntil("closed after delete") { calls.count { it == "routerExit" } == 2 }
            assertEquals(null, runBlocking { library.observeBook(draft.id).first() }?.takeIf { !it.isDeleted })
        } finally {
            presenter.onDestroy()
            stopKoin()
        }
    }
}
