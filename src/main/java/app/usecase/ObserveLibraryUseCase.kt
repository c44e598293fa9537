/*
 * Streams the whole library as domain Books. Each list emitted by the book repository is mapped
 * item by item through AppUtils.toBook, which keeps the order.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import com.qualeren.domain.model.Book
import app.flow.DispatchedSource
import app.sync.BookSyncManager
import app.util.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ObserveLibraryUseCase(
    private val libraryGateway: BookGateway,
) : DispatchedSource(Dispatchers.IO) {
    override fun flowSource(): Flow<List<Book>> {
        // The cast throws unless the gateway is a BookSyncManager.
        val bookChanges = (libraryGateway as BookSyncManager).bookRepository.observeBooks()
        return bookChanges.map { books -> books.map { AppUtils.toBook(it) } }
    }
}
