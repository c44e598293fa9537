/*
 * Reads worlds from WorldRepository's box; caseIndex 0 builds an unfiltered query, and any other
 * value first adds a condition on isDeleted.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldEntity_
import store.EntityStore

/** Списки миров WorldRepository; caseIndex выбирает запрос */
internal class WorldListSuspend(
    private val caseIndex: Int,
    private val repository: WorldRepository,
) {
    suspend operator fun invoke(): Any? = when (caseIndex) {
        // все миры
        0 -> (repository.box as EntityStore).query().b()
            .use { it.n() }.map {
                // Each element is cast to WorldEntity, which throws on any other type; the other
                // branch returns its result uncast.
                it as WorldEntity
            }
        // удалённые миры
        else -> {
            val query = (repository.box as EntityStore).query()
            query.l(WorldEntity_.isDeleted, true)
            query.b().use { it.n() }
        }
    }
}
