package app.ui.adapter

import app.binding.EditCharacterBinding
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import keyboard.hideKeyboard
import visibility.setVisible

/**
 * Type code: 0 is undo, 1 is cancel, and any other value is redo.
 */
class EditCharacterActions(val item: CharacterBiographyItem, val type: Int) :
        Function0<Unit> {

    override fun invoke() {
        when (type) {
            0 -> {
                item.binding?.editText?.onTextContextMenuItem(android.R.id.undo)
                // Refreshes the undo/redo state after each text step.
                item.updateUndoRedoState(item.binding?.editText)
            }
            1 -> {
                item.onCancelClick.invoke(item.biography)
                item.onUndoClick.invoke()
                hideKeyboard(item.binding?.editText)

                // Requires the host owner to be an EditCharacterFragment with a non-null binding.
                // Otherwise the cast or !! throws.
                val fragment = item.host.owner as EditCharacterFragment
                (fragment.binding!! as EditCharacterBinding).progressContainer.setVisible(false)
            }
            else -> {
                item.binding?.editText?.onTextContextMenuItem(android.R.id.redo)
                item.updateUndoRedoState(item.binding?.editText)
            }
        }
    }
}
