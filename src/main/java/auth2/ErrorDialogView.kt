package auth2

import moxy.MvpView

/**
 * A sign-in screen that shows a server error in a dialog (TextCommand replays it once).
 */
interface ErrorDialogView : MvpView {
    fun showErrorDialog(message: String)
}
