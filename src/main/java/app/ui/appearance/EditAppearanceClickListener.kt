/*
 * Handles clicks on the appearance-editing screen, choosing its behaviour from caseIndex, which is
 * fixed at construction: 0 refreshes the fragment, and any other value opens a text-input dialog
 * for a new appearance property.
 */
package app.ui.appearance

import android.view.View
import app.callback.CancelAction
import app.callback.ClickHandler
import app.callback.TextInputSetter
import app.ui.dialog.showInputDialog
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import dialog.DialogAction
import kotlin.jvm.internal.Ref

 class EditAppearanceClickListener(private val fragment: EditAppearanceFragment, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> fragment.onRefresh()
            else -> {
                // Text typed into the dialog, shared by the input listener and the create action
                val inputText = Ref.ObjectRef<String>()
                // Starts empty so the holder has a value before any text change arrives. A fresh
                // holder is made on each click, so one dialog's text never leaks into the next.
                inputText.element = ""
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.new_appearance_property)
                val hint = fragment.getString(R.string.enter_title)
                val actions = listOf(
                    DialogAction(fragment.getString(R.string.create), ClickHandler(fragment, inputText, 4)),
                    DialogAction(fragment.getString(R.string.cancel), CancelAction(6))
                )
                showInputDialog(context,
                    title = title,
                    hint = hint,
                    maxLength = 200,
                    onTextChanged = TextInputSetter(inputText, 4),
                    actions = actions
                )
            }
        }
    }
}
