/*
 * Stores a scene's position: the Scene is mapped to its entity and the scene repository's
 * updatePosition2 runs inside a timed, labelled block.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import scenemapping.toEntity
import app.sync.SceneSyncManager
import com.qualeren.domain.model.Scene

class UpdateScenePositionUseCase(
    private val sceneGateway: SceneSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val input = input as Scene
        execute(input)
    }
    suspend fun execute(scene: Scene) {
        val sceneDao = sceneGateway.sceneRepository
        val entity = scene.toEntity()
        // The label embeds the entity's string form, so each log entry names the scene it timed.
        sceneDao.logExecutionTime4("updatePosition(item: $entity)") {
            // The entity's order is passed for both position arguments.
            sceneDao.updatePosition2(entity.id, entity.order, entity.order)
        }
    }
}
