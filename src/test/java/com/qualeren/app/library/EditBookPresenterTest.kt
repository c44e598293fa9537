package com.qualeren.app.library

import android.app.Application
import android.os.Looper
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.presentation.EditBookView
import app.sync.AccountRepository
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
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
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.GetGroupUseCase
import app.usecase2.EmailAuthContinuation
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionRepository
import app.world2.WorldFeatureSectionRepository2
import app.world2.WorldRepository
import com.qualeren.app.presentation.book.edit.EditBookPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.UserModel
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
    private fun idleUntil(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); if (check()) return; Thread.sleep(10) }
        throw AssertionError("not reached: $what")
    }

    // A stored book is shown in its group, renamed (trimmed), given a page limit and another
    // group, saved (the screen closes), then deleted.
    @Test
    fun editsSavesAndDeletesABook() {
        val store = box.store
        val personality = PersonalityFeatureRepository(store)
        val characters = CharacterRepository(
            store, AppearanceFeatureRepository(store), personality, PersonalityFeatureTypeRepository(store, personality),
            RelationFeatureRepository(store), CharacterPictureRepository(store), context
        )
        val worlds = WorldRepository(store, WorldFeatureRepository(store, WorldFeatureSectionRepository(store, WorldFeatureSectionRepository2(store))))
        val books = BookRepository(store, characters, SceneDao(store), NoteRepository(store, NoteTagRepository(store, NoteTagEntity::class.java), context), worlds)
        val groupRepository = GroupRepository(store, books, worlds)
        val sections = WorldFeatureSectionRepository(store, WorldFeatureSectionRepository2(store))
        val features = WorldFeatureRepository(store, sections)
        val library = BookSyncManager(books, groupRepository, characters, worlds, features, sections, preferences, api, context, AppDependencies())
        val groups = GroupSyncManager(groupRepository, books, worlds, features, sections, preferences, api, AccountRepository(preferences, api))
        val characterSync = CharacterSyncManager(characters, books, preferences, context, api, AppDependencies())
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
