/*
 * Adds the Scene given as input through the sync manager and returns nothing; input of any other
 * type throws ClassCastException.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class SceneSaveUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val data = input as Scene
        sceneGateway.addScene(data)
    }
}
