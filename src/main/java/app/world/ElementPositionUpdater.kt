/*
 * Persists a section element's current state on the IO dispatcher. The untyped input is cast to
 * WorldFeatureSectionElement and mapped to an entity, which replaces the stored row.
 */
package app.world

import com.qualeren.data.storage.entity.toWorldFeatureSectionElementEntity
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.sync.WorldFeatureSectionElementSyncer
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class ElementPositionUpdater(
    private val elementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = elementGateway.elementRepository
        val entity = (input as WorldFeatureSectionElement).toWorldFeatureSectionElementEntity()
        // The update runs inside logExecutionTime, labelled with the entity's string form.
        repository.logExecutionTime("updatePosition(item: $entity)") { repository.update(entity) }
    }
}
