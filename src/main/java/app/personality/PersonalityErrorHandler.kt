/*
 * Collects presenter callbacks for the personality screen: reporting errors, doing nothing once a
 * character loads, and vibrating when the loaded settings enable it.
 */
package app.personality

import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.UserSettings

class PersonalityErrorHandler(
    private val presenter: EditPersonalityPresenter,
) {
    /**
     * Hides the progress and passes the error to the presenter's error handler.
     */
    suspend fun onError(e: Exception) {
        presenter.viewState.hideProgress()
        // The lambda passed to handleError also hides progress, in case the handler invokes it.
        presenter.errorHandler.handleError(e, null) { presenter.viewState.hideProgress() }
    }

    suspend fun onCharacterLoaded(character: BookCharacter?) {
    }

    suspend fun onSettingsLoaded(settings: UserSettings) {
        if (settings.vibrate) {
            presenter.viewState.vibrate()
        }
    }
}
