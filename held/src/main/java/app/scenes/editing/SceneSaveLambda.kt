/*
 * Saves one scene through the given source and hands the outcome to the presenter. Success goes to
 * SceneSavedHandler with the new and draft flags. Failure goes to SceneEditLambda kind 1, which
 * hides progress and reports the error.
 */
package app.scenes.editing

import app.flow.DispatchedSource
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter
import com.qualeren.domain.model.Scene
import kotlinx.coroutines.CoroutineScope

internal class SceneSaveLambda(
    private val useCase: DispatchedSource<Scene>,
    private val scene: Scene,
    private val presenter: EditScenePresenter,
    private val isNew: Boolean,
    private val isDraft: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = useCase.fetchResultWith(scene)
        result.onResult(
            SceneSavedHandler(presenter, isNew, isDraft),
            SceneEditLambda(presenter, 1)
        )
    }
}
