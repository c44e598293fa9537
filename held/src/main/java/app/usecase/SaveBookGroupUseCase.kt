package app.usecase

import kotlinx.coroutines.Dispatchers
import bg.BookGroupGateway
import com.bumptech.glide.d_2
import com.qualeren.domain.model.BookGroup
import app.flow.DispatchedSource
import app.sync.GroupSyncManager

class SaveBookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Requires a GroupSyncManager gateway; the group goes through d_2.M before the repository
     * saves it.
     */
    override suspend fun process(input: Any?) {
        val group = input as BookGroup
        (bookGroupGateway as GroupSyncManager).groupRepository.save(d_2.M(group))
    }
}
