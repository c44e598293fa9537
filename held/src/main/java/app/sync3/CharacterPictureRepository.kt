package app.sync3

import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntityMeta
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.CharacterPictureEntityInfo
import io.objectbox.BoxStore
import app.data.DataRepository

class CharacterPictureRepository(
    boxStore: BoxStore
) : DataRepository<CharacterPictureEntity>(boxStore, CharacterPictureEntity::class.java) {

    /**
     * Kept apart from the base class so attachCharacter can reach the CharacterEntity box, which
     * this repository's entity type does not cover.
     */
    val store: BoxStore = boxStore

    suspend fun getById(id: Long): CharacterPictureEntity? {
        return logExecutionTime("get(id: $id)") {
            entityStore.k().apply {
                j(CharacterPictureEntityInfo.id, id)
            }.b().use { it.p() }?.also { entity ->
                attachCharacter(entity)
            }
        }
    }

    suspend fun getByUuid(uuid: String): CharacterPictureEntity? {
        return logExecutionTime(
            "get(uuid: $uuid)"
        ) {
            entityStore.k().apply {
                k(CharacterPictureEntityInfo.uuid, uuid, 1)
            }.b().use { it.p() }?.also { entity ->
                attachCharacter(entity)
            }
        }
    }

    /**
     * Unlike the single and paged lookups, these rows come back without their character attached.
     */
    suspend fun getDeleted(): List<CharacterPictureEntity> {
        return logExecutionTime("getDeleted()") {
            entityStore.l(CharacterPictureEntityInfo.isDeleted.b(true)).b().use { it.n() }
        }
    }

    suspend fun update(item: CharacterPictureEntity, silent: Boolean) =
        logExecutionTime("update(item: $item, silent: $silent)") {
            entityStore.i(item)
        }

    suspend fun hardDeleteById(id: Long) {
        logExecutionTime("hardDelete(id: $id)") {
            entityStore.q(id)
        }
    }

    /**
     * Does nothing beyond the lookup when no picture has this uuid.
     */
    suspend fun hardDeleteByUuid(uuid: String) {
        logExecutionTime("hardDelete(uuid: $uuid)") {
            entityStore.k().apply {
                k(CharacterPictureEntityInfo.uuid, uuid, 1)
            }.b().use { it.p() }?.let { entity ->
                entityStore.q(entity.id)
            }
        }
    }

    /**
     * Only rows with needToUpload set are paged, and each one then costs a further character
     * lookup.
     */
    suspend fun getPagedNotUploaded(offset: Long, limit: Long): List<CharacterPictureEntity> {
        return logExecutionTime("getPagedNotUploaded(offset:$offset limit: $limit") {
            entityStore.l(CharacterPictureEntityInfo.needToUpload.b(true)).b().use { query ->
                query.o(offset, limit)
            }.onEach { entity ->
                attachCharacter(entity)
            }
        }
    }

    // Привязывает к картинке персонажа, найденного по его uuid
    private fun attachCharacter(propertyEntity: CharacterPictureEntity) {
        val character = store.o(CharacterEntity::class.java).k().apply {
            k(CharacterEntityMeta.uuidColumn, propertyEntity.characterUuid, 1)
        }.b().use { it.p() }
        // When characterUuid matches no character, the relation is left as it was.
        if (character != null) {
            propertyEntity.character.h(character)
        }
    }

    /**
     * Elapsed time spans the whole block, suspensions included; if the block throws, nothing is
     * printed.
     */
    suspend fun <T> logExecutionTime(name: String, block: suspend () -> T): T {
        val start = System.currentTimeMillis()
        val result = block()
        println(
            "Время выполнения операции(CharacterPicture): " + name + ": " +
                    (System.currentTimeMillis() - start) + "ms | " + entityStore.g()
        )
        return result
    }
}
