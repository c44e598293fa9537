/*
 * Saves a WorldFeatureSection through the section gateway's saveSection on the IO dispatcher. It
 * returns that call's result unchanged.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeatureSection
import app.sync.WorldFeatureSectionSync
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionSaver(
    private val sectionGateway: WorldFeatureSectionSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        sectionGateway.saveSection(input as WorldFeatureSection)
}
