/*
 * Each character list the upstream flow emits is passed, together with the book and bookId, into a
 * CharacterListProvider run through the character repository's runInTransaction, and whatever that
 * returns is emitted downstream.
 */
package app.sync

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import kotlinx.coroutines.flow.FlowCollector

class BookFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val repositoryHolder: CharacterSyncManager,
    private val book: BookEntity,
    private val bookId: Long
) : FlowCollector<List<CharacterEntity>> {

    override suspend fun emit(value: List<CharacterEntity>) {
        val out = repositoryHolder.characterRepository.runInTransaction(
            CharacterListProvider(book, bookId, value)
        )
        downstream.emit(out)
    }
}
