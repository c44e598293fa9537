package app.usecase

import app.flow.DispatchedSource
import app.mapping.toEntity
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene
import su.o0_2

class UpdateScenePositionUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource<Scene, Unit>(o0_2.c, 3) {
    override suspend fun process(input: Scene) {
        execute(input)
    }
    suspend fun execute(scene: Scene) {
        val sceneDao = sceneGateway.sceneDao
        val entity = scene.toEntity()
        // Unlike the group-expansion label, this query label embeds the entity's string form.
        sceneDao.runQuery("updatePosition(item: $entity)") {
            sceneDao.updateScenePosition(entity)
        }
    }
}
