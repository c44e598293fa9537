package app.usecase

import bg.BookGroupGateway
import com.bumptech.glide.d_2
import com.qualeren.domain.model.BookGroup
import app.flow.DispatchedSource
import app.sync.GroupSyncManager
import su.o0_2

class SaveBookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<BookGroup, Unit>(o0_2.c, 3) {
    /**
     * Requires a GroupSyncManager gateway; the group goes through d_2.M before the repository
     * saves it.
     */
    override suspend fun execute(group: BookGroup) {
        (bookGroupGateway as GroupSyncManager).groupRepository.save(d_2.M(group))
    }
}
