package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.sync.SceneSyncManager

class DeleteSceneUseCase(
    private val sceneGateway: SceneSyncManager,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val sceneId = input as Long
        val sceneRepository = sceneGateway.sceneRepository
        // The label is fixed text; the scene id reaches only the operation.
        sceneRepository.logExecutionTime4("delete(id:id)") { sceneRepository.delete(sceneId) }
    }
}
