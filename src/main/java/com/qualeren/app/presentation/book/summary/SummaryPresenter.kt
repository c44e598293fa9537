/*
 * Shows one of a book's four summary texts, searches the open one and saves edits. loadBook
 * watches the book by bookId and refills the view with each stored version, while populateView
 * uses the cached book when there is one. updateSummary writes typed text into the cached book for
 * the tab in tabIndex. Once the summary has loaded, saveSummary stores it through the update use
 * case, and onSummarySaved then posts ScrollEvent and BookClosedEvent and either leaves or
 * reloads. searchSummary keeps its matches in searchParameters, which every populate hands to the
 * view.
 */
package com.qualeren.app.presentation.book.summary

import analytics.metrica.AnalyticsEvent
import app.book.mvp.BookView
import app.book.mvp.PresenterServiceProvider
import app.event.BookClosedEvent
import app.event.ScrollEvent
import app.flow.UseCaseResult
import app.usecase.BookGroupChangeUseCase
import app.usecase.BookUpdateParams
import app.usecase.ObserveBookUseCase
import com.qualeren.domain.model.Book
import app.book.mvp.SearchParameters
import app.dispatch3.ViewAction
import app.event.StepsSummaryEvent
import app.event.SummaryTabEvent
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
@InjectViewState
class SummaryPresenter : BaseBookPresenter<BookView>() {

    /**
     * Lazy and synchronized: PresenterServiceProvider with index 0 supplies the update use case on
     * first .value. The unchecked cast is what the class-level Suppress covers.
     */
    val updateBookUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterServiceProvider(this, 0) as () -> BookGroupChangeUseCase)
    val summaryUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterServiceProvider(this, 1) as () -> ObserveBookUseCase)
    /**
     * Id watched by loadBook; if it is not set before the first populate, the flow is asked for
     * book 0.
     */
    var bookId = 0L
    var isSaving = false

    /**
     * Picks the summary field: 0 to 3 select summary1 to summary4. For other values, search finds
     * nothing, while updateSummary writes to summary4.
     */
    var tabIndex = 0
    /**
     * False until the flow delivers a book; until then saveSummary stores nothing.
     */
    var isSummaryLoaded = false
    var timestamp = 0L
    var searchParameters = SearchParameters()
    /**
     * Holds the running watch so loadBook can cancel it and only one collector feeds the view.
     */
    private var loadJob: Job? = null

    init {
        analytics.logEvent(AnalyticsEvent.SUMMARY_VIEW)
    }


    override fun onEvent(event: ViewAction) {
        when (event) {
            is SummaryTabEvent -> populateView(event.summaryTab.ordinal)
        }
    }

    override fun subscribedEvents() =
        listOf(SummaryTabEvent::class)

    /**
     * Post a StepsSummaryEvent
     */
    fun postSummaryEvent() {
        eventBus.post(StepsSummaryEvent())
    }

    /**
     * Save summary
     */
    fun saveSummary(animated: Boolean) {
        analytics.logEvent(AnalyticsEvent.SUMMARY_LOAD_SAVE_CLICK)
        // Summary not loaded yet: an animated save only posts the summary event, and a plain one
        // does nothing.
        if (!isSummaryLoaded) {
            if (animated)
                postSummaryEvent()
        } else {
            book?.let {
                if (animated)
                    viewState.showProgress()
                presenterScope.launch {
                    // The book captured before the launch, not the stored result, goes to
                    // onSummarySaved; failures go to handleError.
                    updateBookUseCase.value.fetchResultWith(BookUpdateParams(it, false)).onResult(
                        { _ -> onSummarySaved(it, animated) },
                        { e -> handleError(e) }
                    )
                }
            }
        }
    }

    /**
     * Search summary
     */
    fun searchSummary(query: String) {
        if (book != null) {
            // An empty query clears the matches instead of matching everywhere.
            if (query.isEmpty()) {
                searchParameters.results = emptyList()
                searchParameters.selectedResultIndex = 0
            } else {
                val source = when (tabIndex) {
                    0 -> book?.summary1
                    1 -> book?.summary2
                    2 -> book?.summary3
                    3 -> book?.summary4
                    else -> ""
                } ?: ""
                // Quoting makes the query literal: 'a.b' matches 'a.b' but not 'axb'.
                val pattern = Pattern.quote(query)
                // findAll returns non-overlapping matches from left to right: 'aa' in 'aaaa' gives
                // ranges 0..1 and 2..3.
                val results = Regex(pattern).findAll(source).map {
                    SearchResult(it.range)
                }.toList()
                searchParameters.results = results
                // Every new search starts at its first match.
                searchParameters.selectedResultIndex = 0
            }
            searchParameters.query = query
            searchParameters.searchTabIndex = tabIndex
            searchParameters.forceFocus = false

            // A null position leaves the open tab as it is.
            populateView(null)
        }
    }

    /**
     * Populate view
     */
    fun populateView(position: Int?) {
        if (book != null) {
            viewState.populateData(book!!, isSummaryLoaded, searchParameters, position)
        } else {
            loadBook(position)
        }
    }

    /**
     * Watches the book of [bookId]; each stored version fills the view, the first at [position] when given.
     */
    fun loadBook(position: Int?) {
        // Cancels any earlier watch first, so two flows never fill the view at once.
        loadJob?.cancel()
        loadJob = presenterScope.launch {
            // The tab asked for opens once; a later version of the book leaves the open tab as it is.
            var tab = position
            summaryUseCase.value.produceFlow(bookId).collect { result ->
                val loadedBook = (result as UseCaseResult).data as Book? ?: return@collect
                book = loadedBook
                viewState.populateData(loadedBook, isSummaryLoaded, searchParameters, tab)
                tab = null
                // Set after the populate call, so the first populate still passes false.
                isSummaryLoaded = true
            }
        }
    }

    /**
     * Keeps the open tab's text in the book; saveSummary stores it.
     */
    fun updateSummary(text: String) {
        // With no cached book the text is dropped; nothing is stored until saveSummary runs.
        book = book?.let {
            when (tabIndex) {
                0 -> it.copy(summary1 = text)
                1 -> it.copy(summary2 = text)
                2 -> it.copy(summary3 = text)
                else -> it.copy(summary4 = text)
            }
        }
    }

    /**
     * After a save the book's screens reload it; an animated save also leaves the screen.
     */
    private fun onSummarySaved(book: Book, animated: Boolean) {
        eventBus.post(ScrollEvent.INSTANCE)
        isSaving = false
        // ScrollEvent goes out before BookClosedEvent, and isSaving is cleared between them.
        eventBus.post(BookClosedEvent(book))
        if (animated) {
            viewState.hideProgress()
            viewState.showEmptyState()
        } else {
            // A plain save restarts the watch with no position, keeping the open tab.
            loadBook(null)
        }
    }

}
