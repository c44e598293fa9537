package app.sync3

import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import io.objectbox.Box
import app.data.DataRepository
import io.objectbox.BoxStore

class PersonalityFeatureTypeRepository(
    boxStore: BoxStore,
    val personalityFeatureRepository: PersonalityFeatureRepository
):
    DataRepository<PersonalityFeatureTypeEntity>(boxStore, PersonalityFeatureTypeEntity::class.java)
{

    suspend fun add(item: PersonalityFeatureTypeEntity) {
        // add and update share one continuation; only isUpdate differs.
        logExecutionTime("add(item:$item)") { SaveFeatureTypeContinuation(item, this, isUpdate = false).run() }
    }

    suspend fun update(item: PersonalityFeatureTypeEntity) {
        logExecutionTime("update(item:$item)") { SaveFeatureTypeContinuation(item, this, isUpdate = true).run() }
    }

    /**
     * page and pageSize pass straight through to EntityQueryContinuation.
     */
    suspend fun getPagedNotUploaded(page: Long, pageSize: Long): List<PersonalityFeatureTypeEntity> =
        logExecutionTime("getPagedNotUploaded()") {
            EntityQueryContinuation(this@PersonalityFeatureTypeRepository, page, pageSize).run() }

    suspend fun getByUuid(uuid: String) =
        logExecutionTime("getByUuid(uuid:$uuid)") {
            // The uuid is passed to FindFeatureByNameLambda as its lookup value.
            FindFeatureByNameLambda(this@PersonalityFeatureTypeRepository, uuid).run()
        }

    /**
     * Same delete path as hardDelete with the flag set to true.
     */
    suspend fun hardDeleteFix(uuid:String) {
        logExecutionTime("hardDeleteFix(uuid:$uuid)") {
            PersonalityFeatureDeleteContinuation(this@PersonalityFeatureTypeRepository, uuid, true).run()
        }
    }

    suspend fun hardDelete(uuid:String) {
        logExecutionTime("hardDelete(uuid:$uuid)") {
            PersonalityFeatureDeleteContinuation(this@PersonalityFeatureTypeRepository, uuid, false).run()
        }
    }

    suspend fun getByTypeId(typeId: Long) =
        logExecutionTime("getByTypeId(id:$typeId)") {
            // byType = true matches typeId against the type id, unlike getById, which uses the
            // same lambda without it.
            FindFeatureByIdLambda(this@PersonalityFeatureTypeRepository, typeId, byType = true).run()
        }

    suspend fun getById(id: Long) =
        logExecutionTime("get(id:$id)") {
            FindFeatureByIdLambda(this@PersonalityFeatureTypeRepository, id).run()
        }

    suspend fun updateFromRemote(items: List<PersonalityFeatureTypeEntity>) {
        logExecutionTime("updateFromRemote(items:${items.size})") {
            SyncContinuation(items, this@PersonalityFeatureTypeRepository).run()
        }
    }

    /**
     * Times any block and returns its result unchanged. If the block throws, nothing is printed.
     * Uses wall-clock millis, so a clock change skews the figure.
     */
    suspend fun <T> logExecutionTime(operation: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result = block()
        println("Время выполнения операции(PersonalityFeatureType): $operation: ${System.currentTimeMillis() - start}ms | ${(box as Box).g()}")
        return result
    }
}
