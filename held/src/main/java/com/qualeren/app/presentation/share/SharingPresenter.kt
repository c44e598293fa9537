package com.qualeren.app.presentation.share

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.IncomingSharingData
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject
import app.personality.list.PageListView

@InjectViewState
class SharingPresenter : BasePresenter<PageListView>() {
    private val settingsManager by inject<SettingsManager>()
    private val sharingManager by inject<SharingManager>()
    private val bookRepository by inject<BookRepository>()

    var sharingData: IncomingSharingData? = null

    private var sharingFlag = false
    private var sharedItems: List<Any> = emptyList()
    /**
     * Holds the initial empty list; reassigning sharedItems later does not change it.
     */
    private var sharedSelection = sharedItems
    private val sharedCache = mutableMapOf<Any, Any>()

    init {
        analytics.logEvent(AnalyticsEvent.SHARING_VIEW)
    }

    fun shareBook(book: Book) {
        val data = sharingData
        // Without incoming data there is nothing to share, so the empty state is shown instead.
        if (data != null) {
            viewState.hideProgress()
            presenterScope.launch {
                // Called before onFirstViewAttach's load finishes, this receives empty sharedItems
                // and an empty cache.
                val type = sharingManager.shareBook(book = book,
                    sharedItems = sharedItems,
                    data = data, sharedCache = sharedCache)
                viewState.onBookShared(type)
            }
        } else {
            viewState.showEmptyState()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.hideProgress()
        presenterScope.launch {
            // The cache is filled before sharedItems is derived from its values, so both hold the
            // same objects when shareBook runs.
            sharedCache.putAll(sharingManager.collectObjectsIntoMap())
            sharedItems = sharedCache.values.toList()
            viewState.setData(sharedItems)
            viewState.setSelected(sharedSelection)
        }
    }
}
