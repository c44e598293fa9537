package com.qualeren.app.presentation.book

import app.book.loading.BookPresenterDependency
import app.book.loading.RouterView
import app.dispatch3.ViewAction
import app.event.StepsSummaryEvent
import app.event.SummaryTabEvent
import app.feature.GetCharacter
import app.files.BookTab
import app.usecase.ObserveBookUseCase
import app.usecase.SceneUseCase
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.enums.ActionType
import moxy.InjectViewState
import trace.TraceTracker

/**
 * The book screen: which book, which tab is open, and the object (character, scene, note) the
 * screen was opened for.
 */
@Suppress("UNCHECKED_CAST")
@InjectViewState
class BookPresenter : BasePresenter<RouterView>() {

    val getCharacterUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BookPresenterDependency(this, 0) as () -> GetCharacter)
    val sceneUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BookPresenterDependency(this, 1) as () -> SceneUseCase)
    val observeBookUseCase = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BookPresenterDependency(this, 2) as () -> ObserveBookUseCase)

    val tracker = TraceTracker()

    var bookId = 0L
    var actionType = ActionType.NONE
    var objectId: Long? = null
    var currentStep = BookTab.STEPS

    /** Set once the book is loaded. */
    lateinit var book: Book

    val bookLoaded get() = ::book.isInitialized

    /** The screen opens on the tab its arguments named (BookFragment sets currentStep first). */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showDialog(currentStep)
    }

    override fun subscribedEvents() = listOf(StepsSummaryEvent::class)

    /** A step (or a saved summary, a scene) asks for its tab; the summary tab opens on the step's summary. */
    override fun onEvent(event: ViewAction) {
        if (event !is StepsSummaryEvent) return
        viewState.showDialog(event.steps)
        eventBus.post(SummaryTabEvent(event.summary))
    }
}
