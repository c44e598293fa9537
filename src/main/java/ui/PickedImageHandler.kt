package ui

import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.AddCharacterPictureFragment
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import navigation.createRecordFor

/**
 * Receives the path of the picture the gallery page's picker copied in (kind 1): the new picture
 * opens on its own screen, to be described and stored with the character.
 */
class PickedImageHandler(val fragment: EditCharacterFragment, val kind: Int) : (String) -> Unit {

    override fun invoke(path: String) {
        val presenter = fragment.presenter
        val character = presenter.character
        val picture = CharacterPicture(
            imageRemote = RemoteFile(MediaType.IMAGE, path),
            characterUuid = character.uuid,
            characterId = character.id,
        )
        presenter.viewState.showBook(
            AddCharacterPictureFragment::class.createRecordFor(
                AddCharacterPictureFragment.CHARACTER_PICTURE to picture,
                AddCharacterPictureFragment.CHARACTER_NAME to character.name,
                AddCharacterPictureFragment.BOOK_TITLE to presenter.bookName,
            )
        )
    }
}
