package app.world2

import app.repository.DataRepository
import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldEntity_
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import io.objectbox.BoxStore
import kotlin.math.max
import kotlin.math.min

/**
 * Every public method runs through logExecutionTime, so each call also prints one timing line.
 */
class WorldFeatureRepository(
    private val boxStore: BoxStore,
    private val worldFeatureSectionRepository: WorldFeatureSectionRepository
) : DataRepository<WorldFeatureEntity, WorldFeatureEntity>(
    boxStore,
    WorldFeatureEntity::class.java
) {
    private fun removeElementsOfWorld(worldId: Long) {
        var counter = 0
        val removedEntities: MutableList<WorldFeatureEntity> = ArrayList()

        store.k().run {
            j(WorldFeatureEntity_.worldId, worldId)
            l(WorldFeatureEntity_.isDeleted, false)
            n(WorldFeatureEntity_.order, -1L)

            B(WorldFeatureEntity_.order, 0)
            b().L { entity ->
                entity.isDeleted = true
                entity.editTimestamp = AppUtils.getNtpTimeMillis()
                entity.needToUpload = false
                // Post-increment numbers the visited rows from 0, so three rows get orders 0, 1
                // and 2.
                entity.order = counter++

                removedEntities.add(entity)
            }
        }

        // Skips the write when nothing was collected.
        if (removedEntities.isNotEmpty()) {
            store.j(removedEntities)
        }
    }

    private fun attachWorld(element: WorldFeatureEntity) {
        val worldBox = boxStore.o(WorldEntity::class.java)
        val worldQuery = worldBox.k()
            .k(WorldEntity_.uuid, element.worldUuid, 1)
            .b()

        worldQuery.p()?.let { world ->
            element.world.h(world)
        }
    }

    private fun shiftPositions(toItem: WorldFeatureEntity, fromItem: WorldFeatureEntity) {
        val fromOrder = fromItem.order
        val toOrder = toItem.order
        // fromOrder is the requested order and toOrder the stored one: moving 2 to 5 gives -1,
        // moving 5 to 2 gives +1, and an unchanged order also gives -1.
        val direction = if (fromOrder >= toOrder) {
            -1
        } else {
            1
        }

        val shiftedEntities = mutableListOf<WorldFeatureEntity>()
        store.k().run {
            j(WorldFeatureEntity_.worldId, fromItem.world.d())
            l(WorldFeatureEntity_.isDeleted, false)

            a(WorldFeatureEntity_.order, min(toOrder, fromOrder).toLong(), max(toOrder, fromOrder).toLong())
            B(WorldFeatureEntity_.order, 0)

            b().L {
                it.order += direction
                shiftedEntities.add(it)
            }
        }

        if (shiftedEntities.isNotEmpty()) {
            store.j(shiftedEntities)
        }
    }

    // === CRUD методы ===
    suspend fun add(elementRef: WorldFeatureEntity) = logExecutionTime("add(item: $elementRef)") {
        store.k().run {
            j(WorldFeatureEntity_.worldId, elementRef.world.d())
            B(WorldFeatureEntity_.order, 1)
            b().use {
                val lastElement = it.p()
                // Places the new element after the last one: a last order of 4 gives 5, and with
                // no element found, -1 + 1 gives 0.
                elementRef.order = (lastElement?.order ?: -1) + 1
            }
        }

        attachWorld(elementRef)
        // Set before the save so the new element is stored already marked for upload.
        elementRef.needToUpload = true

        store.i(elementRef)
    }

    suspend fun update(elementRef: WorldFeatureEntity) = logExecutionTime("update(items: WorldFeatureEntity)") {
        val existing = store.k()
            .j(WorldFeatureEntity_.id, elementRef.id)
            .b()
            .use { it.p() }

        // With no stored row for this id, nothing is shifted and the element is saved as given.
        if (existing != null) {
            if (elementRef.order != existing.order) {
                // The stored row goes in as toItem and the incoming one as fromItem, so the shift
                // direction follows the requested order.
                shiftPositions(existing, elementRef)
            }
        }

        elementRef.apply {
            // editTimestamp is what updateFromRemote compares incoming copies against.
            editTimestamp = AppUtils.getNtpTimeMillis()
            needToUpload = true
        }

        store.i(elementRef)
    }

    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            // 1. Найдём сущность, чтобы узнать world.id
            val worldId = store.k()
                .j(WorldFeatureEntity_.id, id)
                .b()
                .use { it.p()?.world?.d() }

            // 2. Удаляем
            store.q(id)

            // 3. Если нашли мир — чистим каскад
            worldId?.let { wid ->
                removeElementsOfWorld(wid)
            }
        }
    }

    /**
     * The world id is read from the loaded feature before it is removed; once the row is gone it
     * can no longer be found.
     */
    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            // 1. Найдём сущность, чтобы узнать world.id
            val feature = store.k()
                .k(WorldFeatureEntity_.uuid, uuid, 1)
                .b()
                .use { it.p() }
            // With no feature for this uuid, nothing is removed and no cascade runs.
            val worldId = feature?.world?.d()

            // 2. Удаляем
            feature?.let { store.q(it.id) }

            // 3. Если нашли мир — чистим каскад
            worldId?.let { wid ->
                removeElementsOfWorld(wid)
            }
        }
    }

    suspend fun get(id: Long) = logExecutionTime("get(id: $id)") {
        store.k()
            .j(WorldFeatureEntity_.id, id)
            .b()
            .use { it.p() }
    }

    suspend fun getByUuid(uuid: String) = logExecutionTime("get(uuid: $uuid)") {
        store.k()
            .k(WorldFeatureEntity_.uuid, uuid, 1)
            .b()
            .use { it.p() }
    }

    suspend fun getAll(worldId: Long): List<WorldFeatureEntity> = logExecutionTime("getAll(worldId: $worldId)") {
        store.k()
            .j(WorldFeatureEntity_.worldId, worldId)
            .l(WorldFeatureEntity_.isDeleted, false)
            .n(WorldFeatureEntity_.order, -1L)
            .B(WorldFeatureEntity_.order, 0)
            .b()
            .n()
    }

    suspend fun getAllDefault(worldId: Long): List<WorldFeatureEntity> = logExecutionTime("getAllDefault(worldId: $worldId)") {
        store.k()
            .j(WorldFeatureEntity_.worldId, worldId)
            .l(WorldFeatureEntity_.isLocalOnly, false)
            .l(WorldFeatureEntity_.isDeleted, false)
            .b()
            .n()
    }

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<WorldFeatureEntity> = logExecutionTime("getPagedNotUploaded(offset: $offset, limit: $limit)") {
        store.k().run {
            h(WorldFeatureEntity_.world)
            l(WorldFeatureEntity_.needToUpload, true)
            b()
        }.use { it.o(offset, limit) }
    }

    suspend fun getDeleted(): List<WorldFeatureEntity> = logExecutionTime("getDeleted()") {
        store.k()
            .l(WorldFeatureEntity_.isDeleted, true)
            .b()
            .n()
    }

    suspend fun updateFromRemote(elements: List<WorldFeatureEntity>) {
        logExecutionTime("updateFromRemote(items: ${elements.count()})") {
            elements.forEach {
                val local = getByUuid(it.uuid)
                // Unknown uuids are skipped, not inserted.
                if (local == null) return@forEach

                // The remote copy wins on an equal or newer timestamp, but the local id, order,
                // deleted flag and feature are kept, and it is not queued for upload again.
                if (it.editTimestamp >= local.editTimestamp) {
                    it.feature = local.feature
                    it.needToUpload = false
                    it.isDeleted = local.isDeleted
                    it.id = local.id
                    it.order = local.order
                    store.i(it)
                }
            }
        }
    }

    // Выполняет блок и печатает время его выполнения
    suspend fun <T> logExecutionTime(operation: String, block: suspend () -> T): T {
        // Uses wall-clock millis, so the printed duration can be off if the system clock changes
        // during the call.
        val startTime = System.currentTimeMillis()
        val result = block()
        println("Время выполнения операции(WorldFeature): $operation: ${System.currentTimeMillis() - startTime}ms | ${store.g()}")
        return result
    }
}
