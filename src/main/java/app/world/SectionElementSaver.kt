/*
 * Adds a new section element through the gateway's addElement on the IO dispatcher.
 * SectionElementCreator uses updateElement instead, and this returns the call's result.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.sync.WorldFeatureSectionElementSyncer
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionElementSaver(
    private val elementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        elementGateway.addElement(input as WorldFeatureSectionElement)
}
