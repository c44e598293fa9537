/*
 * Loads one book group by its Long id through GroupSyncManager and wraps it in a GroupResult;
 * process casts the untyped input to Long, so other types throw.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager

class GetGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): GroupResult {
        val input = input as Long
        return execute(input)
    }
    suspend fun execute(id: Long): GroupResult {
        return GroupResult((bookGroupGateway as GroupSyncManager).getGroup(id))
    }
}
