/*
 * Function object that shows a given message string through the presenter's messenger; both
 * branches on mode make the same call.
 */
package app.appearance

import app.messages.SystemMessenger
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter

class AppearanceNameMessage(private val presenter: EditAppearancePresenter, private val mode: Int) : (String) -> Unit {

    override operator fun invoke(message: String) {
        when (mode) {
            0 -> presenter.messenger.showMessage(message)
            else -> presenter.messenger.showMessage(message)
        }
    }
}
