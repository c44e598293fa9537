/*
 * Stores appearance features in an ObjectBox box: add and update flag rows with needToUpload for
 * sending, while updateFromRemote saves incoming rows with the flag cleared. add and
 * updateFromRemote run linkToTypeAndCharacter first, so the type and character relations are
 * resolved from the stored uuid fields. Deletion has two levels: rows flagged isDeleted stay in
 * the box, and only the hardDelete methods remove them. Every public operation runs inside
 * logExecutionTime.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import app.util.AppUtils.getNtpTimeMillis
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntity_
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity_
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import io.objectbox.BoxStore
import app.data.DataRepository

class AppearanceFeatureRepository(store: BoxStore) :
    DataRepository<AppearanceFeatureEntity>(store, AppearanceFeatureEntity::class.java) {

    /**
     * The uuid match ignores case, so a uuid that differs only in letter case still finds the
     * local row; the first match is returned, or null if there is none.
     */
    suspend fun getByUuid(uuid: String): AppearanceFeatureEntity? {
        return logExecutionTime("get(uuid: $uuid)") {
            box.query()
                .equal(AppearanceFeatureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.findFirst() }
        }
    }

    /**
     * Возвращает весь функционал по типу
     */
    suspend fun getAllByTypeId(appearanceFeatureTypeId: Long): List<AppearanceFeatureEntity> {
        return logExecutionTime("getAllByTypeId(typeId: $appearanceFeatureTypeId)") {
            val features = box.query()
                .equal(AppearanceFeatureEntity_.typeId, appearanceFeatureTypeId)
                .build()
                .use { it.find() }

            features
        }
    }

    /**
     * The item is flagged for upload and its relations are resolved before saving; put returns the
     * assigned id, and get loads the object again by that id, so the result is what the box now
     * holds.
     */
    suspend fun add(item: AppearanceFeatureEntity): AppearanceFeatureEntity? =
        logExecutionTime("add(item: $item)") {
            item.needToUpload = true
            linkToTypeAndCharacter(item)
            box.get(box.put(item))
        }

    suspend fun getAll(includeDeleted: Boolean): List<AppearanceFeatureEntity> =
        logExecutionTime("getAll(includeDeleted: $includeDeleted)") {
            // With includeDeleted true, rows flagged isDeleted are returned as well; otherwise the
            // query keeps only rows whose isDeleted is false.
            if (includeDeleted) box.all
            else box.query().equal(AppearanceFeatureEntity_.isDeleted, false).build().use { it.find() }
        }

    suspend fun markEntitiesUploaded(items: List<AppearanceFeatureEntity>) {
        logExecutionTime("markEntitiesUploaded(items: ${items.size})") {
            // The items are copied into a new ArrayList and passed to
            // AppearanceFeatureSync.updateNewer together with this repository.
            AppearanceFeatureSync().updateNewer(ArrayList(items), this)
        }
    }

    //Для синхронизации ---------------------------------------------------------

    suspend fun updateFromRemote(features: List<AppearanceFeatureEntity>) {
        logExecutionTime("updateFromRemote(items: ${features.size})") {
            features.forEach { feature ->
                val localFeature = getByUuid(feature.uuid)
                if (localFeature != null) {
                    // Reusing the local id makes put overwrite the existing row instead of adding
                    // a second row with the same uuid; for an unknown uuid the feature keeps the
                    // id it arrived with.
                    feature.id = localFeature.id
                }
                // The flag is cleared so that data just received is not returned by
                // getPagedNotUploaded and sent back.
                feature.needToUpload = false
                linkToTypeAndCharacter(feature)
                box.put(feature)
            }
            features
        }
    }

    suspend fun update(item: AppearanceFeatureEntity) {
        logExecutionTime("update(item: $item)") {
            // Unlike add, update does not call linkToTypeAndCharacter, so the relation targets
            // stay as they are on the item.
            item.editTimestamp = getNtpTimeMillis()
            item.needToUpload = true
            box.put(item)
            item
        }
    }

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<AppearanceFeatureEntity> {
        return logExecutionTime("getPagedNotUploaded(offset: $offset, limit: $limit )") {
            val features = box.query()
                .equal(AppearanceFeatureEntity_.needToUpload, true)
                .build()
                .use {
                    // Offset and limit apply to the needToUpload matches; for example, offset 100
                    // with limit 50 returns at most matches 101 to 150.
                    it.find(offset, limit)
                }
            features
        }
    }

    /**
     * Features with isDeleted stay in the box until they are hard deleted.
     */
    suspend fun getDeleted(): List<AppearanceFeatureEntity> {
        return logExecutionTime("getDeleted()") {
            val features = box.query().equal(
                AppearanceFeatureEntity_.isDeleted, true
            )
                .build().use { it.find() }
            features
        }
    }

    suspend fun hardDeleteById(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            box.remove(id)
        }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            // remove deletes every row whose uuid matches when case is ignored, not just the first
            // one.
            box.query()
                .equal(AppearanceFeatureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().use { it.remove() }
        }
    }

    // Runs the block and prints its duration together with the current item count
    suspend fun <T> logExecutionTime(message: String, block: suspend () -> T): T {
        val startTime = System.currentTimeMillis()
        // The timing covers only the block; box.count() runs after it, so the printed count is the
        // number of items after the operation.
        val result = block()
        println(
            "Время выполнения операции(AppearanceFeature): $message: ${System.currentTimeMillis() - startTime}ms | ${box.count()}"
        )
        return result
    }

    fun linkToTypeAndCharacter(entity: AppearanceFeatureEntity) {
        val startTime = getNtpTimeMillis()

        // The type and the character are each found by their uuid field, ignoring case; when
        // either one is not found, that relation's target is left unchanged.
        val type = boxStore.boxFor(AppearanceFeatureTypeEntity::class.java).query()
            .equal(AppearanceFeatureTypeEntity_.uuid, entity.appearanceFeatureTypeUuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().use { query -> query.findFirst() }

        if (type != null) {
            entity.type.target = type
        }

        val character = boxStore.boxFor(CharacterEntity::class.java).query()
            .equal(CharacterEntity_.uuid, entity.characterUuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().use { query -> query.findFirst() }

        if (character != null) {
            entity.character.target = character
        }

        val executionTime = getNtpTimeMillis() - startTime
        println("Время выполнения операции(AppearanceFeature): addTarget: ${executionTime}ms")
    }
}
