/*
 * Adds the BookGroup given as input through the gateway and wraps whatever add returns in a
 * BookGroupResult; input of another type throws ClassCastException.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway
import com.qualeren.domain.model.BookGroup

class BookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): BookGroupResult {
        val data = input as BookGroup
        return BookGroupResult(bookGroupGateway.add(data))
    }
}
