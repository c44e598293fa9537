/*
 * Keeps scene tags in an ObjectBox box and reconciles them with a server by uuid and
 * editTimestamp. Local edits through update stamp the time and set needToUpload, which puts a tag
 * into getPagedNotUploaded. After an upload, markEntitiesUploaded clears that flag, and
 * updateFromRemote saves received tags unless the local copy is newer. Every operation runs inside
 * logExecutionTime, so nested calls such as getByUuid inside a loop print their own lines within
 * the outer timing.
 */
package app.sync3

import com.qualeren.data.storage.entity.SceneTagEntity
import com.qualeren.data.storage.entity.SceneTagEntity_
import app.data.DataRepository
import io.objectbox.BoxStore
import app.util.AppUtils
import io.objectbox.query.QueryBuilder

class SceneTagRepository(boxStore: BoxStore, val sceneRepository: SceneDao) : DataRepository<SceneTagEntity>(boxStore, SceneTagEntity::class.java) {

    suspend fun getById(id: Long) = logExecutionTime("get(id:$id)") {
        box.get(id)
    }

    suspend fun getByUuid(uuid: String) = logExecutionTime("get(uuid:$uuid)") {
        // findUnique returns null when no tag has this uuid and throws if several do, so each uuid
        // must stay on at most one row.
        box.query(SceneTagEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_SENSITIVE))
            .build()
            .use { it.findUnique() }
    }

    /**
     * Deleted tags, for the upload to delete on the server (a tag's deletion is saved flagged for upload).
     */
    suspend fun getDeleted(): List<SceneTagEntity> = logExecutionTime("getDeleted()") {
        box.query(SceneTagEntity_.isDeleted.equal(true))
            .build()
            .use { it.find() }
    }

    /**
     * Pages tags flagged for upload that are not deleted.
     */
    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<SceneTagEntity> = logExecutionTime("getPagedNotUploaded(offset:$offset, limit: $limit)") {
        box.query(SceneTagEntity_.needToUpload.equal(true).and(SceneTagEntity_.isDeleted.notEqual(true)))
            .build()
            .use { it.find(offset, limit) }
    }

    /**
     * The time covers only the block, and box.count() is read after it, so the printed count
     * already includes the block's inserts and removals.
     */
    suspend fun <T> logExecutionTime(
        query: String,
        block: suspend () -> T
    ): T {
        val start = System.currentTimeMillis()
        val result = block()
        val dt = System.currentTimeMillis() - start
        val builder = StringBuilder()
        with(builder) {
            append("Время выполнения операции(SceneTag): ")
            append(query)
            append(": ")
            append(dt)
            append("ms")
            append(" | ")
            append(box.count())
        }
        val message = builder.toString()
        println(message)
        return result
    }

    suspend fun update(item: SceneTagEntity) {
        logExecutionTime("update(item:$item)") {
            // This is the value that markEntitiesUploaded and updateFromRemote compare against the
            // server's copy.
            item.editTimestamp = AppUtils.getNtpTimeMillis()
            item.needToUpload = true
            box.put(item)
        }
    }

    suspend fun getAll(includeDeleted: Boolean): List<SceneTagEntity> = logExecutionTime("getAll(includeDeleted:$includeDeleted)") {
        // With false, only rows whose isDeleted is false are returned.
        if (includeDeleted) box.all
        else box.query(SceneTagEntity_.isDeleted.equal(false)).build().use { it.find() }
    }

    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id:$id)") { box.remove(id) }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid:$uuid)") {
            // Removes every row with this uuid, and does nothing when none matches.
            box.query(SceneTagEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)).build().use { it.remove() }
        }
    }

    /**
     * A local tag stops needing upload once the server's copy with its uuid is at least as new.
     */
    suspend fun markEntitiesUploaded(items: List<SceneTagEntity>) {
        logExecutionTime("markEntitiesUploaded(items:${items.size})") {
            for (item in items) {
                val local = getByUuid(item.uuid)
                // Example: the server returns 1000 and the local copy is 1000, so the flag is
                // cleared; if the tag was edited again locally at 1200, it stays flagged for the
                // next upload.
                if (local != null && item.editTimestamp >= local.editTimestamp) {
                    local.needToUpload = false
                    box.put(local)
                }
            }
        }
    }

    suspend fun updateFromRemote(items: List<SceneTagEntity>) {
        // Any List implementation is accepted.
        val list = items
        logExecutionTime("updateFromRemote(items:${list.size}))") {
            for (receivedItem in list) {
                val localItem = getByUuid(receivedItem.uuid)
                if (localItem != null) {
                    // Only a strictly newer local copy is kept; on equal timestamps the received
                    // tag overwrites it.
                    if (localItem.editTimestamp > receivedItem.editTimestamp) {
                        continue
                    }
                    // Taking the local id makes put replace that row instead of inserting a second
                    // row with the same uuid.
                    receivedItem.id = localItem.id
                }

                // The received state is already the server's, so it is not queued for upload
                // again.
                receivedItem.needToUpload = false
                box.put(receivedItem)
            }
        }
    }
}
