/*
 * Takes a Long scene id as input and deletes that scene through the scene sync manager's
 * deleteScene.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager

class ClearSceneUseCase(
    private val sceneGateway: SceneSyncManager,
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?) {
        val sceneId = input as Long
        sceneGateway.deleteScene(sceneId)
    }
}
