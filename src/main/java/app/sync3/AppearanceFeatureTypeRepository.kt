/*
 * Keeps appearance feature types in the store and wraps its public queries and writes in
 * logExecutionTime. Local edits through update stamp the time and flag the row for upload, and
 * getPagedNotUploaded pages through those flagged rows. Remote rows come back either one at a time
 * through mergeRemote, which clears the flag, or as a list through syncAppearanceFeatureTypes.
 * Hard deletes are handed by uuid to AppearanceHardDeleteTask.
 */
package app.sync3

import app.data.DataRepository
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import app.util.AppUtils
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_

class AppearanceFeatureTypeRepository(
    boxStore: BoxStore,
    val appearanceFeatureRepository: AppearanceFeatureRepository
) : DataRepository<AppearanceFeatureTypeEntity>(boxStore, AppearanceFeatureTypeEntity::class.java) {

    suspend fun updateFromRemoteItem(item: AppearanceFeatureTypeEntity): Unit =
        logExecutionTime("updateFromRemote(item: $item)") {
            mergeRemote(item)
        }

    suspend fun getDeleted(): List<AppearanceFeatureTypeEntity> = logExecutionTime("getDeleted()") {
        box.query(AppearanceFeatureTypeEntity_.isDeleted.equal(true)).build().use { it.find() }
    }

    suspend fun getByType(type: Long): AppearanceFeatureTypeEntity? = logExecutionTime("getByType(type $type)") {
        box.query(AppearanceFeatureTypeEntity_.type.equal(type)).build().use { it.findFirst() }
    }

    suspend fun getByName(name: String): AppearanceFeatureTypeEntity? = logExecutionTime("get(name $name)") {
        // The name match is case-insensitive; with several matches only the first found is
        // returned, and with none the result is null.
        box.query(AppearanceFeatureTypeEntity_.name.equal(name, QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().use { it.findFirst() }
    }

    /**
     * Returns every row, soft-deleted ones included.
     */
    suspend fun getAll(): List<AppearanceFeatureTypeEntity> = logExecutionTime("getAll()") { box.all }

    suspend fun getById(id: Long): AppearanceFeatureTypeEntity? =
        logExecutionTime("get(id ${id})") {
            box.get(id)
        }

    suspend fun getByUuid(uuid: String): AppearanceFeatureTypeEntity? =
        logExecutionTime("getByUuid(uuid ${uuid})") {
            box.query(AppearanceFeatureTypeEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().use { it.findFirst() }
        }

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<AppearanceFeatureTypeEntity> =
        logExecutionTime("getPagedNotUploaded( offset: ${offset} limit: ${limit})") {
            // The offset and limit page through the rows still flagged for upload; no sort order
            // is set.
            box.query(AppearanceFeatureTypeEntity_.needToUpload.equal(true)).build().use { it.find(offset, limit) }
        }

    suspend fun hardDelete(uuid: String): Unit =
        logExecutionTime("hardDelete(uuid: $uuid)") {
            AppearanceHardDeleteTask(this, uuid).deleteByName()
        }

    suspend fun hardDeleteFix(uuid: String): Unit =
        logExecutionTime("hardDeleteFix(uuid: $uuid)") {
            AppearanceHardDeleteTask(this, uuid).hardDeleteByName()
        }

    // Runs the block and prints how long it took together with the number of stored feature types
    suspend fun <T> logExecutionTime(methodName: String, block: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        // The count is taken after the block has run, so it shows the size after any write.
        val result = block()
        println(
            "\u0412\u0440\u0435\u043c\u044f \u0432\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u0438\u044f \u043e\u043f\u0435\u0440\u0430\u0446\u0438\u0438(AppearanceFeatureType): " +
                "$methodName: ${System.currentTimeMillis() - startTime}ms | ${box.count()}"
        )
        return result
    }

    suspend fun update(item: AppearanceFeatureTypeEntity): Unit =
        logExecutionTime("update(item: $item)") {
            // NTP time keeps this stamp comparable with remote rows in mergeRemote, where the
            // later editTimestamp wins.
            item.editTimestamp = AppUtils.getNtpTimeMillis()
            item.needToUpload = true
            box.put(item)
            // box.put returns the new id, so Unit is returned explicitly to match the declared
            // type.
            Unit
        }

    suspend fun updateFromRemote(items: List<AppearanceFeatureTypeEntity>): Unit =
        logExecutionTime("updateFromRemote(items: ${items.size}))") {
            syncAppearanceFeatureTypes(this, items)
        }

    /**
     * A remote row replaces the local one with its uuid unless the local one was edited later.
     */
    private suspend fun mergeRemote(item: AppearanceFeatureTypeEntity) {
        val local = getByUuid(item.uuid)
        if (local != null) {
            // Only a strictly later local edit wins: local 2000 against remote 1500 returns here,
            // while equal stamps let the remote row overwrite.
            if (local.editTimestamp > item.editTimestamp) return
            // Reusing the local id makes put overwrite that row instead of adding a second row
            // with the same uuid.
            item.id = local.id
        }
        // Cleared so a row that came from the server is not offered for upload again.
        item.needToUpload = false
        box.put(item)
    }
}
