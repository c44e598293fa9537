/*
 * Every StepsView call becomes a tagged Command handed to LambdaViewState.apply, and the command's
 * strategy decides what a later view gets: single-tag commands keep only their newest call per
 * tag, while one-execution commands (dialogs, permissions, vibration, export results) are
 * delivered once.
 */
package app.view.state

import android.net.Uri
import com.qualeren.domain.model.Book
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records [StepsView] calls and replays them to views that attach later.
 */
class StepsViewState : LambdaViewState<StepsView>(), StepsView {

    override fun selectExportFolder(enabled: Boolean) =
        apply(Command("selectExportFolder", OneExecutionStateStrategy::class.java) { it.selectExportFolder(enabled) })

    /**
     * Shares the progress tag with showProgress, so only the later of the two is replayed: show
     * then hide replays just the hide.
     */
    override fun hideProgress() =
        apply(Command("progress", AddToEndSingleTagStrategy::class.java) { it.hideProgress() })

    override fun showProgress(immediately: Boolean) =
        apply(Command("progress", AddToEndSingleTagStrategy::class.java) { it.showProgress(immediately) })

    override fun stopRefreshing() =
        apply(Command("stopRefreshing", OneExecutionStateStrategy::class.java) { it.stopRefreshing() })

    override fun requestPermissions() =
        apply(Command("requestPermissions", OneExecutionStateStrategy::class.java) { it.requestPermissions() })

    override fun showAdDialog() =
        apply(Command("showAdDialog", OneExecutionStateStrategy::class.java) { it.showAdDialog() })

    override fun vibrate() =
        apply(Command("vibrate", OneExecutionStateStrategy::class.java) { it.vibrate() })

    override fun updateSubtitle(subtitle: String) =
        apply(Command("updateSubtitle", AddToEndSingleTagStrategy::class.java) { it.updateSubtitle(subtitle) })

    /**
     * Kept under its own tag, so a view that attaches later sees the newest message again.
     */
    override fun showMessage(message: String) =
        apply(Command("showMessage", AddToEndSingleTagStrategy::class.java) { it.showMessage(message) })

    override fun booksExported(uri: Uri?, name: String?) =
        apply(Command("booksExported", OneExecutionStateStrategy::class.java) { it.booksExported(uri, name) })

    /**
     * Each new book replaces the last under its tag, so an attaching view gets only the newest
     * book.
     */
    override fun populateData(book: Book) =
        apply(Command("populateData", AddToEndSingleTagStrategy::class.java) { it.populateData(book) })

    override fun showBookDeletionProcessDialog(book: Book) =
        apply(Command("showBookDeletionProcessDialog", OneExecutionStateStrategy::class.java) { it.showBookDeletionProcessDialog(book) })
}
