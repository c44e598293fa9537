/*
 * Cancel listener for an AlertDialog that holds a text field. It logs the window of the dialog it
 * holds, hides the soft keyboard from the bound edit text, and then runs the optional onCancel
 * action.
 */
package app.files

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.RootBinding
import androidx.appcompat.app.AlertDialog
import keyboard.KeyboardUtils

class KeyboardHideCancelListener(
    private val dialog: AlertDialog,
    private val context: Context,
    private val editTextHolder: RootBinding,
    private val onCancel: (() -> Unit)?
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        Log.e("KEYBOARD_HIDE", "setOnCancelListener: ${this@KeyboardHideCancelListener.dialog.getWindow()} ")
        // The binding's view must be an AppCompatEditText. Otherwise the cast throws before the
        // keyboard is hidden or onCancel runs.
        val editTextDialogInput = editTextHolder.view as AppCompatEditText
        KeyboardUtils.hideKeyboard(context, editTextDialogInput)
        onCancel?.invoke()
    }
}
