/*
 * Holds a book cover's path, URL, name and title for the cover screen, all empty at first, and
 * logs the cover view event when created.
 */
package com.qualeren.app.presentation.book.edit.cover

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import error.ErrorView
import moxy.InjectViewState

@InjectViewState
class BookCoverPresenter : BasePresenter<ErrorView>() {

    var coverPath: String? = null
    var coverUrl: String? = null
    var coverName: String? = null
    var coverTitle = ""

    init {
        analytics.logEvent(AnalyticsEvent.BOOK_COVER_VIEW)
    }
}
