/*
 * Returns GroupSyncManager's getAllGroups result unchanged, possibly null, on the IO dispatcher;
 * the gateway must be a GroupSyncManager or the cast throws.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager
import com.qualeren.domain.model.BookGroup

class GetAllGroupsUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): List<BookGroup>? {
        val groups = (bookGroupGateway as GroupSyncManager).getAllGroups()
        return  groups
    }
}
