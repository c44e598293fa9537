/*
 * Applies a book update and, when the book moved to another group and carries group-shared
 * characters, re-syncs the characters of the old group and of the new one. The stored book is read
 * before the update call, so its groupId is the previous one.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.flow.DispatchedSource
import app.gateway.BookGateway
import app.sync.BookSyncManager
import app.sync.CharacterSyncManager
import app.util.AppUtils
import app.sync3.bookUpdateContinuation
import kotlinx.coroutines.flow.first

class BookGroupChangeUseCase(
    private val bookGateway: BookGateway,
    private val characterGateway: CharacterSyncManager
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val input = input as BookUpdateParams
        execute(input)
    }

    suspend fun execute(params: BookUpdateParams) {
        val bookSync = bookGateway as BookSyncManager
        val bookFlow = bookSync.observeBook(params.book.id)
        // Only the first emission is taken, a snapshot of the book before the update; it may be
        // null, and then the old group id counts as null.
        val storedBook = bookFlow.first()
        bookUpdateContinuation(AppUtils.toEntity(params.book), bookSync.bookRepository, false, params.updateLimits)
        // Matching ids need no re-sync; for example, a stored book with no group and a new book
        // with group 5 differ, so only group 5 is synced.
        if (storedBook?.groupId == params.book.groupId) return
        // Groups only need re-syncing when the book carries group-shared characters
        val characters = characterGateway.getBookCharacters(params.book.id)
        if (!characters.any { it.isGroupShared }) return
        val oldGroupId = storedBook?.groupId
        if (oldGroupId != null) {
            bookSync.syncGroupCharacters(oldGroupId)
        }
        val newGroupId = params.book.groupId
        if (newGroupId != null) {
            bookSync.syncGroupCharacters(newGroupId)
        }
    }
}
