/*
 * Stores a book group's expansion state: process casts the input to BookGroup, and execute maps it
 * to a group entity and has the group repository update its expansion state.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager
import com.qualeren.data.storage.entity.GroupMapper
import com.qualeren.domain.model.BookGroup

class UpdateGroupExpansionUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val input = input as BookGroup
        execute(input)
    }
    suspend fun execute(group: BookGroup) {
        // The cast throws unless the gateway is a GroupSyncManager.
        val groupRepository = (bookGroupGateway as GroupSyncManager).groupRepository
        // Mapping runs outside the timed block, so the logged time covers just the repository
        // update.
        val entity = GroupMapper.toGroupEntity(group)
        // The update runs timed under a fixed query label.
        groupRepository.logExecutionTime("updateGroupExpansionState(item:GroupEntity)") {
            groupRepository.updateExpansionState(entity)
        }
    }
}
