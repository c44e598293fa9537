/*
 * Click listener for a dialog's confirm button. It hides the soft keyboard from the bound edit
 * text, then calls the DialogAction's onClick with the AlertDialog it holds, not with the clicked
 * view.
 */
package app.files

import dialog.DialogAction
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.ui.binding.RootBinding
import androidx.appcompat.app.AlertDialog
import keyboard.KeyboardUtils

class KeyboardHideClickListener(
    private val context: Context,
    private val editTextHolder: RootBinding,
    private val onConfirm: DialogAction,
    private val dialog: AlertDialog,
    private val variant: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Every variant runs the same steps in the same order.
        when (variant) {
            0 -> {
                // The cast throws if the binding's view is not an AppCompatEditText, and then
                // onConfirm is never called.
                val editTextDialogInput = editTextHolder.view as AppCompatEditText
                KeyboardUtils.hideKeyboard(context, editTextDialogInput)
                onConfirm.onClick.invoke(dialog)
            }

            else -> {
                val editTextDialogInput = editTextHolder.view as AppCompatEditText
                KeyboardUtils.hideKeyboard(context, editTextDialogInput)
                onConfirm.onClick.invoke(dialog)
            }
        }

    }
}
