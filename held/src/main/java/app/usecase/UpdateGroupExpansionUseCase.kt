package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager
import com.bumptech.glide.d_2
import com.qualeren.domain.model.BookGroup

class UpdateGroupExpansionUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val input = input as BookGroup
        execute(input)
    }
    suspend fun execute(group: BookGroup) {
        // The cast throws ClassCastException unless the gateway is a GroupSyncManager.
        val groupRepository = (bookGroupGateway as GroupSyncManager).groupRepository
        val entity = d_2.M(group)
        // The update runs inside runQuery under a fixed query label.
        groupRepository.runQuery("updateGroupExpansionState(item:GroupEntity)") {
            groupRepository.updateExpansionState(entity)
        }
    }
}
