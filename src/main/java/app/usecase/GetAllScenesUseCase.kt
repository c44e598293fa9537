/*
 * Takes no input and returns every scene tag from the sync manager.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.SceneTag

class GetAllScenesUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): List<SceneTag> {
        // The cast is unchecked because of erasure: only the list itself is checked, so an element
        // of another type fails later, where it is read.
        @Suppress("UNCHECKED_CAST")
        return sceneGateway.getAllSceneTags() as List<SceneTag>
    }
}
