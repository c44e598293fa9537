package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.SceneTag

class GetAllScenesUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<Unit, List<SceneTag>>(
    dispatcher = su.o0_2.c,
    mode = 2
) {
    /**
     * Takes no input and returns every scene tag from the gateway.
     */
    override suspend fun fetch(): List<SceneTag> {
        return sceneGateway.getAllSceneTags()
    }
}
