package app.callback

import androidx.appcompat.app.AlertDialog

/**
 * A dialog's Cancel button: closes the dialog and does nothing else. [kind] only tells the dialogs
 * that use it apart; every kind behaves the same.
 */
class CancelAction(val kind: Int) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
