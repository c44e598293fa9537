/*
 * Stores world features in ObjectBox and tracks which ones still have to reach the server. Local
 * edits set needToUpload and an NTP-based editTimestamp. getPagedNotUploaded and getDeleted expose
 * what is pending, and updateFromRemote merges server copies. Features carry an order inside their
 * world: add appends at the end, update shifts the rows between the old and new position, and a
 * hard delete renumbers the survivors. Most calls run through logExecutionTime, which also prints
 * the box size.
 */
package app.world2

import app.data.DataRepository
import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldEntity_
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import kotlin.math.max
import kotlin.math.min

class WorldFeatureRepository(
    boxStore: BoxStore,
    private val worldFeatureSectionRepository: WorldFeatureSectionRepository
) : DataRepository<WorldFeatureEntity>(
    boxStore,
    WorldFeatureEntity::class.java
) {
    /**
     * Removes no rows. It renumbers the world's live features (not deleted, order other than -1)
     * to 0, 1, 2 in their current order, so 0, 2, 5 become 0, 1, 2. Every matched row gets a fresh
     * timestamp and is queued for upload, even if its order is unchanged.
     */
    private fun removeElementsOfWorld(worldId: Long) {
        var counter = 0
        val removedEntities: MutableList<WorldFeatureEntity> = ArrayList()

        box.query().run {
            equal(WorldFeatureEntity_.worldId, worldId)
            equal(WorldFeatureEntity_.isDeleted, false)
            notEqual(WorldFeatureEntity_.order, -1L)

            order(WorldFeatureEntity_.order)
            build().use { it.find() }.forEach { entity ->
                entity.editTimestamp = AppUtils.getNtpTimeMillis()
                entity.needToUpload = true
                entity.order = counter++

                removedEntities.add(entity)
            }
        }

        if (removedEntities.isNotEmpty()) {
            box.put(removedEntities)
        }
    }

    /**
     * Looks the world up by the case-sensitive worldUuid and sets the relation only when one
     * exists; otherwise the relation is left as it was.
     */
    internal fun attachWorld(element: WorldFeatureEntity) {
        val worldBox = boxStore.boxFor(WorldEntity::class.java)
        val worldQuery = worldBox.query()
            .equal(WorldEntity_.uuid, element.worldUuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()

        worldQuery.use { it.findFirst() }?.let { world ->
            element.world.setTarget(world)
        }
    }

    /**
     * toItem is the stored row and fromItem the edited one. All rows of the world whose order lies
     * between the two values move one step toward the old position. For old 2 and new 5 the
     * direction is -1, so rows 3, 4 and 5 become 2, 3 and 4. For old 5 and new 2, rows 2, 3 and 4
     * become 3, 4 and 5. The stored row is in the range too, but update then overwrites it with
     * the new order.
     */
    private fun shiftPositions(toItem: WorldFeatureEntity, fromItem: WorldFeatureEntity) {
        val fromOrder = fromItem.order
        val toOrder = toItem.order
        val direction = if (fromOrder >= toOrder) {
            -1
        } else {
            1
        }

        val shiftedEntities = mutableListOf<WorldFeatureEntity>()
        box.query().run {
            equal(WorldFeatureEntity_.worldId, fromItem.world.targetId)
            equal(WorldFeatureEntity_.isDeleted, false)

            between(WorldFeatureEntity_.order, min(toOrder, fromOrder).toLong(), max(toOrder, fromOrder).toLong())
            order(WorldFeatureEntity_.order)

            build().use { it.find() }.forEach {
                it.order += direction
                shiftedEntities.add(it)
            }
        }

        if (shiftedEntities.isNotEmpty()) {
            box.put(shiftedEntities)
        }
    }

    // === CRUD методы ===
    suspend fun add(elementRef: WorldFeatureEntity) = logExecutionTime("add(item: $elementRef)") {
        // Order becomes one more than the highest order in the world, counting deleted rows as
        // well; with no rows it is 0.
        box.query().run {
            equal(WorldFeatureEntity_.worldId, elementRef.world.targetId)
            order(WorldFeatureEntity_.order, QueryBuilder.DESCENDING)
            build().use {
                val lastElement = it.findFirst()
                elementRef.order = (lastElement?.order ?: -1) + 1
            }
        }

        attachWorld(elementRef)
        elementRef.needToUpload = true

        box.put(elementRef)
    }

    suspend fun update(elementRef: WorldFeatureEntity) = logExecutionTime("update(items: WorldFeatureEntity)") {
        val existing = box.query()
            .equal(WorldFeatureEntity_.id, elementRef.id)
            .build()
            .use { it.findFirst() }

        // An entity with no stored row skips the shift and is just saved.
        if (existing != null) {
            if (elementRef.order != existing.order) {
                shiftPositions(existing, elementRef)
            }
        }

        elementRef.apply {
            editTimestamp = AppUtils.getNtpTimeMillis()
            needToUpload = true
        }

        box.put(elementRef)
    }

    // Marks a feature deleted; the sync deletes it on the server (getDeleted), then here.
    suspend fun delete(id: Long) {
        // An unknown id changes nothing.
        box.get(id)?.let {
            it.isDeleted = true
            it.editTimestamp = AppUtils.getNtpTimeMillis()
            box.put(it)
        }
    }

    suspend fun hardDelete(id: Long) {
        // An unknown id still reaches box.remove, but with no world found no renumbering runs.
        logExecutionTime("hardDelete(id: $id)") {
            // 1. Найдём сущность, чтобы узнать world.id
            val worldId = box.query()
                .equal(WorldFeatureEntity_.id, id)
                .build()
                .use { it.findFirst()?.world?.targetId }

            // 2. Удаляем
            box.remove(id)

            // 3. Если нашли мир — чистим каскад
            worldId?.let { wid ->
                removeElementsOfWorld(wid)
            }
        }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            // 1. Найдём сущность, чтобы узнать world.id
            val feature = box.query()
                .equal(WorldFeatureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .use { it.findFirst() }
            // When no feature has this uuid, both removal and renumbering are skipped.
            val worldId = feature?.world?.targetId

            // 2. Удаляем
            feature?.let { box.remove(it.id) }

            // 3. Если нашли мир — чистим каскад
            worldId?.let { wid ->
                removeElementsOfWorld(wid)
            }
        }
    }

    suspend fun get(id: Long) = logExecutionTime("get(id: $id)") {
        box.query()
            .equal(WorldFeatureEntity_.id, id)
            .build()
            .use { it.findFirst() }
    }

    suspend fun getByUuid(uuid: String) = logExecutionTime("get(uuid: $uuid)") {
        box.query()
            .equal(WorldFeatureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build()
            .use { it.findFirst() }
    }

    /**
     * Excludes rows with order -1 and sorts by order. getAllDefault instead excludes hidden rows
     * and keeps the store's order.
     */
    suspend fun getAll(worldId: Long): List<WorldFeatureEntity> = logExecutionTime("getAll(worldId: $worldId)") {
        box.query()
            .equal(WorldFeatureEntity_.worldId, worldId)
            .equal(WorldFeatureEntity_.isDeleted, false)
            .notEqual(WorldFeatureEntity_.order, -1L)
            .order(WorldFeatureEntity_.order)
            .build()
            .use { it.find() }
    }

    suspend fun getAllDefault(worldId: Long): List<WorldFeatureEntity> = logExecutionTime("getAllDefault(worldId: $worldId)") {
        box.query()
            .equal(WorldFeatureEntity_.worldId, worldId)
            .equal(WorldFeatureEntity_.isHidden, false)
            .equal(WorldFeatureEntity_.isDeleted, false)
            .build()
            .use { it.find() }
    }

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<WorldFeatureEntity> = logExecutionTime("getPagedNotUploaded(offset: $offset, limit: $limit)") {
        box.query().run {
            // Loads the world relation together with the results, so reading it later needs no
            // further query; soft-deleted rows are included.
            eager(WorldFeatureEntity_.world)
            equal(WorldFeatureEntity_.needToUpload, true)
            build()
        }.use { it.find(offset, limit) }
    }

    suspend fun getDeleted(): List<WorldFeatureEntity> = logExecutionTime("getDeleted()") {
        box.query()
            .equal(WorldFeatureEntity_.isDeleted, true)
            .build()
            .use { it.find() }
    }

    suspend fun updateFromRemote(elements: List<WorldFeatureEntity>) {
        logExecutionTime("updateFromRemote(items: ${elements.count()})") {
            elements.forEach {
                val local = getByUuid(it.uuid)
                // Remote features unknown locally are skipped, not inserted.
                if (local == null) return@forEach

                // The remote copy wins on an equal or newer timestamp, but the local id, order,
                // deleted flag and world are kept, and it is not queued for upload again.
                if (it.editTimestamp >= local.editTimestamp) {
                    it.world.targetId = local.world.targetId
                    it.needToUpload = false
                    it.isDeleted = local.isDeleted
                    it.id = local.id
                    it.order = local.order
                    box.put(it)
                }
            }
        }
    }

    // Выполняет блок и печатает время его выполнения
    suspend fun <T> logExecutionTime(operation: String, block: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        // Timed with wall-clock milliseconds. If block throws, nothing is printed and the
        // exception propagates; the printout also counts all rows in the box.
        val result = block()
        println("Время выполнения операции(WorldFeature): $operation: ${System.currentTimeMillis() - startTime}ms | ${box.count()}")
        return result
    }
}
