/*
 * Click handler for the personality screen, chosen by kind: kind 0 triggers the fragment's
 * refresh, any other kind opens a text-input dialog for a new property title with create and
 * cancel actions. The same ObjectRef is handed to the input's text-change callback and to the
 * create action's handler.
 */
package app.ui.personality

import dialog.DialogAction
import android.view.View
import app.callback.CancelAction
import app.callback.ClickHandler
import app.callback.TextInputSetter
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import app.ui.dialog.showInputDialog
import kotlin.jvm.internal.Ref

class PersonalityClickListener(val fragment: EditPersonalityFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.onRefresh()
            }
            else -> {
                // A mutable box, so both callbacks work with one shared value instead of each
                // capturing its own copy.
                val propertyName = Ref.ObjectRef<String>()
                propertyName.element = ""
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.new_personality_property)
                val hint = fragment.getString(R.string.enter_title)
                val actions = listOf(
                    DialogAction(fragment.getString(R.string.create), ClickHandler(fragment, propertyName, 7)),
                    DialogAction(fragment.getString(R.string.cancel), CancelAction(17))
                )
                showInputDialog(
                    context,
                    title = title,
                    hint = hint,
                    maxLength = 200,
                    onTextChanged = TextInputSetter(propertyName, 8),
                    actions = actions
                )
            }
        }
    }
}
