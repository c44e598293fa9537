/*
 * Drives the steps screen from bus events. Nine of the thirteen subscribed events reload through
 * loadData, which shows progress and launches stepsRouter.steps() in the presenter scope.
 * TimeEvent, ResetEvent and RefreshEvent only hide progress, and FilterEvent reruns
 * stepsRouter.load(). Construction already launches one load and the first view attach calls
 * loadData, so both run on creation. A TimeEvent whose time equals exportStartTime sets export
 * readiness, and book deletion is announced to other screens on the event bus.
 */
package com.qualeren.app.presentation.book.steps

import analytics.metrica.AnalyticsEvent
import app.dispatch3.ViewAction
import app.event.BackEvent
import app.event.BookClosedEvent
import app.event.CharacterSelectedEvent
import app.event.ExitEvent
import app.event.FilterEvent
import app.event.LoadEvent
import app.event.PauseEvent
import app.event.RefreshEvent
import app.event.ResetEvent
import app.event.SceneSelectedEvent
import app.event.ShareEvent
import app.event.StartEvent
import app.event.StepsSummaryEvent
import app.event.TimeEvent
import com.qualeren.app.utils.SummaryTab as CacheRepository
import app.files.BookTab
import app.event.BookOpenedEvent
import app.event.ScrollEvent
import app.usecase.BookHasContentUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.ObserveBookUseCase
import org.koin.core.component.get
import app.view.state.StepsView
import com.qualeren.app.global.presentation.BaseExportBook
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class StepsPresenter : BaseExportBook<StepsView>() {

    companion object {
        /**
         * Zero; exportStartTime starts from it.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * These three are Lazy objects, not delegates, so callers reach each use case through .value;
     * Koin resolves it on first access. This one holds a DeleteBookUseCase.
     */
    val stepsHelper = lazy {
        get<DeleteBookUseCase>()
    }
    val stepsLoader = lazy {
        get<ObserveBookUseCase>()
    }
    val stepsDeleter = lazy {
        get<BookHasContentUseCase>()
    }
    /**
     * Delegated, so the StepsRouter is built with this presenter the first time it is read.
     */
    val stepsRouter by lazy {
        StepsRouter(this)
    }
    private val stepsAnalytics by lazy {
        StepsAnalytics()
    }

    var needsReload = false
    /**
     * A TimeEvent whose time equals this value marks the book ready to export; left at 0, a
     * TimeEvent carrying time 0 matches.
     */
    var exportStartTime = DEFAULT_VALUE.toLong()

    init {
        analytics.logEvent(AnalyticsEvent.STEPS_VIEW)
        presenterScope.launch {
            stepsRouter.load()
        }
    }

    override fun onEvent(event: ViewAction) {
        when(event) {
            is BookClosedEvent -> {
                // Only the closing of this presenter's own book reloads; closings of other books
                // are ignored.
                if(event.book.id == bookId) {
                    loadData()
                }
            }
            is SceneSelectedEvent -> {
                loadData()
            }
            is StartEvent -> {
                loadData()
            }
            is PauseEvent -> {
                loadData()
            }
            is BackEvent -> {
                loadData()
            }
            is CharacterSelectedEvent -> {
                loadData()
            }
            is LoadEvent -> {
                loadData()
            }
            is ExitEvent -> {
                loadData()
            }
            is ShareEvent -> {
                loadData()
            }
            is TimeEvent -> {
                // Progress hides for every TimeEvent; export readiness changes only when the value
                // matches.
                viewState.hideProgress()
                if(exportStartTime == event.time) {
                    isReadyToExport = true
                    // Runs after the flag is set, so the dialog check sees the ready state.
                    showExportDialogIfReady()
                }
            }
            is ResetEvent -> viewState.hideProgress()
            is RefreshEvent -> viewState.hideProgress()
            is FilterEvent -> {
                // Unlike loadData, this neither logs STEPS_LOAD_DATA nor shows progress; it reruns
                // the load that init starts.
                presenterScope.launch {
                    stepsRouter.load()
                }
            }
        }
    }

    /**
     * Thirteen classes, one per onEvent branch, kept in step with it.
     */
    override fun subscribedEvents(): List<KClass<*>> =
        listOf(BookClosedEvent::class, SceneSelectedEvent::class, StartEvent::class,
            PauseEvent::class, BackEvent::class, CharacterSelectedEvent::class, LoadEvent::class,
            ExitEvent::class, ShareEvent::class, TimeEvent::class, FilterEvent::class, ResetEvent::class,
            RefreshEvent::class)

    //load data
    fun loadData() {
        analytics.logEvent(AnalyticsEvent.STEPS_LOAD_DATA)
        // Progress is shown before the launch; TimeEvent, ResetEvent and RefreshEvent are the
        // events here that hide it.
        viewState.showProgress(false)
        presenterScope.launch {
            stepsRouter.steps()
        }
    }

    /**
     * Reload steps on book deletion
     */
    fun reloadAfterDelete() {
        analytics.logEvent(AnalyticsEvent.STEPS_LOAD_ON_DELETE_BOOK)
        // With no book, only the event above is logged: no progress shows and no reload starts.
        book?:return
        viewState.showProgress(false)
        presenterScope.launch {
            stepsRouter.book()
        }
    }

    /**
     * Post stepEvent for Summary
     */
    fun postStepEvent(data: BookTab, path: CacheRepository) {
        // Wraps both arguments unchanged into a StepsSummaryEvent on the bus.
        eventBus.post(StepsSummaryEvent(data, path))
    }

    /** The book is deleted (the delete job's success): the book screens hear of it and scroll. */
    fun onBookDeleted() {
        viewState.hideProgress()
        // book!! throws when the book is null, so this needs a book already set; BookOpenedEvent
        // goes out before ScrollEvent.
        eventBus.post(BookOpenedEvent(book!!))
        eventBus.post(ScrollEvent.INSTANCE)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs in addition to the load that init launched.
        loadData()
    }
}
