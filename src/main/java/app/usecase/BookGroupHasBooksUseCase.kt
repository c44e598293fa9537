/*
 * Answers whether the book group with the given id holds any books. The input must be a Long, and
 * an unknown id, for which getGroup returns null, yields false rather than an error.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGroupGateway

class BookGroupHasBooksUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?): NotEmptyResult {
        val data = input as Long
        val bookGroup = bookGroupGateway.getGroup(data)

        return if (bookGroup != null) {
            NotEmptyResult(bookGroup.books.isNotEmpty())
        } else {
            NotEmptyResult(false)
        }
    }
}
