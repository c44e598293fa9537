/*
 * Applies the outcome of a tags or settings fetch to the presenter and its view. A tag list is
 * stored in presenter.tags and shown, an exception goes to the presenter's error handler, and user
 * settings can trigger a vibration.
 */
package app.coroutines

import actions.ErrorAction
import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import com.qualeren.domain.model.UserSettings

/**
 * Result callback of [SceneTagsLoadJob].
 * Mode 0 receives the loaded tags, modes 1 and 2 an error, any other mode the user settings.
 */
class TagsLoadContinuation(
    private val presenter: SceneTagsPresenter,
    private val caseId: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val tags = value as List<Nothing>
                // The empty state is shown first on both the tags path and the error path, before
                // that path's own view call.
                presenter.viewState.showEmptyState()
                presenter.tags = tags
                presenter.viewState.showBookGroup(tags)
            }
            1, 2 -> {
                val exception = value as Exception
                presenter.viewState.showEmptyState()
                // ErrorAction mode 1 is handed over as the action, and the second argument is
                // passed as null.
                presenter.errorHandler.handleError(exception, null, ErrorAction(presenter, 1))
            }
            else -> {
                val settings = value as UserSettings
                // When vibrate is false, no view call is made.
                if (settings.vibrate) presenter.viewState.vibrate()
            }
        }
    }
}
