/*
 * Runs one of three presenter use-case calls and routes the result to a success handler and a
 * failure handler. Kind 0 clears the presenter's source scene, kind 1 loads all scenes, and any
 * other kind reads settings.
 */
package app.scenes.editing

import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import kotlinx.coroutines.CoroutineScope

// Coroutine bodies launched by the scene edit screen; kind picks which one runs.
internal class SceneLoadLambda(
    private val presenter: EditScenePresenter,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Kind 0 requires presenter.source to be set; the !! throws otherwise.
                val result = presenter.deleteSceneUseCase.fetchResultWith(presenter.source!!.id)
                result.onResult(SceneClearedHandler(presenter, 0), SceneEditLambda(presenter, 0))
            }
            1 -> {
                val result = presenter.getAllScenesUseCase.fetchResult()
                // SceneEditLambda kind 2 shows the tag dialog; kind 3 forwards the error to
                // presenter.handleError.
                result.onResult(SceneEditLambda(presenter, 2), SceneEditLambda(presenter, 3))
            }
            else -> {
                val result = presenter.settingsStore.fetchResult()
                // No failure handler is passed for settings.
                result.onResult(SceneEditLambda(presenter, 4), null)
            }
        }
    }
}
