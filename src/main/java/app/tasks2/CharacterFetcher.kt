package app.tasks2

import app.sync.CharacterSyncManager
import com.qualeren.domain.model.BookCharacter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlin.coroutines.Continuation

/**
 * WatchCharacter's flow block: hands the character [characterId]'s changes, as the gateway
 * observes them, to the collector. [completion] is the decompiled lambda's continuation (null).
 */
class CharacterFetcher(
    private val characterGateway: CharacterSyncManager,
    private val characterId: Long,
    private val completion: Continuation<*>?
) {
    suspend fun emitTo(collector: FlowCollector<BookCharacter?>) =
        collector.emitAll(characterGateway.observeCharacters(characterId))
}
