package app.usecase

import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager
import com.qualeren.domain.model.BookGroup
import su.o0_2

class GetAllGroupsUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<Unit, List<BookGroup>?>(o0_2.c, 2) {
    /**
     * This takes no input, so it overrides fetch instead of process; it may return null.
     */
    override suspend fun fetch(): List<BookGroup>? {
        val groups = (bookGroupGateway as GroupSyncManager).getAllGroups()
        return  groups
    }
}
