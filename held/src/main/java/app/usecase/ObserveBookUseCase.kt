package app.usecase

import kotlinx.coroutines.Dispatchers
import bg.BookGateway
import com.qualeren.domain.model.Book
import app.flow.DispatchedSource
import uu.i_2

class ObserveBookUseCase(
    private val libraryGateway: BookGateway,
) : DispatchedSource(Dispatchers.IO) {
    /**
     * Passes the gateway's flow through unchanged; its values may be null.
     */
    override fun flowFor(input: Any?): i_2<Book?> {
        return libraryGateway.observe(p)
    }
}
