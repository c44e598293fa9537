/*
 * Returns the gateway's flow for one book, keyed by the Long id input, with its nullable values
 * passed through.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import com.qualeren.domain.model.Book
import app.flow.DispatchedSource
import kotlinx.coroutines.flow.Flow

class ObserveBookUseCase(
    private val libraryGateway: BookGateway,
) : DispatchedSource(Dispatchers.IO) {
    override fun flowFor(input: Any?): Flow<Book?> {
        return libraryGateway.observeBook(input as Long)
    }
}
