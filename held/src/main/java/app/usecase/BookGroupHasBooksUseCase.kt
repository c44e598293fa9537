package app.usecase

import app.flow.DispatchedSource
import app.bookgateway.BookGroupGateway

class BookGroupHasBooksUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<Long, NotEmptyResult>(
    dispatcher = su.o0_2.c,
    mode = 3
) {
    override suspend fun process(data: Long): NotEmptyResult {
        val bookGroup = bookGroupGateway.getGroup(data)

        // An unknown group id counts as having no books rather than failing.
        return if (bookGroup != null) {
            NotEmptyResult(bookGroup.books.isNotEmpty())
        } else {
            NotEmptyResult(false)
        }
    }
}
