/*
 * Handles the outcome of a character lookup. A result holding a character opens the edit-character
 * screen with that character's book and id, and an exception goes to the presenter's error
 * handler.
 */
package app.presentation.relationscheme

import app.feature.CharacterResult
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import kotlin.jvm.internal.Reflection
import app.screens.ScreenFactory

class CharacterEditLauncher(val presenter: RelationSchemePresenter) {
    fun CharacterResult.launch() {
        // A result without a character does nothing: no navigation and no error.
        val character = this.character ?: return
        presenter.viewState.navigateTo(
            ScreenFactory.create(
                Reflection.getOrCreateKotlinClass(EditCharacterFragment::class.java),
                Pair("BOOK_ID", character.bookId),
                Pair("BOOK_UUID", character.bookUuid ?: ""),
                Pair("BOOK_NAME", character.bookName),
                Pair("CHARACTER_ID", character.id)
            )
        )
    }

    fun Exception.fail() {
        presenter.handleError(this)
    }
}
