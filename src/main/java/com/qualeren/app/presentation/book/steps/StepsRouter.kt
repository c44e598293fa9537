package com.qualeren.app.presentation.book.steps

import app.sync.BookSyncManager
import app.usecase2.SettingsStore
import com.qualeren.domain.model.UserSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlinx.coroutines.flow.first

/**
 * Runs the steps screen's loads for [presenter]: the user's settings, and the book whose steps it shows.
 */
class StepsRouter(private val presenter: StepsPresenter) : KoinComponent {

    /** The settings load: the screen vibrates when the user has vibration on. */
    suspend fun load() {
        get<SettingsStore>().fetchResult().onResult({ if ((it as UserSettings).vibrate) presenter.viewState.vibrate() })
    }

    /** The user's settings, for the steps jobs' settings load (StepsLoadingCoroutine). */
    suspend fun fetchResult() = get<SettingsStore>().fetchResult()

    /** Loads the presenter's book (by its bookId) and shows its steps; then the progress loadData showed and the pull-to-refresh stop. */
    suspend fun steps() {
        show(presenter.bookId)
        presenter.viewState.hideProgress()
        presenter.viewState.stopRefreshing()
    }

    /**
     * The delete job (reloadAfterDelete: the delete timer's end, or at once for a book with no
     * content, as the library deletes): the book is deleted and the book screens hear of it.
     */
    suspend fun book() = presenter.stepsHelper.value.fetchResultWith(presenter.book!!).onResult(
        { presenter.onBookDeleted() }, { presenter.viewState.hideProgress(); presenter.handleError(it) })

    private suspend fun show(bookId: Long) {
        // A book that no longer exists leaves the screen as it is.
        val book = get<BookSyncManager>().observeBook(bookId).first() ?: return
        presenter.book = book
        presenter.viewState.populateData(book)
        presenter.showTitle()
    }
}
