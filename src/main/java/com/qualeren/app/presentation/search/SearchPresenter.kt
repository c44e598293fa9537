/*
 * Runs a search screen that covers five categories (books, summaries, characters, scenes and
 * notes) plus a combined "all" view. Each category has its own PagedLoader, and that loader's page
 * function reads the shared searchQuery. The "all" view is filled by a single coroutine that
 * fetches the first 20 results of every category. Typing goes through onQueryChanged, which blanks
 * any query shorter than 3 characters and then refreshes only the selected category, and only when
 * its lastXQuery differs. Event-bus events re-run the "all" search and refresh the pagers they
 * concern.
 */
package com.qualeren.app.presentation.search

import com.qualeren.app.global.presentation.BasePresenter
import app.dispatch3.ViewAction
import app.event.BackEvent
import app.event.BookClosedEvent
import app.event.BookOpenedEvent
import app.event.CharacterSelectedEvent
import app.event.ExitEvent
import app.event.LoadEvent
import app.event.MenuEvent
import app.event.PauseEvent
import app.event.ReloadEvent
import app.event.SceneSelectedEvent
import app.event.ShareEvent
import app.event.StartEvent
import app.files.SearchQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.factory.ListController
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get
import paging.PagedLoader
import app.search2.SearchParamsFirst
import app.search2.SearchQueryFirst
import app.search2.SearchParamsSecond
import app.search2.SearchQuerySecond
import app.search2.SearchParamsThird
import app.search2.SearchQueryThird
import app.search2.SearchParamsFourth
import app.search2.SearchQueryFourth
import app.search2.SearchParamsFifth
import app.search2.SearchQueryFifth
import app.search.SearchResultsConsumer
import app.search.SearchView
import analytics.metrica.AnalyticsEvent
import kotlin.reflect.KClass

@InjectViewState
class SearchPresenter : BasePresenter<SearchView>() {

    /**
     * Each use case is resolved from Koin on first use, and the SYNCHRONIZED lazy makes a
     * concurrent first access resolve it only once. Each field is paired below with its own params
     * class.
     */
    private val searchBooksUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SearchQueryFirst>() }
    private val searchCharactersUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SearchQuerySecond>() }
    private val searchSummariesUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SearchQueryFifth>() }
    private val searchScenesUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SearchQueryFourth>() }
    private val searchNotesUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SearchQueryThird>() }

    /**
     * Chooses the category that refreshCurrentCategory updates, and it starts on ALL; changing it
     * does not refresh anything by itself.
     */
    var searchCategory = SearchQuery.ALL

    /**
     * rawQuery is the text exactly as typed and is shown by populateNewNoteText. searchQuery is
     * that same text, or "" when the text has fewer than 3 characters, and it is what every loader
     * actually searches.
     */
    private var rawQuery = ""
    private var searchQuery = ""

    /**
     * Holds the running "all" search, which is cancelled before a new one starts so that an older
     * query cannot overwrite the results of a newer one.
     */
    private var allSearchJob: Job? = null

    /**
     * These hold the query each view last loaded or was asked to load, and refreshCurrentCategory
     * compares them with searchQuery to skip reloads when nothing changed.
     */
    var lastAllQuery = ""
    var lastBooksQuery = ""
    var lastSummariesQuery = ""
    var lastCharactersQuery = ""
    var lastScenesQuery = ""
    var lastNotesQuery = ""

    /**
     * There is one pager per category, and each one is refreshed by events, by typing in its
     * category and on first attach.
     */
    val booksPager: PagedLoader
    val summariesPager: PagedLoader
    val charactersPager: PagedLoader
    val scenesPager: PagedLoader
    val notesPager: PagedLoader

    init {
        // Logged once for each presenter instance, because this runs in the constructor.
        analytics.logEvent(AnalyticsEvent.SEARCH_VIEW)
        // Every pager loads 20 items a page and hands them through a ListController to a
        // SearchResultsConsumer, with the index 0 to 4 differing by pager.
        booksPager = PagedLoader(
                scope = presenterScope,
                listLoader = this::loadNextBooks,
                resultsConsumer = ListController(
                        presenter = this,
                        state = null,
                        mapper = null,
                        scope = presenterScope,
                        consumer = SearchResultsConsumer(this, 0)
                ),
                pageSize = 20
        )
        summariesPager = PagedLoader(
                scope = presenterScope,
                listLoader = this::loadNextSummaries,
                resultsConsumer = ListController(
                        presenter = this,
                        state = null,
                        mapper = null,
                        scope = presenterScope,
                        consumer = SearchResultsConsumer(this, 1)
                ),
                pageSize = 20
        )
        charactersPager = PagedLoader(
                scope = presenterScope,
                listLoader = this::loadNextCharacters,
                resultsConsumer = ListController(
                        presenter = this,
                        state = null,
                        mapper = null,
                        scope = presenterScope,
                        consumer = SearchResultsConsumer(this, 2)
                ),
                pageSize = 20
        )
        scenesPager = PagedLoader(
                scope = presenterScope,
                listLoader = this::loadNextScenes,
                resultsConsumer = ListController(
                        presenter = this,
                        state = null,
                        mapper = null,
                        scope = presenterScope,
                        consumer = SearchResultsConsumer(this, 3)
                ),
                pageSize = 20
        )
        notesPager = PagedLoader(
                scope = presenterScope,
                listLoader = this::loadNextNotes,
                resultsConsumer = ListController(
                        presenter = this,
                        state = null,
                        mapper = null,
                        scope = presenterScope,
                        consumer = SearchResultsConsumer(this, 4)
                ),
                pageSize = 20
        )
    }

    /**
     * Records the query it runs with, so refreshCurrentCategory sees it as already loaded. A blank
     * query returns an empty list with no call, which is how a query under 3 characters clears the
     * list. Otherwise it passes size, page and query, for example page 2 and size 20 become (20,
     * 2, query). Null data throws result.error, or a plain Exception when that is also null, so
     * the pager receives the failure.
     */
    suspend fun loadNextBooks(page: Int, size: Int): List<Any> {
        lastBooksQuery = searchQuery
        if (lastBooksQuery.isBlank()) {
            return emptyList()
        }
        val result = searchBooksUseCase.fetchResultWith(SearchParamsFirst(size.toLong(), page.toLong(), lastBooksQuery))
        @Suppress("UNCHECKED_CAST")
        return result.data as List<Any>? ?: throw (result.error ?: Exception())
    }

    /**
     * Works the same way as loadNextBooks, using the summaries use case and its params class.
     */
    suspend fun loadNextSummaries(page: Int, size: Int): List<Any> {
        lastSummariesQuery = searchQuery
        if (lastSummariesQuery.isBlank()) {
            return emptyList()
        }
        val result = searchSummariesUseCase.fetchResultWith(SearchParamsFifth(size.toLong(), page.toLong(), lastSummariesQuery))
        @Suppress("UNCHECKED_CAST")
        return result.data as List<Any>? ?: throw (result.error ?: Exception())
    }

    /**
     * Works the same way as loadNextBooks, using the scenes use case and its params class.
     */
    suspend fun loadNextScenes(page: Int, size: Int): List<Any> {
        lastScenesQuery = searchQuery
        if (lastScenesQuery.isBlank()) {
            return emptyList()
        }
        val result = searchScenesUseCase.fetchResultWith(SearchParamsFourth(size.toLong(), page.toLong(), lastScenesQuery))
        @Suppress("UNCHECKED_CAST")
        return result.data as List<Any>? ?: throw (result.error ?: Exception())
    }

    /**
     * Works the same way as loadNextBooks, using the characters use case and its params class.
     */
    suspend fun loadNextCharacters(page: Int, size: Int): List<Any> {
        lastCharactersQuery = searchQuery
        if (lastCharactersQuery.isBlank()) {
            return emptyList()
        }
        val result = searchCharactersUseCase.fetchResultWith(SearchParamsSecond(size.toLong(), page.toLong(), lastCharactersQuery))
        @Suppress("UNCHECKED_CAST")
        return result.data as List<Any>? ?: throw (result.error ?: Exception())
    }

    /**
     * Works the same way as loadNextBooks, using the notes use case and its params class.
     */
    suspend fun loadNextNotes(page: Int, size: Int): List<Any> {
        lastNotesQuery = searchQuery
        if (lastNotesQuery.isBlank()) {
            return emptyList()
        }
        val result = searchNotesUseCase.fetchResultWith(SearchParamsThird(size.toLong(), page.toLong(), lastNotesQuery))
        @Suppress("UNCHECKED_CAST")
        return result.data as List<Any>? ?: throw (result.error ?: Exception())
    }

    /**
     * Every handled event re-runs the "all" search. Book open and close refresh all five pagers,
     * while each other group of events refreshes one pager. All of them pass false, unlike the
     * hideRefresh = true used when typing. Events outside the list do nothing, since the when has
     * no else branch.
     */
    override fun onEvent(event: ViewAction) {
        when (event) {
            is BookClosedEvent,
            is BookOpenedEvent -> {
                searchCurrentQuery()
                booksPager.refresh(false)
                summariesPager.refresh(false)
                charactersPager.refresh(false)
                scenesPager.refresh(false)
                notesPager.refresh(false)
            }
            is PauseEvent,
            is SceneSelectedEvent,
            is StartEvent,
            is BackEvent -> {
                searchCurrentQuery()
                scenesPager.refresh(false)
            }
            is ExitEvent,
            is CharacterSelectedEvent,
            is LoadEvent,
            is ShareEvent -> {
                searchCurrentQuery()
                charactersPager.refresh(false)
            }
            is ReloadEvent,
            is MenuEvent -> {
                searchCurrentQuery()
                notesPager.refresh(false)
            }
        }
    }

    /**
     * Lists exactly the twelve classes that onEvent handles, so a new case there belongs in this
     * list as well.
     */
    override fun subscribedEvents(): List<KClass<*>> {
        return listOf(
                BookClosedEvent::class,
                BookOpenedEvent::class,
                PauseEvent::class,
                SceneSelectedEvent::class,
                StartEvent::class,
                BackEvent::class,
                ExitEvent::class,
                CharacterSelectedEvent::class,
                LoadEvent::class,
                ShareEvent::class,
                ReloadEvent::class,
                MenuEvent::class
        )
    }

    /**
     * Any previous "all" job is cancelled first. A blank query shows an empty list at once,
     * without a coroutine.
     */
    fun searchCurrentQuery() {
        lastAllQuery = searchQuery
        allSearchJob?.cancel()
        // The query is captured in a local value so that the launched job keeps using it even if
        // lastAllQuery changes while the job suspends.
        val query = lastAllQuery
        if (lastAllQuery.isBlank()) {
            viewState.populateAllData(lastAllQuery, listOf<Any>())
        } else {
            // The five fetches run one after another, each asking for 20 items from page 0. A
            // category with null data is skipped without any error, and results are appended in
            // the order books, summaries, characters, scenes, notes.
            allSearchJob = presenterScope.launch {
                val results = mutableListOf<Any>()
                searchBooksUseCase.fetchResultWith(SearchParamsFirst(20L, 0L, query))
                        .data?.let { results.addAll(it as List<Any>) }
                searchSummariesUseCase.fetchResultWith(SearchParamsFifth(20L, 0L, query))
                        .data?.let { results.addAll(it as List<Any>) }
                searchCharactersUseCase.fetchResultWith(SearchParamsSecond(20L, 0L, query))
                        .data?.let { results.addAll(it as List<Any>) }
                searchScenesUseCase.fetchResultWith(SearchParamsFourth(20L, 0L, query))
                        .data?.let { results.addAll(it as List<Any>) }
                searchNotesUseCase.fetchResultWith(SearchParamsThird(20L, 0L, query))
                        .data?.let { results.addAll(it as List<Any>) }
                // Stops here if the job was cancelled by a newer search, so that stale results are
                // never shown.
                ensureActive()
                viewState.populateAllData(query, results)
            }
        }
    }

    /**
     * For example, "ab" gives searchQuery "" and "abc" gives "abc". The raw text reaches
     * populateNewNoteText even when it is short.
     */
    fun onQueryChanged(query: String) {
        rawQuery = query
        searchQuery = if (query.length < 3) "" else query
        viewState.populateNewNoteText(rawQuery)
        refreshCurrentCategory()
    }

    /**
     * Only the selected category reloads, and the other categories keep whatever query they last
     * loaded. For instance, typing "a" and then "ab" leaves "" equal to "" in both cases, so
     * nothing reloads.
     */
    fun refreshCurrentCategory() {
        when (searchCategory) {
            SearchQuery.ALL -> {
                // lastAllQuery is updated inside searchCurrentQuery rather than here.
                if (searchQuery != lastAllQuery) {
                    searchCurrentQuery()
                }
            }
            SearchQuery.BOOKS -> {
                if (searchQuery != lastBooksQuery) {
                    // The last query is set before the refresh, and the loader sets it again when
                    // it runs, so a repeated keystroke with the same query cannot start a second
                    // refresh.
                    lastBooksQuery = searchQuery
                    booksPager.refresh(hideRefresh = true)
                }
            }
            SearchQuery.SUMMARIES -> {
                if (searchQuery != lastSummariesQuery) {
                    lastSummariesQuery = searchQuery
                    summariesPager.refresh(hideRefresh = true)
                }
            }
            SearchQuery.CHARACTERS -> {
                if (searchQuery != lastCharactersQuery) {
                    lastCharactersQuery = searchQuery
                    charactersPager.refresh(hideRefresh = true)
                }
            }
            SearchQuery.SCENES -> {
                if (searchQuery != lastScenesQuery) {
                    lastScenesQuery = searchQuery
                    scenesPager.refresh(hideRefresh = true)
                }
            }
            SearchQuery.NOTES -> {
                if (searchQuery != lastNotesQuery) {
                    lastNotesQuery = searchQuery
                    notesPager.refresh(hideRefresh = true)
                }
            }
        }
    }

    /**
     * The first attach loads all five pagers. Because searchQuery is still blank at that point,
     * each loader returns an empty list without calling its use case, and the "all" view is not
     * filled here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        booksPager.refresh(false)
        summariesPager.refresh(false)
        charactersPager.refresh(false)
        scenesPager.refresh(false)
        notesPager.refresh(false)
    }
}
