/*
 * Passes a WorldFeatureSectionElement to the element gateway's updateElement on the IO dispatcher.
 * It returns that call's result unchanged to the caller.
 */
package app.world

import com.qualeren.domain.model.world.WorldFeatureSectionElement
import app.sync.WorldFeatureSectionElementSyncer
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionElementCreator(
    private val elementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) =
        elementGateway.updateElement(input as WorldFeatureSectionElement)
}
