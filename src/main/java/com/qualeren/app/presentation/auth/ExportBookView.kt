package com.qualeren.app.presentation.auth

import android.net.Uri
import app.view.state.StepsView
import com.qualeren.domain.model.Book

/**
 * The export-your-books screens (NoAuthFragment, WelcomeFragment) on ExportBookPresenter. Its base,
 * BaseExportBook, talks to a [StepsView]: those calls come here under this view's names.
 */
interface ExportBookView : StepsView {
    fun setLoading(isLoading: Boolean)

    /** Opens the folder picker when [showPicker], else exports to the folder stored (or asks for one). */
    fun requestExportFolder(showPicker: Boolean)

    fun showBooksExported(uri: Uri?, booksTitle: String?)

    fun setSubtitle(subtitle: String)

    override fun selectExportFolder(enabled: Boolean) = requestExportFolder(enabled)
    override fun showProgress(immediately: Boolean) = setLoading(true)
    override fun hideProgress() = setLoading(false)
    override fun booksExported(uri: Uri?, name: String?) = showBooksExported(uri, name)
    override fun updateSubtitle(subtitle: String) = setSubtitle(subtitle)
    override fun showMessage(message: String) = setSubtitle(message)
    override fun stopRefreshing() {}
    override fun requestPermissions() {}
    override fun showAdDialog() {}
    override fun vibrate() {}
    override fun populateData(book: Book) {}
    override fun showBookDeletionProcessDialog(book: Book) {}
}
