/*
 * Stores and queries worlds in an ObjectBox box, where deletion is normally a soft isDeleted flag
 * and needToUpload marks rows still to send to the server. Lookups by uuid use a case-sensitive
 * exact match and take the first hit. Writes that carry only book and group uuids (add,
 * updateFromRemote) resolve them to relation targets before put, so the id-based queries by book
 * or group can find those worlds. Every public operation runs inside logExecutionTime.
 */
package app.world2

import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.GroupEntity_
import com.qualeren.data.storage.entity.WorldEntity
import com.qualeren.data.storage.entity.WorldEntity_
import app.data.DataRepository
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder.StringOrder

class WorldRepository(
    boxStore: BoxStore,
    private val worldFeatureRepository: WorldFeatureRepository
) : DataRepository<WorldEntity>(boxStore, WorldEntity::class.java) {

    /**
     * Вложенные сущности по uuid для FK (Book, Group).
     */
    private fun attachBookAndGroup(entity: WorldEntity) {
        // A null or blank uuid leaves the relation untouched, and so does a uuid with no matching
        // row; an existing target is never cleared here.
        val bookUuid = entity.bookUuid
        if (!bookUuid.isNullOrBlank()) {
            val book = boxStore.boxFor(BookEntity::class.java)
                .query {
                    equal(BookEntity_.uuid, bookUuid, StringOrder.CASE_SENSITIVE)
                }.use { it.findFirst() }
            // Setting the target only takes effect in storage when the entity is put afterwards,
            // so callers must call this before box.put.
            if (book != null) entity.book.target = book
        }
        val groupUuid = entity.groupUuid
        if (!groupUuid.isNullOrBlank()) {
            val group = boxStore.boxFor(GroupEntity::class.java)
                .query {
                    equal(GroupEntity_.uuid, groupUuid, StringOrder.CASE_SENSITIVE)
                }.use { it.findFirst() }
            if (group != null) entity.group.target = group
        }
    }

    suspend fun add(item: WorldEntity) = logExecutionTime("add(item: $item)") {
        // A new book's or group's world is linked to it by its uuid (getByBookId reads the link).
        attachBookAndGroup(item)
        box.put(item)
    }

    suspend fun get(id: Long): WorldEntity? = logExecutionTime("get(id: $id)") { box.get(id) }

    suspend fun getByUuid(uuid: String): WorldEntity? = logExecutionTime("get(uuid: $uuid)") {
        boxStore.boxFor(WorldEntity::class.java)
            .query {
                equal(WorldEntity_.uuid, uuid, StringOrder.CASE_SENSITIVE)
            }.use { it.findFirst() }
    }

    suspend fun getAll(includeDeleted: Boolean): List<WorldEntity> = logExecutionTime("getAll(includeDeleted: true)") {
        if (includeDeleted) boxStore.boxFor(WorldEntity::class.java).all
        else boxStore.boxFor(WorldEntity::class.java)
            .query {
                equal(WorldEntity_.isDeleted, false)
            }.use { it.find() }
    }

    /**
     * An unknown book id returns an empty list without querying worlds; soft-deleted worlds are
     * filtered out.
     */
    suspend fun getByBookId(bookId: Long): ArrayList<WorldEntity> = logExecutionTime("getByBookId(bookId: $bookId)") {
        val book = boxStore.boxFor(BookEntity::class.java).get(bookId) ?: return@logExecutionTime ArrayList()
        val worlds = boxStore.boxFor(WorldEntity::class.java)
        worlds.query {
            equal(WorldEntity_.bookId, book.id)
            equal(WorldEntity_.isDeleted, false)
        }.use { it.find() }.toCollection(ArrayList())
    }

    /**
     * Same as getByBookId but keyed on the group relation; an unknown group gives an empty list.
     */
    suspend fun getByGroupId(groupId: Long): ArrayList<WorldEntity> = logExecutionTime("getByGroupId(groupId: $groupId)") {
        val group = boxStore.boxFor(GroupEntity::class.java).get(groupId) ?: return@logExecutionTime ArrayList()
        val worlds = boxStore.boxFor(WorldEntity::class.java)
        worlds.query {
            equal(WorldEntity_.groupId, group.id)
            equal(WorldEntity_.isDeleted, false)
        }.use { it.find() }.toCollection(ArrayList())
    }

    /**
     * Physically removes every world linked to the book, including soft-deleted ones, without
     * checking that the book still exists.
     */
    suspend fun deleteAllByBookId(bookId: Long) {
        logExecutionTime("deleteAllByBookId(bookId: $bookId)") {
            box.query { equal(WorldEntity_.bookId, bookId) }.use { it.remove() }
        }
    }

    /**
     * A local world stops needing upload once the server's copy with its uuid is at least as new.
     */
    suspend fun markEntitiesUploaded(entities: List<WorldEntity>) {
        logExecutionTime("markEntitiesUploaded(items: ${entities.size})") {
            for (item in entities) {
                // Items with no local match are skipped, and equal timestamps count as uploaded;
                // for example, server 100 against local 100 clears the flag, but server 99 against
                // local 100 keeps it.
                val local = getByUuid(item.uuid)
                if (local != null && item.editTimestamp >= local.editTimestamp) {
                    local.needToUpload = false
                    box.put(local)
                }
            }
        }
    }

    suspend fun getDeleted(): List<WorldEntity> = logExecutionTime("getDeleted()") {
        boxStore.boxFor(WorldEntity::class.java)
            .query {
                equal(WorldEntity_.isDeleted, true)
            }.use { it.find() }
    }

    /**
     * Offset and limit count only rows still flagged, so clearing flags between calls shifts which
     * rows a later page returns.
     */
    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<WorldEntity> =
        logExecutionTime("getPagedNotUploaded(offset: $offset,limit: $limit)") {
            boxStore.boxFor(WorldEntity::class.java)
                .query {
                    equal(WorldEntity_.needToUpload, true)
                }.use { it.find(offset, limit) }
        }

    /**
     * Unlike the isDeleted flag, this removes the row itself, so it will no longer appear in
     * getDeleted or in any upload page.
     */
    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            boxStore.boxFor(WorldEntity::class.java).remove(id)
        }
    }

    suspend fun hardDelete(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            boxStore.boxFor(WorldEntity::class.java)
                .query {
                    equal(WorldEntity_.uuid, uuid, StringOrder.CASE_SENSITIVE)
                }.use { it.remove() }
        }
    }

    /**
     * Выполняет операцию и выводит в консоль время её выполнения.
     */
    suspend fun <T> logExecutionTime(operation: String, block: suspend () -> T): T {
        // Uses wall-clock milliseconds, so the printed duration can be skewed if the system clock
        // changes during the block.
        val start = System.currentTimeMillis()
        val result = block()
        // The count is read after the block, so it reflects the box after the operation.
        println("Время выполнения операции(World): $operation: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }

    /**
     * Stores the item as given; unlike add, it does not resolve book or group uuids into
     * relations.
     */
    suspend fun update(item: WorldEntity) = logExecutionTime("update(item: $item)") {
        box.put(item)
    }

    /**
     * Обновление из remote: isDeleted и id берутся из локальной записи с тем же uuid, needToUpload = false, attach Book/Group, put(item).
     */
    suspend fun updateFromRemote(items: List<WorldEntity>) {
        val list = items
        logExecutionTime("updateFromRemote(items: ${list.size})") {
            for (item in list) {
                val existing = getByUuid(item.uuid)
                if (existing != null) {
                    // Keeping the local deletion flag means a remote update cannot bring back a
                    // world that was deleted locally.
                    item.isDeleted = existing.isDeleted
                    item.id = existing.id
                }
                // Clearing the flag before put keeps this server copy out of getPagedNotUploaded,
                // so it is not sent back.
                item.needToUpload = false
                // Resolving the relations before put is what lets getByBookId and getByGroupId
                // find worlds that arrived with only uuids.
                attachBookAndGroup(item)
                box.put(item)
            }
        }
    }
}
