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

@InjectViewState
class LibraryFlowPresenter : BasePresenter<LibraryFlowView>() {

    /**
     * Resolved from Koin on first access; SYNCHRONIZED makes concurrent first reads share one
     * get() call.
     */
    val scopeHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalScope }
    val bookRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveLibraryUseCase>() }
    val groupRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ObserveBookGroupsUseCase>() }

    var bookChannel: ReceiveChannel<List<Book>>? = null
    var groupChannel: ReceiveChannel<List<BookGroup>>? = null

    init {
        analytics.logEvent(AnalyticsEvent.LIBRARY_FLOW_VIEW)
    }

    /**
     * Both consumers run in globalScope, which outlives this presenter, so cancelling the
     * subscriptions is what ends them.
     */
    override fun onDestroy() {
        bookChannel?.cancel()
        bookChannel = null
        groupChannel?.cancel()
        groupChannel = null
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscriptions open on first attach, not in init, so counts are pushed only once a view
        // exists; only list sizes reach the view.
        bookChannel = bookRepository.value.flowSource().produceIn(scopeHolder.value)
        scopeHolder.value.launch {
            // The property is read when the coroutine starts; if onDestroy has already nulled it,
            // nothing is consumed.
            bookChannel?.consumeEach {
                viewState.showBooksCount(it.size)
            }
        }

        groupChannel = groupRepository.value.flowSource().produceIn(scopeHolder.value)
        scopeHolder.value.launch {
            groupChannel?.consumeEach {
                viewState.showGroupsCount(it.size)
            }
        }
    }
}
