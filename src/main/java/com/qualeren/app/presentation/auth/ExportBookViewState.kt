/*
 * Each method wraps its view call in a tagged Command and passes it to LambdaViewState's apply,
 * where the Moxy strategy decides what a later-attached view still gets.
 */
package com.qualeren.app.presentation.auth

import android.net.Uri
import app.view.state.LambdaViewState
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/** Records [ExportBookView] calls (the StepsView ones arrive through the view's own) and replays them. */
class ExportBookViewState : LambdaViewState<ExportBookView>(), ExportBookView {

    /**
     * AddToEndSingleTag keeps only the newest setLoading, so a reattached view gets the final
     * flag, e.g. false after hideProgress.
     */
    override fun setLoading(isLoading: Boolean) =
        apply(Command("setLoading", AddToEndSingleTagStrategy::class.java) { it.setLoading(isLoading) })

    /**
     * OneExecution: the folder request reaches the attached view once and is not replayed on
     * reattach.
     */
    override fun requestExportFolder(showPicker: Boolean) =
        apply(Command("requestExportFolder", OneExecutionStateStrategy::class.java) { it.requestExportFolder(showPicker) })

    override fun showBooksExported(uri: Uri?, booksTitle: String?) =
        apply(Command("showBooksExported", OneExecutionStateStrategy::class.java) { it.showBooksExported(uri, booksTitle) })

    override fun setSubtitle(subtitle: String) =
        apply(Command("setSubtitle", AddToEndSingleTagStrategy::class.java) { it.setSubtitle(subtitle) })
}
