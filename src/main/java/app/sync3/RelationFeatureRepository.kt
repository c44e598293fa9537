/*
 * Wraps the ObjectBox box of relation features, running each public query inside logExecutionTime,
 * which times it and prints the duration with the box's row count. Uuid matches are
 * case-insensitive throughout. updateFromRemote merges received records by uuid and editTimestamp,
 * calling linkRelation to resolve the source and destination characters and the relation type
 * before each put; the deleted, not-uploaded and count queries serve sync and usage checks.
 */
package app.sync3

import io.objectbox.query.QueryBuilder

import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity_
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity_
import io.objectbox.BoxStore
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder.StringOrder
import app.data.DataRepository

/**
 * ObjectBox box for RelationFeatureEntity; public calls are timed and logged.
 */
class RelationFeatureRepository(boxStore: BoxStore) : DataRepository<RelationFeatureEntity>(boxStore, RelationFeatureEntity::class.java) {


    suspend fun getById(id: Long): RelationFeatureEntity? {
        return logExecutionTime("get(id: $id)") {
            box.get(id)
        }
    }

    /**
     * findFirst returns null when no row matches, and only the first row if several uuids differ
     * just by case.
     */
    suspend fun getByUuid(uuid: String) = logExecutionTime("get(uuid: $uuid)") {
        box.query { equal(RelationFeatureEntity_.uuid, uuid, StringOrder.CASE_INSENSITIVE) }.use { it.findFirst() }
    }

    /**
     * Matches one relation by both endpoint uuids, skipping soft-deleted rows.
     */
    suspend fun getByUuidAndSourceUuid(sourceUuid: String, destinationUuid: String) =
        logExecutionTime("get(sourceUuid: $sourceUuid)") {
            box.query {
                equal(RelationFeatureEntity_.sourceUuid, sourceUuid, StringOrder.CASE_INSENSITIVE)
                equal(RelationFeatureEntity_.destinationUuid, destinationUuid, StringOrder.CASE_INSENSITIVE)
                equal(RelationFeatureEntity_.isDeleted, false)
            }.use { it.findFirst() }
        }


    suspend fun getAll(includeDeleted: Boolean) =
        logExecutionTime("getAll(includeDeleted: $includeDeleted)") {
            if (includeDeleted) {
                // box.all returns soft-deleted rows too, while the other branch keeps only rows
                // with isDeleted false.
                box.all
            } else {
                box.query { equal(RelationFeatureEntity_.isDeleted, false) }.use { it.find() }
            }
        }


    suspend fun getAllBySourceUuid(sourceUuid: String): List<RelationFeatureEntity> =
        logExecutionTime("getAllBySourceUuid(sourceUuid: $sourceUuid)") {
            box.query { equal(RelationFeatureEntity_.sourceUuid, sourceUuid, StringOrder.CASE_INSENSITIVE) }.use { it.find() }
        }

    suspend fun getDeleted(): List<RelationFeatureEntity> = logExecutionTime("getDeleted()") {
        box.query { equal(RelationFeatureEntity_.isDeleted, true) }.use { it.find() }
    }

    suspend fun getPagedNotUploaded(
        offset: Long,
        limit: Long
    ): List<RelationFeatureEntity> = logExecutionTime("getPagedNotUploaded(offset: $offset,limit: $limit)") {
        // offset and limit page through the rows still to upload; for example offset 50 and limit
        // 50 yield rows 51 to 100 of the query result.
        box.query { equal(RelationFeatureEntity_.needToUpload, true) }.use { it.find(offset, limit) }
    }

    suspend fun hardDeleteById(id: Long) {
        logExecutionTime("hardDelete(id:$id)") {
            box.remove(id)
        }
    }

    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid:$uuid)") {
            // Removes every row whose uuid matches case-insensitively, not just the first.
            box.query { equal(RelationFeatureEntity_.uuid, uuid, StringOrder.CASE_INSENSITIVE) }.use { it.remove() }
        }
    }


    /**
     * Measures wall-clock time around task and returns its result unchanged; if task throws,
     * nothing is printed and the exception passes on.
     */
    suspend fun <T> logExecutionTime(message: String, task: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result = task()
        printOperationTime(message, System.currentTimeMillis() - start)
        return result
    }

    private fun printOperationTime(message: String, elapsed: Long) {
        // box.count() runs for each log line, adding a count query to every timed call.
        println(
            "Время выполнения операции(PersonalityFeatureType): $message: ${elapsed}ms | " + "${box.count()}"

        )
    }


    suspend fun update(item: RelationFeatureEntity) =
        logExecutionTime("update(item:$item)") {
            box.put(item)
        }




    suspend fun updateFromRemote(items: List<RelationFeatureEntity>) {
        // Any List implementation is accepted.
        val list = items
        logExecutionTime("updateFromRemote(items:${list.size})") {
            for (received in list) {
                // getByUuid is itself timed, so each item prints its own line inside the batch
                // timing.
                val local = getByUuid(received.uuid)

                if (local != null) {
                    // Equal timestamps let the received copy win; reusing local.id turns put into
                    // an overwrite of the existing row.
                    if (local.editTimestamp <= received.editTimestamp) {
                        received.id = local.id
                        received.needToUpload = false
                        // Relations must be set before put so the stored row carries the links; a
                        // missing character or type leaves that target unset.
                        linkRelation(this, received)
                        box.put(received)
                    }
                } else {
                    // New uuids are stored as already synced, so they are not uploaded back.
                    received.needToUpload = false
                    linkRelation(this, received)
                    box.put(received)
                }
            }
        }
    }

    suspend fun getAllByTypeId(typeId: Long) = logExecutionTime("getAllByTypeId(typeId:$typeId)"){
        box.query { equal(RelationFeatureEntity_.typeId, typeId) }.use { it.find() }
    }

    /** How many characters use the type [typeId] as the source of a relation that is not deleted. */
    suspend fun getCharactersRelationsCount(typeId: Long): Int {
        // All matching rows are loaded into memory before counting.
        val result = box.query {
            equal(RelationFeatureEntity_.typeId, typeId)
            equal(RelationFeatureEntity_.isDeleted, false)
        }.use { it.find() }
        // Counts distinct sourceUuid values. For example, sources A, A, B give 2.
        return result.distinctBy { it.sourceUuid }.size
    }

    companion object {
        /**
         * Resolves the source, destination and type relations by uuid but does not save item; the
         * caller must put it afterwards. A lookup that finds nothing leaves that target as it was.
         */
        fun linkRelation(repository: RelationFeatureRepository, item: RelationFeatureEntity) {
            val characterBox = repository.boxStore.boxFor(CharacterEntity::class.java)
            val sourceArguments = characterBox
                .query {
                    equal(CharacterEntity_.uuid, item.sourceUuid, StringOrder.CASE_INSENSITIVE)
                }.use { it.findFirst() }

            sourceArguments?.let { item.source.target = it }

            val destinationArguments = characterBox
                .query {
                    equal(CharacterEntity_.uuid, item.destinationUuid, StringOrder.CASE_INSENSITIVE)
                }.use { it.findFirst() }

            destinationArguments?.let { item.destination.target = it }

            val type = repository.boxStore.boxFor(RelationFeatureTypeEntity::class.java)
                .query { equal(RelationFeatureTypeEntity_.uuid, item.relationFeatureTypeUuid, StringOrder.CASE_INSENSITIVE) }
                .use { it.findFirst() }

            type?.let { item.type.target = it }
        }
    }
}
