package app.usecase

import app.flow.DispatchedSource
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class GetSceneListUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<GetSceneListParams, List<Scene>>(
    dispatcher = su.o0_2.c,
    mode = 3
) {
    /**
     * Passes the whole params object through; filtering by book, limit and tag is done by the
     * gateway.
     */
    override suspend fun process(data: GetSceneListParams): List<Scene> {
        return sceneGateway
            .getFilteredScenes(data)
    }
}
