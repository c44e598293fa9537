package app.library

import android.app.Application
import app.core.di.AppDependencies
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.AccountRepository
import app.sync.CharacterSyncManager
import app.usecase.BookGroupResult
import app.usecase.BookHasContentUseCase
import app.usecase.NotEmptyCheckResult
import app.sync.NoteSync
import app.sync.SceneSyncManager
import app.sync3.NoteRepository
import app.sync3.NoteTagRepository
import app.sync3.SceneDao
import app.sync3.SceneTagRepository
import com.qualeren.data.storage.entity.NoteTagEntity
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookGroupHasBooksUseCase
import app.usecase.BookUpdateParams
import app.usecase.DeleteBookGroupUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.GetGroupUseCase
import app.usecase.GroupResult
import app.usecase.BookGroupUseCase
import app.usecase.NotEmptyResult
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import app.flow.UseCaseResult
import kotlinx.coroutines.flow.first
import app.usecase.BookUseCase
import app.usecase.GetAllGroupsUseCase
import app.usecase.GetGroupByNameUseCase
import app.usecase.GroupByNameResult
import app.usecase.LibraryUseCase
import app.usecase.SaveBookGroupUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.search.SearchView
import app.usecase2.SettingsStore
import com.qualeren.app.presentation.library.group.ManageGroupsPresenter
import app.library.RenameGroupJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import library.groups.ManageGroupsView
import moxy.presenterScope
import app.search2.SearchQueryFourth
import com.qualeren.app.presentation.search.SearchPresenter
import com.qualeren.app.screenTestModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import com.qualeren.app.idleUntil
import app.search2.SearchQueryFifth
import app.search2.SearchQueryFirst
import app.search2.SearchQuerySecond
import app.search2.SearchQueryThird
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.Note
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.NoteEntity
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

/** The library's books, groups and search through their use cases, the sync managers and the ObjectBox store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryStoreTest {
    @get:Rule
    val box = TempBoxStore()

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("library", 0)))

    // Creating and listing stay on the device; the server is never asked.
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi

    private val fixture by lazy { LibraryStore(box.store, context, preferences, api) }
    private val managers by lazy { fixture.library to fixture.groups }
    private val search by lazy { fixture.search }

    // Job 5: a created book is in the library's list; moved into a group with a new scene limit (an
    // uploaded book), it is there, its scenes step counts to the limit and it waits for upload again.
    @Test
    fun createdBookIsListedAndMovesIntoAGroup() = runBlocking {
        val (library, groups) = managers
        val draft = BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "Draft")).data as Book
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Draft"), (LibraryUseCase(library).fetchResult().data as List<Book>).map { it.name })
        // The observed library lists it too, though it is in no group (its group uuid is "").
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Draft"), ((ObserveLibraryUseCase(library).safeFlow().first() as UseCaseResult).data as List<Book>).map { it.name })

        val fantasy = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Fantasy")).data as BookGroupResult).group!!
        BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "Other", groupId = fantasy.id))
        val characters = CharacterSyncManager(library.bookRepository.characterRepository, library.bookRepository, preferences, context, api, AppDependencies())
        // The library's groups, as it observes them, follow the book in and out of the group.
        val observed = mutableListOf<List<String>>()
        val watch = launch(Dispatchers.IO) {
            ObserveBookGroupsUseCase(groups).safeFlow().collect { r -> @Suppress("UNCHECKED_CAST") observed += ((r as UseCaseResult).data as List<BookGroup>).single().books.map { it.name } }
        }
        val move = BookGroupChangeUseCase(library, characters)
        move.fetchResultWith(BookUpdateParams(draft.copy(groupId = fantasy.id, limitScenes = 7, needToUpload = false), true))
        assertEquals(listOf("Draft", "Other"), (GetGroupUseCase(groups).fetchResultWith(fantasy.id).data as GroupResult).group!!.books.map { it.name }.sorted())
        val moved = box.store.boxFor(BookEntity::class.java).get(draft.id)
        assertEquals(7 to true, moved.steps.first { it.type == BookStepType.SCENES_LIST }.limit to moved.needToUpload)
        assertTrue(idleUntil { observed.lastOrNull()?.sorted() == listOf("Draft", "Other") })
        move.fetchResultWith(BookUpdateParams(draft.copy(groupId = 0L), true))
        assertTrue(idleUntil { observed.last() == listOf("Other") })
        watch.cancel()
    }

    // Job 5: deleting a book takes it out of the library, and its character shared with its group
    // goes on with the group's other book.
    @Test
    fun deletedBookHandsItsSharedCharacterOn() = runBlocking {
        val (library, groups) = managers
        val saga = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
        val add = BookUseCase(library)
        val one = add.fetchResultWith(Book.NEW.copy(name = "One", groupId = saga.id)).data as Book
        val two = add.fetchResultWith(Book.NEW.copy(name = "Two", groupId = saga.id)).data as Book
        val hero = CharacterEntity(name = "Hero", isGroupShared = true).apply { book.targetId = one.id }
        box.store.boxFor(CharacterEntity::class.java).put(hero)
        val characters = CharacterSyncManager(library.bookRepository.characterRepository, library.bookRepository, preferences, context, api, AppDependencies())

        DeleteBookUseCase(library, library, characters).fetchResultWith(one)
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("Two"), (LibraryUseCase(library).fetchResult().data as List<Book>).map { it.name })
        assertEquals(two.id, box.store.boxFor(CharacterEntity::class.java).get(hero.id).book.targetId)
        // The group's books count their characters again: Two's list step counts Hero.
        @Suppress("UNCHECKED_CAST")
        assertEquals(1, (LibraryUseCase(library).fetchResult().data as List<Book>).single().steps.single { it.type == BookStepType.CHARACTERS_LIST }.value)
    }

    // Job 5: a book moved out of its group, or deleted, hands its shared character to a book of the
    // group that is not deleted (one deleted earlier stays in the group, marked, until the sync).
    @Test
    fun sharedCharacterSkipsADeletedBookOfTheGroup() = runBlocking {
        val (library, groups) = managers
        val saga = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
        val (gone, one, two, three) = listOf("Gone", "One", "Two", "Three").map { BookUseCase(library).fetchResultWith(Book.NEW.copy(name = it, groupId = saga.id)).data as Book }
        val characters = CharacterSyncManager(library.bookRepository.characterRepository, library.bookRepository, preferences, context, api, AppDependencies())
        DeleteBookUseCase(library, library, characters).fetchResultWith(gone)
        val heroes = box.store.boxFor(CharacterEntity::class.java)
        val hero = CharacterEntity(name = "Hero", isGroupShared = true).apply { book.targetId = one.id }
        heroes.put(hero)

        BookGroupChangeUseCase(library, characters).fetchResultWith(BookUpdateParams(one.copy(groupId = 0L), true))
        assertEquals(two.id, heroes.get(hero.id).book.targetId)
        DeleteBookUseCase(library, library, characters).fetchResultWith(two)
        assertEquals(three.id, heroes.get(hero.id).book.targetId)
    }

    // Job 5: a swiped book is deleted at once when it has nothing in it (LibraryPresenter.checkBook);
    // a character deleted from it (marked, until the sync) no longer counts as content.
    @Test
    fun bookWithOnlyDeletedContentHasNone() = runBlocking {
        val library = managers.first
        val book = BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "Draft")).data as Book
        val hero = CharacterEntity(name = "Hero").apply { this.book.targetId = book.id }
        box.store.boxFor(CharacterEntity::class.java).put(hero)
        val scenes = SceneDao(box.store)
        val notes = NoteRepository(box.store, NoteTagRepository(box.store, NoteTagEntity::class.java), context)
        val check = BookHasContentUseCase(library, fixture.characterSync,
            SceneSyncManager(SceneTagRepository(box.store, scenes), scenes, library.bookRepository, preferences, api),
            NoteSync(notes.noteTagRepository, notes, library.bookRepository, preferences, context, api, AppDependencies()))
        assertEquals(true, (check.fetchResultWith(book.id).data as NotEmptyCheckResult).notEmpty)
        box.store.boxFor(CharacterEntity::class.java).put(hero.apply { markDeleted() })
        assertEquals(false, (check.fetchResultWith(book.id).data as NotEmptyCheckResult).notEmpty)
    }

    // Job 6: a group added at the top pushes the others down; renaming one and moving it to the top
    // reorders them again, and it is found by its new name; the observed groups are in order.
    @Test
    fun groupsKeepTheirOrderWhenAddedAndMoved() = runBlocking {
        val groups = managers.second
        val add = BookGroupUseCase(groups)
        val fantasy = (add.fetchResultWith(BookGroup(name = "Fantasy")).data as BookGroupResult).group!!
        add.fetchResultWith(BookGroup(name = "Poems"))
        @Suppress("UNCHECKED_CAST")
        fun order() = runBlocking { (GetAllGroupsUseCase(groups).fetchResult().data as List<BookGroup>).sortedBy { it.order }.map { it.name } }
        assertEquals(listOf("Poems", "Fantasy"), order())

        val stored = (GetGroupByNameUseCase(groups).fetchResultWith("Fantasy").data as GroupByNameResult).group!!
        assertEquals(fantasy.id, stored.id)
        SaveBookGroupUseCase(groups).fetchResultWith(stored.copy(name = "Epic", order = 0))
        assertEquals(listOf("Epic", "Poems"), order())
        assertEquals(fantasy.id, (GetGroupByNameUseCase(groups).fetchResultWith("Epic").data as GroupByNameResult).group!!.id)
        // The groups the library observes come in their order, each group's books in theirs.
        val addBook = BookUseCase(managers.first)
        addBook.fetchResultWith(Book.NEW.copy(name = "Late", order = 2, groupId = fantasy.id))
        addBook.fetchResultWith(Book.NEW.copy(name = "Early", order = 1, groupId = fantasy.id))
        @Suppress("UNCHECKED_CAST")
        val observed = (ObserveBookGroupsUseCase(groups).safeFlow().first() as UseCaseResult).data as List<BookGroup>
        assertEquals(listOf("Epic" to listOf("Early", "Late"), "Poems" to listOf<String>()), observed.map { g -> g.name to g.books.map { it.name } })
        // A group id that isn't stored counts as a group without books.
        assertEquals(false, (BookGroupHasBooksUseCase(groups).fetchResultWith(999L).data as NotEmptyResult).notEmpty)
    }

    // Job 6: a group expands and collapses.
    @Test
    fun groupExpandsAndCollapses() = runBlocking {
        val groups = managers.second
        val old = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Old")).data as BookGroupResult).group!!
        fun expanded() = runBlocking { (GetGroupUseCase(groups).fetchResultWith(old.id).data as GroupResult).group!!.expanded }
        UpdateGroupExpansionUseCase(groups).fetchResultWith(old.copy(expanded = true))
        assertEquals(true, expanded())
        UpdateGroupExpansionUseCase(groups).fetchResultWith(old.copy(expanded = false))
        assertEquals(false, expanded())
    }

    // Job 6: the sync sends a deleted group's deletion to the server, then removes the group here.
    @Test
    fun deletedGroupIsSentToTheServerThenRemoved() = runBlocking {
        val sent = mutableListOf<String>()
        val server = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, m, args ->
            if (m.name != "deleteGroup") throw AssertionError(m.name)
            sent += args[0] as String
            retrofit2.Response.success(204, Unit)
        } as AuthApi
        val groups = LibraryStore(box.store, context, preferences, server).groups
        val gone = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Gone")).data as BookGroupResult).group!!
        BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Kept"))
        DeleteBookGroupUseCase(groups).fetchResultWith(gone)
        groups.purgeDeletedGroups()
        assertEquals(listOf(gone.uuid), sent)
        assertEquals(listOf("Kept"), groups.groupRepository.getAll(includeDeleted = true).map { it.name })
    }

    // Moxy holds its views weakly: the test holds the screen's view, or the GC drops it and the view gets nothing.
    private var view: Any? = null

    // Job 6: the groups screen lists the groups as they change: a created group shows at the top,
    // a renamed one keeps its place, an empty group is deleted at once, one with books only after the user is asked; a deleted
    // group waits, marked, for the sync to delete it on the server, and its books are ungrouped.
    @Test
    fun groupsScreenCreatesAndDeletesGroups() {
        val (library, groups) = managers
        startKoin {
            modules(screenTestModule(), module {
                single { SettingsStore(AccountRepository(preferences, api)) }; single { ObserveBookGroupsUseCase(groups) }
                single { BookGroupUseCase(groups) }; single { BookGroupHasBooksUseCase(groups) }; single { DeleteBookGroupUseCase(groups) }
                single { SaveBookGroupUseCase(groups) }
            })
        }
        val presenter = ManageGroupsPresenter()
        try {
            var shown = listOf<BookGroup>()
            val asked = mutableListOf<String>()
            view = Proxy.newProxyInstance(ManageGroupsView::class.java.classLoader, arrayOf(ManageGroupsView::class.java)) { view, m, args ->
                @Suppress("UNCHECKED_CAST")
                if (m.name == "showGroups") shown = args[0] as List<BookGroup>
                if (m.name == "showGroup") asked += (args[0] as BookGroup).name
                when (m.name) { "hashCode" -> System.identityHashCode(view); "equals" -> view === args[0]; else -> null }
            }
            presenter.attachView(view as ManageGroupsView)
            val saga = runBlocking {
                val saga = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
                BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "One", groupId = saga.id))
                saga
            }
            presenter.presenterScope.launch { presenter.loadGroups() }
            assertTrue(idleUntil { shown.map { it.name } == listOf("Saga") })
            presenter.presenterScope.launch { presenter.createGroup("Empty") }
            assertTrue(idleUntil { shown.map { it.name } == listOf("Empty", "Saga") })
            // The rename dialog's Save (DialogActionCallback 18) renames the group in place.
            runBlocking { RenameGroupJob(presenter, "Drafts", shown.first(), null, 12).invoke(this) }
            assertTrue(idleUntil { shown.map { it.name } == listOf("Drafts", "Saga") })
            val empty = shown.first()

            presenter.deleteGroup(empty)
            assertTrue(idleUntil { shown.map { it.name } == listOf("Saga") })
            presenter.deleteGroup(saga)
            assertTrue(idleUntil { asked == listOf("Saga") })
            assertEquals(listOf("Saga"), shown.map { it.name })
            presenter.deleteSystemGroup(saga)
            assertTrue(idleUntil { shown.isEmpty() })
            assertEquals(true, runBlocking { groups.groupRepository.getById(saga.id)!!.isDeleted })
            // Its book stays in the library, now out of any group (the list shows books of group 0), to be uploaded so.
            @Suppress("UNCHECKED_CAST")
            assertTrue(idleUntil { runBlocking { (LibraryUseCase(library).fetchResult().data as List<Book>).map { it.groupId to it.needToUpload } } == listOf(0L to true) })
        } finally {
            presenter.onDestroy()
            stopKoin()
        }
    }

    // Job 16: a query typed on the search screen finds, whatever the case, the books by name, the
    // books by summary, the characters and the notes that contain it, each kind from its first
    // match on; a deleted book, character or note is not found.
    @Test
    fun searchFindsEachKindIgnoringCase() {
        val library = managers.first
        val tale = runBlocking {
            val add = BookUseCase(library)
            add.fetchResultWith(Book.NEW.copy(name = "Summer", summary2 = "A long WINTER"))
            val gone = (add.fetchResultWith(Book.NEW.copy(name = "Old winter")).data as Book)
            box.store.boxFor(BookEntity::class.java).run { put(get(gone.id).apply { isDeleted = true }) }
            add.fetchResultWith(Book.NEW.copy(name = "Winter Tale")).data as Book
        }
        box.store.boxFor(CharacterEntity::class.java).put(CharacterEntity(name = "Winterbottom"), CharacterEntity(name = "Anna"), CharacterEntity(name = "Winter gone").apply { markDeleted() })
        box.store.boxFor(NoteEntity::class.java).put(listOf("snow in winter", "rain", "winter gone").map { NoteEntity(text = it).apply { book.targetId = tale.id; if (it.endsWith("gone")) markDeleted() } })
        startKoin {
            modules(screenTestModule(), module {
                single { SearchQueryFirst(search) }; single { SearchQuerySecond(search) }; single { SearchQueryThird(search) }
                single { SearchQueryFourth(search) }; single { SearchQueryFifth(search) }
            })
        }
        val presenter = SearchPresenter()
        try {
            var shown: List<*>? = null
            view = Proxy.newProxyInstance(SearchView::class.java.classLoader, arrayOf(SearchView::class.java)) { view, m, args ->
                if (m.name == "populateAllData" && (args[1] as List<*>).isNotEmpty()) shown = args[1] as List<*>
                when (m.name) { "hashCode" -> System.identityHashCode(view); "equals" -> view === args[0]; else -> null }
            }
            presenter.attachView(view as SearchView)
            presenter.onQueryChanged("wINter")
            idleUntil { shown != null }
            assertEquals(listOf("Winter Tale", "Summer", "Winterbottom", "snow in winter"), shown!!.map {
                when (it) { is Book -> it.name; is BookCharacter -> it.name; is Note -> it.text; else -> it.toString() }
            })
        } finally {
            presenter.onDestroy()
            stopKoin()
        }
    }
}
