/*
 * Writes a world feature's current state on the IO dispatcher. It goes straight to the repository
 * exposed by WorldFeatureSync, bypassing the sync's own save methods.
 */
package app.world

import com.qualeren.data.storage.entity.WorldFeatureMapper
import com.qualeren.domain.model.world.WorldFeature
import app.sync.WorldFeatureSync
import store.SessionStore
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class FeaturePositionUpdater(
    private val featureGateway: SessionStore
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = (featureGateway as WorldFeatureSync).worldFeatureRepository
        // WorldFeatureMapper converts the domain model to the stored entity.
        val entity = WorldFeatureMapper.toWorldFeatureEntity(input as WorldFeature)
        // The entity's string form becomes the logExecutionTime label.
        repository.logExecutionTime("updatePosition(item: $entity)") { repository.update(entity) }
    }
}
