/*
 * Stores and queries world-feature sections in an ObjectBox box, and most operations are wrapped
 * in logExecutionTime. add links a section to its feature by uuid, saves it and renumbers that
 * feature's live sections from zero through SectionOrderUpdater; shiftSectionPositions moves the
 * neighbours of a section whose order changed. Both delete and hardDelete first call the element
 * repository with the section id. delete then flags the row and stamps it, while hardDelete
 * removes it.
 */
package app.world2

import app.util.AppUtils
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity_
import io.objectbox.query.QueryConsumer
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.Ref
import app.data.DataRepository

class WorldFeatureSectionRepository(
    boxStore: BoxStore,
    private val worldFeatureSectionElementRepository: WorldFeatureSectionElementRepository,
) : DataRepository<WorldFeatureSectionEntity>(boxStore, WorldFeatureSectionEntity::class.java) {
    suspend fun add(item: WorldFeatureSectionEntity): WorldFeatureSectionEntity =
        logExecutionTime("add(item: $item)") {
            // Linking happens before the put so that the relation is stored with the row; a uuid
            // with no match leaves the relation as it was.
            linkWorldFeature(item)
            val resultId = box.put(item)
            // The reread gives the stored copy with its assigned id, and the !! throws if it is
            // missing.
            val addedEntity = box.get(resultId)!!
            // Renumbering runs after the put, so the new section is counted among the feature's
            // sections.
            reindexSectionsByWorldFeature(addedEntity.worldFeature.targetId)
            addedEntity
        }

    suspend fun update(item: WorldFeatureSectionEntity) = updateSectionContinuation(this, item)

    suspend fun get(id: Long): WorldFeatureSectionEntity? =
        logExecutionTime("get(id: $id)") {
            box.get(id)
        }

    // Marks a section and its elements deleted; the sync deletes it on the server, then here.
    suspend fun delete(id: Long) {
        // The element repository is called before the lookup, so it runs even when no section has
        // this id; in that case nothing else happens.
        worldFeatureSectionElementRepository.deleteLogicallyByWorldFeatureSection(id)
        box.get(id)?.let {
            it.isDeleted = true
            it.editTimestamp = AppUtils.getNtpTimeMillis()
            box.put(it)
        }
    }

    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            worldFeatureSectionElementRepository.deleteLogicallyByWorldFeatureSection(id)
            // The same element call precedes the removal here as well.
            box.remove(id)
        }
    }

    suspend fun updateFromRemote(items: List<WorldFeatureSectionEntity>) {
        logExecutionTime("updateFromRemote(items: ${items.size})") {
            // Remote rows are put as they are, with no linking, renumbering, timestamp or upload
            // flag set.
            box.put(items as Collection<WorldFeatureSectionEntity>)
        }
    }

    suspend fun get(uuid: String): WorldFeatureSectionEntity? =
        logExecutionTime("get(uuid: $uuid)") {
            // The uuid is matched case-insensitively, and only the first match is returned.
            box.query()
                .equal(WorldFeatureSectionEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
                .use { it.findFirst() }
        }

    suspend fun getAll(worldFeatureId: Long): List<WorldFeatureSectionEntity> =
        logExecutionTime("getAll(worldFeatureId: $worldFeatureId)") {
            val query = box.query()
            // Only non-deleted sections of the feature are returned, in ascending order.
            query
                .equal(WorldFeatureSectionEntity_.worldFeatureId, worldFeatureId)
                .equal(WorldFeatureSectionEntity_.isDeleted, false)
                .order(WorldFeatureSectionEntity_.order)
                .build()
                .use { it.find() }
        }

    suspend fun getDeleted(): List<WorldFeatureSectionEntity> =
        logExecutionTime("getDeleted()") {
            box.query()
                .equal(WorldFeatureSectionEntity_.isDeleted, true)
                .build()
                .use { it.find() }
        }

    suspend fun getPagedNotUploaded(
        offset: Long,
        limit: Long,
    ): List<WorldFeatureSectionEntity> =
        logExecutionTime("getPagedNotUploaded(offset: $offset, limit: $limit)") {
            // find applies offset and limit to rows flagged needToUpload, and no sort is set on
            // the query.
            box.query()
                .equal(WorldFeatureSectionEntity_.needToUpload, true)
                .build()
                .use { it.find(offset, limit) }
        }

    /**
     * An unknown uuid does nothing. The lookup ignores case.
     */
    suspend fun hardDelete(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            // get and hardDelete(id) log on their own, so one call prints three lines: the inner
            // two first, then this one.
            val worldFeatureSectionEntity = get(uuid)
            worldFeatureSectionEntity?.let { hardDelete(it.id) }
        }
    }

    // Выполняет операцию и выводит время её выполнения
    suspend fun <T> logExecutionTime(message: String, block: suspend () -> T): T {
        // This is wall-clock time, so a clock change during the block skews the printed duration.
        val startTime = System.currentTimeMillis()
        val result = block()
        // The elapsed time is computed before count() runs, so the count is not timed. The count
        // reflects the box after the block.
        println(
            "Время выполнения операции(WorldFeatureSection): $message: " +
                "${System.currentTimeMillis() - startTime}ms | ${box.count()}"
        )
        return result
    }

    // Привязывает секцию к характеристике мира по её uuid
    internal fun linkWorldFeature(item: WorldFeatureSectionEntity) {
        // The lookup uses the feature box from the shared store, not this repository's box.
        val worldFeatureQuery = boxStore.boxFor(WorldFeatureEntity::class.java).query()
        worldFeatureQuery.equal(
            WorldFeatureEntity_.uuid,
            item.worldFeatureUuid,
            QueryBuilder.StringOrder.CASE_INSENSITIVE
        )
        val worldFeatureEntity = worldFeatureQuery.build().use { it.findFirst() }
        if (worldFeatureEntity != null) {
            item.worldFeature.setTarget(worldFeatureEntity)
        }
    }

    // Перенумеровывает неудалённые секции характеристики подряд с нуля
    private fun reindexSectionsByWorldFeature(worldFeatureId: Long) {
        // Kotlin's IntRef starts at 0, so the first visited section gets position 0.
        val counter = Ref.IntRef()
        val updated = ArrayList<Any>()
        // Rows with order -1 are left out and keep -1. Example: orders 0, 2 and 5 become 0, 1 and
        // 2.
        box.query()
            .equal(WorldFeatureSectionEntity_.worldFeatureId, worldFeatureId)
            .equal(WorldFeatureSectionEntity_.isDeleted, false)
            .notEqual(WorldFeatureSectionEntity_.order, -1L)
            .order(WorldFeatureSectionEntity_.order)
            .build()
            .use { it.forEach(SectionOrderUpdater(updated = updated, counter = counter, caseIndex = 2)) }
        // Only sections whose order changed are written, in one batch put.
        if (updated.isNotEmpty()) {
            box.put(updated as Collection<WorldFeatureSectionEntity>)
        }
    }

    // Сдвигает секции между старой и новой позицией перемещённой секции
    internal fun shiftSectionPositions(old: WorldFeatureSectionEntity, moved: WorldFeatureSectionEntity) {
        val oldOrder = old.order
        val newOrder = moved.order
        // Moving up (for example from 5 to 2) gives +1, so sections at 2, 3 and 4 become 3, 4 and
        // 5. Moving down from 2 to 5 gives -1, so 3, 4 and 5 become 2, 3 and 4.
        val step = if (oldOrder > newOrder) 1 else -1
        val updated = ArrayList<Any>()
        // The range is inclusive on both ends and covers the moved section's old row, which is
        // skipped by id.
        box.query()
            .equal(WorldFeatureSectionEntity_.worldFeatureId, moved.worldFeature.targetId)
            .equal(WorldFeatureSectionEntity_.isDeleted, false)
            .between(WorldFeatureSectionEntity_.order, minOf(oldOrder, newOrder).toLong(), maxOf(oldOrder, newOrder).toLong())
            .order(WorldFeatureSectionEntity_.order)
            .build()
            .use {
                it.forEach(QueryConsumer<WorldFeatureSectionEntity> { section ->
                    if (section.id != moved.id) {
                        section.order = section.order + step
                        section.editTimestamp = AppUtils.getNtpTimeMillis()
                        section.needToUpload = true
                        updated += section
                    }
                })
            }
        // Nothing is written when no other section lay in the range.
        if (updated.isNotEmpty()) {
            box.put(updated as Collection<WorldFeatureSectionEntity>)
        }
    }
}
