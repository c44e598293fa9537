/*
 * Reads and writes relation feature types in the box inherited from DataRepository, timing each
 * operation through logExecutionTime. Pending uploads are served one at a time by
 * getPagedNotUploaded or in pages by getPagedNotUploadedRange, and remote rows are merged by uuid
 * with their upload flag cleared. Hard deletes use the injected RelationFeatureRepository to
 * remove a type's relation features before the type itself, except in hardDeleteFixByUuid.
 */
package app.sync3

import app.data.DataRepository
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder

class RelationFeatureTypeRepository(
    boxStore: BoxStore,
    val relationFeatureRepository: RelationFeatureRepository
) : DataRepository<RelationFeatureTypeEntity>(
    boxStore,
    RelationFeatureTypeEntity::class.java
) {

    /**
     * The result is either an entity or an id, so callers must check its type. First comes a
     * pending row whose type field equals id. Failing that, it takes the last id returned by a
     * query for pending rows with id below the argument (any id when the argument is 0). Failing
     * that too, a nonzero argument falls through to the next query. Example: argument 5, no type
     * match, pending ids 2, 3, 7 gives 3.
     */
    suspend fun getPagedNotUploaded(id: Long): Any? =
        logExecutionTime("getPagedNotUploaded(id: $id)") {
            box.query().apply {
                equal(RelationFeatureTypeEntity_.needToUpload, true)
                equal(RelationFeatureTypeEntity_.type, id)
            }.build().use {
                it.findFirst() ?: box.query().apply {
                    equal(RelationFeatureTypeEntity_.needToUpload, true)
                    if (id != 0L) {
                        less(RelationFeatureTypeEntity_.id, id)
                    }
                }.build().use { it2 ->
                    it2.findIds().toList()
                }.let { list ->
                    if (!list.isNullOrEmpty()) list.lastOrNull()
                    else null
                }
            } ?: if (id != 0L) {
                // Reached only when both pending lookups found nothing; this query ignores
                // needToUpload and returns the first id found above the argument.
                box.query().apply {
                    greater(RelationFeatureTypeEntity_.id, id)
                }.build().use {
                    it.findIds().firstOrNull()
                }
            } else {
                null
            }
        }

    suspend fun getByUuid(id: String): RelationFeatureTypeEntity? =
        logExecutionTime("getByUuid(id: $id)") {
            box.query().apply {
                equal(RelationFeatureTypeEntity_.uuid, id, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.build().use {
                it.findFirst()
            }
        }

    /**
     * Возвращает страницу элементов, которые нужно загрузить
     */
    suspend fun getPagedNotUploadedRange(offset: Long, limit: Long): List<RelationFeatureTypeEntity> =
        logExecutionTime("getPagedNotUploaded()") {
            box.query().apply {
                equal(RelationFeatureTypeEntity_.needToUpload, true)
            }.build().use {
                it.find(offset, limit)
            }
        }

    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            val entity = box.get(id)

            entity?.let { relationFeatureType ->
                relationFeatureRepository.getAllByTypeId(relationFeatureType.id).forEach {
                    relationFeatureRepository.hardDeleteById(it.id)
                }

                box.remove(relationFeatureType)
            }
        }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            val entity = getByUuid(uuid)

            (entity as? RelationFeatureTypeEntity)?.let { relationFeatureType ->
                relationFeatureRepository.getAllByTypeId(relationFeatureType.id).forEach {
                    relationFeatureRepository.hardDeleteById(it.id)
                }

                box.remove(relationFeatureType)
            }
        }
    }

    /**
     * Unlike hardDeleteByUuid, this removes only the type row and leaves relation features that
     * refer to its id.
     */
    suspend fun hardDeleteFixByUuid(uuid: String) {
        logExecutionTime("hardDeleteFix(uuid: $uuid)") {
            val entity = getByUuid(uuid)

            (entity as? RelationFeatureTypeEntity)?.let { relationFeatureType ->
                box.remove(relationFeatureType)
            }
        }
    }

    suspend fun updateFromRemote(items: List<RelationFeatureTypeEntity>) {
        logExecutionTime("updateFromRemote(items: ${items.size})") {
            // What the server returns is uploaded; a type known here keeps its local id.
            box.put(items.onEach { item -> item.needToUpload = false; getByUuid(item.uuid)?.let { item.id = it.id } })
        }
    }

    suspend fun update(item: RelationFeatureTypeEntity) = logExecutionTime("update(item: $item)") {
        box.put(item)
    }

    suspend fun add(item: RelationFeatureTypeEntity) {
        logExecutionTime("add(item: $item)") {
            // A type is stored only when no row has exactly the same name, compared
            // case-sensitively; a duplicate is dropped without notice, and needToUpload is left as
            // the caller set it.
            box.query().apply {
                equal(RelationFeatureTypeEntity_.name, item.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.build().use {
                it.findFirst()
            } ?: box.put(item)
        }
    }

    suspend fun <T> logExecutionTime(tag: String, call: suspend () -> T): T {
        val start = System.currentTimeMillis()
        // The count is read after the call, so it includes rows the call added or removed; if the
        // call throws, nothing is printed.
        val result: T = call()
        println("Время выполнения операции(RelationFeatureType): $tag: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }
}
