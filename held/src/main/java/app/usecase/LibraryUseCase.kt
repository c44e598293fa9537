package app.usecase

import app.flow.DispatchedSource
import app.bookgateway.BookGateway
import com.qualeren.domain.model.Book

class LibraryUseCase(
    private val libraryGateway: BookGateway
) : DispatchedSource<Unit, List<Book>>(
    dispatcher = su.o0_2.c,
    mode = 2
) {
    /**
     * Takes no input and returns every book the gateway provides.
     */
    override suspend fun fetch(): List<Book> {
        return libraryGateway.fetchBooks()
    }
}
