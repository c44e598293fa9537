package app.library

import android.app.Application
import app.coroutine.BookLibraryView
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.sync.AccountRepository
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import app.usecase.UpdateGroupExpansionUseCase
import app.usecase2.ObserveLibraryAppearance
import app.usecase2.SetLibraryAppearance
import com.google.firebase.FirebaseApp
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.LibraryAppearanceType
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

/** Job 5 through the library's presenter (its screen waits with the list rows): the real use cases on the ObjectBox store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryScreenTest {
    @get:Rule
    val box = TempBoxStore()

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("library", 0)))
    private val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
        throw AssertionError("no server call expected")
    } as AuthApi

    // Moxy holds its views weakly: the test holds the screen's view, or the GC may drop it under load.
    private var view: Any? = null
    private var debug: Any? = null
    private fun idleUntil(check: () -> Boolean) = assertTrue("not reached: $debug", com.qualeren.app.idleUntil(check))

    // The library lists the books outside groups and the groups with theirs, in the saved
    // appearance; a group header folds the group; the other appearance is saved and shown; a
    // deleted book leaves the list.
    @Test
    fun libraryListsSwitchesAndDeletesBooks() {
        val fixture = LibraryStore(box.store, context, preferences, api)
        val (library, groups, characterSync) = Triple(fixture.library, fixture.groups, fixture.characterSync)
        val (draft, saga) = runBlocking {
            val saga = (BookGroupUseCase(groups).fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
            BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "One", groupId = saga.id))
            BookUseCase(library).fetchResultWith(Book.NEW.copy(name = "Draft")).data as Book to saga
        }
        startKoin {
            modules(screenTestModule(), module {
                single { ObserveLibraryUseCase(library) }; single { ObserveBookGroupsUseCase(groups) }
                single { ObserveLibraryAppearance(AccountRepository(preferences, api)) }; single { SetLibraryAppearance(AccountRepository(preferences, api)) }
                single { UpdateGroupExpansionUseCase(groups) }; single { DeleteBookUseCase(library, library, characterSync) }
            })
        }
        // The presenter asks the remote config for its values, as App starts it
        FirebaseApp.initializeApp(context)
        val presenter = LibraryPresenter()
        try {
            var shown: Triple<List<String>, List<Pair<String, Boolean>>, LibraryAppearanceType>? = null
            presenter.attachView(Proxy.newProxyInstance(BookLibraryView::class.java.classLoader, arrayOf(BookLibraryView::class.java)) { view, m, args ->
                @Suppress("UNCHECKED_CAST")
                if (m.name == "showBooks") shown = Triple(
                    (args[1] as List<Book>).filter { (it.groupId ?: 0L) == 0L && !it.isDeleted }.map { it.name },
                    (args[0] as List<BookGroup>).map { it.name + ":" + it.books.joinToString { b -> b.name } to it.expanded },
                    args[2] as LibraryAppearanceType
                )
                debug = shown
                when (m.name) { "hashCode" -> System.identityHashCode(view); "equals" -> view === args[0]; else -> null }
            } as BookLibraryView)
            view = presenter.attachedViews.first()
            idleUntil { shown == Triple(listOf("Draft"), listOf("Saga:One" to false), LibraryAppearanceType.CARDS) }

            presenter.openBookGroup(saga)
            idleUntil { shown?.second == listOf("Saga:One" to true) }
            presenter.changeLibraryAppearanceType()
            idleUntil { shown?.third == LibraryAppearanceType.LIST }
            presenter.deleteBook(draft)
            idleUntil { shown?.first == listOf<String>() }
            assertEquals(listOf("Saga:One" to true), shown!!.second)
        } finally {
            presenter.onDestroy()
            stopKoin()
        }
    }
}
