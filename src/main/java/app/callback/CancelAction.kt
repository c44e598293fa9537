package app.callback

import android.app.Dialog

/**
 * A dialog's Cancel button: closes the dialog and does nothing else. [kind] only tells the dialogs
 * that use it apart; every kind behaves the same.
 */
class CancelAction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as Dialog).dismiss()
    }
}
