package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGroupGateway
import com.qualeren.data.storage.entity.GroupMapper
import com.qualeren.domain.model.BookGroup
import app.flow.DispatchedSource
import app.sync.GroupSyncManager
import io.objectbox.kotlin.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion

class ObserveBookGroupsUseCase(
    private val bookGroupGateway: BookGroupGateway
) : DispatchedSource(Dispatchers.IO) {
    override fun flowSource(): Flow<List<BookGroup>> {
        // Requires a GroupSyncManager gateway, or the cast throws.
        val groupRepository = (bookGroupGateway as GroupSyncManager).groupRepository
        val bookChanges = groupRepository.bookRepository.observeBooks()
        // Each createFlow call builds and subscribes its own query, so nothing is shared between
        // calls.
        val query = groupRepository.box.query().build()
        // Query results as a flow; the query is released once the flow completes
        val groupUpdates = query.subscribe().toFlow().onCompletion { query.close() }
        // Any book or group change re-emits the groups: ordered by their order, each group's books
        // by theirs (read again: a book change leaves the group query's entities and their loaded
        // books as they were); deleted groups are dropped after sorting.
        return combine(bookChanges, groupUpdates) { _, groups ->
            groups.sortedBy { it.order }
                .filter { !it.isDeleted }
                .map { it.books.reset(); GroupMapper.toBookGroup(it).let { group -> group.copy(books = group.books.sortedBy { book -> book.order }) } }
        }
    }
}
