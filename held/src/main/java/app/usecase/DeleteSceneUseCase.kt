package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import app.sync3.EntityRefresh

class DeleteSceneUseCase(
    private val sceneGateway: SceneSyncManager,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val sceneId = input as Long
        val sceneRepository = sceneGateway.sceneRepository
        // The label is fixed text; the scene id reaches the operation only through EntityRefresh.
        sceneRepository.runSceneOperation("delete(id:id)", EntityRefresh(sceneRepository, sceneId, null, 8))
    }
}
