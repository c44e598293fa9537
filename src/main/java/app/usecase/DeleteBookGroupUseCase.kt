/*
 * Deletes the book group whose id comes from the BookGroup input, and times the call with
 * logExecutionTime.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGroupGateway
import com.qualeren.domain.model.BookGroup
import app.flow.DispatchedSource
import app.sync.GroupSyncManager

class DeleteBookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val group = input as BookGroup
        // The cast throws unless the gateway is a GroupSyncManager, whose repository performs the
        // delete.
        val groupRepository = (bookGroupGateway as GroupSyncManager).groupRepository
        val id = group.id
        groupRepository.logExecutionTime("delete()") { groupRepository.delete(id) }
    }
}
