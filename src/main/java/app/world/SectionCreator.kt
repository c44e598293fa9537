/*
 * Passes a WorldFeatureSection to the typed section gateway's updateSection on the IO dispatcher.
 * No gateway cast is needed here.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeatureSection
import app.sync.WorldFeatureSectionSync
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionCreator(
    private val sectionGateway: WorldFeatureSectionSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        sectionGateway.updateSection(input as WorldFeatureSection)
}
