/*
 * Returns all books as the gateway's fetchBooks gives them; it takes no input and passes
 * Dispatchers.IO to its base.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import com.qualeren.domain.model.Book

class LibraryUseCase(
    private val libraryGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun fetch(): List<Book> {
        return libraryGateway.fetchBooks()
    }
}
