/*
 * Lets the user pick a library book to receive incoming shared data. On first attach it loads
 * SharingManager's objects into sharedCache and keeps them as sharedItems. It builds
 * sharedSelection from the Unsorted group's books plus books with group id 0, then shows the
 * groups and those books. A book click hands sharingData to SharingManager.shareBook and sets
 * sharingFlag; without data, the view just shows its empty state.
 */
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
import app.sync3.BookRepository
import app.usecase2.SettingsManager
import com.qualeren.domain.model.BookGroup

@InjectViewState
class SharingPresenter : BasePresenter<PageListView>() {
    private val settingsManager by inject<SettingsManager>()
    private val sharingManager by inject<SharingManager>()
    private val bookRepository by inject<BookRepository>()

    var sharingData: IncomingSharingData? = null

    // Set once the shared data goes into a book: leaving the screen then keeps the received files.
    var sharingFlag = false
    var sharedItems: List<Any> = emptyList()
    /**
     * The books outside groups (the Unsorted group's and those with no group), set once the
     * library has loaded.
     */
    var sharedSelection = sharedItems
    private val sharedCache = mutableMapOf<Any, Any>()

    init {
        analytics.logEvent(AnalyticsEvent.SHARING_VIEW)
    }

    fun shareBook(book: Book) {
        val data = sharingData
        if (data != null) {
            sharingFlag = true
            viewState.showProgress()
            presenterScope.launch {
                sharingManager.shareBook(book = book, data = data)
                viewState.showEmptyState()
            }
        } else {
            viewState.showEmptyState()
        }
    }

    fun onBookClick(book: Book) = shareBook(book)

    /** A group's header opens or folds its books. */
    fun onBookGroupClick(group: BookGroup) {
        // The flag is flipped on the group object held in sharedItems, so the redraw below passes
        // the same lists carrying the new state.
        group.expanded = !group.expanded
        viewState.showItemsWithChanges(sharedItems.filterIsInstance<BookGroup>(), sharedSelection.filterIsInstance<Book>())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showProgress()
        presenterScope.launch {
            sharedCache.putAll(sharingManager.collectObjectsIntoMap())
            sharedItems = sharedCache.values.toList()
            // Example: an Unsorted group holding books 1 and 2 plus ungrouped book 3 gives [1, 2,
            // 3]; with no Unsorted group, orEmpty leaves just [3].
            sharedSelection = sharedItems.filterIsInstance<BookGroup>().find { it.name == "Unsorted" }?.books.orEmpty() +
                sharingManager.books().filter { it.groupId == 0L }
            viewState.hideProgress()
            viewState.showItemsWithChanges(sharedItems.filterIsInstance<BookGroup>(), sharedSelection.filterIsInstance<Book>())
        }
    }
}
