/*
 * Answers whether a character's book has a group: it reads only the first value the book flow
 * emits, and any groupId other than 0 gives true.
 */
package app.feature

import app.flow.DispatchedSource
import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import app.sync.BookSyncManager
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.firstOrNull

class HasBookGroup(
    private val bookGateway: BookGateway
) : DispatchedSource(Dispatchers.IO) {

    override suspend fun process(input: Any?): Any? = processTyped(input as BookCharacter)

    private suspend fun processTyped(param: BookCharacter): Boolean {
        return hasGroup(param)
    }

    suspend fun hasGroup(character: BookCharacter): Boolean {
        val book = (bookGateway as BookSyncManager).observeBook(character.bookId).firstOrNull()
        // A missing book, from an empty flow or a null value, also gives true, since null is not
        // equal to 0L.
        return book?.groupId != 0L
    }
}
