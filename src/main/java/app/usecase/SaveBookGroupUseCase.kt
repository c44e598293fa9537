package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGroupGateway
import com.qualeren.data.storage.entity.GroupMapper
import com.qualeren.domain.model.BookGroup
import app.flow.DispatchedSource
import app.sync.GroupSyncManager

class SaveBookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Requires a GroupSyncManager gateway; the group goes through GroupMapper before the
     * repository saves it.
     */
    override suspend fun process(input: Any?) {
        val group = input as BookGroup
        (bookGroupGateway as GroupSyncManager).groupRepository.update(GroupMapper.toGroupEntity(group))
    }
}
