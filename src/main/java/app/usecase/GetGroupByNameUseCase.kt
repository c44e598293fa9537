/*
 * Looks up a book group by name through GroupSyncManager and wraps the answer in a
 * GroupByNameResult; process is the untyped entry point and casts its input to String.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import app.sync.GroupSyncManager

class GetGroupByNameUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): GroupByNameResult {
        val input = input as String
        return execute(input)
    }
    suspend fun execute(name: String): GroupByNameResult {
        return GroupByNameResult((bookGroupGateway as GroupSyncManager).getGroupByName(name))
    }
}
