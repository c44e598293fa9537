package com.qualeren.app.presentation.auth

import android.net.Uri
import com.qualeren.app.global.presentation.BaseExportBook
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import sa.ExportBookView
import v9.ScreenTag

@InjectViewState
class ExportBookPresenter : BaseExportBook<ExportBookView>() {

    val exportInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getExportInteractor() }

    init {
        tracker.track(ScreenTag.EXPORT_BOOK_VIEW)
    }

    /**
     * Launched in presenterScope, so a running export is cancelled when the presenter is
     * destroyed, not when the view goes.
     */
    fun exportBook(uri: Uri) {
        presenterScope.launch {
            runExport(uri)
        }
    }
}
