package characteredit

import androidx.appcompat.app.AlertDialog

/**
 * The delete button of the property dialog: the property is saved empty, which deletes it.
 */
class CallbackAction(val kind: Int, val callback: (Any?) -> Any?) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        callback("")
    }
}
