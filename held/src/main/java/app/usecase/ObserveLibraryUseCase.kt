package app.usecase

import kotlinx.coroutines.Dispatchers
import bg.BookGateway
import com.qualeren.domain.model.Book
import app.flow.DispatchedSource
import app.ui.lambda.MappedFlow
import app.sync.BookSyncManager
import uu.i_2
import app.sync3.BookRepository

class ObserveLibraryUseCase(
    private val libraryGateway: BookGateway,
) : DispatchedSource(Dispatchers.IO) {
    override fun flowSource(): i_2<List<Book>> {
        // Throws ClassCastException unless libraryGateway is a BookSyncManager. The list follows
        // the repository's book changes.
        val bookChanges = BookRepository.observeChanges((libraryGateway as BookSyncManager).bookRepository)
        return MappedFlow(bookChanges, 2)
    }
}
