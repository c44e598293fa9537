/*
 * Deletes a feature section by its Long id through the section repository on the IO dispatcher.
 * The label is built before the cast, so a non-Long input still gets labelled, then throws.
 */
package app.world

import app.sync.WorldFeatureSectionSync
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionDeleter(
    private val sectionGateway: WorldFeatureSectionSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = sectionGateway.worldFeatureSectionRepository
        // Same delete path as elements, labelled "delete(id: 7)" for id 7.
        repository.logExecutionTime("delete(id: $input)") { repository.delete(input as Long) }
    }
}
