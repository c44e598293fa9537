/*
 * Looks up one scene by its Long id and wraps it in a SceneResult; a scene that is not found is
 * passed on as null inside the result, not thrown.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class SceneUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): SceneResult {
        val data = input as Long
        val scene: Scene? = sceneGateway.getScene(data)
        return SceneResult(scene)
    }
}
