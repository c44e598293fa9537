/*
 * Stores personality feature types in an ObjectBox box and runs every other public method through
 * logExecutionTime, which times the call and prints the duration with the box count. Local writes
 * mark an item for upload, and getPagedNotUploaded reads those items back out.
 * markEntitiesUploaded and updateFromRemote hand whole lists to helpers that receive this
 * repository.
 */
package app.sync3

import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import io.objectbox.Box
import app.data.DataRepository
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import app.util.AppUtils
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity_

class PersonalityFeatureTypeRepository(
    boxStore: BoxStore,
    val personalityFeatureRepository: PersonalityFeatureRepository
):
    DataRepository<PersonalityFeatureTypeEntity>(boxStore, PersonalityFeatureTypeEntity::class.java)
{

    suspend fun add(item: PersonalityFeatureTypeEntity) {
        // add and update share one save; only the edit time differs.
        logExecutionTime("add(item:$item)") { save(item, isUpdate = false) }
    }

    suspend fun update(item: PersonalityFeatureTypeEntity) {
        logExecutionTime("update(item:$item)") { save(item, isUpdate = true) }
    }

    private fun save(item: PersonalityFeatureTypeEntity, isUpdate: Boolean) {
        // Only updates refresh editTimestamp, using NTP-based time. Both paths set needToUpload,
        // so the item shows up in getPagedNotUploaded.
        if (isUpdate) item.editTimestamp = AppUtils.getNtpTimeMillis()
        item.needToUpload = true
        box.put(item)
    }

    suspend fun getPagedNotUploaded(page: Long, pageSize: Long): List<PersonalityFeatureTypeEntity> =
        logExecutionTime("getPagedNotUploaded()") {
            // page is passed as a row offset, not a page number: page 20 with pageSize 10 returns
            // not-uploaded items 21 to 30.
            box.query(PersonalityFeatureTypeEntity_.needToUpload.equal(true)).build().use { it.find(page, pageSize) } }

    suspend fun getByUuid(uuid: String) =
        logExecutionTime("getByUuid(uuid:$uuid)") {
            box.query(PersonalityFeatureTypeEntity_.uuid.equal(uuid, QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().use { it.findFirst() }
        }

    /**
     * hardDeleteFix and hardDeleteByUuid both call removePersonalityFeatureType, while
     * hardDelete(uuid) calls deletePersonalityFeatureType.
     */
    suspend fun hardDeleteFix(uuid:String) {
        logExecutionTime("hardDeleteFix(uuid:$uuid)") {
            removePersonalityFeatureType(this@PersonalityFeatureTypeRepository, uuid)
        }
    }

    suspend fun hardDelete(uuid:String) {
        logExecutionTime("hardDelete(uuid:$uuid)") {
            deletePersonalityFeatureType(this@PersonalityFeatureTypeRepository, uuid)
        }
    }

    suspend fun getDeleted(): List<PersonalityFeatureTypeEntity> = logExecutionTime("getDeleted()") {
        box.query(PersonalityFeatureTypeEntity_.isDeleted.equal(true)).build().use { it.find() }
    }

    suspend fun getAll(): List<PersonalityFeatureTypeEntity> = logExecutionTime("getAll()") { box.all }

    suspend fun hardDelete(id: Long) {
        // Removes the row by id directly, without either uuid helper.
        logExecutionTime("hardDelete(id:$id)") { box.remove(id) }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid:$uuid)") { removePersonalityFeatureType(this@PersonalityFeatureTypeRepository, uuid) }
    }

    suspend fun markEntitiesUploaded(items: List<PersonalityFeatureTypeEntity>) {
        logExecutionTime("markEntitiesUploaded(items:${items.size})") {
            // Passes a copy of the list, so the helper works on its own ArrayList and not on the
            // caller's.
            StaleEntityClearer.clearPersonalityFeatureTypes(ArrayList(items), this@PersonalityFeatureTypeRepository)
        }
    }

    suspend fun getByTypeId(typeId: Long) =
        logExecutionTime("getByTypeId(id:$typeId)") {
            // Returns the first type whose type column equals typeId, or null if none does.
            box.query(PersonalityFeatureTypeEntity_.type.equal(typeId)).build().use { it.findFirst() }
        }

    suspend fun getById(id: Long) =
        logExecutionTime("get(id:$id)") {
            box.get(id)
        }

    suspend fun updateFromRemote(items: List<PersonalityFeatureTypeEntity>) {
        logExecutionTime("updateFromRemote(items:${items.size})") {
            syncPersonalityFeatureTypes(this@PersonalityFeatureTypeRepository, items)
        }
    }

    /**
     * Prints only after the block returns, so an exception from the block propagates and nothing
     * is logged. box.count() runs on every call, after the operation.
     */
    suspend fun <T> logExecutionTime(operation: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result = block()
        println("Время выполнения операции(PersonalityFeatureType): $operation: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }
}
