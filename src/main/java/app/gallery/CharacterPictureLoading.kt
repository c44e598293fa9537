package app.gallery

import app.coroutine2.GetAllPictures
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import com.qualeren.domain.model.CharacterPicture

/**
 * Reloads the pictures of the character the shown ones belong to (or of [EditCharacterPicturePresenter.id])
 * and shows them with the selected one; deleted pictures are left out.
 */
suspend fun loadCharacterPictures(presenter: EditCharacterPicturePresenter) {
    val characterId = presenter.pictures.firstOrNull()?.characterId ?: presenter.id
    if (characterId <= 0L) return
    (presenter.characterRepository as GetAllPictures).fetchResult().onResult({ all ->
        @Suppress("UNCHECKED_CAST")
        val pictures = (all as List<CharacterPicture>).filter { it.characterId == characterId && !it.isDeleted }
        presenter.pictures.clear()
        presenter.pictures.addAll(pictures)
        presenter.viewState.showPictureList(presenter.selectedPictureId, presenter.pictures, presenter.characterName, presenter.bookTitle)
    }, { presenter.handleError(it) })
}
