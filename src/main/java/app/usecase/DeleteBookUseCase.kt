/*
 * Deletes a book through bookCascadeRefresh, wrapped in logExecutionTime. If the book had
 * group-shared characters, it then resyncs the characters of the book's group. The shared check
 * must run before the delete, which is why the character list is read first.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import com.qualeren.domain.model.Book
import app.flow.DispatchedSource
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
import app.sync3.bookCascadeRefresh

class DeleteBookUseCase(
    private val libraryGateway: BookGateway,
    private val bookGateway: BookGateway,
    private val characterGateway: CharacterSyncManager,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val book = input as Book
        val bookId = book.id
        // Counted before the delete runs, so it reflects the book's characters. One or more
        // group-shared characters are needed.
        val isShared = characterGateway
            .getBookCharacters(bookId)
            .filter {
                val entity = it
                entity.isGroupShared
            }
            .size >= 1
        // The cast throws unless the library gateway is a BookSyncManager.
        val bookRepository = (libraryGateway as BookSyncManager).bookRepository
        bookRepository.logExecutionTime("delete(id: $bookId)") { bookRepository.bookCascadeRefresh(bookId) }
        if (isShared) {
            // When the book has no groupId, the resync is skipped, even if it had shared
            // characters.
            book.groupId?.let { groupId ->
                bookGateway.syncGroupCharacters(groupId)
            }
        }
    }
}
