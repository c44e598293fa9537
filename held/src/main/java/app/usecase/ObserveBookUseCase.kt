package app.usecase

import bg.BookGateway
import com.qualeren.domain.model.Book
import app.flow.DispatchedSource
import su.o0_2
import uu.i_2

class ObserveBookUseCase(
    private val libraryGateway: BookGateway,
) : DispatchedSource<Long, Book?>(o0_2.c, 1) {
    /**
     * Passes the gateway's flow through unchanged; its values may be null.
     */
    override fun createFlowFor(p: Long): i_2<Book?> {
        return libraryGateway.observe(p)
    }
}
