package app.world

import app.sync.WorldFeatureSectionSync
import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import operation.DeleteOperation

class SectionDeleter(
    private val sectionGateway: WorldFeatureSectionSync
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val repository = sectionGateway.repository
        // Same delete path as elements, labelled "delete(id: 7)" for id 7, but passing 11 instead
        // of 10.
        repository.execute("delete(id: $input)", DeleteOperation(repository, (input as Long), null, 11))
    }
}
