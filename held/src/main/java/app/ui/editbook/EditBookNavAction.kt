/*
 * Runs one of two actions chosen by type. Type 0 shows the subscriptions screen built by
 * ScreenFactory; any other value tells the presenter the dialog was cancelled.
 */
package app.ui.editbook

import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.book.edit.EditBookFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

class EditBookNavAction(
    private val fragment: EditBookFragment,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> fragment.showBook(
                ScreenFactory.create(SubscriptionsFragment::class)
            )
            else -> fragment.presenter.onDialogCancel()
        }
    }

}
