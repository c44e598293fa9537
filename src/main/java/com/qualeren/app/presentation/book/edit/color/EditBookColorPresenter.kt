package com.qualeren.app.presentation.book.edit.color

import analytics.metrica.AnalyticsEvent
import com.qualeren.app.global.presentation.BasePresenter
import app.ui.editbookcolor.EditBookColorData
import moxy.InjectViewState
import app.ui.viewstate.ScreenView

/**
 * The view event is logged once per presenter instance, at construction, not on every attach.
 */
@InjectViewState
class EditBookColorPresenter : BasePresenter<ScreenView>() {

    var bookId: String? = null
    /** The colour text FieldTextWatcher kind 4 writes; the screen keeps it in [bookId]. */
    var bookColor: String? by this::bookId
    var colorPicker: EditBookColorData? = null

    init {
        analytics.logEvent(AnalyticsEvent.EDIT_BOOK_COLORS_VIEW)
    }
}
