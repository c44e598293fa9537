/*
 * Shows the library's book and group counts and starts the sharing-link job for the library flow
 * screen. On first view attach, the flow from each of the two use cases becomes a channel in
 * GlobalScope. Each channel is read on the main thread, and each list's size goes to the view.
 * onDestroy cancels both channels, which stops their producers and the reading loops, and then
 * nulls them. Each dependency comes from Koin on the first read of its value.
 */
package com.qualeren.app.presentation.library

import app.usecase.ObserveBookGroupsUseCase
import app.usecase.ObserveLibraryUseCase
import analytics.metrica.AnalyticsEvent
import app.coroutine.LibraryFlowView
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.get
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import actions.ActionHandler
import app.coroutine.LinkCollectJob
import com.qualeren.domain.model.DynamicLinkData
import kotlinx.coroutines.channels.Channel
import moxy.presenterScope
import navigation.AppRouter

@InjectViewState
class LibraryFlowPresenter : BasePresenter<LibraryFlowView>() {

    /**
     * Each of these is a Lazy object, not a delegate, so callers read .value.
     */
    val scopeHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalScope }
    val bookRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveLibraryUseCase>() }
    val groupRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveBookGroupsUseCase>() }

    val router = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AppRouter>() }

    /** What other apps share (AppActivity.handleIntent hands it to the ActionHandler); LinkCollectJob 1 opens the sharing screen with it. */
    val sharingDataChannel get() = get<ActionHandler>().channel

    /** No file sends dynamic links. */
    val dynamicLinkChannel: Channel<DynamicLinkData>? = null

    var bookChannel: ReceiveChannel<List<Book>>? = null
    var groupChannel: ReceiveChannel<List<BookGroup>>? = null

    init {
        analytics.logEvent(AnalyticsEvent.LIBRARY_FLOW_VIEW)
    }

    override fun onDestroy() {
        bookChannel?.cancel()
        bookChannel = null
        groupChannel?.cancel()
        groupChannel = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        bookChannel = bookRepository.value.flowSource().produceIn(scopeHolder.value)
        scopeHolder.value.launch(Dispatchers.Main) {
            // The field is read when the coroutine starts, so if onDestroy has already nulled it,
            // the loop never runs.
            bookChannel?.consumeEach {
                viewState.showBooksCount(it.size)
            }
        }

        // Runs in presenterScope, so this job ends with the presenter, while the channel readers
        // end only when onDestroy cancels them.
        presenterScope.launch(block = LinkCollectJob(this, 1))

        groupChannel = groupRepository.value.flowSource().produceIn(scopeHolder.value)
        scopeHolder.value.launch(Dispatchers.Main) {
            groupChannel?.consumeEach {
                viewState.showGroupsCount(it.size)
            }
        }
    }
}
