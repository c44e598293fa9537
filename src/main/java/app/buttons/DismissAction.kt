package app.buttons

import androidx.appcompat.app.AlertDialog

/**
 * A dialog button that only closes the dialog. [kind] only tells the dialogs that use it apart.
 */
class DismissAction(val kind: Int) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
