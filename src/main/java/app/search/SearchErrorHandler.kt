package app.search

import app.listeners.ActionCallback
import com.qualeren.app.presentation.search.SearchPresenter

class SearchErrorHandler(val pr: SearchPresenter, val variant: Int) : suspend (Exception) -> Unit {
    override suspend fun invoke(ex: Exception) {
        // Progress is hidden first, before the presenter's error handler gets the exception.
        pr.viewState.setProgressVisible(false)
        pr.errorHandler.handleError(ex, null, ActionCallback(pr, 1))
    }
}
