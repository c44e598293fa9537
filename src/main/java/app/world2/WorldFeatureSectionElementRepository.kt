/*
 * Stores the elements of world feature sections. It covers lookups by uuid, by section and by
 * deleted flag, edits that keep each section's order sequence consistent, logical and physical
 * deletion, and import of server items. An edit whose order changed first shifts its neighbours
 * with shiftBetween, and a newly imported element triggers renumber of its section. Most public
 * calls run inside logExecutionTime, which prints their timing and the box size.
 */
package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import app.data.DataRepository
import io.objectbox.BoxStore
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder

/**
 * Repository for section elements. Queries, puts and removes go through box; boxStore is used
 * only to reach the section box in attachSection.
 */
class WorldFeatureSectionElementRepository(boxStore: BoxStore) : DataRepository<WorldFeatureSectionElementEntity>(boxStore, WorldFeatureSectionElementEntity::class.java) {

    // ── По UUID ──────────────────────────────────────────────────────────────
    suspend fun getByUuid(uuid: String): WorldFeatureSectionElementEntity? =
        logExecutionTime("get(uuid: $uuid)") {
            val query = box.query {
                // The match is case-sensitive and returns the first hit, or null; the query is
                // closed once the result is taken.
                equal(WorldFeatureSectionElementEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }
            query.findFirst().also { query.close() }
        }

    // ── По секции ────────────────────────────────────────────────────────────
    suspend fun getAll(worldFeatureSectionId: Long): List<WorldFeatureSectionElementEntity> =
        logExecutionTime("getAll(worldFeatureSectionId: $worldFeatureSectionId)") {
            val query = box.query {
                equal(WorldFeatureSectionElementEntity_.worldFeatureSectionId, worldFeatureSectionId)
                equal(WorldFeatureSectionElementEntity_.isDeleted, false)
                order(WorldFeatureSectionElementEntity_.order)
            }
            // Elements with an empty section relation get it resolved by uuid; the target is set
            // only on the returned objects, and nothing is written back here.
            query.find()
                .onEach { item ->
                    if (item.worldFeatureSection.isNull) {
                        attachSection(item)
                    }
                }
                .also { query.close() }
        }

    // ── Удалённые ────────────────────────────────────────────────────────────
    suspend fun getDeleted(): List<WorldFeatureSectionElementEntity> =
        logExecutionTime("getDeleted()") {
            val query = box.query {
                equal(WorldFeatureSectionElementEntity_.isDeleted, true)
                order(WorldFeatureSectionElementEntity_.order)
            }
            query.find().also { query.close() }
        }

    // ── Обновление ───────────────────────────────────────────────────────────
    suspend fun update(item: WorldFeatureSectionElementEntity) =
        logExecutionTime("update(item: $item)") {
            // The stored copy must be read before put, since put would overwrite the old order
            // that the shift needs.
            val query = box.query {
                equal(WorldFeatureSectionElementEntity_.id, item.id)
            }
            val oldEntry = query.findFirst()
            query.close()

            if (oldEntry != null && item.order != oldEntry.order) {
                // shiftBetween also writes this element's row; the put below then overwrites it
                // with the full item, so the item's fields win.
                shiftBetween(oldEntry, item)
            }

            item.apply {
                editTimestamp = AppUtils.getNtpTimeMillis()
                needToUpload = true
            }
            box.put(item)
        }

    // Marks a section's elements deleted (and due for upload) before the section itself goes.
    suspend fun deleteLogicallyByWorldFeatureSection(worldFeatureSectionId: Long) {
        logExecutionTime("deleteLogicallyByWorldFeatureSection(id: $worldFeatureSectionId)") {
            val toUpdate = mutableListOf<WorldFeatureSectionElementEntity>()
            // There is no isDeleted filter, so elements already deleted get a fresh timestamp and
            // are flagged for upload again.
            box.query {
                equal(WorldFeatureSectionElementEntity_.worldFeatureSectionId, worldFeatureSectionId)
            }.use { query ->
                query.forEach { entry ->
                    entry.isDeleted = true
                    entry.editTimestamp = AppUtils.getNtpTimeMillis()
                    entry.needToUpload = true
                    toUpdate += entry
                }
            }
            // All changed elements are saved in one batch put; with no matches nothing is written.
            if (toUpdate.isNotEmpty()) box.put(toUpdate)
        }
    }

    // Marks one element deleted; the sync deletes it on the server (getDeleted), then here.
    suspend fun delete(id: Long) {
        // An unknown id does nothing. Unlike the section-wide deletion, this leaves needToUpload
        // unchanged and is not timed.
        box.get(id)?.let {
            it.isDeleted = true
            it.editTimestamp = AppUtils.getNtpTimeMillis()
            box.put(it)
        }
    }

    // ── Полное удаление ──────────────────────────────────────────────────────
    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            // Removing a row does not renumber the remaining elements, so their orders can have a
            // gap.
            box.remove(id)
        }
    }

    suspend fun hardDelete(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            box.query {
                // Every element with this exact uuid is removed, not only the first.
                equal(WorldFeatureSectionElementEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.use { it.remove() }
        }
    }

    // ── Сдвиг order при перемещении ──────────────────────────────────────────
    internal fun shiftBetween(
        old: WorldFeatureSectionElementEntity,
        new: WorldFeatureSectionElementEntity,
    ) {
        val oldOrder = old.order
        val newOrder = new.order
        // Moving from 5 to 2 gives direction +1, and the elements at 2, 3 and 4 become 3, 4 and 5.
        // Moving from 2 to 5 gives -1, and 3, 4 and 5 become 2, 3 and 4.
        val direction = if (oldOrder > newOrder) 1 else -1

        val toUpdate = mutableListOf<WorldFeatureSectionElementEntity>()
        val query = box.query {
            // The range is taken in the section that the new copy points to, and deleted elements
            // keep their orders.
            equal(WorldFeatureSectionElementEntity_.worldFeatureSectionId, new.worldFeatureSection.targetId)
            equal(WorldFeatureSectionElementEntity_.isDeleted, false)
            // ObjectBox between is inclusive at both ends, so the moved element's own old slot is
            // part of the result.
            between(WorldFeatureSectionElementEntity_.order, minOf(oldOrder, newOrder).toLong(), maxOf(oldOrder, newOrder).toLong())
            order(WorldFeatureSectionElementEntity_.order)
        }

        query.forEach { entry ->
            if (entry.id == new.id) {
                entry.order = newOrder
            } else {
                entry.order += direction
            }
            toUpdate += entry
        }
        query.close()

        if (toUpdate.isNotEmpty()) box.put(toUpdate)
    }

    // ── Синхронизация с сервера ───────────────────────────────────────────────
    suspend fun updateFromRemote(items: List<WorldFeatureSectionElementEntity>) {
        logExecutionTime("updateFromRemote(items: ${items.size})") {
            for (remote in items) {
                // Every remote item must carry a uuid, since !! throws on null.
                val existing = getByUuid(remote.uuid!!)
                // Reusing the local id makes put replace that row instead of adding a duplicate.
                if (existing != null) remote.id = existing.id

                remote.needToUpload = false
                // The section is resolved from worldFeatureSectionUuid; if no local section
                // matches, the relation stays as it came.
                attachSection(remote)
                box.put(remote)

                // Only new elements trigger renumbering, which closes gaps and ties that an
                // inserted server order could leave.
                if (existing == null) renumber(remote.worldFeatureSection.targetId)
            }
        }
    }

    // ── Перенумеровать order в секции ────────────────────────────────────────
    internal fun renumber(worldFeatureSectionId: Long) {
        var index = 0
        val toUpdate = mutableListOf<WorldFeatureSectionElementEntity>()
        val query = box.query {
            equal(WorldFeatureSectionElementEntity_.worldFeatureSectionId, worldFeatureSectionId)
            equal(WorldFeatureSectionElementEntity_.isDeleted, false)
            // Elements with a negative order are skipped and keep their value; for example, the
            // orders 0, 2 and 7 become 0, 1 and 2.
            greater(WorldFeatureSectionElementEntity_.order, -1L)
            order(WorldFeatureSectionElementEntity_.order)
        }

        // Equal orders get consecutive indices in query order.
        query.forEach { entry ->
            entry.order = index++
            toUpdate += entry
        }
        query.close()

        if (toUpdate.isNotEmpty()) box.put(toUpdate)
    }

    // ── Привязать секцию по UUID ──────────────────────────────────────────────
    internal fun attachSection(item: WorldFeatureSectionElementEntity) {
        // This looks up the section box through boxStore, because box only holds elements; the
        // match is case-sensitive, and only the relation target is set, not saved.
        val section = boxStore.boxFor(WorldFeatureSectionEntity::class.java).query {
            equal(WorldFeatureSectionEntity_.uuid, item.worldFeatureSectionUuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
        }.use { it.findFirst() }
        if (section != null) {
            item.worldFeatureSection.target = section
        }
    }

    // ── Замер времени выполнения ──────────────────────────────────────────────
    suspend fun <T> logExecutionTime(message: String, block: suspend () -> T): T {
        // Elapsed time is wall-clock milliseconds. box.count() runs after the block, so each call
        // adds a count query, and a block that throws prints nothing.
        val start = System.currentTimeMillis()
        val result = block()
        println("Время выполнения операции(WorldFeatureSectionElement): $message: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }
}
