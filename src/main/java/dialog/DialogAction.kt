package dialog

import androidx.appcompat.app.AlertDialog

/** A dialog button: its label and what a click on it runs, given the dialog. */
class DialogAction(name: String, action: (AlertDialog) -> Any?) {
    val label = name
    val onClick = action
}
