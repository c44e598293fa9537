/*
 * Decides from a fixed integer type what a click on the character edit screen does. Type 0 starts
 * the presenter's delete handling and shows a delete confirmation dialog. Type 1 opens a text edit
 * dialog for the name, and any other value opens one for the description. Each dialog action is
 * wired to a callback object built from the fragment and a numeric code, so the user's choice is
 * carried out by that callback rather than here.
 */
package app.callback

import android.view.View

import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.domain.model.BookCharacter

import dialog.DialogAction
import dialog.DialogType
import kotlinx.coroutines.launch
import moxy.presenterScope
import dialogs.showDialog
import app.callback.EditCharacterCallback as CharacterEditCallback

import java.util.Locale

/**
 * The listener keeps no state of its own, and the branch is fixed by type at construction, so an
 * instance does the same thing on every click.
 */
class CharacterEditClickListener(private val fragment: EditCharacterFragment,
                                          private val character: BookCharacter,
                                          private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val presenter = fragment.presenter
                // The delete handler is launched in the presenter's coroutine scope before the
                // dialog appears, so it starts no matter which dialog button is later pressed.
                presenter.presenterScope.launch { presenter.onDeleteCharacterClick() }
                // With cancelable set to false, the dialog can be closed only through its two
                // actions: cancel, handled by CallbackDispatcher(1), or delete, handled by the
                // edit callback with code 8.
                showDialog(
                    context = fragment.requireContext(),
                    type = DialogType.DELETE,
                    header = fragment.getString(R.string.delete_character_header),
                    message = String.format(
                        Locale.getDefault(),
                        fragment.getString(R.string.delete_character_message),
                        character.name),
                    cancelable = false,
                    actions = listOf(
                        DialogAction(
                            fragment.getString(R.string.cancel),
                            CallbackDispatcher(1)
                        ),
                        DialogAction(
                            fragment.getString(R.string.delete),
                            CharacterEditCallback(fragment, 8)
                        )
                    )
                )
            }
            1 -> {
                // Both edit dialogs are prefilled with the current value and cap input at 200
                // characters. They differ only in their strings, the field they show and the
                // callback code: 11 for the name, 4 for the description.
                fragment.showEditDialog(title = fragment.getString(R.string.name),
                    hint = fragment.getString(R.string.enter_name),
                    text = character.name,
                    maxLength = 200,
                    callback = CharacterEditCallback(fragment, 11))
            }
            else -> {
                // Every type other than 0 or 1, negative values included, ends up in this
                // description editor.
                fragment.showEditDialog(title = fragment.getString(R.string.description),
                    hint = fragment.getString(R.string.enter_description),
                    text = character.descripton,
                    maxLength = 200,
                    callback = CharacterEditCallback(fragment, 4))
            }
        }
    }
}
