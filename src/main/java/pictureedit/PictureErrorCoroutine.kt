package pictureedit

import com.qualeren.app.presentation.book.characters.edit.gallery.EditCharacterPicturePresenter
import com.qualeren.domain.model.UserSettings

/** Hides the progress and reports the error. */
fun EditCharacterPicturePresenter.handlePictureError(e: Exception) {
	// Progress is hidden before the error handler runs, whatever it decides.
	viewState.hideProgress()
	// finish is only passed to the handler as a callback.
	errorHandler.handleError(e, null, { finish() })
}

/** Vibrates when the user settings allow it. */
fun EditCharacterPicturePresenter.handleVibrate(settings: UserSettings) {
	if (settings.vibrate) {
		viewState.vibrate()
	}
}
