package com.qualeren.app.presentation.auth

import android.net.Uri
import app.book.BookFolderParameters
import app.book.BookFolderResult
import app.sync3.BookRepository
import com.qualeren.app.global.presentation.BaseExportBook
import com.qualeren.app.global.presentation.ExportBookInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.get
import analytics.metrica.AnalyticsEvent as ScreenTag

@InjectViewState
class ExportBookPresenter : BaseExportBook<ExportBookView>() {

    val exportInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ExportBookInteractor>() }

    init {
        analytics.logEvent(ScreenTag.EXPORT_BOOK_VIEW)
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

    /** The view is between its onResume and onPause (the fragments set it). */
    var isResumed = false

    /**
     * Writes each of the user's books (the deleted left out) into the folder, a file each, as the
     * steps screen writes one; the view hears of the last file and the folder's path after its
     * volume, as BaseExportBook reports an export. A failure ends the export with its message.
     */
    suspend fun runExport(uri: Uri) {
        viewState.showProgress(false)
        var file: Uri? = null
        for (book in get<BookRepository>().getAll()) {
            val result = exportInteractor.fetchResultWith(BookFolderParameters(uri, book.id))
            result.error?.let { viewState.hideProgress(); handleError(it); return }
            file = (result.data as BookFolderResult).fileUri
        }
        viewState.hideProgress()
        viewState.booksExported(file, uri.lastPathSegment?.substringAfter(':'))
    }

    /** On the view's resume: BaseExportBook's export prompt, when a folder and the books are ready. */
    fun refresh() = showExportDialogIfReady()
}
