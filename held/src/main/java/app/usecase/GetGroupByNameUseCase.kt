package app.usecase

import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager
import su.o0_2

class GetGroupByNameUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<String, GroupByNameResult>(o0_2.c, 3) {
    override suspend fun process(input: String): GroupByNameResult {
        return execute(input)
    }
    suspend fun execute(name: String): GroupByNameResult {
        // The cast throws ClassCastException unless the gateway is a GroupSyncManager; the name is
        // passed unchanged.
        return GroupByNameResult((bookGroupGateway as GroupSyncManager).getGroupByName(name))
    }
}
