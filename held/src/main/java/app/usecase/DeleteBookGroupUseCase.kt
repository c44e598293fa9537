package app.usecase

import bg.BookGroupGateway
import com.qualeren.domain.model.BookGroup
import app.flow.DispatchedSource
import app.sync.GroupSyncManager
import su.o0_2
import app.sync3.EntityRefresh

class DeleteBookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<BookGroup, Unit>(o0_2.c, 3) {
    override suspend fun execute(group: BookGroup) {
        // Requires the gateway to be a GroupSyncManager; any other BookGroupGateway implementation
        // throws ClassCastException here.
        val groupRepository = (bookGroupGateway as GroupSyncManager).groupRepository
        val id = group.id
        groupRepository.runOperation("delete()", EntityRefresh(groupRepository, id, null, 4))
    }
}
