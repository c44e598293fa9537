package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import et.DataRepository
import io.objectbox.BoxStore
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

/**
 * Repository for section elements. Queries, puts and removes go through store; boxStore is used
 * only to reach the section box in attachSection.
 */
class WorldFeatureSectionRepository2(val boxStore: BoxStore) : DataRepository<WorldFeatureSectionElementEntity>(boxStore, WorldFeatureSectionElementEntity::class.java) {

    // ── По UUID ──────────────────────────────────────────────────────────────
    suspend fun getByUuid(uuid: String): WorldFeatureSectionElementEntity? =
        logExecutionTime("get(uuid: $uuid)") {
            val query = store.query {
                equal(WorldFeatureSectionElementEntity_.UUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }
            query.findFirst().also { query.close() }
        }

    // ── По секции ────────────────────────────────────────────────────────────
    suspend fun getAll(worldFeatureSectionId: Long): List<WorldFeatureSectionElementEntity> =
        logExecutionTime("getAll(worldFeatureSectionId: $worldFeatureSectionId)") {
            val query = store.query {
                equal(WorldFeatureSectionElementEntity_.SECTION_ID, worldFeatureSectionId)
                // Soft-deleted elements are left out, so ORDER gaps can appear where deleted ones
                // sat.
                equal(WorldFeatureSectionElementEntity_.IS_DELETED, false)
                order(WorldFeatureSectionElementEntity_.ORDER)
            }
            query.find()
                .onEach { item ->
                    if (item.worldFeatureSection.isNull) {
                        // The section link is resolved in memory only; nothing here writes it
                        // back, so an unresolved link is looked up again on every call.
                        attachSection(item)
                    }
                }
                .also { query.close() }
        }

    // ── Удалённые ────────────────────────────────────────────────────────────
    suspend fun getDeleted(): List<WorldFeatureSectionElementEntity> =
        logExecutionTime("getDeleted()") {
            val query = store.query {
                equal(WorldFeatureSectionElementEntity_.IS_DELETED, true)
                order(WorldFeatureSectionElementEntity_.ORDER)
            }
            // Covers every section and sorts only by ORDER, so elements of different sections
            // interleave.
            query.find().also { query.close() }
        }

    // ── Обновление ───────────────────────────────────────────────────────────
    suspend fun update(item: WorldFeatureSectionElementEntity) =
        logExecutionTime("update(item: $item)") {
            val query = store.query {
                equal(WorldFeatureSectionElementEntity_.ID, item.id)
            }
            val oldEntry = query.findFirst()
            query.close()

            // Neighbours are shifted before the item is written, so that the final put(item) sets
            // the moved item's own order last.
            if (oldEntry != null && item.order != oldEntry.order) {
                shiftBetween(oldEntry, item)
            }

            item.apply {
                // editTimestamp and needToUpload mark the row as changed for upload.
                editTimestamp = AppUtils.getNtpTimeMillis()
                needToUpload = true
            }
            store.put(item)
        }

    // ── Полное удаление ──────────────────────────────────────────────────────
    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            // This removes the row whatever IS_DELETED holds, and nothing renumbers, so a gap
            // stays in ORDER.
            store.remove(id)
        }
    }

    suspend fun hardDelete(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            store.query {
                // Removes every row with this UUID, not only the first.
                equal(WorldFeatureSectionElementEntity_.UUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.use { it.remove() }
        }
    }

    // ── Сдвиг order при перемещении ──────────────────────────────────────────
    private fun shiftBetween(
        old: WorldFeatureSectionElementEntity,
        new: WorldFeatureSectionElementEntity,
    ) {
        val oldOrder = old.order
        val newOrder = new.order
        // Moving from 5 to 2 gives direction +1: rows at 2, 3 and 4 become 3, 4 and 5. Moving from
        // 2 to 5 gives -1: rows at 3, 4 and 5 become 2, 3 and 4.
        val direction = if (oldOrder > newOrder) 1 else -1

        val toUpdate = mutableListOf<WorldFeatureSectionElementEntity>()
        val query = store.query {
            equal(WorldFeatureSectionElementEntity_.SECTION_ID, new.worldFeatureSection.targetId)
            equal(WorldFeatureSectionElementEntity_.IS_DELETED, false)
            // between is inclusive at both ends, so the moved row (still at oldOrder) is matched
            // and set to newOrder.
            between(WorldFeatureSectionElementEntity_.ORDER, minOf(oldOrder, newOrder).toLong(), maxOf(oldOrder, newOrder).toLong())
            order(WorldFeatureSectionElementEntity_.ORDER)
        }

        query.forEach { entry ->
            if (entry.id == new.id) {
                entry.order = newOrder
            } else {
                entry.order += direction
            }
            toUpdate += entry
        }

        if (toUpdate.isNotEmpty()) store.put(toUpdate)
    }

    // ── Синхронизация с сервера ───────────────────────────────────────────────
    suspend fun updateFromRemote(items: List<WorldFeatureSectionElementEntity>) {
        logExecutionTime("updateFromRemote(items: ${items.size})") {
            for (remote in items) {
                // A null uuid throws here, and the items already put stay written.
                val existing = getByUuid(remote.uuid!!)
                // Reusing the local id makes put overwrite the row instead of adding a duplicate.
                if (existing != null) remote.id = existing.id

                remote.needToUpload = false
                attachSection(remote)
                store.put(remote)

                // Only newly inserted rows trigger renumbering, which packs the section's orders
                // to 0..n-1.
                if (existing == null) renumber(remote.worldFeatureSection.targetId)
            }
        }
    }

    // ── Перенумеровать order в секции ────────────────────────────────────────
    private fun renumber(worldFeatureSectionId: Long) {
        var index = 0
        val toUpdate = mutableListOf<WorldFeatureSectionElementEntity>()
        val query = store.query {
            equal(WorldFeatureSectionElementEntity_.SECTION_ID, worldFeatureSectionId)
            equal(WorldFeatureSectionElementEntity_.IS_DELETED, false)
            // Rows with negative order are skipped and keep their values.
            greater(WorldFeatureSectionElementEntity_.ORDER, -1L)
            order(WorldFeatureSectionElementEntity_.ORDER)
        }

        // Orders 0, 3, 3 and 7 become 0, 1, 2 and 3. Ties keep whatever order the query returns.
        query.forEach { entry ->
            entry.order = index++
            toUpdate += entry
        }

        if (toUpdate.isNotEmpty()) store.put(toUpdate)
    }

    // ── Привязать секцию по UUID ──────────────────────────────────────────────
    private fun attachSection(item: WorldFeatureSectionElementEntity) {
        val section = boxStore.boxFor(WorldFeatureSectionEntity::class.java).query {
            equal(WorldFeatureSectionEntity_.UUID, item.worldFeatureSectionUuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }.use { it.findFirst() }
        // If no section has this UUID, the existing link is left unchanged.
        if (section != null) {
            item.worldFeatureSection.target = section
        }
    }

    // ── Замер времени выполнения ──────────────────────────────────────────────
    suspend fun <T> logExecutionTime(message: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result = block()
        // Logs elapsed milliseconds and the current row count, which costs one extra count per
        // call.
        println("Время выполнения операции(WorldFeatureSectionElement): $message: ${System.currentTimeMillis() - start}ms | ${store.count()}")
        return result
    }
}
