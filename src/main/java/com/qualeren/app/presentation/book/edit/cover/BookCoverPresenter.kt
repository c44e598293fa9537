package com.qualeren.app.presentation.book.edit.cover

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import app.messages.SystemMessenger
import error.ErrorView
import moxy.InjectViewState
import org.koin.core.component.get

@InjectViewState
class BookCoverPresenter : BasePresenter<ErrorView>() {

    var coverPath: String? = null
    var coverUrl: String? = null
    var coverName: String? = null
    var coverTitle = ""

    /**
     * Logged once, when the presenter is constructed, not each time a view attaches.
     */
    init {
        analytics.logEvent(AnalyticsEvent.BOOK_COVER_VIEW)
    }

    /**
     * Shows the error's message to the user, then runs [onHandled].
     */
    fun handleError(e: Exception, onHandled: () -> Unit) {
        get<SystemMessenger>().showMessage(e.message ?: e.toString())
        onHandled()
    }
}
