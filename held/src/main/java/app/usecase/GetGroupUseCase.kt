package app.usecase

import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager
import su.o0_2

class GetGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<Long, GroupResult>(o0_2.c, 3) {
    override suspend fun process(input: Long): GroupResult {
        return execute(input)
    }
    suspend fun execute(id: Long): GroupResult {
        // The cast throws ClassCastException unless the gateway is a GroupSyncManager.
        return GroupResult((bookGroupGateway as GroupSyncManager).getGroup(id))
    }
}
