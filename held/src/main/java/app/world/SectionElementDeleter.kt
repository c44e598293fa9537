package app.world

import app.sync.WorldFeatureSectionElementSyncer
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import operation.DeleteOperation

class SectionElementDeleter(
    private val elementGateway: WorldFeatureSectionElementSyncer
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = elementGateway.repository
        // Deletes through the repository by id; for id 42 the label reads "delete(id: 42)".
        repository.execute("delete(id: $input)", DeleteOperation(repository, (input as Long), null, 10))
    }
}
