/*
 * Runs one of three biography edit actions, chosen by type: 0 undoes the last text edit, 1 cancels
 * editing, and any other value redoes. Undo and redo refresh the item's counter after the text has
 * changed, so the counter reflects the new text.
 */
package app.ui.adapter

import app.binding.EditCharacterBinding
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import keyboard.KeyboardUtils
import visibility.setVisible

class EditCharacterActions(val item: CharacterBiographyItem, val type: Int) :
        Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                item.binding?.textViewBiography?.onTextContextMenuItem(android.R.id.undo)
                item.updateCounter(item.binding?.textViewBiography)
            }
            1 -> {
                item.onCancelClick.invoke(item.text)
                item.onUndoClick.invoke()
                item.binding?.textViewBiography?.let { KeyboardUtils.hideKeyboard(it.context, it) }

                // Cancel needs the callback target to be an EditCharacterFragment whose binding is
                // an EditCharacterBinding; otherwise these casts throw.
                val fragment = item.callback.target as EditCharacterFragment
                (fragment.binding!! as EditCharacterBinding).saveButton.setVisible(false)
            }
            else -> {
                item.binding?.textViewBiography?.onTextContextMenuItem(android.R.id.redo)
                item.updateCounter(item.binding?.textViewBiography)
            }
        }
    }
}
