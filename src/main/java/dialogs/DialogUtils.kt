/*
 * Builds and shows the app's message dialog from the dialog_message layout with the alert dialog
 * theme. Every type other than DEFAULT asks the window to show the soft keyboard. The Context
 * extension only forwards to the top-level function.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.qualeren.app.R
import dialog.DialogAction
import dialog.DialogType

/**
 * Only three button slots exist, so actions past the third are never shown.
 */
private val buttonIds = intArrayOf(R.id.buttonDialogAction1, R.id.buttonDialogAction2, R.id.buttonDialogAction3)

/**
 * A message dialog: the header (hidden when blank), the message (hidden when blank) and one button
 * per action, in order; a click runs the action and closes the dialog.
 */
fun showDialog(
    context: Context,
    type: DialogType,
    header: String? = null,
    message: String,
    cancelable: Boolean = true,
    actions: List<DialogAction>
) {
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null, false)
    val dialog = AlertDialog.Builder(context, R.style.AppTheme_Dialog_Alert)
        .setView(view)
        .setCancelable(cancelable)
        .create()
    val titleView = view.findViewById<View>(R.id.textViewDialogHeader) as TextView
    // The text is set even when hidden. A null header leaves the view empty and GONE.
    titleView.visibility = if (header.isNullOrBlank()) View.GONE else View.VISIBLE
    titleView.text = header
    val messageView = view.findViewById<View>(R.id.textViewDialogText) as TextView
    messageView.visibility = if (message.isBlank()) View.GONE else View.VISIBLE
    messageView.text = message
    buttonIds.forEachIndexed { i, id ->
        val button = view.findViewById<View>(id) as TextView
        val action = actions.getOrNull(i)
        button.visibility = if (action == null) View.GONE else View.VISIBLE
        if (action != null) {
            button.text = action.label
            button.setOnClickListener {
                // The action runs before dismiss, so it can still use the dialog. If it throws,
                // dismiss is never reached and the dialog stays open.
                action.onClick(dialog)
                dialog.dismiss()
            }
        }
    }
    if (type != DialogType.DEFAULT) {
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }
    dialog.show()
}

/**
 * The extension compiles to a static method whose Java signature starts with Context, like the
 * top-level showDialog. This separate JVM name keeps the two from clashing.
 */
@JvmName("showDialogOn")
fun Context.showDialog(
    type: DialogType,
    header: String? = null,
    message: String,
    cancelable: Boolean = true,
    actions: List<DialogAction>
) = showDialog(this, type, header, message, cancelable, actions)
