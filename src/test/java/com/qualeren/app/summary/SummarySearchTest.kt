package com.qualeren.app.summary

import android.os.Looper
import app.book.mvp.BookView
import app.book.mvp.SearchParameters
import com.qualeren.app.presentation.book.summary.SearchResult
import com.qualeren.app.presentation.book.summary.SummaryPresenter
import com.qualeren.app.screenTestModule
import com.qualeren.domain.model.Book
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SummarySearchTest {

    private val found = mutableListOf<List<Any>>()

    private val view = object : BookView {
        override fun populateData(book: Book, flag: Boolean, parameters: SearchParameters, value: Int?) { found += parameters.results }
        override fun showProgress() {}
        override fun hideProgress() {}
        override fun showMessage(message: String) {}
    }

    @Before
    fun setUp() {
        startKoin { modules(screenTestModule()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // Job 14: a search in the summary of the open tab finds the query as written (a dot is a dot),
    // match after match; an empty query clears the results.
    @Test
    fun searchFindsTheQueryLiterallyInTheOpenTab() {
        val presenter = SummaryPresenter()
        presenter.attachView(view)
        presenter.book = Book.NEW.copy(summary1 = "a.b axb a.b", summary2 = "a.b")
        presenter.searchSummary("a.b")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SearchResult(0..2), SearchResult(8..10)), found.last())

        presenter.searchSummary("")
        assertEquals(emptyList<Any>(), found.last())
    }
}
