package pictureedit

import app.event.BookStateEvent
import app.event.ScrollEvent
import app.coroutine2.DeleteCharacterPicture
import app.coroutine2.UpdateCharacterPicture
import app.usecase2.SettingsStore
import com.qualeren.domain.model.UserSettings
import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Removes the current picture from the pages and selects a neighbouring one. */
suspend fun EditCharacterPicturePresenter.deletePictureFromPages() {
	// The removal below changes whatever list pages returns, not a separate working list.
	val allPictures = pictures
	eventBus.post(BookStateEvent())
	eventBus.post(ScrollEvent.INSTANCE)
	// first throws NoSuchElementException when no page has pictureId.
	val pictureToDelete = allPictures.first { it.id == selectedPictureId }
	val initialPageNumber = allPictures.indexOf(pictureToDelete)
	allPictures.removeAt(initialPageNumber)
	// After removal the same index holds the next picture. If the deleted one was last, step back
	// one: with 3 pictures, deleting index 2 leaves size 2, so 1 is selected. Deleting the only
	// picture gives -1, so currentPicture is null.
	val currentPageNumber =
	        if (initialPageNumber in allPictures.indices) initialPageNumber
	        else initialPageNumber - 1
	val currentPicture = allPictures.getOrNull(currentPageNumber)
	withContext(Dispatchers.Main) {
		onPictureDeleted(currentPicture)
	}
}

/** Deletes the current picture, then removes it from the pages. */
suspend fun EditCharacterPicturePresenter.deletePictureViaLazy() {
	// pages changes only after the delete call succeeds. A failure leaves the list untouched.
	val result = (fileManager as DeleteCharacterPicture)
			.fetchResultWith(pictures.first { it.id == selectedPictureId })
	result.onResult(
			{ deletePictureFromPages() },
			{ handlePictureError(it) }
	)
}

/** Passes the current picture to the update use case. */
suspend fun EditCharacterPicturePresenter.deletePictureViaUpdate() {
	val result = (characterPictureRepository as UpdateCharacterPicture)
			.fetchResultWith(pictures.first { it.id == selectedPictureId })
	result.onResult(
			{ deletePictureFromPages() },
			{ handlePictureError(it) }
	)
}

/** Loads the user settings and applies the vibration setting. */
suspend fun EditCharacterPicturePresenter.loadPictureSettings() {
	val result = (settingsRepository as SettingsStore).fetchResult()
	result.onResult({ handleVibrate(it as UserSettings) }, null)
}
