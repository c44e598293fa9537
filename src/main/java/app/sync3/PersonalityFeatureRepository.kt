package app.sync3

import app.data.DataRepository
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity_
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity_
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import app.util.AppUtils

/**
 * Repository for PersonalityFeatureEntity. Every public operation runs inside logExecutionTime, so
 * each one prints its duration.
 */
class PersonalityFeatureRepository(boxStore: BoxStore
) : DataRepository<PersonalityFeatureEntity>(
    boxStore,
    PersonalityFeatureEntity::class.java
) {

    /**
     * Returns every feature whose personalityFeatureTypeId equals typeId, or an empty list if
     * there are none.
     */
    suspend fun getAllByTypeId(typeId: Long) = logExecutionTime("getAllByTypeId(typeId:$typeId)") {
        val box = boxStore.boxFor(PersonalityFeatureEntity::class.java)

        box.query().apply {
            equal(PersonalityFeatureEntity_.typeId, typeId)
        }.build().use { query ->
            query.find()
        }
    }

    suspend fun get(id: Long): PersonalityFeatureEntity? = logExecutionTime("get(id:$id)") { box.get(id) }

    suspend fun getAll(includeDeleted: Boolean): List<PersonalityFeatureEntity> =
        logExecutionTime("getAll(includeDeleted:$includeDeleted)") {
            if (includeDeleted) box.all
            else box.query().equal(PersonalityFeatureEntity_.isDeleted, false).build().use { it.find() }
        }

    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<PersonalityFeatureEntity> =
        logExecutionTime("getPagedNotUploaded(offset:$offset,limit:$limit)") {
            box.query().equal(PersonalityFeatureEntity_.needToUpload, true).build().use { it.find(offset, limit) }
        }

    /**
     * A local feature stops needing upload once the server's copy with its uuid is at least as new.
     */
    suspend fun markEntitiesUploaded(items: List<PersonalityFeatureEntity>) {
        logExecutionTime("markEntitiesUploaded(items:${items.size})") {
            for (item in items) {
                val local = getByUuid(item.uuid)
                if (local != null && item.editTimestamp >= local.editTimestamp) {
                    local.needToUpload = false
                    box.put(local)
                }
            }
        }
    }

    suspend fun getByPersonalityFeatureType(typeUuid: String): List<PersonalityFeatureEntity> =
        logExecutionTime("getByPersonalityFeatureType(uuid:$typeUuid)") {
            box.query().equal(PersonalityFeatureEntity_.personalityFeatureTypeUuid, typeUuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().use { it.find() }
        }

    suspend fun getDeleted(): List<PersonalityFeatureEntity> = logExecutionTime("getDeleted()") {
        box.query().apply {
            equal(
                PersonalityFeatureEntity_.isDeleted,
                true
            )
        }.build().use { it.find() }
    }

    /**
     * Matches the uuid case-sensitively and returns the first match, or null.
     */
    suspend fun getByUuid(uuid: String): PersonalityFeatureEntity? =
        logExecutionTime("get(uuid:$uuid)") {
            val box = boxStore.boxFor(PersonalityFeatureEntity::class.java)

            val first = box.query().apply {
                equal(PersonalityFeatureEntity_.uuid, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.build().use {
                it.findFirst()
            }

            first
        }

    /** New features (AddCharacterFeaturesJob's rows of a new character), bound and marked for upload. */
    suspend fun add(items: List<PersonalityFeatureEntity>) {
        logExecutionTime("add(items:${items.size})") {
            items.forEach { item ->
                item.needToUpload = true
                bindRelations(item)
            }
            box.put(items)
        }
    }

    suspend fun update(item: PersonalityFeatureEntity) {
        logExecutionTime("update(item:$item)") {
            box.put(item)
        }
    }

    suspend fun updateFromRemote(item: PersonalityFeatureEntity) {
        logExecutionTime("updateFromRemote(items:$item)") {
            box.put(item)
        }
    }

    /**
     * Relations are bound before the batch put, so type and character targets are stored together
     * with each item; an item takes the id of the local row with its uuid, so put replaces that row
     * (a second pull of the same feature stored a second row). The single-item overload stores the
     * item as given.
     */
    suspend fun updateFromRemote(items: List<PersonalityFeatureEntity>) {
        logExecutionTime("updateFromRemote(items:${items.size})") {
            items.forEach { item ->
                getByUuid(item.uuid)?.let { item.id = it.id }
                item.needToUpload = false
                bindRelations(item)
            }

            box.put(items)
        }
    }

    /**
     * Привязывает к элементу его тип и персонажа по их uuid
     */
    fun bindRelations(item: PersonalityFeatureEntity) {
        // The type and the character are looked up by uuid, case-sensitively. When no match is
        // found, the existing relation target is left unchanged. This method does not box the
        // item.
        val box = boxStore.boxFor(PersonalityFeatureTypeEntity::class.java)
        val type =
            box.query().apply {
                equal(
                    PersonalityFeatureTypeEntity_.uuid,
                    item.personalityFeatureTypeUuid,
                    QueryBuilder.StringOrder.CASE_SENSITIVE
                )
            }
                .build().use {
                    it.findFirst()
                }
        if (type != null) {
            item.type.target = type
        }
        val box2 = boxStore.boxFor(CharacterEntity::class.java)
        val character =
            box2.query().apply {
                equal(CharacterEntity_.uuid, item.characterUuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.build()
                .use {
                    it.findFirst()
                }
        if (character != null) {
            item.character.target = character
        }
    }

    /**
     * Does nothing when no entity has this id. The flag only decides whether editTimestamp and
     * needToUpload are set. The deletion runs either way.
     */
    suspend fun delete(id: Long, ntpTimeMillis: Boolean) {
        logExecutionTime("delete(id:$id)") {
            val entity = box.get(id)

            entity?.let {
                if (ntpTimeMillis) {
                    it.editTimestamp = AppUtils.getNtpTimeMillis()
                    it.needToUpload = true
                }
                it.isDeleted = true
                boxStore.boxFor(PersonalityFeatureEntity::class.java).put(it)
            }
        }
    }

    /**
     * Удаляет (жёсткий) элементы по идентификатору
     */
    suspend fun hardDelete(id: Long) {
        logExecutionTime("hardDelete(id:$id)") {
            val entity = box.get(id)

            // Does nothing when no entity has this id.
            entity?.let {
                box.remove(it)
            }
        }
    }

    /**
     * Удаляет (жёсткий) элементы по uuid
     */
    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid:$uuid)") {
            val entity = getByUuid(uuid)

            entity?.let {
                box.remove(it)
            }
        }
    }

    /**
     * Measures wall-clock time with currentTimeMillis and returns the result of call unchanged. If
     * call throws, nothing is printed.
     */
    suspend fun <T> logExecutionTime(tag: String, call: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result: T = call()
        println("Время выполнения операции(PersonalityFeature): $tag: ${System.currentTimeMillis() - start}ms | ${box.count()}")
        return result
    }
}
