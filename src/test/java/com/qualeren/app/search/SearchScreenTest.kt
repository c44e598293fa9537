package com.qualeren.app.search

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.library.LibraryStore
import app.prefs.AppPreferences
import app.prefs2.PreferenceFactory
import app.search2.SearchQueryFifth
import app.search2.SearchQueryFirst
import app.search2.SearchQueryFourth
import app.search2.SearchQuerySecond
import app.search2.SearchQueryThird
import app.ui.adapter.SearchTabItem
import app.usecase.BookUseCase
import com.qualeren.app.HostFlow
import com.qualeren.app.R
import com.qualeren.app.idleUntil
import com.qualeren.app.screenTestModule
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.data.network.AuthApi
import com.qualeren.data.storage.TempBoxStore
import com.qualeren.domain.model.Book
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 16 on the search screen: what is typed is searched in every tab, the page shown picks the tab searched. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreenTest {
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun typedQueryFillsTheShownTabs() {
        val context = RuntimeEnvironment.getApplication()
        val api = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, _, _ ->
            throw AssertionError("no server call expected")
        } as AuthApi
        val fixture = LibraryStore(box.store, context, AppPreferences(PreferenceFactory(context.getSharedPreferences("search", 0))), api)
        runBlocking {
            BookUseCase(fixture.library).fetchResultWith(Book.NEW.copy(name = "Winter Tale"))
            BookUseCase(fixture.library).fetchResultWith(Book.NEW.copy(name = "Summer", summary2 = "A long winter"))
        }
        val search = fixture.search
        startKoin {
            modules(screenTestModule(), module {
                single { SearchQueryFirst(search) }; single { SearchQuerySecond(search) }; single { SearchQueryThird(search) }
                single { SearchQueryFourth(search) }; single { SearchQueryFifth(search) }
            })
        }
        try {
            val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
            controller.get().setTheme(R.style.AppTheme)
            val activity = controller.setup().get()
            val flow = HostFlow()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, flow).commitNow()
            val fragment = SearchFragment()
            flow.childFragmentManager.beginTransaction().add(R.id.container, fragment).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            val tabs = fragment.itemAdapter.adapterItems.filterIsInstance<SearchTabItem>()

            // Typing waits for a pause, then the combined tab lists the books by name and by summary.
            fragment.binding.editTextSearch.setText("wINter")
            assertTrue(idleUntil { tabs[0].results.isNotEmpty() })
            assertEquals(listOf("Winter Tale", "Summer"), tabs[0].results.map { it.book?.name })
            // The books page searches the books alone.
            fragment.binding.viewPagerLists.setCurrentItem(1, false)
            assertTrue(idleUntil { tabs[1].query == "wINter" })
            assertEquals(listOf("Winter Tale"), tabs[1].results.map { it.book?.name })
        } finally {
            stopKoin()
        }
    }
}
