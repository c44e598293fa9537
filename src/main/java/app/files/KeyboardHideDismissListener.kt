/*
 * Dismiss listener that logs the window of the dialog it holds, takes focus off the bound edit
 * text and hides the soft keyboard from it.
 */
package app.files

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.RootBinding
import androidx.appcompat.app.AlertDialog
import keyboard.KeyboardUtils

class KeyboardHideDismissListener(
    private val context: Context,
    private val dialog: AlertDialog,
    private val editTextHolder: RootBinding
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        Log.e("KEYBOARD_HIDE", "setOnDismissListener ${this@KeyboardHideDismissListener.dialog.getWindow()}")
        (editTextHolder.view as AppCompatEditText).clearFocus()
        // The view is already cast once for clearFocus. If it is not an AppCompatEditText, that
        // first cast throws and the keyboard is not hidden.
        val editTextDialogInput = editTextHolder.view as AppCompatEditText
        KeyboardUtils.hideKeyboard(context, editTextDialogInput)
    }
}
