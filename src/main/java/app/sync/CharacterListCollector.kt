/*
 * Converts CharacterEntity emissions into BookCharacter before passing them downstream. Kind 0
 * takes a single nullable entity, and any other kind takes a list. Each conversion runs inside the
 * repository's runInTransaction, and results are emitted one per upstream value, in order.
 */
package app.sync

import app.mapper.toBookCharacter
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.FlowCollector

class CharacterListCollector(
    private val downstream: FlowCollector<Any?>,
    private val source: CharacterSyncManager,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val entity = value as CharacterEntity?
                val character: BookCharacter? = if (entity == null) {
                    // A null entity is emitted as null without opening a transaction.
                    null
                } else {
                    source.characterRepository.runInTransaction { entity.toBookCharacter() }
                }
                downstream.emit(character)
            }
            else -> {
                val entities = value as List<CharacterEntity?>
                downstream.emit(
                    source.characterRepository.runInTransaction {
                        // Null entries stay null, so the emitted list has the same size and order
                        // as the input.
                        entities.map { it?.toBookCharacter() }
                    }
                )
            }
        }
    }
}
