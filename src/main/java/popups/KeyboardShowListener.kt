/*
 * Opens the soft keyboard on the input dialog's edit text once the dialog shows, by asking the
 * input method manager to show it implicitly.
 */
package popups

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.RootBinding

/** Once the input dialog shows, opens the soft keyboard on its edit text. */
class KeyboardShowListener(
    private val context: Context,
    private val dialog: AlertDialog,
    private val editTextHolder: RootBinding
) : DialogInterface.OnShowListener {

    /**
     * Asked for on show, when the edit text sits in a visible window.
     */
    override fun onShow(dialog: DialogInterface?) {
        // The holder's view must be an AppCompatEditText, or this cast throws.
        val editTextDialogInput = editTextHolder.view as AppCompatEditText
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(editTextDialogInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
