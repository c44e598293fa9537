/*
 * Builds an image RemoteFile from a picked URI, a file name and an optional title, then uploads it
 * off the main thread. After the upload, pickAvatar stores the file as the character's avatar and
 * saves. showPickedAvatar instead wraps the file in an avatar CharacterPicture and opens the
 * picture screen with it.
 */
package app.character.view

import android.net.Uri
import navigation.createRecordFor
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.AddCharacterPictureFragment
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditCharacterPresenter.pickAvatar(
    uri: String,
    fileName: String,
    title: String?,
) {
    // A null title gives a null parsed Uri rather than an error, and that value becomes the
    // RemoteFile's fourth argument.
    val parsed = title?.let { Uri.parse(it) }
    val avatar = RemoteFile(MediaType.IMAGE, fileName, uri, parsed)
    // The suspension resumes only after uploadAvatar returns, so the character fields below are
    // set after the upload and never during it.
    withContext(Dispatchers.IO) {
        uploadAvatar(avatar, force = false)
    }
    // Both fields are set before save(), so the save sees the new avatar and the pending-upload
    // flag together.
    character.avatar = avatar
    character.imageNeedUpload = true
    save()
}

internal suspend fun EditCharacterPresenter.showPickedAvatar(
    uri: String,
    fileName: String,
    title: String?,
) {
    val parsed = title?.let { Uri.parse(it) }
    val avatar = RemoteFile(MediaType.IMAGE, fileName, uri, parsed)
    withContext(Dispatchers.IO) {
        // Unlike pickAvatar, this path forces the upload.
        uploadAvatar(avatar, force = true)
    }
    val characterId = character.id
    val characterUuid = character.uuid
    val image = CharacterPicture(
        avatarPicture = true,
        imageFile = avatar,
        characterId = characterId,
        characterUuid = characterUuid,
        imageNeedUpload = true
    )
    val bookId = avatarUri
    val characterName = character.name
    // The values travel to the opened screen only under these three string keys.
    viewState.showBook(
        AddCharacterPictureFragment::class.createRecordFor(
            "CHARACTER_PICTURE" to image,
            "BOOK_TITLE" to bookId,
            "CHARACTER_NAME" to characterName
        )
    )
}
