package app.usecase

import app.flow.DispatchedSource
import app.bookgateway.BookGroupGateway
import com.qualeren.domain.model.BookGroup

class BookGroupUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource<BookGroup, BookGroupResult>(
    dispatcher = su.o0_2.c,
    mode = 3
) {
    /**
     * Adds the group through the gateway and wraps the gateway's return value in BookGroupResult.
     */
    override suspend fun process(data: BookGroup): BookGroupResult {
        return BookGroupResult(bookGroupGateway.addGroup(data))
    }
}
