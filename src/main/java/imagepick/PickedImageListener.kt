package imagepick

import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType

/**
 * Receives the path of the picture the picker copied in; kind 1 makes it the character's avatar
 * (to be uploaded) and saves the character.
 */
class PickedImageListener(val fragment: EditCharacterFragment, val kind: Int) : (String) -> Unit {

    override fun invoke(path: String) {
        val presenter = fragment.presenter
        presenter.character.avatar = RemoteFile(MediaType.IMAGE, path)
        presenter.character.imageNeedUpload = true
        presenter.saveCharacter()
    }
}
