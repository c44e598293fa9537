/*
 * Deletes a section element by its Long id on the IO dispatcher. It calls the element repository
 * directly, wrapping the delete in logExecutionTime.
 */
package app.world

import app.sync.WorldFeatureSectionElementSyncer
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource

class SectionElementDeleter(
    private val elementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = elementGateway.elementRepository
        // The label uses the raw input, so id 7 gives "delete(id: 7)".
        repository.logExecutionTime("delete(id: $input)") { repository.delete(input as Long) }
    }
}
