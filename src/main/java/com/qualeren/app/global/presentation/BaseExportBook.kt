package com.qualeren.app.global.presentation

import android.net.Uri
import com.qualeren.app.ui.fragment.book.BaseBookPresenter
import delegates.LongDelegate
import app.book.BookFolderParameters
import app.book.BookFolderResult
import app.book.support.BookStepsLambda
import com.qualeren.app.presentation.book.steps.StepsPresenter
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.koin.core.component.inject
import app.view.state.StepsView

abstract class BaseExportBook<T : StepsView> : BaseBookPresenter<T>()    {

    var isReadyToExport: Boolean = false
    var isFolderChosen: Boolean = false
    var bookId by LongDelegate()
    val exportBookInteractor: ExportBookInteractor by inject()

    /**
     * The progress shows before the coroutine starts, so a second call can't be made from the view
     * meanwhile.
     */
    fun exportBook(folderUri: Uri, mode: Long) {
        viewState.showProgress(false)
        // The written file is reported under the folder's path after its volume ("primary:Books" -> "Books");
        // a failure goes to BookStepsLambda 0 (a folder that takes no file is asked for again).
        presenterScope.launch { exportBookInteractor.fetchResultWith(BookFolderParameters(folderUri, mode)).onResult({ viewState.hideProgress(); viewState.booksExported((it as BookFolderResult).fileUri, folderUri.lastPathSegment?.substringAfter(':')) }, BookStepsLambda(this@BaseExportBook as StepsPresenter, 0)) }
    }

    fun showExportDialogIfReady() {
        // The dialog appears only when both flags are set. Clearing isReadyToExport means it
        // appears once until the flag is set again.
        if (isReadyToExport && isFolderChosen) {
            isReadyToExport = false
            // The view exports to the folder granted before, or asks for one.
            viewState.selectExportFolder(false)
        }
    }

}
