package app.gateway

import com.qualeren.domain.model.Book
import kotlinx.coroutines.flow.Flow

/**
 * The library's books: add, list, observe one, delete on the server and the book-steps refresh.
 * BookSyncManager is the implementation.
 */
interface BookGateway {

    suspend fun addBook(book: Book): Book?

    suspend fun fetchBooks(): List<Book>

    suspend fun runFullSync()

    fun observeBook(id: Long): Flow<Book?>

    suspend fun deleteBook(id: String)

    suspend fun deleteMarkedBooks()

    suspend fun syncBookSteps()

    suspend fun syncGroupCharacters(group: Long)

    suspend fun syncCharacterGroup(id: Long)

    suspend fun syncCharactersForBook(bookId: Long)
}
