/*
 * The test builds a real library over a temporary ObjectBox store, starts Koin with the two use
 * cases built on it, and attaches the summary screen to a bare themed activity. It then works the
 * screen only through its views: the stored summary loads, edited text is searched, tabs are
 * switched, and pausing the activity makes the screen store the text. The book row is then read
 * straight from the store.
 */
package com.qualeren.app.summary

import app.library.LibraryStore
import com.qualeren.app.idleUntil
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.usecase.BookGroupChangeUseCase
import app.usecase.ObserveBookUseCase
import com.qualeren.app.R
import com.qualeren.app.screenTestModule
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.data.storage.entity.BookEntity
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SummaryScreenTest {

    /**
     * The store behind this rule backs both the library fixture and the assertions that read
     * BookEntity rows directly.
     */
    @get:Rule
    val box = TempBoxStore()

    @After
    fun tearDown() = stopKoin().let {}

    // Job 14: the summary shows the book's text; what the user writes is found by a search (as
    // written: "a.b" does not match "axb"; its match is selected in its own tab only, while its text reaches it) and is stored
    // when the screen pauses.
    @Test
    fun summaryIsWrittenSearchedAndStored() {
        val store = box.store
        val context = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(PreferenceFactory(context.getSharedPreferences("summary", 0)))
        // Any call on this AuthApi proxy throws an AssertionError instead of reaching a network,
        // so loading, searching and storing the summary are expected to stay local.
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
            throw AssertionError("no server call expected")
        } as AuthApi
        val fixture = LibraryStore(store, context, preferences, api)
        val library = fixture.library
        // Koin has to be running before the fragment is attached; tearDown stops it so the next
        // test can start its own.
        startKoin {
            modules(screenTestModule(), module {
                single { ObserveBookUseCase(library) }
                single { BookGroupChangeUseCase(library, fixture.characterSync) }
            })
        }
        val book = BookEntity(name = "Dune", summary1 = "Sand.").also { store.boxFor(BookEntity::class.java).put(it) }

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that the fragment's views inflate under
        // R.style.AppTheme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val screen = SummaryFragment().apply { arguments = bundleOf("BOOK_ID" to book.id) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // The summary loads asynchronously, so the test waits until the stored text "Sand." is
        // shown.
        idleUntil { screen.binding.summaryText.text.toString() == "Sand." }

        screen.binding.summaryText.setText("a axb a.b")
        screen.binding.searchText.setText("a.b")
        screen.binding.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // In "a axb a.b", the dot is taken literally: "axb" at indices 2 to 5 is skipped, and the
        // match is "a.b" at indices 6 to 9.
        assertEquals(6 to 9, screen.binding.summaryText.selectionStart to screen.binding.summaryText.selectionEnd)
        // The match belongs to the first summary: the second (empty) tab opens without it.
        screen.binding.tabLayout.selectTab(screen.binding.tabLayout.getTabAt(1))
        assertEquals("", screen.binding.summaryText.text.toString())
        // Cut shorter than the match, the first summary opens again with its text (before: IndexOutOfBoundsException).
        val tabs = screen.binding.tabLayout
        tabs.selectTab(tabs.getTabAt(0))
        // The earlier match ended at index 9, but this text is only 3 characters long, so
        // reopening the tab has to cope with a selection past the end.
        screen.binding.summaryText.setText("a.b")
        tabs.selectTab(tabs.getTabAt(1))
        tabs.selectTab(tabs.getTabAt(0))
        assertEquals("a.b", screen.binding.summaryText.text.toString())

        controller.pause()
        // Storing after pause is not immediate, so the row is polled until summary1 holds the
        // text.
        idleUntil { store.boxFor(BookEntity::class.java).get(book.id).summary1 == "a.b" }
        assertEquals("a.b", store.boxFor(BookEntity::class.java).get(book.id).summary1)
    }
}
