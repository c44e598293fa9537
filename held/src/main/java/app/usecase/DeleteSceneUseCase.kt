package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import su.o0_2
import app.sync3.EntityRefresh

class DeleteSceneUseCase(
    private val sceneGateway: SceneSyncManager,
) : DispatchedSource<Long, Unit>(o0_2.c, 3) {
    override suspend fun execute(sceneId: Long) {
        val sceneRepository = sceneGateway.sceneRepository
        // The label is fixed text; the scene id reaches the operation only through EntityRefresh.
        sceneRepository.runSceneOperation("delete(id:id)", EntityRefresh(sceneRepository, sceneId, null, 8))
    }
}
