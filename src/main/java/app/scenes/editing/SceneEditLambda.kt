/*
 * Casts the untyped result to what its kind expects and updates the presenter's view. A wrong type
 * throws ClassCastException.
 */
package app.scenes.editing

import app.listeners.ActionCallback
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import com.qualeren.domain.model.SceneTag
import com.qualeren.domain.model.UserSettings

// Result handlers of the scene edit screen; kind picks which one runs.
internal class SceneEditLambda(
    private val presenter: EditScenePresenter,
    private val kind: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p: Any?) {
        when (kind) {
            // Kinds 0 and 1 treat the result as a failure and pass it to the error handler with
            // ActionCallback kind 1.
            0, 1 -> {
                val error = p as Exception
                presenter.viewState.hideProgress()
                presenter.errorHandler.handleError(error, null, ActionCallback(presenter, 1))
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val tags = p as List<SceneTag>
                // A null scene or tag passes a null id.
                presenter.viewState.showSceneTagSelectionDialog(tags, presenter.scene?.tag?.id)
            }
            // Kind 3 leaves progress untouched.
            3 -> presenter.handleError(p as Exception)
            else -> {
                val settings = p as UserSettings
                // Vibrates only when the user's settings enable it.
                if (settings.vibrate) {
                    presenter.viewState.vibrate()
                }
            }
        }
    }
}
