/*
 * Persists a section's current state on the IO dispatcher. The input is cast to
 * WorldFeatureSection and mapped to an entity, then written through the section repository.
 */
package app.world

import com.qualeren.data.storage.entity.WorldFeatureSectionMapper
import com.qualeren.domain.model.world.WorldFeatureSection
import app.sync.WorldFeatureSectionSync
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionPositionUpdater(
    private val sectionGateway: WorldFeatureSectionSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = sectionGateway.worldFeatureSectionRepository
        // WorldFeatureSectionMapper performs the domain-to-entity conversion.
        val entity = WorldFeatureSectionMapper.toWorldFeatureSectionEntity(input as WorldFeatureSection)
        // The entity's string form is used as the logExecutionTime label.
        repository.logExecutionTime("updatePosition(item: $entity)") { repository.update(entity) }
    }
}
