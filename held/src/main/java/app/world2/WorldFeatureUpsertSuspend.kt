/*
 * Saves a WorldFeatureEntity through WorldFeatureRepository's box; caseIndex 0 inserts and any
 * other value updates. The insert places the entity one past the order it reads, puts it, rereads
 * it, attaches the world and returns the saved copy. The update lets the repository shift
 * neighbours when the order changed, stamps the time and returns Unit.
 */
package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import store.EntityStore

/** Добавление и обновление WorldFeatureEntity в WorldFeatureRepository; caseIndex выбирает операцию */
internal class WorldFeatureUpsertSuspend(
    private val caseIndex: Int,
    private val repository: WorldFeatureRepository,
    private val entity: WorldFeatureEntity,
) {
    suspend operator fun invoke(): Any? = when (caseIndex) {
        // ставит сущность в конец списка мира, сохраняет и привязывает к миру
        0 -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldFeatureEntity_.worldId, entity.world.d())
            query.B(WorldFeatureEntity_.order, 1)
            val lastWorldFeature = query.b().use { it.p() }
            // With no row found, maxOrder is -1, so the first feature gets order 0; a found order
            // of 4 gives 5.
            val maxOrder = lastWorldFeature?.order ?: -1
            entity.needToUpload = true
            entity.order = maxOrder + 1
            (repository.box as EntityStore).put(entity).let {
                // The stored copy is reread by the id that put returned; the !! throws if it is
                // absent.
                val savedWorldFeature = (repository.box as EntityStore).get(it)!!
                repository.attachWorld(savedWorldFeature)
                savedWorldFeature
            }
        }

        // находит текущую запись, при смене порядка сдвигает соседей и сохраняет
        else -> {
            val query = (repository.box as EntityStore).query()
            query.j(WorldFeatureEntity_.id, entity.id)
            val old = query.b().use { it.p() }
            // A missing stored row or an unchanged order skips the shift; the shift runs before
            // the put, with both the stored copy and the new one.
            if (old != null && entity.order != old.order) {
                repository.shiftPositions(old, entity)
            }
            entity.editTimestamp = AppUtils.getNtpTimeMillis()
            entity.needToUpload = true
            (repository.box as EntityStore).put(entity)
            Unit
        }
    }
}
