/*
 * Passes a Scene, cast from the untyped input, to the scene sync manager's updateScene on the IO
 * dispatcher; any other input type throws.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class SaveSceneUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val input = input as Scene
        sceneGateway.updateScene(input)
    }
}
