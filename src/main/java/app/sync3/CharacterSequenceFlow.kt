/*
 * Passes values on to a wrapped collector, reshaping them by kind. With kind 0, each value is a
 * list of CharacterEntity: deleted entries are dropped, and cache.resetOrder(id) is called when
 * the remaining orders are not consecutive. The filtered list is then emitted. Any other kind
 * ignores the value and emits cache.box.get(id) instead.
 */
package app.sync3

import com.qualeren.data.storage.entity.CharacterEntity
import kotlinx.coroutines.flow.FlowCollector

class CharacterSequenceFlow(private val collector: FlowCollector<Any?>, private val cache: CharacterRepository, private val id: Long, private val kind: Int) : FlowCollector<Any?> {
    public override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val characters = (value as List<CharacterEntity>).filterNot { character -> character.isDeleted() }.toMutableList()
                var needReset = false
                characters.forEachIndexed { index, character ->
                    val previous = characters.getOrNull(index - 1)
                    if (previous != null) {
                        // Neighbours are compared in list order, so orders 1,2,4 (gap 2), 1,1 (gap
                        // 0) or 3,2 each trigger a reset. Empty or single-item lists never do.
                        if (character.order - previous.order != 1) {
                            needReset = true
                        }
                    }
                }
                if (needReset) {
                    cache.resetOrder(id)
                }
                collector.emit(characters)
            }
            else -> {
                val story = cache.box.get(id)
                collector.emit(story)
            }
        }
    }
}
