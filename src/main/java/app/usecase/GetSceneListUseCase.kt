/*
 * Returns the scenes that match the given GetSceneListParams (a book id, a limit and an optional
 * tag) by handing the params to the sync manager's filter.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class GetSceneListUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): List<Scene> {
        val data = input as GetSceneListParams
        // Element types are not verified by this cast.
        @Suppress("UNCHECKED_CAST")
        return sceneGateway
            .getFilteredScenes(data) as List<Scene>
    }
}
