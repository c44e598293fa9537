/*
 * Saves a scene tag by casting the untyped input to SceneTag and handing it to the scene sync
 * manager's updateSceneTag on the IO dispatcher.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.SceneTag

class SaveSceneTagUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val input = input as SceneTag
        sceneGateway.updateSceneTag(input)
    }
}
